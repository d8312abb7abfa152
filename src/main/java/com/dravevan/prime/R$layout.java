/*
 * Gives each layout name an int constant. Unlike the id constants, these 93 values rise by exactly
 * one down the list in name order, from abc_action_bar_title_item at 2130968576 to
 * support_simple_spinner_dropdown_item at 2130968668. As static final literals they are
 * compile-time constants copied into each class that reads them, so a changed value takes effect
 * there only after that class is compiled again.
 */
package com.dravevan.prime;

/**
 * Final, holding only static fields, so it is never extended and its constants are read through
 * the class name.
 */
public final class R$layout {
    /**
     * The 25 abc_ layouts come first and take 2130968576 to 2130968600. The entry after them,
     * activity_login, is the 26th and holds 2130968576 + 25 = 2130968601.
     */
    public static final int abc_action_bar_title_item = 2130968576;
    public static final int abc_action_bar_up_container = 2130968577;
    public static final int abc_action_bar_view_list_nav_layout = 2130968578;
    public static final int abc_action_menu_item_layout = 2130968579;
    public static final int abc_action_menu_layout = 2130968580;
    public static final int abc_action_mode_bar = 2130968581;
    public static final int abc_action_mode_close_item_material = 2130968582;
    public static final int abc_activity_chooser_view = 2130968583;
    public static final int abc_activity_chooser_view_list_item = 2130968584;
    public static final int abc_alert_dialog_material = 2130968585;
    public static final int abc_dialog_title_material = 2130968586;
    public static final int abc_expanded_menu_layout = 2130968587;
    public static final int abc_list_menu_item_checkbox = 2130968588;
    public static final int abc_list_menu_item_icon = 2130968589;
    public static final int abc_list_menu_item_layout = 2130968590;
    public static final int abc_list_menu_item_radio = 2130968591;
    public static final int abc_popup_menu_item_layout = 2130968592;
    public static final int abc_screen_content_include = 2130968593;
    public static final int abc_screen_simple = 2130968594;
    public static final int abc_screen_simple_overlay_action_mode = 2130968595;
    public static final int abc_screen_toolbar = 2130968596;
    public static final int abc_search_dropdown_item_icons_2line = 2130968597;
    public static final int abc_search_view = 2130968598;
    public static final int abc_select_dialog_material = 2130968599;
    public static final int abc_simple_dropdown_hint = 2130968600;
    public static final int activity_login = 2130968601;
    public static final int activity_main = 2130968602;
    /**
     * The seven com_mixpanel_android layouts hold 2130968603 to 2130968609, while the R$id
     * constants with the same prefix lie in 2131689594 to 2131689607, so a layout constant and an
     * id constant with similar names carry different numbers.
     */
    public static final int com_mixpanel_android_activity_notification_full = 2130968603;
    public static final int com_mixpanel_android_activity_notification_mini = 2130968604;
    public static final int com_mixpanel_android_activity_survey = 2130968605;
    public static final int com_mixpanel_android_first_choice_answer = 2130968606;
    public static final int com_mixpanel_android_last_choice_answer = 2130968607;
    public static final int com_mixpanel_android_middle_choice_answer = 2130968608;
    public static final int com_mixpanel_android_question_card = 2130968609;
    public static final int component_order_counter = 2130968610;
    public static final int component_user_details = 2130968611;
    public static final int custom_action_bar = 2130968612;
    public static final int custom_confirm_dialog = 2130968613;
    public static final int decline_reason_item = 2130968614;
    public static final int demo_screen = 2130968615;
    public static final int design_navigation_item = 2130968616;
    public static final int design_navigation_item_header = 2130968617;
    public static final int design_navigation_item_separator = 2130968618;
    public static final int design_navigation_item_subheader = 2130968619;
    public static final int design_navigation_menu = 2130968620;
    public static final int dialog_decline = 2130968621;
    public static final int dialog_extend_date = 2130968622;
    public static final int dialog_title = 2130968623;
    public static final int drawer_list_header = 2130968624;
    public static final int drawer_list_item = 2130968625;
    /**
     * The fragment_ layouts run in name order from fragment_create_offer at 2130968626 to
     * fragment_validity at 2130968641, one value per entry.
     */
    public static final int fragment_create_offer = 2130968626;
    public static final int fragment_description = 2130968627;
    public static final int fragment_history = 2130968628;
    public static final int fragment_history_orders = 2130968629;
    public static final int fragment_loader = 2130968630;
    public static final int fragment_navigation_drawer = 2130968631;
    public static final int fragment_new_orders = 2130968632;
    public static final int fragment_offer_detail = 2130968633;
    public static final int fragment_offers = 2130968634;
    public static final int fragment_offers_listing = 2130968635;
    public static final int fragment_other_details = 2130968636;
    public static final int fragment_payment_mode = 2130968637;
    public static final int fragment_preview = 2130968638;
    public static final int fragment_query_page = 2130968639;
    public static final int fragment_today_orders = 2130968640;
    public static final int fragment_validity = 2130968641;
    public static final int layout_history_item = 2130968642;
    public static final int layout_no_orders = 2130968643;
    public static final int layout_order_item = 2130968644;
    public static final int layout_order_item_header = 2130968645;
    public static final int layout_payment_item = 2130968646;
    public static final int layout_snackbar = 2130968647;
    public static final int layout_snackbar_include = 2130968648;
    public static final int layout_tab_icon = 2130968649;
    public static final int layout_tab_text = 2130968650;
    public static final int merge_error_widget = 2130968651;
    public static final int notification_media_action = 2130968652;
    public static final int notification_media_cancel_action = 2130968653;
    public static final int notification_template_big_media = 2130968654;
    public static final int notification_template_big_media_narrow = 2130968655;
    public static final int notification_template_lines = 2130968656;
    public static final int notification_template_media = 2130968657;
    public static final int notification_template_part_chronometer = 2130968658;
    public static final int notification_template_part_time = 2130968659;
    public static final int offer_item = 2130968660;
    public static final int password_popup = 2130968661;
    public static final int query_listview_item = 2130968662;
    public static final int row_order_billing = 2130968663;
    public static final int row_order_detail = 2130968664;
    public static final int select_dialog_item_material = 2130968665;
    public static final int select_dialog_multichoice_material = 2130968666;
    public static final int select_dialog_singlechoice_material = 2130968667;
    /**
     * Last by name and so, by the one-per-entry rule, the highest layout value, 2130968668.
     */
    public static final int support_simple_spinner_dropdown_item = 2130968668;

    /**
     * Public no-argument constructor. An instance holds nothing, as every field is static.
     */
    public R$layout() {
    }
}
