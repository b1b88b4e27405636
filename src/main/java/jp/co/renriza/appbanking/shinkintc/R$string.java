/*
 * Maps symbolic names to fixed int identifiers for text, in the layout of an Android R.string
 * table, so that callers name a string by a constant instead of a bare number. Every member is a
 * public static final int initialised with a literal, so each is a compile-time constant that
 * javac copies into whichever classes read it. A value changed here only takes effect in those
 * classes after they are recompiled. The class has no mutable state and no behaviour, and its only
 * constructor is private, so nothing has to be created or called, and no calls need ordering,
 * before the constants are read.
 */
package jp.co.renriza.appbanking.shinkintc;

/**
 * Being final with only a private constructor, the class can be neither subclassed nor
 * instantiated from outside and works purely as a namespace for the constants. The constants
 * appear in ascending numeric order, and that order matches the byte-wise order of their names,
 * with uppercase codes sorting before lowercase names. The sequence has gaps, so no identifier can
 * be worked out from another by adding an offset, and every one must be referenced by name.
 */
public final class R$string {
    /**
     * The first and smallest value in the class. Because each constant is a constant expression,
     * it can also serve as a case label in a switch over an int identifier. Two constants sharing
     * a value there would fail to compile, and the values in this class are all distinct.
     */
    public static final int E_ABKF_C_001_002 = 2131755066;
    public static final int E_ABKF_C_001_003 = 2131755067;
    public static final int E_ABKF_C_001_004 = 2131755068;
    public static final int E_ABKF_C_001_005 = 2131755069;
    /**
     * The numeric suffix of a code does not predict its identifier. E_ABKF_C_001_010 is
     * 2131755070, just one above E_ABKF_C_001_005 at 2131755069, even though the suffix jumps from
     * 005 to 010.
     */
    public static final int E_ABKF_C_001_010 = 2131755070;
    public static final int E_ABKF_C_005_001 = 2131755071;
    /**
     * The I_ codes start at 2131755164, which is 93 above the last E_ code (E_ABKF_C_005_001 at
     * 2131755071). No constant in this class takes any value in between, so code that maps an
     * identifier back to a name cannot assume every number in the range has one.
     */
    public static final int I_TC01_01_00_001 = 2131755164;
    public static final int I_TC01_01_00_002 = 2131755165;
    public static final int I_TC01_01_01_001 = 2131755166;
    public static final int I_TC01_01_01_002 = 2131755167;
    public static final int I_TC01_02_08_001 = 2131755168;
    public static final int I_TC01_02_09_003 = 2131755169;
    public static final int I_TC01_02_09_004 = 2131755170;
    public static final int I_TC01_03_02_001 = 2131755171;
    public static final int I_TC01_03_02_002 = 2131755172;
    public static final int I_TC01_03_02_003 = 2131755173;
    public static final int I_TC01_03_07_003 = 2131755174;
    public static final int I_TC01_03_07_004 = 2131755175;
    /**
     * The W_ codes start at 2131755193, 18 past I_TC01_03_07_004 at 2131755175. From there they
     * run without a break into the lowercase names below.
     */
    public static final int W_TC01_02_03_001 = 2131755193;
    public static final int W_TC01_02_06_001 = 2131755194;
    public static final int W_TC01_02_06_002 = 2131755195;
    public static final int W_TC01_02_06_003 = 2131755196;
    public static final int W_TC01_02_07_001 = 2131755197;
    public static final int W_TC01_02_07_002 = 2131755198;
    public static final int W_TC01_02_09_001 = 2131755199;
    public static final int W_TC01_02_09_002 = 2131755200;
    public static final int W_TC01_02_09_005 = 2131755201;
    public static final int W_TC01_03_04_001 = 2131755202;
    public static final int W_TC01_03_07_001 = 2131755203;
    public static final int W_TC01_03_07_002 = 2131755204;
    public static final int W_TC01_03_07_005 = 2131755205;
    /**
     * Numeric adjacency says nothing about related meaning. This name is 2131755206, directly
     * after W_TC01_03_07_005 at 2131755205, only because the names sort next to each other.
     */
    public static final int abc_action_bar_home_description = 2131755206;
    public static final int abc_action_bar_up_description = 2131755207;
    public static final int abc_action_menu_overflow_description = 2131755208;
    public static final int abc_action_mode_done = 2131755209;
    public static final int abc_activity_chooser_view_see_all = 2131755210;
    public static final int abc_activitychooserview_choose_application = 2131755211;
    public static final int abc_capital_off = 2131755212;
    public static final int abc_capital_on = 2131755213;
    public static final int abc_menu_alt_shortcut_label = 2131755214;
    public static final int abc_menu_ctrl_shortcut_label = 2131755215;
    public static final int abc_menu_delete_shortcut_label = 2131755216;
    public static final int abc_menu_enter_shortcut_label = 2131755217;
    public static final int abc_menu_function_shortcut_label = 2131755218;
    public static final int abc_menu_meta_shortcut_label = 2131755219;
    public static final int abc_menu_shift_shortcut_label = 2131755220;
    public static final int abc_menu_space_shortcut_label = 2131755221;
    public static final int abc_menu_sym_shortcut_label = 2131755222;
    public static final int abc_prepend_shortcut_label = 2131755223;
    public static final int abc_search_hint = 2131755224;
    public static final int abc_searchview_description_clear = 2131755225;
    public static final int abc_searchview_description_query = 2131755226;
    public static final int abc_searchview_description_search = 2131755227;
    public static final int abc_searchview_description_submit = 2131755228;
    public static final int abc_searchview_description_voice = 2131755229;
    public static final int abc_shareactionprovider_share_with = 2131755230;
    public static final int abc_shareactionprovider_share_with_application = 2131755231;
    public static final int abc_toolbar_collapse_description = 2131755232;
    /**
     * This pair takes 2131755233 and 2131755234, continuing the unbroken run of values that began
     * at W_TC01_02_03_001. That run is broken at the next constant.
     */
    public static final int abk_error_dialog_app_init = 2131755233;
    public static final int abk_error_dialog_close = 2131755234;
    /**
     * Here the values jump by 36, from 2131755234 to 2131755270, which is another gap with no
     * constant in this class.
     */
    public static final int account_list_hyphen = 2131755270;
    /**
     * These eleven names share one prefix and hold the consecutive values 2131755316 to
     * 2131755326. The ordering of their suffixes (cancel, deposit_*, interest_rate, maturity_*,
     * product_name, regular_account_number, termination, title) follows alphabetical order, not
     * the order in which anything appears on screen.
     */
    public static final int activity_regular_c_details_cancel = 2131755316;
    public static final int activity_regular_c_details_deposit_amount = 2131755317;
    public static final int activity_regular_c_details_deposit_date = 2131755318;
    public static final int activity_regular_c_details_deposit_period = 2131755319;
    public static final int activity_regular_c_details_interest_rate = 2131755320;
    public static final int activity_regular_c_details_maturity_date = 2131755321;
    public static final int activity_regular_c_details_maturity_handling = 2131755322;
    public static final int activity_regular_c_details_product_name = 2131755323;
    public static final int activity_regular_c_details_regular_account_number = 2131755324;
    public static final int activity_regular_c_details_termination = 2131755325;
    public static final int activity_regular_c_details_title = 2131755326;
    public static final int app_name = 2131755338;
    public static final int c_items_compositive_account_chosen_article = 2131755364;
    public static final int c_items_compositive_account_chosen_title = 2131755365;
    /**
     * The fifteen names with this prefix run consecutively from 2131755384 to 2131755398.
     * "update_" sorts before "updating", which is why update_title (2131755396) precedes
     * updating_text (2131755397).
     */
    public static final int common_google_play_services_enable_button = 2131755384;
    public static final int common_google_play_services_enable_text = 2131755385;
    public static final int common_google_play_services_enable_title = 2131755386;
    public static final int common_google_play_services_install_button = 2131755387;
    public static final int common_google_play_services_install_text = 2131755388;
    public static final int common_google_play_services_install_title = 2131755389;
    public static final int common_google_play_services_notification_channel_name = 2131755390;
    public static final int common_google_play_services_notification_ticker = 2131755391;
    public static final int common_google_play_services_unknown_issue = 2131755392;
    public static final int common_google_play_services_unsupported_text = 2131755393;
    public static final int common_google_play_services_update_button = 2131755394;
    public static final int common_google_play_services_update_text = 2131755395;
    public static final int common_google_play_services_update_title = 2131755396;
    public static final int common_google_play_services_updating_text = 2131755397;
    public static final int common_google_play_services_wear_update_text = 2131755398;
    public static final int common_open_on_phone = 2131755399;
    public static final int common_signin_button_text = 2131755400;
    public static final int common_signin_button_text_long = 2131755401;
    /**
     * Within this prefix, terms sorts before terms_agree and terms_scrollView, and those in turn
     * sort before title. Their values 2131755405 to 2131755408 keep that same sequence.
     */
    public static final int compositive_account_open_confirm_article = 2131755402;
    public static final int compositive_account_open_confirm_next = 2131755403;
    public static final int compositive_account_open_confirm_shop_select = 2131755404;
    public static final int compositive_account_open_confirm_terms = 2131755405;
    public static final int compositive_account_open_confirm_terms_agree = 2131755406;
    public static final int compositive_account_open_confirm_terms_scrollView = 2131755407;
    public static final int compositive_account_open_confirm_title = 2131755408;
    public static final int compositive_account_open_items_chosen_article = 2131755409;
    public static final int compositive_account_open_items_chosen_title = 2131755410;
    public static final int customer_kana_name_sama = 2131755434;
    public static final int date_picker_cancel_text = 2131755440;
    public static final int date_picker_set_text = 2131755441;
    public static final int fcm_fallback_notification_channel_label = 2131755478;
    public static final int halfway_c_attention_note_confirm_title = 2131755502;
    /**
     * Uses the name exactly as given. Its value, 2131755571, has large gaps on both sides: 69
     * above halfway_c_attention_note_confirm_title and 63 below the next constant.
     */
    public static final int message_null = 2131755571;
    public static final int passbookless_contract_account_chosen_article = 2131755634;
    public static final int passbookless_contract_account_chosen_title = 2131755635;
    /**
     * The regular_c_ names form one unbroken block of 60 values, from 2131755845 through
     * 2131755904. Inside the block they group by the segment after the prefix (content_confirm,
     * details_chosen, method_chosen, transaction_done, transaction_execute), each group internally
     * alphabetical.
     */
    public static final int regular_c_content_confirm_account = 2131755845;
    public static final int regular_c_content_confirm_account_number = 2131755846;
    public static final int regular_c_content_confirm_article = 2131755847;
    public static final int regular_c_content_confirm_c_account_change = 2131755848;
    public static final int regular_c_content_confirm_c_method = 2131755849;
    public static final int regular_c_content_confirm_c_text = 2131755850;
    public static final int regular_c_content_confirm_deposit_amount = 2131755851;
    public static final int regular_c_content_confirm_deposit_date = 2131755852;
    public static final int regular_c_content_confirm_deposit_period = 2131755853;
    public static final int regular_c_content_confirm_due_date = 2131755854;
    public static final int regular_c_content_confirm_next = 2131755855;
    public static final int regular_c_content_confirm_product_name = 2131755856;
    public static final int regular_c_content_confirm_rate = 2131755857;
    public static final int regular_c_content_confirm_title = 2131755858;
    public static final int regular_c_details_chosen_article = 2131755859;
    public static final int regular_c_details_chosen_deposit = 2131755860;
    public static final int regular_c_details_chosen_maturity = 2131755861;
    public static final int regular_c_details_chosen_title = 2131755862;
    public static final int regular_c_method_chosen_account = 2131755863;
    public static final int regular_c_method_chosen_amount = 2131755864;
    public static final int regular_c_method_chosen_article = 2131755865;
    public static final int regular_c_method_chosen_date = 2131755866;
    public static final int regular_c_method_chosen_deposit_amount = 2131755867;
    public static final int regular_c_method_chosen_deposit_period = 2131755868;
    public static final int regular_c_method_chosen_due_date = 2131755869;
    public static final int regular_c_method_chosen_halfway_cancel = 2131755870;
    public static final int regular_c_method_chosen_handling_at_maturity = 2131755871;
    public static final int regular_c_method_chosen_immediate_cancel = 2131755872;
    public static final int regular_c_method_chosen_maturity_cancel = 2131755873;
    public static final int regular_c_method_chosen_name = 2131755874;
    public static final int regular_c_method_chosen_next = 2131755875;
    public static final int regular_c_method_chosen_rate = 2131755876;
    public static final int regular_c_method_chosen_regular_account_number = 2131755877;
    public static final int regular_c_method_chosen_title = 2131755878;
    /**
     * In this group, cancel_method and cancel_rate come before close_btn and content because "ca"
     * sorts before "cl" and "co". halfway_cancel precedes immediate_cancel and maturity_cancel for
     * the same reason.
     */
    public static final int regular_c_transaction_done_account = 2131755879;
    public static final int regular_c_transaction_done_article = 2131755880;
    public static final int regular_c_transaction_done_cancel_method = 2131755881;
    public static final int regular_c_transaction_done_cancel_rate = 2131755882;
    public static final int regular_c_transaction_done_close_btn = 2131755883;
    public static final int regular_c_transaction_done_content = 2131755884;
    public static final int regular_c_transaction_done_date = 2131755885;
    public static final int regular_c_transaction_done_deposit_amount = 2131755886;
    public static final int regular_c_transaction_done_deposit_period = 2131755887;
    public static final int regular_c_transaction_done_due_date = 2131755888;
    public static final int regular_c_transaction_done_halfway_cancel = 2131755889;
    public static final int regular_c_transaction_done_immediate_cancel = 2131755890;
    public static final int regular_c_transaction_done_maturity_cancel = 2131755891;
    public static final int regular_c_transaction_done_next_page = 2131755892;
    public static final int regular_c_transaction_done_payment_amount = 2131755893;
    public static final int regular_c_transaction_done_payment_date = 2131755894;
    public static final int regular_c_transaction_done_pretax_interest = 2131755895;
    public static final int regular_c_transaction_done_product_name = 2131755896;
    public static final int regular_c_transaction_done_rate = 2131755897;
    public static final int regular_c_transaction_done_regular_account_number = 2131755898;
    public static final int regular_c_transaction_done_tax = 2131755899;
    public static final int regular_c_transaction_done_title = 2131755900;
    public static final int regular_c_transaction_execute_action_btn = 2131755901;
    public static final int regular_c_transaction_execute_article = 2131755902;
    public static final int regular_c_transaction_execute_pwd_hint = 2131755903;
    public static final int regular_c_transaction_execute_title = 2131755904;
    /**
     * The regular_t_ block begins at 2131755908, three past the last regular_c_ value at
     * 2131755904. It then continues without a break through the regular_transaction_ names to
     * 2131755959.
     */
    public static final int regular_t_amount_input_account = 2131755908;
    public static final int regular_t_amount_input_article = 2131755909;
    public static final int regular_t_amount_input_balance = 2131755910;
    public static final int regular_t_amount_input_deposit_amount = 2131755911;
    public static final int regular_t_amount_input_hint = 2131755912;
    public static final int regular_t_amount_input_jp_unit = 2131755913;
    public static final int regular_t_amount_input_next = 2131755914;
    public static final int regular_t_amount_input_product_name = 2131755915;
    public static final int regular_t_amount_input_title = 2131755916;
    public static final int regular_t_content_confirm_account = 2131755917;
    public static final int regular_t_content_confirm_amount = 2131755918;
    public static final int regular_t_content_confirm_article = 2131755919;
    public static final int regular_t_content_confirm_deposit_amount = 2131755920;
    public static final int regular_t_content_confirm_deposit_date = 2131755921;
    public static final int regular_t_content_confirm_deposit_period = 2131755922;
    public static final int regular_t_content_confirm_due_date = 2131755923;
    public static final int regular_t_content_confirm_handling_at_maturity = 2131755924;
    public static final int regular_t_content_confirm_next = 2131755925;
    public static final int regular_t_content_confirm_product_name = 2131755926;
    public static final int regular_t_content_confirm_rate = 2131755927;
    public static final int regular_t_content_confirm_title = 2131755928;
    public static final int regular_t_content_input_account = 2131755929;
    public static final int regular_t_content_input_article = 2131755930;
    public static final int regular_t_content_input_depositPeriod = 2131755931;
    public static final int regular_t_content_input_depositPeriod_lbl = 2131755932;
    public static final int regular_t_content_input_help = 2131755933;
    public static final int regular_t_content_input_maturityHandling = 2131755934;
    public static final int regular_t_content_input_maturityHandling_lbl = 2131755935;
    public static final int regular_t_content_input_next = 2131755936;
    public static final int regular_t_content_input_product_depositAmount = 2131755937;
    public static final int regular_t_content_input_product_name = 2131755938;
    public static final int regular_t_content_input_title = 2131755939;
    /**
     * This name sits after the content_input group and before the product group, purely because
     * "triangle" sorts after "input" and before the "product" prefix that follows.
     */
    public static final int regular_t_content_triangle = 2131755940;
    public static final int regular_t_product_chosen_article = 2131755941;
    public static final int regular_t_product_chosen_article_account = 2131755942;
    public static final int regular_t_product_chosen_balance_money_text = 2131755943;
    public static final int regular_t_product_chosen_title = 2131755944;
    public static final int regular_t_product_explain_confirm = 2131755945;
    public static final int regular_t_product_explain_product_name = 2131755946;
    public static final int regular_t_transaction_done_article = 2131755947;
    public static final int regular_t_transaction_done_close_btn = 2131755948;
    public static final int regular_t_transaction_done_next_page = 2131755949;
    public static final int regular_t_transaction_done_title = 2131755950;
    public static final int regular_t_transaction_execute_action_btn = 2131755951;
    public static final int regular_t_transaction_execute_article = 2131755952;
    public static final int regular_t_transaction_execute_pwd_hint = 2131755953;
    public static final int regular_t_transaction_execute_title = 2131755954;
    /**
     * regular_transaction_ sorts after every regular_t_ name because the underscore character
     * (0x5F) is lower than 'r' (0x72). That is why these five values, 2131755955 to 2131755959,
     * come last in the run.
     */
    public static final int regular_transaction_chosen_c_article = 2131755955;
    public static final int regular_transaction_chosen_c_article_btn = 2131755956;
    public static final int regular_transaction_chosen_t_article = 2131755957;
    public static final int regular_transaction_chosen_t_article_btn = 2131755958;
    public static final int regular_transaction_chosen_title = 2131755959;
    /**
     * The value jumps by 10 here, from 2131755959 to 2131755969. The next constant jumps by 52, to
     * 2131756021.
     */
    public static final int search_menu_title = 2131755969;
    public static final int status_bar_notification_info_overflow = 2131756021;
    /**
     * The last constant below holds the largest value, 2131756026, and E_ABKF_C_001_002 holds the
     * smallest, 2131755066. All constants therefore fall within a span of 961 numbers, of which
     * only the 226 declared here are used.
     */
    public static final int t_items_compositive_account_chosen_article = 2131756025;
    public static final int t_items_compositive_account_chosen_title = 2131756026;

    /**
     * Empty and private, so only code inside this class could create an instance, and no code here
     * does. An instance would hold no state, since every member is static.
     */
    private R$string() {
    }
}
