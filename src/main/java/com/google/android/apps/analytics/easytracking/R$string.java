/*
 * Maps names to int identifier values, one public static final field per entry, with no methods,
 * no changing state and no order of calls. Each field is a compile-time constant, so Java copies
 * its value into every class that reads it, and changing a number here without recompiling those
 * readers leaves them with the old value. The class holds only numbers; no text for any name is
 * stored here. Values in a group usually sit close together but often do not follow the order of
 * the field names, so code must use the names and never do arithmetic on the numbers.
 */
package com.google.android.apps.analytics.easytracking;

/**
 * Every use reads a static field directly; for example, R$string.app_name evaluates to 2131099675
 * in the calling class.
 */
public final class R$string
{
  /**
   * Across the 345 fields, the lowest value is 2131099648 (login_dialog_title) and the highest is
   * 2131099992 (ga_api_key). The four about_ entries run from 2131099850 to 2131099853 in field
   * order, one of the few groups where listing and numbering agree.
   */
  public static final int about_button_troubleshooting = 2131099850;
  public static final int about_inet_access_acra = 2131099851;
  public static final int about_inet_access_flurry = 2131099852;
  public static final int about_why_inet_acccess = 2131099853;
  /**
   * The abs__ entries fill 2131099655 to 2131099664, but not in listing order:
   * activity_chooser_view_see_all is 2131099659, while activity_chooser_view_dialog_title_default,
   * listed before it, is 2131099660, and activitychooserview_choose_application, listed first, is
   * 2131099662.
   */
  public static final int abs__action_bar_home_description = 2131099655;
  public static final int abs__action_bar_up_description = 2131099656;
  public static final int abs__action_menu_overflow_description = 2131099657;
  public static final int abs__action_mode_done = 2131099658;
  public static final int abs__activitychooserview_choose_application = 2131099662;
  public static final int abs__activity_chooser_view_dialog_title_default = 2131099660;
  public static final int abs__activity_chooser_view_see_all = 2131099659;
  public static final int abs__share_action_provider_share_with = 2131099661;
  public static final int abs__shareactionprovider_share_with = 2131099663;
  public static final int abs__shareactionprovider_share_with_application = 2131099664;
  /**
   * allow is 2131099668 and dont_allow, far below, is 2131099667, so the two values are neighbours
   * even though the fields are far apart in the file.
   */
  public static final int allow = 2131099668;
  /**
   * Each of these four names has a long and a short form exactly 25 apart: alpha 2131099680 and
   * alpha_short 2131099705, and likewise hue 2131099677/2131099702, saturation
   * 2131099678/2131099703, and lighness 2131099679/2131099704.
   */
  public static final int alpha = 2131099680;
  public static final int alpha_short = 2131099705;
  /**
   * app_name (2131099675) and app_version (2131099742) sit next to each other by name but far
   * apart by value, as do application_error (2131099669) and application_not_found (2131099795).
   */
  public static final int app_name = 2131099675;
  public static final int app_status_reporter_cancel = 2131099689;
  public static final int app_status_reporter_take_me_to_uninstall_page = 2131099688;
  public static final int app_version = 2131099742;
  public static final int application_error = 2131099669;
  public static final int application_not_found = 2131099795;
  /**
   * The chart colour entries are numbered high 2131099950, medium 2131099951 and low 2131099952,
   * while the fields are listed high, low, medium; the palettes title, 2131099953, is numbered
   * before its summary, 2131099954, though it is listed after it.
   */
  public static final int battery_chart_high_color = 2131099950;
  public static final int battery_chart_low_color = 2131099952;
  public static final int battery_chart_medium_color = 2131099951;
  public static final int battery_chart_preset_palettes_summary = 2131099954;
  public static final int battery_chart_preset_palettes_title = 2131099953;
  /**
   * The seven battery_health entries take 2131099892 to 2131099898; over_voltage (2131099895) is
   * numbered before over_heat (2131099896) although it is listed after it.
   */
  public static final int battery_health_cold = 2131099892;
  public static final int battery_health_dead = 2131099893;
  public static final int battery_health_good = 2131099894;
  public static final int battery_health_over_heat = 2131099896;
  public static final int battery_health_over_voltage = 2131099895;
  public static final int battery_health_uknown = 2131099897;
  public static final int battery_health_unspecified_failure = 2131099898;
  /**
   * The battery_history action entries run from the options title at 2131099866 to 2131099871,
   * with info_title at 2131099867; not_enough_data, listed below them, is 2131099865, just before
   * the run.
   */
  public static final int battery_history_action_info_title = 2131099867;
  public static final int battery_history_action_options_item_appearance = 2131099868;
  public static final int battery_history_action_options_item_remove_adds = 2131099869;
  public static final int battery_history_action_options_item_share = 2131099870;
  public static final int battery_history_action_options_item_status_bar_preferences = 2131099871;
  public static final int battery_history_action_options_title = 2131099866;
  /**
   * The hours, minutes and seconds formatting entries are consecutive, from 2131099901 to
   * 2131099903, in the same order as the fields.
   */
  public static final int battery_history_info_formatting_text_hours = 2131099901;
  public static final int battery_history_info_formatting_text_minutes = 2131099902;
  public static final int battery_history_info_formatting_text_seconds = 2131099903;
  public static final int battery_history_not_enough_data = 2131099865;
  /**
   * share_chooser_label (2131099884) follows sharing_error (2131099883) in value, the reverse of
   * field order; the two shortcut activity names, 2131099885 and 2131099886, continue the same
   * run.
   */
  public static final int battery_history_share_chooser_label = 2131099884;
  public static final int battery_history_sharing_error = 2131099883;
  public static final int battery_history_shortcut_activity_name = 2131099885;
  /**
   * The battery_info entries form two runs: the charging and discharging headers and labels in
   * 2131099872 to 2131099882, and the battery header and labels in 2131099887 to 2131099891. For
   * example, current_level is 2131099882 while battery_type is 2131099888.
   */
  public static final int battery_info_header_battery_info = 2131099887;
  public static final int battery_info_header_charging_info = 2131099873;
  public static final int battery_info_header_discharging_info = 2131099872;
  public static final int battery_info_label_battery_health = 2131099889;
  public static final int battery_info_label_battery_temperature = 2131099890;
  public static final int battery_info_label_battery_type = 2131099888;
  public static final int battery_info_label_battery_voltage = 2131099891;
  public static final int battery_info_label_charger_plugged = 2131099875;
  public static final int battery_info_label_charger_unplugged = 2131099874;
  public static final int battery_info_label_charging_source = 2131099881;
  public static final int battery_info_label_charging_speed = 2131099877;
  public static final int battery_info_label_current_level = 2131099882;
  public static final int battery_info_label_discharging_speed = 2131099876;
  public static final int battery_info_label_estimation_quality = 2131099880;
  public static final int battery_info_label_time_to_full_charge = 2131099878;
  public static final int battery_info_label_time_to_full_discharge = 2131099879;
  public static final int battery_info_shortcut_activity_name = 2131099886;
  public static final int battery_power_source_ac = 2131099899;
  public static final int battery_power_source_usb = 2131099900;
  /**
   * For this pair, the title (2131099978) is numbered before the body (2131099979), the reverse of
   * the listing.
   */
  public static final int both_free_and_pro_installed_body = 2131099979;
  public static final int both_free_and_pro_installed_title = 2131099978;
  /**
   * The three button_ values run transparent 2131099681, ok 2131099682, cancel 2131099683, which
   * is the exact reverse of field order; buy_button at 2131099672 is not part of that run.
   */
  public static final int button_cancel = 2131099683;
  public static final int button_ok = 2131099682;
  public static final int button_transparent = 2131099681;
  public static final int buy_button = 2131099672;
  /**
   * check_license (2131099665) and checking_license (2131099666) are adjacent and in field order.
   */
  public static final int check_license = 2131099665;
  public static final int checking_license = 2131099666;
  /**
   * The color_*_title entries fill 2131099820 to 2131099827 in the order background, percentage,
   * dial, hand, low, normal, high, charging, which differs from the field listing.
   */
  public static final int color_background_title = 2131099820;
  public static final int color_charging_title = 2131099827;
  public static final int color_dial_title = 2131099822;
  public static final int color_hand_title = 2131099823;
  public static final int color_high_title = 2131099826;
  public static final int color_low_title = 2131099824;
  public static final int color_normal_title = 2131099825;
  public static final int color_percentage_title = 2131099821;
  /**
   * The color_picker values run tabs hsv, rgb, hex and recent at 2131099690 to 2131099693, then
   * the parse button at 2131099694, then red, green and blue at 2131099695 to 2131099697. The
   * short forms sit at 2131099698 to 2131099700, each exactly three above its long form;
   * long_press_to_edit stands apart at 2131099708.
   */
  public static final int color_picker_blue = 2131099697;
  public static final int color_picker_blue_short = 2131099700;
  public static final int color_picker_button_parse = 2131099694;
  public static final int color_picker_green = 2131099696;
  public static final int color_picker_green_short = 2131099699;
  public static final int color_picker_long_press_to_edit = 2131099708;
  public static final int color_picker_red = 2131099695;
  public static final int color_picker_red_short = 2131099698;
  public static final int color_picker_tab_hex = 2131099692;
  public static final int color_picker_tab_hsv = 2131099690;
  public static final int color_picker_tab_recent_colors = 2131099693;
  public static final int color_picker_tab_rgb = 2131099691;
  public static final int copyright = 2131099755;
  /**
   * The crash entries fill 2131099732 to 2131099738 in the order: notification ticker, title and
   * text, then dialog title, text, comment prompt and ok toast.
   */
  public static final int crash_dialog_comment_prompt = 2131099737;
  public static final int crash_dialog_ok_toast = 2131099738;
  public static final int crash_dialog_text = 2131099736;
  public static final int crash_dialog_title = 2131099735;
  public static final int crash_notif_text = 2131099734;
  public static final int crash_notif_ticker_text = 2131099732;
  public static final int crash_notif_title = 2131099733;
  /**
   * The donate entries form two separate blocks, 2131099836 to 2131099849 and 2131099972 to
   * 2131099977. Within the first block, donator_status_opened (2131099848) is numbered before
   * donator_status_closed (2131099849) although it is listed after it.
   */
  public static final int donate_button_donate_using_credit_card_or_paypal = 2131099840;
  public static final int donate_button_unlock_code = 2131099841;
  public static final int donate_dialog_buy_pro_version = 2131099974;
  public static final int donate_dialog_buy_pro_version_2 = 2131099975;
  public static final int donate_dialog_buy_unlock_code = 2131099976;
  public static final int donate_dialog_buy_unlock_code_2 = 2131099977;
  public static final int donate_dialog_this_feature_is_donator_only_header = 2131099972;
  public static final int donate_dialog_this_feature_is_donator_only_text = 2131099973;
  public static final int donate_donate_to_support_development_of_this_app = 2131099842;
  public static final int donate_donator_id = 2131099846;
  public static final int donate_donator_status = 2131099847;
  public static final int donate_donator_status_closed = 2131099849;
  public static final int donate_donator_status_opened = 2131099848;
  public static final int donate_send_donators_code_by_email = 2131099836;
  public static final int donate_unlock_dialog_cancel = 2131099839;
  public static final int donate_unlock_dialog_ok = 2131099838;
  public static final int donate_unlock_dialog_title = 2131099837;
  public static final int donate_why_donate_1 = 2131099843;
  public static final int donate_why_donate_2 = 2131099844;
  public static final int donate_why_donate_3 = 2131099845;
  public static final int dont_allow = 2131099667;
  /**
   * flurry_title is 2131099955, below flurry_disabled (2131099956) and flurry_enabled
   * (2131099957), though it is listed last.
   */
  public static final int flurry_disabled = 2131099956;
  public static final int flurry_enabled = 2131099957;
  public static final int flurry_title = 2131099955;
  /**
   * Values follow size, small 2131099779, medium 2131099780, big 2131099781, while the fields are
   * listed big, medium, small.
   */
  public static final int fontSize_big = 2131099781;
  public static final int fontSize_medium = 2131099780;
  public static final int fontSize_small = 2131099779;
  /**
   * This field holds only the int 2131099992, the highest value in the class, not any key text.
   */
  public static final int ga_api_key = 2131099992;
  public static final int hello = 2131099674;
  public static final int hue = 2131099677;
  public static final int hue_short = 2131099702;
  /**
   * The if_you_like entries take 2131099709 to 2131099715: this_app_title, text_1, text_2,
   * buy_pro, go_to_market, buy_pro_button, dont_show_again.
   */
  public static final int if_you_like_buy_pro = 2131099712;
  public static final int if_you_like_buy_pro_button = 2131099714;
  public static final int if_you_like_dont_show_again = 2131099715;
  public static final int if_you_like_go_to_market = 2131099713;
  public static final int if_you_like_text_1 = 2131099710;
  public static final int if_you_like_text_2 = 2131099711;
  public static final int if_you_like_this_app_title = 2131099709;
  /**
   * invalid_hexa_code (2131099701) lies between color_picker_blue_short (2131099700) and hue_short
   * (2131099702).
   */
  public static final int invalid_hexa_code = 2131099701;
  public static final int lighness = 2131099679;
  public static final int lighness_short = 2131099704;
  public static final int log_sender_ok_to_run_log_dumper = 2131099707;
  public static final int log_sender_you_need_log_dumper = 2131099706;
  /**
   * The login_ entries take 2131099648 to 2131099654 in the order: dialog title, intro, email
   * address, password, remember, then the login and cancel buttons.
   */
  public static final int login_button_cancel = 2131099654;
  public static final int login_button_login = 2131099653;
  public static final int login_dialog_emailAddress = 2131099650;
  public static final int login_dialog_intro = 2131099649;
  public static final int login_dialog_password = 2131099651;
  public static final int login_dialog_remember = 2131099652;
  public static final int login_dialog_title = 2131099648;
  /**
   * The five message_ entries fill 2131099854 to 2131099858 in the reverse of their listed order.
   */
  public static final int message_colors_customization_donors_only = 2131099858;
  public static final int message_gps_settings_not_found = 2131099856;
  public static final int message_standard_android_wifi_settings_not_found = 2131099855;
  public static final int message_standard_android_wireless_settings_not_found = 2131099854;
  public static final int message_top_consumers_not_found = 2131099857;
  /**
   * The explanation entries take 2131099986 to 2131099988, while the
   * prefs_preference_motorola_hack entries take 2131099982 to 2131099984, with translated_by
   * (2131099985) between the two groups.
   */
  public static final int motorola_hack_explanation = 2131099986;
  public static final int motorola_hack_explanation_button_dont_enable = 2131099988;
  public static final int motorola_hack_explanation_button_enable = 2131099987;
  /**
   * The on_click_action values start with show_config_dialog at 2131099784 and end with run_app at
   * 2131099792; the two on_click_action category entries just below them are 2131099782 and
   * 2131099783.
   */
  public static final int on_click_action_battery_info = 2131099791;
  public static final int on_click_action_charging_chart = 2131099790;
  public static final int on_click_action_do_nothing = 2131099785;
  public static final int on_click_action_run_app = 2131099792;
  public static final int on_click_action_security_settings = 2131099789;
  public static final int on_click_action_show_config_dialog = 2131099784;
  public static final int on_click_action_top_battery_consumers = 2131099788;
  public static final int on_click_action_wifi_config = 2131099787;
  public static final int on_click_action_wireless_config = 2131099786;
  public static final int pick_color = 2131099676;
  /**
   * The pick_theme entries fill 2131099938 to 2131099945, starting with pick_theme_activity_label
   * at 2131099938.
   */
  public static final int pick_theme_activity_built_in_theme_description = 2131099942;
  public static final int pick_theme_activity_detail_author = 2131099940;
  public static final int pick_theme_activity_detail_donate_inner = 2131099944;
  public static final int pick_theme_activity_detail_donate_outer = 2131099943;
  public static final int pick_theme_activity_detail_web = 2131099941;
  public static final int pick_theme_activity_download_more_themes = 2131099945;
  public static final int pick_theme_activity_info_not_set = 2131099939;
  public static final int pick_theme_activity_label = 2131099938;
  public static final int please_wait = 2131099980;
  /**
   * pref_disable_acra (2131099739) comes directly before pref_acra_disabled (2131099740) and
   * pref_acra_enabled (2131099741) in value.
   */
  public static final int pref_acra_disabled = 2131099740;
  public static final int pref_acra_enabled = 2131099741;
  /**
   * The pref_category values are scattered rather than grouped, for example confirm_here
   * 2131099796, ranges 2131099829 and statusbar_icon 2131099909.
   */
  public static final int pref_category_advanced = 2131099946;
  public static final int pref_category_advanced_summary = 2131099947;
  public static final int pref_category_appearance = 2131099775;
  public static final int pref_category_background = 2131099828;
  public static final int pref_category_battery_chart_options = 2131099949;
  public static final int pref_category_confirm_here = 2131099796;
  public static final int pref_category_customize_colors = 2131099809;
  public static final int pref_category_customize_colors_full = 2131099810;
  public static final int pref_category_hacks = 2131099981;
  public static final int pref_category_locales = 2131099960;
  public static final int pref_category_on_click_action = 2131099783;
  public static final int pref_category_on_click_action_widget = 2131099782;
  public static final int pref_category_other = 2131099959;
  public static final int pref_category_preset_colors = 2131099811;
  public static final int pref_category_privacy = 2131099958;
  public static final int pref_category_ranges = 2131099829;
  public static final int pref_category_statusbar_icon = 2131099909;
  public static final int pref_category_statusbar_text = 2131099910;
  public static final int pref_clock_type = 2131099948;
  public static final int pref_disable_acra = 2131099739;
  public static final int pref_ranges = 2131099831;
  public static final int pref_ranges_note = 2131099832;
  public static final int pref_save_and_close_button = 2131099797;
  /**
   * The pref_show_ pairs fill 2131099911 to 2131099920, with each title one below its summary, for
   * example voltage title 2131099911 and summary 2131099912, even though the fields list each
   * summary first.
   */
  public static final int pref_show_charging_status_summary = 2131099918;
  public static final int pref_show_charging_status_title = 2131099917;
  public static final int pref_show_remaining_time_summary = 2131099916;
  public static final int pref_show_remaining_time_title = 2131099915;
  public static final int pref_show_temperature_summary = 2131099914;
  public static final int pref_show_temperature_title = 2131099913;
  public static final int pref_show_time_of_full_charge_summary = 2131099920;
  public static final int pref_show_time_of_full_charge_title = 2131099919;
  public static final int pref_show_voltage_summary = 2131099912;
  public static final int pref_show_voltage_title = 2131099911;
  /**
   * pref_temp_uom is 2131099961, apart from temperature_uom_c (2131099966) and temperature_uom_f
   * (2131099967).
   */
  public static final int pref_temp_uom = 2131099961;
  public static final int prefs_category_about = 2131099798;
  public static final int prefs_category_colors_backgrounds = 2131099770;
  public static final int prefs_category_look_of_the_widget = 2131099769;
  public static final int prefs_category_tools = 2131099760;
  /**
   * The prefs_preference pairs are mostly numbered title then summary, such as wireless at
   * 2131099761 and 2131099762. contact_developer differs: its summary is 2131099803 and its title
   * 2131099806, with the donate pair (2131099804 and 2131099805) between them.
   */
  public static final int prefs_preference_background_color_does_not_make_sense_summary = 2131099971;
  public static final int prefs_preference_background_opacity_summary = 2131099774;
  public static final int prefs_preference_background_opacity_title = 2131099773;
  public static final int prefs_preference_battery_percent_font_size_title = 2131099778;
  public static final int prefs_preference_color_palette_title = 2131099968;
  public static final int prefs_preference_contact_developer_summary = 2131099803;
  public static final int prefs_preference_contact_developer_title = 2131099806;
  public static final int prefs_preference_customize_palette_summary = 2131099772;
  public static final int prefs_preference_customize_palette_title = 2131099771;
  public static final int prefs_preference_display_battery_info_in_status_bar_summary = 2131099907;
  public static final int prefs_preference_display_battery_info_in_status_bar_title = 2131099906;
  public static final int prefs_preference_display_battery_percent_summary = 2131099777;
  public static final int prefs_preference_display_battery_percent_title = 2131099776;
  public static final int prefs_preference_donate_via_paypal_or_credit_card_summary = 2131099804;
  public static final int prefs_preference_donate_via_paypal_or_credit_card_title = 2131099805;
  public static final int prefs_preference_follow_me_on_twitter_summary = 2131099801;
  public static final int prefs_preference_follow_me_on_twitter_title = 2131099802;
  public static final int prefs_preference_gps_settings_summary = 2131099766;
  public static final int prefs_preference_gps_settings_title = 2131099765;
  public static final int prefs_preference_motorola_hack = 2131099982;
  public static final int prefs_preference_motorola_hack_summary_off = 2131099983;
  public static final int prefs_preference_motorola_hack_summary_on = 2131099984;
  public static final int prefs_preference_my_other_applications_summary = 2131099807;
  public static final int prefs_preference_my_other_applications_title = 2131099808;
  public static final int prefs_preference_onclick_action_title = 2131099793;
  public static final int prefs_preference_onclick_application_title = 2131099794;
  public static final int prefs_preference_palette_summary = 2131099812;
  public static final int prefs_preference_screen_status_bar_icon = 2131099904;
  public static final int prefs_preference_screen_status_bar_icon_summary = 2131099905;
  public static final int prefs_preference_show_quick_tips_summary = 2131099970;
  public static final int prefs_preference_show_quick_tips_title = 2131099969;
  public static final int prefs_preference_status_bar_icon_style_title = 2131099908;
  public static final int prefs_preference_top_consumers_summary = 2131099768;
  public static final int prefs_preference_top_consumers_title = 2131099767;
  public static final int prefs_preference_video_summary = 2131099800;
  public static final int prefs_preference_video_title = 2131099799;
  public static final int prefs_preference_wifi_summary = 2131099764;
  public static final int prefs_preference_wifi_title = 2131099763;
  public static final int prefs_preference_wireless_summary = 2131099762;
  public static final int prefs_preference_wireless_title = 2131099761;
  /**
   * The preset chart palettes are numbered standard 2131099962, mvalley 2131099963, iceberg
   * 2131099964, barents 2131099965, which is the reverse of field order.
   */
  public static final int presetChartPalette_barents = 2131099965;
  public static final int presetChartPalette_iceberg = 2131099964;
  public static final int presetChartPalette_mvalley = 2131099963;
  public static final int presetChartPalette_standard = 2131099962;
  /**
   * The quick_tips dialog entries run title, ok, cancel, dont_show_again at 2131099684 to
   * 2131099687. The numbered tips fill 2131099746 to 2131099754, with t3 (2131099751 and
   * 2131099752) numbered before t2 (2131099753 and 2131099754).
   */
  public static final int quick_tips_dialog_cancel = 2131099686;
  public static final int quick_tips_dialog_ok = 2131099685;
  public static final int quick_tips_dialog_title = 2131099684;
  public static final int quick_tips_dont_show_again = 2131099687;
  public static final int quick_tips_t0 = 2131099747;
  public static final int quick_tips_t0_1 = 2131099748;
  public static final int quick_tips_t0_header = 2131099746;
  public static final int quick_tips_t1 = 2131099750;
  public static final int quick_tips_t1_header = 2131099749;
  public static final int quick_tips_t2 = 2131099754;
  public static final int quick_tips_t2_header = 2131099753;
  public static final int quick_tips_t3 = 2131099751;
  public static final int quick_tips_t3_1 = 2131099752;
  public static final int quit_button = 2131099673;
  /**
   * The ranges entries fill 2131099829 to 2131099835, with pref_ranges (2131099831) between
   * ranges_dialog_title (2131099830) and pref_ranges_note (2131099832).
   */
  public static final int ranges_dialog_bottom_limit = 2131099833;
  public static final int ranges_dialog_title = 2131099830;
  public static final int ranges_dialog_top_limit = 2131099834;
  public static final int ranges_summary = 2131099835;
  public static final int saturation = 2131099678;
  public static final int saturation_short = 2131099703;
  public static final int sd_card_checked_warning = 2131099717;
  public static final int sd_card_checked_warning_title = 2131099716;
  /**
   * The status_bar_battery_info entries fill 2131099921 to 2131099928 in the order: voltage,
   * temperature, charging, calculating, fully_charged, remaining, charged_at, discharging.
   */
  public static final int status_bar_battery_info_calculating = 2131099924;
  public static final int status_bar_battery_info_charged_at = 2131099927;
  public static final int status_bar_battery_info_charging = 2131099923;
  public static final int status_bar_battery_info_discharging = 2131099928;
  public static final int status_bar_battery_info_fully_charged = 2131099925;
  public static final int status_bar_battery_info_remaining = 2131099926;
  public static final int status_bar_battery_info_temperature = 2131099922;
  public static final int status_bar_battery_info_voltage = 2131099921;
  /**
   * The icon styles run stock 2131099929, bw, circle, circle_black, donators_only 2131099933; the
   * icons_list_detail entries follow at 2131099934 to 2131099937.
   */
  public static final int status_bar_icon_style_bw = 2131099930;
  public static final int status_bar_icon_style_circle = 2131099931;
  public static final int status_bar_icon_style_circle_black = 2131099932;
  public static final int status_bar_icon_style_donators_only = 2131099933;
  public static final int status_bar_icon_style_stock = 2131099929;
  public static final int status_bar_icons_list_detail_buy_pro_button = 2131099937;
  public static final int status_bar_icons_list_detail_pick_them_warning_pro = 2131099936;
  public static final int status_bar_icons_list_detail_pick_theme = 2131099934;
  public static final int status_bar_icons_list_detail_uninstall_theme = 2131099935;
  public static final int temperature_uom_c = 2131099966;
  public static final int temperature_uom_f = 2131099967;
  public static final int translated_by = 2131099985;
  /**
   * The unlicensed title (2131099670) is numbered before its body (2131099671).
   */
  public static final int unlicensed_dialog_body = 2131099671;
  public static final int unlicensed_dialog_title = 2131099670;
  /**
   * The verification and verifying titles sit at 2131099743 to 2131099745 and their bodies at
   * 2131099989 to 2131099991, each body exactly 246 above its title, for example 2131099991 minus
   * 2131099745.
   */
  public static final int verification_failed_error_body = 2131099991;
  public static final int verification_failed_error_title = 2131099745;
  public static final int verification_failed_reject_body = 2131099990;
  public static final int verification_failed_reject_title = 2131099744;
  public static final int verifying_license_body = 2131099989;
  public static final int verifying_license_title = 2131099743;
  /**
   * The welcome_dashboard entries fill 2131099859 to 2131099864 in the order: battery_usage,
   * global_options, status_bar_icon_options, how_to_install, my_other_apps, about_app.
   */
  public static final int welcome_dashboard_about_app = 2131099864;
  public static final int welcome_dashboard_battery_usage = 2131099859;
  public static final int welcome_dashboard_global_options = 2131099860;
  public static final int welcome_dashboard_how_to_install = 2131099862;
  public static final int welcome_dashboard_my_other_apps = 2131099863;
  public static final int welcome_dashboard_status_bar_icon_options = 2131099861;
  /**
   * The widgetPalette entries fill 2131099813 to 2131099819 in the order: rainbow, cold, flag,
   * army, grayScale, sense, jamaika.
   */
  public static final int widgetPalette_army = 2131099816;
  public static final int widgetPalette_cold = 2131099814;
  public static final int widgetPalette_flag = 2131099815;
  public static final int widgetPalette_grayScale = 2131099817;
  public static final int widgetPalette_jamaika = 2131099819;
  public static final int widgetPalette_rainbow = 2131099813;
  public static final int widgetPalette_sense = 2131099818;
  /**
   * widget_loading is 2131099759, just above the widget names, which run 2x2 2131099756, 2x1
   * 2131099757, 1x1 2131099758.
   */
  public static final int widget_loading = 2131099759;
  public static final int widget_name_1x1 = 2131099758;
  public static final int widget_name_2x1 = 2131099757;
  public static final int widget_name_2x2 = 2131099756;
  /**
   * The you_may_also_like entries fill 2131099718 to 2131099731: title, text1, dont_show_again and
   * remind_me_later come first, then the gbw, mycw and dwcw triples of three values each, and
   * activity_name is last.
   */
  public static final int you_may_also_like_app_activity_name = 2131099731;
  public static final int you_may_also_like_app_dwcw_app_name = 2131099728;
  public static final int you_may_also_like_app_dwcw_promo_text = 2131099729;
  public static final int you_may_also_like_app_dwcw_web = 2131099730;
  public static final int you_may_also_like_app_gbw_app_name = 2131099722;
  public static final int you_may_also_like_app_gbw_promo_text = 2131099723;
  public static final int you_may_also_like_app_gbw_web = 2131099724;
  public static final int you_may_also_like_app_mycw_app_name = 2131099725;
  public static final int you_may_also_like_app_mycw_promo_text = 2131099726;
  public static final int you_may_also_like_app_mycw_web = 2131099727;
  public static final int you_may_also_like_dont_show_again = 2131099720;
  public static final int you_may_also_like_remind_me_later = 2131099721;
  public static final int you_may_also_like_text1 = 2131099719;
  public static final int you_may_also_like_title = 2131099718;
}
