/*
 * Maps each id name to an int constant so that code can refer to an element by number, and does
 * nothing else. Every field is static final with a literal value, which makes it a compile-time
 * constant: Java copies it into each class that reads it, so a changed value here reaches that
 * class only when it is compiled again, and the fields can also serve as switch case labels.
 * Fields are sorted by name, not by value, so value order can differ from line order, as the
 * comments below trace for several groups of related names.
 */
package com.dravevan.prime;

/**
 * Final, with 348 static fields whose values run from 2131689472 (action_bar_activity_content) up
 * to 2131689819 (menu_support).
 */
public final class R$id {
    /**
     * acceptButtonTextTodayOrder (2131689800) is one above acceptButtonTodayOrder (2131689799).
     * The decline (2131689797, 2131689798), dispatch (2131689801, 2131689802) and orderActivity
     * (2131689803, 2131689804) pairs take the same button-then-text step, and
     * actionButtonsTodayOrder (2131689796) comes just before them all.
     */
    public static final int acceptButtonTextTodayOrder = 2131689800;
    public static final int acceptButtonTodayOrder = 2131689799;
    public static final int action0 = 2131689751;
    /**
     * actionBarCreateOffer (2131689635) sits in one run. It starts with layCreateOfferRoot
     * 2131689633 and bottomBar 2131689634 and goes on to layPreviewContainer 2131689636,
     * lblPreviewTemplate 2131689637, layOfferChildContainerScroll 2131689638,
     * offerChildFragmentContainer 2131689639, btnBack 2131689640 and btnNext 2131689641.
     */
    public static final int actionBarCreateOffer = 2131689635;
    public static final int actionButtonsTodayOrder = 2131689796;
    public static final int action_bar = 2131689569;
    public static final int action_bar_activity_content = 2131689472;
    public static final int action_bar_container = 2131689568;
    public static final int action_bar_root = 2131689564;
    public static final int action_bar_spinner = 2131689473;
    public static final int action_bar_subtitle = 2131689541;
    public static final int action_bar_title = 2131689540;
    public static final int action_context_bar = 2131689570;
    public static final int action_divider = 2131689755;
    public static final int action_menu_divider = 2131689474;
    public static final int action_menu_presenter = 2131689475;
    public static final int action_mode_bar = 2131689566;
    public static final int action_mode_bar_stub = 2131689565;
    public static final int action_mode_close_button = 2131689542;
    public static final int actionview_menu = 2131689616;
    public static final int actionview_settings = 2131689585;
    public static final int actionview_title = 2131689617;
    public static final int activity_chooser_view_content = 2131689543;
    public static final int addressDetailsTodayOrder = 2131689613;
    public static final int alertTitle = 2131689553;
    public static final int always = 2131689525;
    public static final int amtHeaderTodayOrder = 2131689737;
    public static final int app_version = 2131689655;
    public static final int app_version_layout = 2131689654;
    public static final int beginning = 2131689523;
    public static final int bgImage = 2131689586;
    public static final int binded = 2131689476;
    public static final int bold = 2131689490;
    public static final int bottom = 2131689508;
    public static final int bottomBar = 2131689634;
    public static final int bringChangeOfTodayOrder = 2131689786;
    public static final int btnBack = 2131689640;
    public static final int btnNext = 2131689641;
    public static final int btn_decline_submit = 2131689631;
    public static final int btn_error_hollow = 2131689750;
    public static final int btn_error_optional = 2131689747;
    public static final int btn_error_retry = 2131689749;
    public static final int btn_no = 2131689622;
    public static final int btn_submit = 2131689772;
    public static final int btn_yes = 2131689623;
    public static final int buttonPanel = 2131689559;
    public static final int button_ok = 2131689628;
    public static final int camel_case = 2131689485;
    public static final int cancel_action = 2131689752;
    public static final int card_view = 2131689689;
    public static final int center = 2131689509;
    public static final int center_horizontal = 2131689510;
    public static final int center_vertical = 2131689511;
    public static final int checkbox = 2131689561;
    public static final int chronometer = 2131689758;
    public static final int clip_horizontal = 2131689512;
    public static final int clip_vertical = 2131689513;
    public static final int coach_mark_master_view = 2131689625;
    public static final int collapseActionView = 2131689526;
    /**
     * The collectFromUser ids are not one run. Details is 2131689784 and Text is 2131689785, then
     * bringChangeOfTodayOrder takes 2131689786 before Amount at 2131689787, and
     * paymentBottomTodayOrder follows at 2131689788.
     */
    public static final int collectFromUserAmountTodayOrder = 2131689787;
    public static final int collectFromUserDetailsTodayOrder = 2131689784;
    public static final int collectFromUserTextTodayOrder = 2131689785;
    /**
     * The fourteen fields with the com_mixpanel_android prefix fill 2131689594 to 2131689607 with
     * no gap, but in name order their values jump about: button_exit is 2131689606, while
     * button_exit_wrapper is 2131689595.
     */
    public static final int com_mixpanel_android_activity_survey_id = 2131689601;
    public static final int com_mixpanel_android_button_exit = 2131689606;
    public static final int com_mixpanel_android_button_exit_wrapper = 2131689595;
    public static final int com_mixpanel_android_button_next = 2131689604;
    public static final int com_mixpanel_android_button_previous = 2131689602;
    public static final int com_mixpanel_android_multiple_choice_answer_text = 2131689607;
    public static final int com_mixpanel_android_notification_bottom_wrapper = 2131689596;
    public static final int com_mixpanel_android_notification_button = 2131689599;
    public static final int com_mixpanel_android_notification_gradient = 2131689594;
    public static final int com_mixpanel_android_notification_image = 2131689600;
    public static final int com_mixpanel_android_notification_subtext = 2131689598;
    public static final int com_mixpanel_android_notification_title = 2131689597;
    public static final int com_mixpanel_android_progress_text = 2131689603;
    public static final int com_mixpanel_android_question_card_holder = 2131689605;
    public static final int confirmButton = 2131689768;
    public static final int contentPanel = 2131689554;
    public static final int content_frame = 2131689591;
    public static final int content_main = 2131689592;
    public static final int counter = 2131689632;
    /**
     * counterTodayOrder (2131689608) starts a run with userDetailsTodayOrder 2131689609,
     * timeTodayOrder 2131689610, userNameTodayOrder 2131689611, userNumberTodayOrder 2131689612
     * and addressDetailsTodayOrder 2131689613. These are the lowest of all the TodayOrder ids.
     */
    public static final int counterTodayOrder = 2131689608;
    public static final int custom = 2131689558;
    public static final int customPanel = 2131689557;
    public static final int custom_actionbar_layout = 2131689615;
    public static final int dataBinding = 2131689477;
    public static final int declineButtonTextTodayOrder = 2131689798;
    public static final int declineButtonTodayOrder = 2131689797;
    public static final int decline_dialog_radio_button = 2131689624;
    public static final int decline_reasons_list = 2131689630;
    public static final int decline_reasons_title = 2131689629;
    public static final int decor_content_parent = 2131689567;
    public static final int default_activity_button = 2131689546;
    /**
     * deliveryTime1 to deliveryTime4 hold 2131689792 to 2131689795, so the suffix and the value
     * rise together. Just below them come deliveryTimesTodayOrder 2131689789,
     * selectTimeTitleTodayOrder 2131689790 and deliveryTimesRadioButtonTodayOrder 2131689791.
     */
    public static final int deliveryTime1 = 2131689792;
    public static final int deliveryTime2 = 2131689793;
    public static final int deliveryTime3 = 2131689794;
    public static final int deliveryTime4 = 2131689795;
    public static final int deliveryTimesRadioButtonTodayOrder = 2131689791;
    public static final int deliveryTimesTodayOrder = 2131689789;
    public static final int deliveryTypeText = 2131689808;
    public static final int dialog = 2131689530;
    public static final int dialog_text = 2131689621;
    public static final int disableHome = 2131689495;
    public static final int dispatchButtonTextTodayOrder = 2131689802;
    public static final int dispatchButtonTodayOrder = 2131689801;
    public static final int drawer_layout = 2131689590;
    public static final int dropdown = 2131689531;
    public static final int edit_query = 2131689571;
    public static final int end = 2131689514;
    public static final int end_padder = 2131689763;
    public static final int enterAlways = 2131689502;
    public static final int enterAlwaysCollapsed = 2131689503;
    public static final int entityAmountTodayOrder = 2131689740;
    public static final int entityTypeTextTodayOrder = 2131689738;
    public static final int error_layout = 2131689649;
    public static final int exitUntilCollapsed = 2131689504;
    public static final int expand_activities_button = 2131689544;
    public static final int expanded_menu = 2131689560;
    public static final int fabCreateOffer = 2131689679;
    public static final int fill = 2131689515;
    public static final int fill_horizontal = 2131689516;
    public static final int fill_vertical = 2131689517;
    public static final int fixed = 2131689532;
    public static final int headerBottomTodayOrder = 2131689813;
    public static final int headerTodayOrder = 2131689810;
    public static final int header_text = 2131689696;
    public static final int hintMaximumDiscount = 2131689648;
    public static final int historyCalenderList = 2131689650;
    /**
     * historyCalenderList (2131689650) and historyOrdersList (2131689651) stand apart, while the
     * other history ids fill 2131689709 to 2131689723. The Delivered, Cancelled and Total groups
     * each take three values in Block, Count, Text order, e.g. historyCancelledBlock 2131689718,
     * historyCancelledCount 2131689719, historyCancelledText 2131689720.
     */
    public static final int historyCancelledBlock = 2131689718;
    public static final int historyCancelledCount = 2131689719;
    public static final int historyCancelledText = 2131689720;
    public static final int historyDate = 2131689711;
    public static final int historyDateBlock = 2131689710;
    public static final int historyDeliveredBlock = 2131689715;
    public static final int historyDeliveredCount = 2131689716;
    public static final int historyDeliveredText = 2131689717;
    public static final int historyItem = 2131689709;
    public static final int historyItemCardView = 2131689713;
    public static final int historyMonth = 2131689712;
    public static final int historyOrdersList = 2131689651;
    public static final int historyStats = 2131689714;
    public static final int historyTotalBlock = 2131689721;
    public static final int historyTotalCount = 2131689722;
    public static final int historyTotalText = 2131689723;
    public static final int home = 2131689478;
    public static final int homeAsUp = 2131689496;
    public static final int icon = 2131689548;
    public static final int iconVegNonVegTodayOrder = 2131689729;
    public static final int ifRoom = 2131689527;
    public static final int image = 2131689545;
    public static final int imgPreviewLogo = 2131689690;
    public static final int info = 2131689762;
    public static final int italic = 2131689491;
    /**
     * The item ids follow a value order unlike their names: itemDetailsTodayOrder 2131689728,
     * iconVegNonVegTodayOrder 2131689729, itemNameTodayOrder 2131689730, itemChoicesTodayOrder
     * 2131689731, itemQuantityTodayOrder 2131689732, itemRupeeSymbolTodayOrder 2131689733,
     * itemPriceTodayOrder 2131689734, itemHeaderTodayOrder 2131689735.
     */
    public static final int itemChoicesTodayOrder = 2131689731;
    public static final int itemDetailsTodayOrder = 2131689728;
    public static final int itemHeaderTodayOrder = 2131689735;
    public static final int itemNameTodayOrder = 2131689730;
    public static final int itemPriceTodayOrder = 2131689734;
    public static final int itemQuantityTodayOrder = 2131689732;
    public static final int itemRupeeSymbolTodayOrder = 2131689733;
    public static final int item_touch_helper_previous_elevation = 2131689479;
    public static final int iv_error_image = 2131689743;
    public static final int layCreateOfferRoot = 2131689633;
    public static final int layOfferChildContainerScroll = 2131689638;
    public static final int layPreviewContainer = 2131689636;
    /**
     * lblPreviewName (2131689692) is in a run that opens with imgPreviewLogo 2131689690 and view
     * 2131689691. It goes on with lblPreviewOfferValidity 2131689693, lblPreviewPaymentMode
     * 2131689694, lblPreviewTerms 2131689695 and header_text 2131689696, while lblPreviewTemplate
     * lies elsewhere, at 2131689637.
     */
    public static final int lblPreviewName = 2131689692;
    public static final int lblPreviewOfferValidity = 2131689693;
    public static final int lblPreviewPaymentMode = 2131689694;
    public static final int lblPreviewTemplate = 2131689637;
    public static final int lblPreviewTerms = 2131689695;
    public static final int left = 2131689518;
    public static final int line1 = 2131689756;
    public static final int line3 = 2131689760;
    public static final int lineBottomTodayOrder = 2131689776;
    public static final int lineBottomUserDetailsTodayOrder = 2131689815;
    public static final int lineDeclinedTodayOrder = 2131689805;
    public static final int list = 2131689656;
    public static final int listMode = 2131689493;
    public static final int list_item = 2131689547;
    public static final int listview = 2131689653;
    public static final int loader = 2131689652;
    public static final int localityNameTodayOrder = 2131689812;
    public static final int login_button = 2131689589;
    public static final int login_layout = 2131689584;
    public static final int lower_case = 2131689486;
    public static final int media_actions = 2131689754;
    public static final int medium = 2131689492;
    /**
     * The four menu_ ids take the top values 2131689816 to 2131689819 in the order lock, unlock,
     * wifi, support, so menu_support is the highest id here. They share no value with the constant
     * named menu in R$menu, 2131755008.
     */
    public static final int menu_lock = 2131689816;
    public static final int menu_support = 2131689819;
    public static final int menu_unlock = 2131689817;
    public static final int menu_wifi = 2131689818;
    public static final int middle = 2131689524;
    public static final int mini = 2131689522;
    public static final int multiply = 2131689535;
    public static final int navigation_drawer = 2131689593;
    public static final int never = 2131689528;
    public static final int noOrders = 2131689724;
    public static final int noOrdersText = 2131689725;
    public static final int no_internet_action_bar = 2131689614;
    public static final int none = 2131689497;
    public static final int normal = 2131689487;
    /**
     * The offer ids from offerDescription 2131689657 to offerDaysCompletedText 2131689676 form one
     * run that also holds toggleButton at 2131689659. offerChildFragmentContainer 2131689639,
     * offersList 2131689680, offerDetails 2131689764 and offerHorizontalDivider 2131689765 lie
     * outside that run.
     */
    public static final int offerActiveDays = 2131689666;
    public static final int offerActiveText = 2131689665;
    public static final int offerChildFragmentContainer = 2131689639;
    public static final int offerDateExpiresOn = 2131689664;
    public static final int offerDateStartsOn = 2131689663;
    public static final int offerDaysCompletedCount = 2131689675;
    public static final int offerDaysCompletedText = 2131689676;
    public static final int offerDescription = 2131689657;
    public static final int offerDescriptionDivider = 2131689667;
    public static final int offerDetails = 2131689764;
    public static final int offerDurationText = 2131689662;
    public static final int offerHorizontalDivider = 2131689765;
    public static final int offerId = 2131689658;
    public static final int offerLocations = 2131689661;
    public static final int offerTermsConditions = 2131689670;
    public static final int offerTermsConditionsLayout = 2131689668;
    public static final int offerTermsConditionsTitle = 2131689669;
    public static final int offerTermsDivider = 2131689671;
    public static final int offerTitle = 2131689660;
    public static final int offerUsedCount = 2131689672;
    public static final int offerUsedText = 2131689673;
    public static final int offerVerticalDivider = 2131689674;
    public static final int offersList = 2131689680;
    /**
     * on_off_toggle_layout 2131689618, on_off_toggle_text 2131689619 and on_off_toggle_btn
     * 2131689620 run in that order. dialog_text 2131689621, btn_no 2131689622 and btn_yes
     * 2131689623 follow them.
     */
    public static final int on_off_toggle_btn = 2131689620;
    public static final int on_off_toggle_layout = 2131689618;
    public static final int on_off_toggle_text = 2131689619;
    public static final int orderActivityTextTodayOrder = 2131689804;
    public static final int orderActivityTodayOrder = 2131689803;
    public static final int orderIdTodayOrder = 2131689811;
    public static final int pager = 2131689698;
    public static final int parallax = 2131689506;
    public static final int parentPanel = 2131689550;
    /**
     * password (2131689588) sits between username 2131689587 and login_button 2131689589.
     * passwordText 2131689767 and password_title 2131689766 sit beside confirmButton 2131689768,
     * so the similar names map to unrelated values.
     */
    public static final int password = 2131689588;
    public static final int passwordText = 2131689767;
    public static final int password_title = 2131689766;
    public static final int paymentBottomTodayOrder = 2131689788;
    /**
     * paymentOne to paymentSeven hold 2131689777 to 2131689783 in counting order, so paymentFive
     * (2131689781) is four above paymentOne even though it is listed first.
     */
    public static final int paymentFive = 2131689781;
    public static final int paymentFour = 2131689780;
    public static final int paymentOne = 2131689777;
    public static final int paymentSeven = 2131689783;
    public static final int paymentSix = 2131689782;
    public static final int paymentThree = 2131689779;
    public static final int paymentTwo = 2131689778;
    public static final int pin = 2131689507;
    public static final int preivewDemo = 2131689626;
    public static final int previewText = 2131689627;
    public static final int progress_circular = 2131689480;
    public static final int progress_horizontal = 2131689481;
    public static final int qtyHeaderTodayOrder = 2131689736;
    /**
     * query_type_radio_button 2131689769 comes first, then query_content_parent_layout 2131689770,
     * query_content 2131689771 and btn_submit 2131689772. query_type_list_view sits far lower, at
     * 2131689697.
     */
    public static final int query_content = 2131689771;
    public static final int query_content_parent_layout = 2131689770;
    public static final int query_type_list_view = 2131689697;
    public static final int query_type_radio_button = 2131689769;
    public static final int radio = 2131689563;
    /**
     * radioAll 2131689686, radioCash 2131689687 and radioOnline 2131689688 follow radioPaymentType
     * 2131689685, just as radioAmount 2131689644 and radioPercentage 2131689645 follow
     * radioDiscountType 2131689643.
     */
    public static final int radioAll = 2131689686;
    public static final int radioAmount = 2131689644;
    public static final int radioCash = 2131689687;
    public static final int radioDiscountType = 2131689643;
    public static final int radioOnline = 2131689688;
    public static final int radioPaymentType = 2131689685;
    public static final int radioPercentage = 2131689645;
    public static final int right = 2131689519;
    public static final int rl_optional = 2131689746;
    /**
     * Each rowOrder group puts its Background id first. Billing runs Background 2131689773,
     * Container 2131689774, then rowOrderBilling 2131689775. Item has Background 2131689726 before
     * rowOrderItem 2131689727. Detail has Background 2131689807, with deliveryTypeText at
     * 2131689808 before rowOrderDetail 2131689809.
     */
    public static final int rowOrderBilling = 2131689775;
    public static final int rowOrderBillingBackground = 2131689773;
    public static final int rowOrderBillingContainer = 2131689774;
    public static final int rowOrderDetail = 2131689809;
    public static final int rowOrderDetailBackground = 2131689807;
    public static final int rowOrderItem = 2131689727;
    public static final int rowOrderItemBackground = 2131689726;
    public static final int rupeeSymbolTodayOrder = 2131689739;
    public static final int screen = 2131689536;
    public static final int scroll = 2131689505;
    public static final int scrollView = 2131689555;
    public static final int scrollable = 2131689533;
    /**
     * The search_ ids span 2131689572 to 2131689582 but not in name order. search_bar is the
     * lowest, search_close_btn (2131689579) comes after search_src_text (2131689578), and
     * submit_area takes 2131689580 between search_close_btn and search_go_btn (2131689581).
     */
    public static final int search_badge = 2131689573;
    public static final int search_bar = 2131689572;
    public static final int search_button = 2131689574;
    public static final int search_close_btn = 2131689579;
    public static final int search_edit_frame = 2131689575;
    public static final int search_go_btn = 2131689581;
    public static final int search_mag_icon = 2131689576;
    public static final int search_plate = 2131689577;
    public static final int search_src_text = 2131689578;
    public static final int search_voice_btn = 2131689582;
    public static final int selectTimeTitleTodayOrder = 2131689790;
    public static final int select_dialog_listview = 2131689583;
    public static final int separator = 2131689806;
    public static final int shortcut = 2131689562;
    public static final int showCustom = 2131689498;
    public static final int showHome = 2131689499;
    public static final int showTitle = 2131689500;
    /**
     * snackbar_text 2131689741 is one below snackbar_action 2131689742, directly after
     * entityAmountTodayOrder 2131689740.
     */
    public static final int snackbar_action = 2131689742;
    public static final int snackbar_text = 2131689741;
    public static final int split_action_bar = 2131689482;
    public static final int src_atop = 2131689537;
    public static final int src_in = 2131689538;
    public static final int src_over = 2131689539;
    public static final int start = 2131689520;
    public static final int status_bar_latest_event_content = 2131689753;
    public static final int submit_area = 2131689580;
    public static final int tabMode = 2131689494;
    public static final int tabs = 2131689677;
    public static final int text = 2131689761;
    public static final int text2 = 2131689759;
    public static final int textSpacerNoButtons = 2131689556;
    public static final int time = 2131689757;
    public static final int timeTodayOrder = 2131689610;
    public static final int title = 2131689549;
    public static final int title_template = 2131689552;
    /**
     * toggleAll (2131689701) is followed by the day toggles in week order, toggleMonday 2131689702
     * through toggleSunday 2131689708, even though the lines are sorted by name and Friday is
     * listed first.
     */
    public static final int toggleAll = 2131689701;
    public static final int toggleButton = 2131689659;
    public static final int toggleFriday = 2131689706;
    public static final int toggleMonday = 2131689702;
    public static final int toggleSaturday = 2131689707;
    public static final int toggleSunday = 2131689708;
    public static final int toggleThursday = 2131689705;
    public static final int toggleTuesday = 2131689703;
    public static final int toggleUniqueOffer = 2131689682;
    public static final int toggleWednesday = 2131689704;
    public static final int top = 2131689521;
    public static final int topPanel = 2131689551;
    /**
     * The error ids run iv_error_image 2131689743, tv_error_heading 2131689744, tv_error_text
     * 2131689745, rl_optional 2131689746, btn_error_optional 2131689747, tv_error_or_text
     * 2131689748, btn_error_retry 2131689749 and btn_error_hollow 2131689750.
     */
    public static final int tv_error_heading = 2131689744;
    public static final int tv_error_or_text = 2131689748;
    public static final int tv_error_text = 2131689745;
    public static final int txtDiscountValue = 2131689646;
    public static final int txtEndDate = 2131689700;
    public static final int txtLocation = 2131689681;
    public static final int txtMaximumDiscount = 2131689647;
    public static final int txtMinimumAmount = 2131689642;
    public static final int txtOfferCount = 2131689684;
    public static final int txtRedeemableCount = 2131689683;
    public static final int txtStartDate = 2131689699;
    public static final int underline = 2131689489;
    public static final int up = 2131689483;
    public static final int upper_case = 2131689488;
    public static final int useLogo = 2131689501;
    public static final int userDetailsLayoutTodayOrder = 2131689814;
    public static final int userDetailsTodayOrder = 2131689609;
    public static final int userNameTodayOrder = 2131689611;
    public static final int userNumberTodayOrder = 2131689612;
    public static final int username = 2131689587;
    public static final int view = 2131689691;
    public static final int view_offset_helper = 2131689484;
    public static final int viewpager = 2131689678;
    public static final int withText = 2131689529;
    public static final int wrap_content = 2131689534;

    /**
     * Public no-argument constructor. An instance carries no state, since every field is static,
     * so the constants are read through the class name.
     */
    public R$id() {
    }
}
