/*
 * Maps each named color to a fixed int identifier that Android resource lookups take in place of
 * the color itself. Every field is a public static final int constant, so javac copies its value
 * into any class that reads it; editing a value here without rebuilding those classes leaves them
 * holding the old number. All 151 ids share the upper half 0x7f0e, and their lower halves run
 * without gaps from 0x0000 to 0x0096 in declaration order, so each name has a distinct id. The
 * class has no methods or state; callers only read the constants.
 */
package com.dravevan.prime;

/**
 * Final and holding only static constants, so it cannot be subclassed and its fields are read
 * through the class name, as in R$color.accent, with no instance needed.
 */
public final class R$color {
	/**
	 * Numbering starts here at lower half 0x0000 and rises by one per field: accent, the fifth
	 * field, gets 0x0004, and windowBackground further down gets 0x0089, which is 137, its
	 * zero-based position.
	 */
	public static final int abc_input_method_navigation_guard = 0x7f0e0000;
	public static final int abc_search_url_text_normal = 0x7f0e0001;
	public static final int abc_search_url_text_pressed = 0x7f0e0002;
	public static final int abc_search_url_text_selected = 0x7f0e0003;
	public static final int accent = 0x7f0e0004;
	public static final int accent_material_dark = 0x7f0e0005;
	public static final int accent_material_light = 0x7f0e0006;
	public static final int activate_text_color = 0x7f0e0007;
	public static final int app_key_color = 0x7f0e0008;
	public static final int app_text_gary_4 = 0x7f0e0009;
	public static final int app_text_gray_3 = 0x7f0e000a;
	public static final int app_transparent = 0x7f0e000b;
	/**
	 * The _dark and _light fields sit in adjacent pairs, so each pair's ids differ by exactly one
	 * (0x000c and 0x000d here); nothing in the class links a pair, so code choosing a variant must
	 * name both fields.
	 */
	public static final int background_floating_material_dark = 0x7f0e000c;
	public static final int background_floating_material_light = 0x7f0e000d;
	public static final int background_material_dark = 0x7f0e000e;
	public static final int background_material_light = 0x7f0e000f;
	public static final int background_tab_pressed = 0x7f0e0010;
	/**
	 * These values identify colors; they are not ARGB values. An API expecting a color int would
	 * read 0x7f0e0011 as raw color bits, so the id has to be resolved through the app's resources
	 * first.
	 */
	public static final int bg_accept_button = 0x7f0e0011;
	public static final int bg_cancelled_button = 0x7f0e0012;
	public static final int bg_decline_button = 0x7f0e0013;
	public static final int bg_declined_button = 0x7f0e0014;
	public static final int bg_grey = 0x7f0e0015;
	public static final int bg_line = 0x7f0e0016;
	public static final int bg_live_orders = 0x7f0e0017;
	public static final int bg_snack_bar = 0x7f0e0018;
	public static final int bg_tabs_indicator = 0x7f0e0019;
	public static final int bright_foreground_disabled_material_dark = 0x7f0e001a;
	public static final int bright_foreground_disabled_material_light = 0x7f0e001b;
	public static final int bright_foreground_inverse_material_dark = 0x7f0e001c;
	public static final int bright_foreground_inverse_material_light = 0x7f0e001d;
	public static final int bright_foreground_material_dark = 0x7f0e001e;
	public static final int bright_foreground_material_light = 0x7f0e001f;
	public static final int btn_accept_disabled = 0x7f0e0020;
	public static final int button_material_dark = 0x7f0e0021;
	public static final int button_material_light = 0x7f0e0022;
	public static final int c_error_heading = 0x7f0e0023;
	public static final int c_error_text = 0x7f0e0024;
	public static final int c_hollow_button_gray = 0x7f0e0025;
	public static final int c_hollow_button_orange = 0x7f0e0026;
	public static final int c_hollow_button_white = 0x7f0e0027;
	public static final int c_list_selector = 0x7f0e0028;
	public static final int c_text_medium_gray = 0x7f0e0029;
	public static final int c_widget_rounded_active_shadow_base = 0x7f0e002a;
	public static final int c_widget_rounded_active_shadow_bottom = 0x7f0e002b;
	public static final int c_widget_rounded_disabled = 0x7f0e002c;
	public static final int c_widget_rounded_normal = 0x7f0e002d;
	public static final int c_widget_rounded_pressed = 0x7f0e002e;
	public static final int cardview_dark_background = 0x7f0e002f;
	public static final int cardview_light_background = 0x7f0e0030;
	public static final int cardview_shadow_end_color = 0x7f0e0031;
	public static final int cardview_shadow_start_color = 0x7f0e0032;
	public static final int com_mixpanel_android_selected = 0x7f0e0033;
	public static final int counterBackgroundGrey = 0x7f0e0034;
	public static final int counterBackgroundOrange = 0x7f0e0035;
	public static final int counter_text_bg = 0x7f0e0036;
	public static final int counter_text_color = 0x7f0e0037;
	public static final int deactivate_text_color = 0x7f0e0038;
	public static final int demo_dialog_background = 0x7f0e0039;
	public static final int dim_foreground_disabled_material_dark = 0x7f0e003a;
	public static final int dim_foreground_disabled_material_light = 0x7f0e003b;
	public static final int dim_foreground_material_dark = 0x7f0e003c;
	public static final int dim_foreground_material_light = 0x7f0e003d;
	public static final int drawer_list_header = 0x7f0e003e;
	public static final int error_color = 0x7f0e003f;
	public static final int fab_stroke_end_inner_color = 0x7f0e0040;
	public static final int fab_stroke_end_outer_color = 0x7f0e0041;
	public static final int fab_stroke_top_inner_color = 0x7f0e0042;
	public static final int fab_stroke_top_outer_color = 0x7f0e0043;
	public static final int highlight_tab = 0x7f0e0044;
	public static final int highlighted_text_material_dark = 0x7f0e0045;
	public static final int highlighted_text_material_light = 0x7f0e0046;
	public static final int hint_foreground_material_dark = 0x7f0e0047;
	public static final int hint_foreground_material_light = 0x7f0e0048;
	public static final int light_grey = 0x7f0e0049;
	public static final int link_text_material_dark = 0x7f0e004a;
	public static final int link_text_material_light = 0x7f0e004b;
	public static final int list_background = 0x7f0e004c;
	public static final int list_background_pressed = 0x7f0e004d;
	public static final int list_divider = 0x7f0e004e;
	public static final int list_item_title = 0x7f0e004f;
	public static final int material_blue_grey_800 = 0x7f0e0050;
	public static final int material_blue_grey_900 = 0x7f0e0051;
	public static final int material_blue_grey_950 = 0x7f0e0052;
	public static final int material_deep_teal_200 = 0x7f0e0053;
	public static final int material_deep_teal_500 = 0x7f0e0054;
	/**
	 * Inserting a field inside the run means renumbering every later field to keep the sequence
	 * gap-free and the values distinct; a new field placed here at 0x0055 would push
	 * no_internet_connection to 0x0056.
	 */
	public static final int no_internet_connection = 0x7f0e0055;
	public static final int offer_button_back = 0x7f0e0056;
	public static final int offer_hint_text = 0x7f0e0057;
	public static final int offer_title = 0x7f0e0058;
	public static final int offer_toggle_border = 0x7f0e0059;
	public static final int offer_toggle_text = 0x7f0e005a;
	public static final int offers_orange = 0x7f0e005b;
	public static final int orange = 0x7f0e005c;
	public static final int order_item_header = 0x7f0e005d;
	public static final int preview_bg = 0x7f0e005e;
	public static final int primary_dark_material_dark = 0x7f0e005f;
	public static final int primary_dark_material_light = 0x7f0e0060;
	public static final int primary_material_dark = 0x7f0e0061;
	public static final int primary_material_light = 0x7f0e0062;
	public static final int primary_text_default_material_dark = 0x7f0e0063;
	public static final int primary_text_default_material_light = 0x7f0e0064;
	public static final int primary_text_disabled_material_dark = 0x7f0e0065;
	public static final int primary_text_disabled_material_light = 0x7f0e0066;
	/**
	 * Equal constants mean the same resource, so code may use these as switch case labels. That
	 * compiles only because no two values in the class are equal, which the gap-free numbering
	 * ensures.
	 */
	public static final int progress_bar_background = 0x7f0e0067;
	public static final int progress_bar_progress = 0x7f0e0068;
	public static final int restaurant_delivery_background = 0x7f0e0069;
	public static final int ripple_material_dark = 0x7f0e006a;
	public static final int ripple_material_light = 0x7f0e006b;
	public static final int secondary_text_default_material_dark = 0x7f0e006c;
	public static final int secondary_text_default_material_light = 0x7f0e006d;
	public static final int secondary_text_disabled_material_dark = 0x7f0e006e;
	public static final int secondary_text_disabled_material_light = 0x7f0e006f;
	/**
	 * The five shadowLevelBottom fields, A to E, take consecutive ids 0x0070 to 0x0074; stepping
	 * by one from A reaches each of them only while this order and spacing are kept.
	 */
	public static final int shadowLevelBottomA = 0x7f0e0070;
	public static final int shadowLevelBottomB = 0x7f0e0071;
	public static final int shadowLevelBottomC = 0x7f0e0072;
	public static final int shadowLevelBottomD = 0x7f0e0073;
	public static final int shadowLevelBottomE = 0x7f0e0074;
	public static final int shadow_end_color = 0x7f0e0075;
	public static final int shadow_mid_color = 0x7f0e0076;
	public static final int shadow_start_color = 0x7f0e0077;
	public static final int snackbar_background_color = 0x7f0e0078;
	public static final int stroke_custom_dialog = 0x7f0e0079;
	public static final int stroke_selected_tab = 0x7f0e007a;
	public static final int switch_thumb_disabled_material_dark = 0x7f0e007b;
	public static final int switch_thumb_disabled_material_light = 0x7f0e007c;
	public static final int switch_thumb_normal_material_dark = 0x7f0e007d;
	public static final int switch_thumb_normal_material_light = 0x7f0e007e;
	public static final int text_big_orange = 0x7f0e007f;
	public static final int text_cancelled = 0x7f0e0080;
	public static final int text_counter_today_order = 0x7f0e0081;
	public static final int text_dark = 0x7f0e0082;
	public static final int text_delivered = 0x7f0e0083;
	public static final int text_light_grey = 0x7f0e0084;
	public static final int text_small_orange = 0x7f0e0085;
	public static final int text_white = 0x7f0e0086;
	/**
	 * This field breaks the alphabetical order of its neighbours but still takes the next id,
	 * 0x0087 right after text_white's 0x0086, so ids follow declaration order rather than name
	 * order.
	 */
	public static final int dravevan_delivery_background = 0x7f0e0087;
	public static final int transparent = 0x7f0e0088;
	public static final int windowBackground = 0x7f0e0089;
	/**
	 * A second alphabetical run starts here. Its numbering continues from windowBackground's
	 * 0x0089 at 0x008a instead of restarting at 0x0000, which keeps all ids in the class distinct.
	 */
	public static final int abc_background_cache_hint_selector_material_dark = 0x7f0e008a;
	public static final int abc_background_cache_hint_selector_material_light = 0x7f0e008b;
	public static final int abc_primary_text_disable_only_material_dark = 0x7f0e008c;
	public static final int abc_primary_text_disable_only_material_light = 0x7f0e008d;
	public static final int abc_primary_text_material_dark = 0x7f0e008e;
	public static final int abc_primary_text_material_light = 0x7f0e008f;
	public static final int abc_search_url_text = 0x7f0e0090;
	public static final int abc_secondary_text_material_dark = 0x7f0e0091;
	public static final int abc_secondary_text_material_light = 0x7f0e0092;
	public static final int offer_week_toggle_text_state = 0x7f0e0093;
	public static final int selector_navigation_drawer_text = 0x7f0e0094;
	public static final int switch_thumb_material_dark = 0x7f0e0095;
	/**
	 * The last field has the highest lower half, 0x0096 (150); a field added after it would take
	 * 0x0097 to extend the gap-free run.
	 */
	public static final int switch_thumb_material_light = 0x7f0e0096;
}
