/*
 * Maps each named dimension to a fixed int identifier used by Android resource lookups; the values
 * are not the sizes themselves. All 141 fields are public static final int constants whose values
 * javac copies into every class that reads them, so a changed value reaches callers only after
 * they are recompiled. The ids share upper half 0x7f09, and their lower halves cover 0x0000 to
 * 0x008c with no gaps or repeats, but they do not rise in declaration order. The class has no
 * methods or state; callers only read the constants.
 */
package com.dravevan.prime;

/**
 * Final with only static constants, so it is read through the class name, as in
 * R$dimen.fab_size_normal, and needs no instance.
 */
public final class R$dimen {
	/**
	 * The first field does not hold the lowest id. abc_action_bar_content_inset_material is
	 * 0x000d, while the lowest, 0x0000, belongs to abc_alert_dialog_button_bar_height further
	 * down, so code must not assume the first declared field has the smallest value.
	 */
	public static final int abc_action_bar_content_inset_material = 0x7f09000d;
	public static final int abc_action_bar_default_height_material = 0x7f090001;
	public static final int abc_action_bar_default_padding_material = 0x7f090002;
	/**
	 * Lower halves from 0x0019 upward are given out in declaration order, starting here. The 25
	 * lower values 0x0000 to 0x0018 are spread among fields such as
	 * abc_action_bar_default_height_material (0x0001) and navigation_padding_top_default (0x0018).
	 */
	public static final int abc_action_bar_icon_vertical_padding_material = 0x7f090019;
	public static final int abc_action_bar_navigation_padding_start_material = 0x7f09000e;
	public static final int abc_action_bar_overflow_padding_end_material = 0x7f09000f;
	public static final int abc_action_bar_overflow_padding_start_material = 0x7f09001a;
	public static final int abc_action_bar_progress_bar_size = 0x7f090003;
	public static final int abc_action_bar_stacked_max_height = 0x7f09001b;
	public static final int abc_action_bar_stacked_tab_max_width = 0x7f09001c;
	public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f09001d;
	public static final int abc_action_bar_subtitle_top_margin_material = 0x7f09001e;
	public static final int abc_action_button_min_height_material = 0x7f09001f;
	public static final int abc_action_button_min_width_material = 0x7f090020;
	public static final int abc_action_button_min_width_overflow_material = 0x7f090021;
	/**
	 * Holds the smallest id in the class, 0x7f090000; the largest is 0x7f09008c on
	 * toggle_unique_margin_top, the last field, so the ids span exactly 141 values.
	 */
	public static final int abc_alert_dialog_button_bar_height = 0x7f090000;
	public static final int abc_button_inset_horizontal_material = 0x7f090022;
	public static final int abc_button_inset_vertical_material = 0x7f090023;
	public static final int abc_button_padding_horizontal_material = 0x7f090024;
	public static final int abc_button_padding_vertical_material = 0x7f090025;
	public static final int abc_config_prefDialogWidth = 0x7f090006;
	public static final int abc_control_corner_material = 0x7f090026;
	public static final int abc_control_inset_material = 0x7f090027;
	public static final int abc_control_padding_material = 0x7f090028;
	public static final int abc_dialog_list_padding_vertical_material = 0x7f090029;
	public static final int abc_dialog_min_width_major = 0x7f09002a;
	public static final int abc_dialog_min_width_minor = 0x7f09002b;
	public static final int abc_dialog_padding_material = 0x7f09002c;
	public static final int abc_dialog_padding_top_material = 0x7f09002d;
	public static final int abc_disabled_alpha_material_dark = 0x7f09002e;
	public static final int abc_disabled_alpha_material_light = 0x7f09002f;
	public static final int abc_dropdownitem_icon_width = 0x7f090030;
	public static final int abc_dropdownitem_text_padding_left = 0x7f090031;
	public static final int abc_dropdownitem_text_padding_right = 0x7f090032;
	public static final int abc_edit_text_inset_bottom_material = 0x7f090033;
	public static final int abc_edit_text_inset_horizontal_material = 0x7f090034;
	public static final int abc_edit_text_inset_top_material = 0x7f090035;
	public static final int abc_floating_window_z = 0x7f090036;
	public static final int abc_list_item_padding_horizontal_material = 0x7f090037;
	public static final int abc_panel_menu_list_width = 0x7f090038;
	public static final int abc_search_view_preferred_width = 0x7f090039;
	public static final int abc_search_view_text_min_width = 0x7f090007;
	public static final int abc_switch_padding = 0x7f090017;
	public static final int abc_text_size_body_1_material = 0x7f09003a;
	public static final int abc_text_size_body_2_material = 0x7f09003b;
	public static final int abc_text_size_button_material = 0x7f09003c;
	public static final int abc_text_size_caption_material = 0x7f09003d;
	public static final int abc_text_size_display_1_material = 0x7f09003e;
	public static final int abc_text_size_display_2_material = 0x7f09003f;
	public static final int abc_text_size_display_3_material = 0x7f090040;
	public static final int abc_text_size_display_4_material = 0x7f090041;
	public static final int abc_text_size_headline_material = 0x7f090042;
	public static final int abc_text_size_large_material = 0x7f090043;
	public static final int abc_text_size_medium_material = 0x7f090044;
	public static final int abc_text_size_menu_material = 0x7f090045;
	public static final int abc_text_size_small_material = 0x7f090046;
	public static final int abc_text_size_subhead_material = 0x7f090047;
	/**
	 * Its id 0x0004 lies in the low, out-of-order range, while its alphabetical neighbours
	 * abc_text_size_subhead_material (0x0047) and abc_text_size_title_material (0x0048) stay
	 * consecutive, so sorted names do not imply sorted ids.
	 */
	public static final int abc_text_size_subtitle_material_toolbar = 0x7f090004;
	public static final int abc_text_size_title_material = 0x7f090048;
	public static final int abc_text_size_title_material_toolbar = 0x7f090005;
	public static final int action_view_title = 0x7f090049;
	public static final int app_actionbar_height = 0x7f09004a;
	public static final int app_icon_layout_padding = 0x7f09004b;
	public static final int appbar_elevation = 0x7f09004c;
	public static final int cardview_compat_inset_shadow = 0x7f09004d;
	public static final int cardview_default_elevation = 0x7f09004e;
	public static final int cardview_default_radius = 0x7f09004f;
	public static final int date_drop_dowm_padding_right = 0x7f090050;
	public static final int date_time_field = 0x7f090051;
	public static final int delivery_time_text_size = 0x7f090052;
	/**
	 * The four dialog_fixed fields take consecutive low ids 0x0008 to 0x000b in declaration order,
	 * so within this block name order and id order agree.
	 */
	public static final int dialog_fixed_height_major = 0x7f090008;
	public static final int dialog_fixed_height_minor = 0x7f090009;
	public static final int dialog_fixed_width_major = 0x7f09000a;
	public static final int dialog_fixed_width_minor = 0x7f09000b;
	public static final int dialog_title = 0x7f090053;
	public static final int disabled_alpha_material_dark = 0x7f090054;
	public static final int disabled_alpha_material_light = 0x7f090055;
	public static final int divider_height = 0x7f090056;
	public static final int fab_border_width = 0x7f090057;
	public static final int fab_content_size = 0x7f090058;
	public static final int fab_elevation = 0x7f090059;
	public static final int fab_margin_bottom = 0x7f09005a;
	public static final int fab_margin_right = 0x7f09005b;
	public static final int fab_size_mini = 0x7f09005c;
	/**
	 * Each value is an identifier to resolve through resources. Treating 0x7f09005d here as a
	 * pixel count would give a size of over two billion, unrelated to the resource.
	 */
	public static final int fab_size_normal = 0x7f09005d;
	public static final int fab_translation_z_pressed = 0x7f09005e;
	public static final int final_preview_logo = 0x7f09005f;
	public static final int final_preview_margin_side = 0x7f090060;
	public static final int final_preview_margin_top = 0x7f090061;
	public static final int final_preview_padding_side = 0x7f090062;
	public static final int final_preview_padding_top = 0x7f090063;
	public static final int final_preview_seperator = 0x7f090064;
	public static final int history_date = 0x7f090065;
	public static final int history_orders_count = 0x7f090066;
	public static final int history_orders_text = 0x7f090067;
	public static final int image_space = 0x7f090068;
	public static final int itemRupeeSymbolFontSize = 0x7f090069;
	public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f09006a;
	/**
	 * Takes low id 0x000c, so the ordered run skips it: navigation_elevation on the next line is
	 * 0x006b, straight after item_touch_helper_max_drag_scroll_per_frame's 0x006a.
	 */
	public static final int navigation_drawer_width = 0x7f09000c;
	public static final int navigation_elevation = 0x7f09006b;
	public static final int navigation_icon_padding = 0x7f09006c;
	public static final int navigation_icon_size = 0x7f09006d;
	public static final int navigation_max_width = 0x7f09006e;
	public static final int navigation_padding_bottom = 0x7f09006f;
	public static final int navigation_padding_top_default = 0x7f090018;
	public static final int navigation_separator_vertical_padding = 0x7f090070;
	public static final int notification_large_icon_height = 0x7f090071;
	public static final int notification_large_icon_width = 0x7f090072;
	public static final int notification_subtext_size = 0x7f090073;
	public static final int offer_child_frag_spacing_default = 0x7f090074;
	public static final int offer_child_frag_spacing_top = 0x7f090075;
	public static final int offer_date_seperator = 0x7f090076;
	public static final int offer_final_preview_24 = 0x7f090077;
	public static final int offer_final_preview_30 = 0x7f090078;
	public static final int offer_tab_text_size = 0x7f090079;
	public static final int offer_toggle_left_margin = 0x7f09007a;
	public static final int offer_toggle_top_margin = 0x7f09007b;
	public static final int preview_height = 0x7f09007c;
	public static final int preview_padding = 0x7f09007d;
	public static final int progresss_view_height = 0x7f09007e;
	public static final int radio_spacing = 0x7f09007f;
	public static final int radio_spacing_payment = 0x7f090080;
	/**
	 * The snackbar fields mix both ranges. 0x0010 to 0x0015 come from the low block, while
	 * snackbar_elevation and the padding and text size fields take 0x0081 to 0x0084 from the
	 * ordered run.
	 */
	public static final int snackbar_action_inline_max_width = 0x7f090010;
	public static final int snackbar_background_corner_radius = 0x7f090011;
	public static final int snackbar_elevation = 0x7f090081;
	public static final int snackbar_extra_spacing_horizontal = 0x7f090012;
	public static final int snackbar_max_width = 0x7f090013;
	public static final int snackbar_min_width = 0x7f090014;
	public static final int snackbar_padding_horizontal = 0x7f090082;
	public static final int snackbar_padding_vertical = 0x7f090083;
	public static final int snackbar_padding_vertical_2lines = 0x7f090015;
	public static final int snackbar_text_size = 0x7f090084;
	public static final int tab_max_width = 0x7f090085;
	/**
	 * tab_min_width has low id 0x0016, so tab_max_width at 0x0085 and tab_text_size at 0x0086 sit
	 * on either side of it with adjacent values.
	 */
	public static final int tab_min_width = 0x7f090016;
	public static final int tab_text_size = 0x7f090086;
	public static final int text_size_large = 0x7f090087;
	public static final int text_size_medium = 0x7f090088;
	public static final int text_size_small = 0x7f090089;
	public static final int text_size_small_12 = 0x7f09008a;
	public static final int toggle_unique_margin_right = 0x7f09008b;
	/**
	 * The last field has the highest lower half, 0x008c (140); with 0x0000 as the lowest, that
	 * gives exactly 141 distinct values for 141 fields, and a new field keeps this only by taking
	 * 0x008d.
	 */
	public static final int toggle_unique_margin_top = 0x7f09008c;
}
