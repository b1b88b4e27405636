/*
 * Holds a flat table of named int constants for drawables, with no methods and no state beyond
 * them. Callers read the fields statically. The class cannot be instantiated or subclassed, so
 * these fields are all it offers.
 */
package jp.co.renriza.appbanking.shinkintc;

/**
 * Final and given a private constructor, so it is neither subclassed nor instantiated; it serves
 * only as a namespace, with each value read as R$drawable followed by a field name.
 */
public final class R$drawable {
    /**
     * Every field here is a static final int initialised with a literal, so each is a compile-time
     * constant: javac copies the value into any class that reads it, and the field can serve as a
     * switch case label. A caller compiled against an older value keeps that value until it is
     * itself recompiled, so a changed number here does not reach already built classes.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230721;
    public static final int abc_action_bar_item_background_material = 2131230722;
    public static final int abc_btn_borderless_material = 2131230723;
    public static final int abc_btn_check_material = 2131230724;
    public static final int abc_btn_check_material_anim = 2131230725;
    /**
     * Names that differ only in a trailing suffix, such as _000 here and _015 on the next line,
     * still get consecutive values (2131230726 and 2131230727); the suffix plays no part in the
     * number.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230726;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230727;
    public static final int abc_btn_colored_material = 2131230728;
    public static final int abc_btn_default_mtrl_shape = 2131230729;
    public static final int abc_btn_radio_material = 2131230730;
    public static final int abc_btn_radio_material_anim = 2131230731;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230734;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230735;
    public static final int abc_cab_background_internal_bg = 2131230736;
    public static final int abc_cab_background_top_material = 2131230737;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230738;
    public static final int abc_control_background_material = 2131230739;
    public static final int abc_dialog_material_background = 2131230740;
    public static final int abc_edit_text_material = 2131230741;
    public static final int abc_ic_ab_back_material = 2131230742;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230743;
    public static final int abc_ic_clear_material = 2131230744;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230745;
    public static final int abc_ic_go_search_api_material = 2131230746;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230747;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230748;
    public static final int abc_ic_menu_overflow_material = 2131230749;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230750;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230751;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230752;
    public static final int abc_ic_search_api_material = 2131230753;
    public static final int abc_ic_voice_search_api_material = 2131230754;
    public static final int abc_item_background_holo_dark = 2131230755;
    public static final int abc_item_background_holo_light = 2131230756;
    public static final int abc_list_divider_material = 2131230757;
    public static final int abc_list_divider_mtrl_alpha = 2131230758;
    public static final int abc_list_focused_holo = 2131230759;
    public static final int abc_list_longpressed_holo = 2131230760;
    /**
     * The values increase strictly from the top of the file to the bottom, so no two fields share
     * a number, and a switch over any set of these constants never ends up with duplicate case
     * labels.
     */
    public static final int abc_list_pressed_holo_dark = 2131230761;
    public static final int abc_list_pressed_holo_light = 2131230762;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230763;
    public static final int abc_list_selector_background_transition_holo_light = 2131230764;
    public static final int abc_list_selector_disabled_holo_dark = 2131230765;
    public static final int abc_list_selector_disabled_holo_light = 2131230766;
    public static final int abc_list_selector_holo_dark = 2131230767;
    public static final int abc_list_selector_holo_light = 2131230768;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230769;
    public static final int abc_popup_background_mtrl_mult = 2131230770;
    public static final int abc_ratingbar_indicator_material = 2131230771;
    public static final int abc_ratingbar_material = 2131230772;
    public static final int abc_ratingbar_small_material = 2131230773;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230774;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230775;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230776;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230777;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230778;
    public static final int abc_seekbar_thumb_material = 2131230779;
    public static final int abc_seekbar_tick_mark_material = 2131230780;
    public static final int abc_seekbar_track_material = 2131230781;
    public static final int abc_spinner_mtrl_am_alpha = 2131230782;
    public static final int abc_spinner_textfield_background_material = 2131230783;
    public static final int abc_star_black_48dp = 2131230784;
    public static final int abc_star_half_black_48dp = 2131230785;
    public static final int abc_switch_thumb_material = 2131230786;
    public static final int abc_switch_track_mtrl_alpha = 2131230787;
    public static final int abc_tab_indicator_material = 2131230788;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230789;
    public static final int abc_text_cursor_material = 2131230790;
    public static final int abc_text_select_handle_left_mtrl = 2131230791;
    public static final int abc_text_select_handle_middle_mtrl = 2131230792;
    public static final int abc_text_select_handle_right_mtrl = 2131230793;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230794;
    public static final int abc_textfield_default_mtrl_alpha = 2131230795;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230796;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230797;
    public static final int abc_textfield_search_material = 2131230798;
    public static final int abc_vector_test = 2131230799;
    /**
     * Values rise by exactly one per field up to this point, but the sequence is not gapless: this
     * field holds 2131230800 and the next one holds 2131230805. Code must therefore not reach one
     * constant by adding an offset to another; refer to each field by name.
     */
    public static final int account_info_item = 2131230800;
    public static final int agreement_notice_item_content_bg = 2131230805;
    public static final int bg_bottom_popup_dialog = 2131230813;
    public static final int bg_help_btn = 2131230815;
    public static final int bg_maturity_badge = 2131230816;
    public static final int bg_maturity_badge2 = 2131230817;
    public static final int bg_middle_popup_dialog = 2131230818;
    public static final int bg_regular_chosen_box = 2131230820;
    public static final int bg_regular_chosen_btn = 2131230821;
    public static final int bg_tip_toast = 2131230822;
    public static final int bg_title_popup_dialog = 2131230823;
    public static final int btn_checkbox_checked_mtrl = 2131230824;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230825;
    public static final int btn_checkbox_unchecked_mtrl = 2131230826;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230827;
    public static final int btn_radio_off_mtrl = 2131230828;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230829;
    public static final int btn_radio_on_mtrl = 2131230830;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230831;
    public static final int cancel_checked = 2131230832;
    public static final int cancel_normal = 2131230833;
    public static final int checkbox_style = 2131230834;
    public static final int checked = 2131230835;
    public static final int clear = 2131230836;
    /**
     * Another gap: clear above is 2131230836 and this field is 2131230838, so 2131230837 is held
     * by no field in this class.
     */
    public static final int common_full_open_on_phone = 2131230838;
    public static final int common_google_signin_btn_icon_dark = 2131230839;
    public static final int common_google_signin_btn_icon_dark_focused = 2131230840;
    public static final int common_google_signin_btn_icon_dark_normal = 2131230841;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230842;
    public static final int common_google_signin_btn_icon_disabled = 2131230843;
    public static final int common_google_signin_btn_icon_light = 2131230844;
    public static final int common_google_signin_btn_icon_light_focused = 2131230845;
    public static final int common_google_signin_btn_icon_light_normal = 2131230846;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131230847;
    public static final int common_google_signin_btn_text_dark = 2131230848;
    public static final int common_google_signin_btn_text_dark_focused = 2131230849;
    public static final int common_google_signin_btn_text_dark_normal = 2131230850;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131230851;
    public static final int common_google_signin_btn_text_disabled = 2131230852;
    public static final int common_google_signin_btn_text_light = 2131230853;
    public static final int common_google_signin_btn_text_light_focused = 2131230854;
    public static final int common_google_signin_btn_text_light_normal = 2131230855;
    public static final int common_google_signin_btn_text_light_normal_background = 2131230856;
    public static final int date_picker_cancel_bg = 2131230857;
    public static final int date_picker_set_bg = 2131230858;
    public static final int date_picker_title_bg = 2131230859;
    /**
     * disable at 2131230863 follows 2131230859 with three values skipped, and edit_text_background
     * on the next line skips two more before landing on 2131230866.
     */
    public static final int disable = 2131230863;
    public static final int edit_text_background = 2131230866;
    public static final int googleg_disabled_color_18 = 2131230870;
    public static final int googleg_standard_color_18 = 2131230871;
    /**
     * The largest jump in the file lands here, from 2131230871 on the line above to 2131230919, a
     * step of 48; even so, ordering the fields by value still matches their order in the file.
     */
    public static final int navigationbar_t_content_confirm = 2131230919;
    public static final int navigationbar_t_content_input = 2131230920;
    public static final int navigationbar_t_product_chosen = 2131230921;
    public static final int navigationbar_t_transaction_execute = 2131230922;
    public static final int normal = 2131230923;
    public static final int notification_action_background = 2131230924;
    public static final int notification_bg = 2131230925;
    public static final int notification_bg_low = 2131230926;
    public static final int notification_bg_low_normal = 2131230927;
    public static final int notification_bg_low_pressed = 2131230928;
    public static final int notification_bg_normal = 2131230929;
    public static final int notification_bg_normal_pressed = 2131230930;
    public static final int notification_icon_background = 2131230931;
    public static final int notification_template_icon_bg = 2131230932;
    public static final int notification_template_icon_low_bg = 2131230933;
    public static final int notification_tile_bg = 2131230934;
    public static final int notify_panel_notification_icon_bg = 2131230935;
    /**
     * The step from 2131230935 on the line above to 2131230967 here is 32, and the next field sits
     * two further on at 2131230969.
     */
    public static final int product_name_list_style = 2131230967;
    public static final int regular_c_content_confirm = 2131230969;
    public static final int regular_c_method_chosen = 2131230970;
    public static final int regular_c_method_chosen_register_selector = 2131230971;
    public static final int regular_c_transaction_execute = 2131230972;
    /**
     * This jumps from 2131230972 to 2131231022, a step of 50. The number is still far below
     * Integer.MAX_VALUE (2147483647), so every value in the file fits an int without overflow.
     */
    public static final int test_level_drawable = 2131231022;
    public static final int text_bottom_item_selector = 2131231023;
    /**
     * From this field to the end the steps between neighbours are 5, 6, 1, 6 and 1, ending at
     * 2131231042 for the last field; insert any new name with care for this ascending order if it
     * is kept by hand.
     */
    public static final int text_view_off_style = 2131231028;
    public static final int title_back = 2131231034;
    public static final int title_close = 2131231035;
    public static final int tooltip_frame_dark = 2131231041;
    public static final int tooltip_frame_light = 2131231042;

    /**
     * Private and empty, so no code outside the class can create an instance. Because every member
     * is static, an instance would carry no data in any case.
     */
    private R$drawable() {
    }
}
