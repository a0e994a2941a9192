package com.cyvidex.express.tongchenghui;

import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;

/**
 * Every field here is a static final int initialised with a literal, so each one is a compile-time
 * constant. That lets it appear where Java demands a constant expression, such as annotation
 * arguments and switch case labels. The same rule means javac copies the value into every class
 * that reads it. After changing a number here, recompile all users, or they keep the old value.
 */
public final class R2 {

    /**
     * Attribute ids. Per the Android packed id layout 0xPPTTEEEE, every value here shares the top
     * 16 bits 0x7F01. Package 0x7F is the app's own package, and type 0x01 is the attribute type.
     * Only the low 16 bits tell entries apart.
     */
    public static final class attr {

        /**
         * Worked example: 2130772056 = 0x7F010058, so package 0x7F, type 0x01, entry 0x58 (88).
         * Its neighbour actionBarItemBackground, 2130772057, is entry 89.
         */
        @AttrRes
        public static final int actionBarDivider = 2130772056;
        @AttrRes
        public static final int actionBarItemBackground = 2130772057;
        @AttrRes
        public static final int actionBarPopupTheme = 2130772050;
        @AttrRes
        public static final int actionBarSize = 2130772055;
        @AttrRes
        public static final int actionBarSplitStyle = 2130772052;
        @AttrRes
        public static final int actionBarStyle = 2130772051;
        @AttrRes
        public static final int actionBarTabBarStyle = 2130772046;
        @AttrRes
        public static final int actionBarTabStyle = 2130772045;
        @AttrRes
        public static final int actionBarTabTextStyle = 2130772047;
        @AttrRes
        public static final int actionBarTheme = 2130772053;
        @AttrRes
        public static final int actionBarWidgetTheme = 2130772054;
        @AttrRes
        public static final int actionButtonStyle = 2130772083;
        @AttrRes
        public static final int actionDropDownStyle = 2130772079;
        @AttrRes
        public static final int actionMenuTextAppearance = 2130772058;
        @AttrRes
        public static final int actionMenuTextColor = 2130772059;
        @AttrRes
        public static final int actionModeBackground = 2130772062;
        @AttrRes
        public static final int actionModeCloseButtonStyle = 2130772061;
        /**
         * 2130772257 = 0x7F010121, entry 289. That is far past the 0x4D to 0x6F span of the fields
         * above. Ids in this class are not contiguous, so never compute one id from another by
         * offset.
         */
        @AttrRes
        public static final int actionLayout = 2130772257;
    }

	/**
	 * Bool ids. All share the high half 0x7F0C: 2131492864 = 0x7F0C0000. A bool id must never be
	 * passed where an attr or color id is expected. The type byte differs, so the lookup fails or
	 * finds a different resource.
	 */
	public static final class bool {

        @BoolRes
        public static final int abc_action_bar_embed_tabs = 2131492864;
        @BoolRes
        public static final int abc_allow_stacked_button_bar = 2131492865;
        @BoolRes
        public static final int abc_config_actionMenuItemAllCaps = 2131492866;
        @BoolRes
        public static final int abc_config_closeDialogWhenTouchOutside = 2131492867;
        @BoolRes
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131492868;
        /**
         * The default_circle_indicator_ bools continue the same run, at entries 5 and 6. Values
         * must stay unique within the class, because two names sharing one id would resolve to the
         * same resource.
         */
        @BoolRes
        public static final int default_circle_indicator_centered = 2131492869;
        @BoolRes
        public static final int default_circle_indicator_snap = 2131492870;
    }

	 /**
	  * Color ids. All share the high half 0x7F0E, so 2131623936 = 0x7F0E0000. The class holds two
	  * separate runs. One is 2131623936 to 2131624184, entries 0 to 248. The other is 2131624185
	  * to 2131624214, entries 249 to 278. Fields from both runs are interleaved alphabetically.
	  */
	 public static final class color {

        @ColorRes
        public static final int notification_action_color_filter = 2131623937;
        /**
         * Entry 0, 0x7F0E0000. This is the lowest value in the class.
         */
        @ColorRes
        public static final int __picker_common_primary = 2131623936;
        @ColorRes
        public static final int __picker_black_40 = 2131623938;
        @ColorRes
        public static final int __picker_item_photo_border_n = 2131623939;
        @ColorRes
        public static final int __picker_item_photo_border_selected = 2131623940;
        @ColorRes
        public static final int __picker_pager_bg = 2131623941;
        @ColorRes
        public static final int __picker_selected_bg = 2131623942;
        @ColorRes
        public static final int __picker_text_120 = 2131623943;
        @ColorRes
        public static final int __picker_text_40 = 2131623944;
        @ColorRes
        public static final int __picker_text_80 = 2131623945;
        /**
         * 2131624185 = 0x7F0E00F9, entry 249. This is the first id of the upper run, which starts
         * one past ysf_white (2131624184). Fields of the upper run are scattered through the
         * alphabetical list: design_error, design_tint_password_toggle, mcv_text_date_*,
         * switch_thumb_material_* and a few ysf_* entries.
         */
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_dark = 2131624185;
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light = 2131624186;
        @ColorRes
        public static final int abc_btn_colored_borderless_text_material = 2131624187;
        @ColorRes
        public static final int abc_color_highlight_material = 2131624188;
        @ColorRes
        public static final int abc_hint_foreground_material_dark = 2131624189;
        @ColorRes
        public static final int abc_hint_foreground_material_light = 2131624190;
        /**
         * Back in the lower run: 2131623946 = entry 10. It follows the __picker_* entries 0 to 9,
         * although the abc_* names around it belong to the upper run.
         */
        @ColorRes
        public static final int abc_input_method_navigation_guard = 2131623946;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_dark = 2131624191;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_light = 2131624192;
        @ColorRes
        public static final int abc_primary_text_material_dark = 2131624193;
        @ColorRes
        public static final int abc_primary_text_material_light = 2131624194;
        @ColorRes
        public static final int abc_search_url_text = 2131624195;
        @ColorRes
        public static final int abc_search_url_text_normal = 2131623947;
        @ColorRes
        public static final int abc_search_url_text_pressed = 2131623948;
        @ColorRes
        public static final int abc_search_url_text_selected = 2131623949;
        @ColorRes
        public static final int abc_secondary_text_material_dark = 2131624196;
        @ColorRes
        public static final int abc_secondary_text_material_light = 2131624197;
        @ColorRes
        public static final int abc_tint_btn_checkable = 2131624198;
        @ColorRes
        public static final int abc_tint_default = 2131624199;
        @ColorRes
        public static final int abc_tint_edittext = 2131624200;
        @ColorRes
        public static final int abc_tint_seek_thumb = 2131624201;
        @ColorRes
        public static final int abc_tint_spinner = 2131624202;
        @ColorRes
        public static final int abc_tint_switch_thumb = 2131624203;
        @ColorRes
        public static final int abc_tint_switch_track = 2131624204;
        @ColorRes
        public static final int accent_material_dark = 2131623950;
        @ColorRes
        public static final int accent_material_light = 2131623951;
        @ColorRes
        public static final int alertview_bgColor_overlay = 2131623952;
        @ColorRes
        public static final int audit_text = 2131623953;
        @ColorRes
        public static final int background_floating_material_dark = 2131623954;
        @ColorRes
        public static final int background_floating_material_light = 2131623955;
        @ColorRes
        public static final int background_material_dark = 2131623956;
        @ColorRes
        public static final int background_material_light = 2131623957;
        @ColorRes
        public static final int bgColor_actionsheet_cancel_nor = 2131623958;
        @ColorRes
        public static final int bgColor_alert_button_press = 2131623959;
        @ColorRes
        public static final int bgColor_alertview_alert = 2131623960;
        @ColorRes
        public static final int bgColor_alertview_alert_start = 2131623961;
        @ColorRes
        public static final int bgColor_divier = 2131623962;
        @ColorRes
        public static final int black = 2131623963;
        @ColorRes
        public static final int black10 = 2131623964;
        @ColorRes
        public static final int blueyGrey = 2131623965;
        @ColorRes
        public static final int bottom_selector_line = 2131623966;
        @ColorRes
        public static final int bottom_text_checked = 2131623967;
        @ColorRes
        public static final int bottom_text_uncheck = 2131623968;
        @ColorRes
        public static final int bright_foreground_disabled_material_dark = 2131623969;
        @ColorRes
        public static final int bright_foreground_disabled_material_light = 2131623970;
        @ColorRes
        public static final int bright_foreground_inverse_material_dark = 2131623971;
        @ColorRes
        public static final int bright_foreground_inverse_material_light = 2131623972;
        @ColorRes
        public static final int bright_foreground_material_dark = 2131623973;
        @ColorRes
        public static final int bright_foreground_material_light = 2131623974;
        @ColorRes
        public static final int button_material_dark = 2131623975;
        @ColorRes
        public static final int button_material_light = 2131623976;
        @ColorRes
        public static final int cardview_dark_background = 2131623977;
        @ColorRes
        public static final int cardview_light_background = 2131623978;
        @ColorRes
        public static final int cardview_shadow_end_color = 2131623979;
        @ColorRes
        public static final int cardview_shadow_start_color = 2131623980;
        @ColorRes
        public static final int category_default = 2131623981;
        @ColorRes
        public static final int charcoalGrey = 2131623982;
        @ColorRes
        public static final int charcoalGrey50 = 2131623983;
        @ColorRes
        public static final int cityBackground = 2131623984;
        @ColorRes
        public static final int clickBg = 2131623985;
        @ColorRes
        public static final int cloudyBlue = 2131623986;
        @ColorRes
        public static final int colorAccent = 2131623987;
        @ColorRes
        public static final int colorBg = 2131623988;
        @ColorRes
        public static final int colorBlack = 2131623989;
        @ColorRes
        public static final int colorDivider = 2131623990;
        @ColorRes
        public static final int colorPrimary = 2131623991;
        @ColorRes
        public static final int colorPrimaryDark = 2131623992;
        @ColorRes
        public static final int colorPrimaryText = 2131623993;
        @ColorRes
        public static final int colorWhite = 2131623994;
        @ColorRes
        public static final int darkGrey = 2131623995;
        @ColorRes
        public static final int darkSkyBlue = 2131623996;
        @ColorRes
        public static final int darkSkyBlueTwo = 2131623997;
        @ColorRes
        public static final int darkTitle = 2131623998;
        @ColorRes
        public static final int datetime = 2131623999;
        @ColorRes
        public static final int default_circle_indicator_fill_color = 2131624000;
        @ColorRes
        public static final int default_circle_indicator_page_color = 2131624001;
        @ColorRes
        public static final int default_circle_indicator_stroke_color = 2131624002;
        @ColorRes
        public static final int deliver = 2131624003;
        @ColorRes
        public static final int design_bottom_navigation_shadow_color = 2131624004;
        /**
         * Upper run, entry 2131624205 - 2131623936 = 269. Its neighbours
         * design_bottom_navigation_shadow_color (2131624004) and design_fab_shadow_end_color
         * (2131624005) are consecutive in the lower run, so the two runs interleave even within
         * one prefix.
         */
        @ColorRes
        public static final int design_error = 2131624205;
        @ColorRes
        public static final int design_fab_shadow_end_color = 2131624005;
        @ColorRes
        public static final int design_fab_shadow_mid_color = 2131624006;
        @ColorRes
        public static final int design_fab_shadow_start_color = 2131624007;
        @ColorRes
        public static final int design_fab_stroke_end_inner_color = 2131624008;
        @ColorRes
        public static final int design_fab_stroke_end_outer_color = 2131624009;
        @ColorRes
        public static final int design_fab_stroke_top_inner_color = 2131624010;
        @ColorRes
        public static final int design_fab_stroke_top_outer_color = 2131624011;
        @ColorRes
        public static final int design_snackbar_background_color = 2131624012;
        @ColorRes
        public static final int design_textinput_error_color_dark = 2131624013;
        @ColorRes
        public static final int design_textinput_error_color_light = 2131624014;
        /**
         * Upper run, entry 270, directly after design_error at 269.
         */
        @ColorRes
        public static final int design_tint_password_toggle = 2131624206;
        @ColorRes
        public static final int dim_foreground_disabled_material_dark = 2131624015;
        @ColorRes
        public static final int dim_foreground_disabled_material_light = 2131624016;
        @ColorRes
        public static final int dim_foreground_material_dark = 2131624017;
        @ColorRes
        public static final int dim_foreground_material_light = 2131624018;
        @ColorRes
        public static final int disable0 = 2131624019;
        @ColorRes
        public static final int disable1 = 2131624020;
        @ColorRes
        public static final int divider = 2131624021;
        @ColorRes
        public static final int e5e5 = 2131624022;
        @ColorRes
        public static final int ededed = 2131624023;
        @ColorRes
        public static final int foreground_material_dark = 2131624024;
        @ColorRes
        public static final int foreground_material_light = 2131624025;
        @ColorRes
        public static final int frenchBlue = 2131624026;
        @ColorRes
        public static final int global_bg = 2131624027;
        @ColorRes
        public static final int go_pay = 2131624028;
        @ColorRes
        public static final int grapefruit = 2131624029;
        @ColorRes
        public static final int greenishTeal = 2131624030;
        @ColorRes
        public static final int grey_pressed = 2131624031;
        @ColorRes
        public static final int greyblue = 2131624032;
        @ColorRes
        public static final int gunmetal = 2131624033;
        @ColorRes
        public static final int half = 2131624034;
        @ColorRes
        public static final int half_black = 2131624035;
        @ColorRes
        public static final int half_charcoalGrey = 2131624036;
        @ColorRes
        public static final int half_go_pay = 2131624037;
        @ColorRes
        public static final int headerLine = 2131624038;
        @ColorRes
        public static final int highlighted_text_material_dark = 2131624039;
        @ColorRes
        public static final int highlighted_text_material_light = 2131624040;
        @ColorRes
        public static final int item_name = 2131624041;
        @ColorRes
        public static final int item_order_address = 2131624042;
        @ColorRes
        public static final int item_wallet_time = 2131624043;
        @ColorRes
        public static final int jifen = 2131624044;
        @ColorRes
        public static final int join_us = 2131624045;
        @ColorRes
        public static final int lightGreyBlue = 2131624046;
        @ColorRes
        public static final int liji_c_blue = 2131624047;
        @ColorRes
        public static final int liji_material_blue_500 = 2131624048;
        @ColorRes
        public static final int liji_material_blue_700 = 2131624049;
        @ColorRes
        public static final int liji_material_red_500 = 2131624050;
        @ColorRes
        public static final int liji_material_red_700 = 2131624051;
        @ColorRes
        public static final int line_color = 2131624052;
        @ColorRes
        public static final int linear_bottom_bg = 2131624053;
        @ColorRes
        public static final int mango = 2131624054;
        @ColorRes
        public static final int mango1 = 2131624055;
        @ColorRes
        public static final int material_blue_grey_800 = 2131624056;
        @ColorRes
        public static final int material_blue_grey_900 = 2131624057;
        @ColorRes
        public static final int material_blue_grey_950 = 2131624058;
        @ColorRes
        public static final int material_deep_teal_200 = 2131624059;
        @ColorRes
        public static final int material_deep_teal_500 = 2131624060;
        @ColorRes
        public static final int material_grey_100 = 2131624061;
        @ColorRes
        public static final int material_grey_300 = 2131624062;
        @ColorRes
        public static final int material_grey_50 = 2131624063;
        @ColorRes
        public static final int material_grey_600 = 2131624064;
        @ColorRes
        public static final int material_grey_800 = 2131624065;
        @ColorRes
        public static final int material_grey_850 = 2131624066;
        @ColorRes
        public static final int material_grey_900 = 2131624067;
		/**
		 * The mcv_text_date_* pair takes upper-run entries 271 and 272, between material_grey_900
		 * (entry 131) and message_detail_time (entry 132).
		 */
		@ColorRes
        public static final int mcv_text_date_dark = 2131624207;
        @ColorRes
        public static final int mcv_text_date_light = 2131624208;
        @ColorRes
        public static final int message_detail_time = 2131624068;
        @ColorRes
        public static final int no_hire = 2131624069;
        @ColorRes
        public static final int notification_icon_bg_color = 2131624070;
        @ColorRes
        public static final int notification_material_background_media_default_color = 2131624071;
        @ColorRes
        public static final int number_pre = 2131624072;
        @ColorRes
        public static final int orangeRed = 2131624073;
        @ColorRes
        public static final int order_item_line = 2131624074;
        @ColorRes
        public static final int paleGrey = 2131624075;
        @ColorRes
        public static final int paleGreyTwo = 2131624076;
        @ColorRes
        public static final int paotui_percent = 2131624077;
        @ColorRes
        public static final int pickerview_bg_topbar = 2131624078;
        @ColorRes
        public static final int pickerview_timebtn_nor = 2131624079;
        @ColorRes
        public static final int pickerview_timebtn_pre = 2131624080;
        @ColorRes
        public static final int pickerview_topbar_title = 2131624081;
        @ColorRes
        public static final int poi_blue_color = 2131624082;
        @ColorRes
        public static final int poi_normal_color = 2131624083;
        @ColorRes
        public static final int primary_dark_material_dark = 2131624084;
        @ColorRes
        public static final int primary_dark_material_light = 2131624085;
        @ColorRes
        public static final int primary_material_dark = 2131624086;
        @ColorRes
        public static final int primary_material_light = 2131624087;
        @ColorRes
        public static final int primary_text_default_material_dark = 2131624088;
        @ColorRes
        public static final int primary_text_default_material_light = 2131624089;
        @ColorRes
        public static final int primary_text_disabled_material_dark = 2131624090;
        @ColorRes
        public static final int primary_text_disabled_material_light = 2131624091;
        @ColorRes
        public static final int progressBack = 2131624092;
        @ColorRes
        public static final int progressMain = 2131624093;
        @ColorRes
        public static final int province_line_border = 2131624094;
        @ColorRes
        public static final int recruit_hint = 2131624095;
        @ColorRes
        public static final int recruit_text = 2131624096;
        @ColorRes
        public static final int ripple_material_dark = 2131624097;
        @ColorRes
        public static final int ripple_material_light = 2131624098;
        @ColorRes
        public static final int school_desc = 2131624099;
        @ColorRes
        public static final int school_parttime = 2131624100;
        @ColorRes
        public static final int secondary_text_default_material_dark = 2131624101;
        @ColorRes
        public static final int secondary_text_default_material_light = 2131624102;
        @ColorRes
        public static final int secondary_text_disabled_material_dark = 2131624103;
        @ColorRes
        public static final int secondary_text_disabled_material_light = 2131624104;
        @ColorRes
        public static final int send_out_percent = 2131624105;
        @ColorRes
        public static final int silver = 2131624106;
        @ColorRes
        public static final int six_nine = 2131624107;
        @ColorRes
        public static final int switch_thumb_disabled_material_dark = 2131624108;
        @ColorRes
        public static final int switch_thumb_disabled_material_light = 2131624109;
        /**
         * switch_thumb_material_dark and _light are upper-run entries 273 and 274. The
         * switch_thumb_disabled_* and switch_thumb_normal_* fields around them stay in the lower
         * run, at 172, 173, 174 and 175.
         */
        @ColorRes
        public static final int switch_thumb_material_dark = 2131624209;
		@ColorRes
        public static final int switch_thumb_material_light = 2131624210;
        @ColorRes
        public static final int switch_thumb_normal_material_dark = 2131624110;
        @ColorRes
        public static final int switch_thumb_normal_material_light = 2131624111;
        @ColorRes
        public static final int tag = 2131624112;
        @ColorRes
        public static final int textColor_actionsheet_msg = 2131624113;
        @ColorRes
        public static final int textColor_actionsheet_title = 2131624114;
        @ColorRes
        public static final int textColor_alert_button_cancel = 2131624115;
        @ColorRes
        public static final int textColor_alert_button_destructive = 2131624116;
        @ColorRes
        public static final int textColor_alert_button_others = 2131624117;
        @ColorRes
        public static final int textColor_alert_msg = 2131624118;
        @ColorRes
        public static final int textColor_alert_title = 2131624119;
        @ColorRes
        public static final int title_store = 2131624120;
        @ColorRes
        public static final int transparent = 2131624121;
        @ColorRes
        public static final int user_guide_light = 2131624122;
        @ColorRes
        public static final int vpi__background_holo_dark = 2131624123;
        @ColorRes
        public static final int vpi__background_holo_light = 2131624124;
        @ColorRes
        public static final int vpi__bright_foreground_disabled_holo_dark = 2131624125;
        @ColorRes
        public static final int vpi__bright_foreground_disabled_holo_light = 2131624126;
        @ColorRes
        public static final int vpi__bright_foreground_holo_dark = 2131624127;
        @ColorRes
        public static final int vpi__bright_foreground_holo_light = 2131624128;
        @ColorRes
        public static final int vpi__bright_foreground_inverse_holo_dark = 2131624129;
        @ColorRes
        public static final int vpi__bright_foreground_inverse_holo_light = 2131624130;
        @ColorRes
        public static final int wechat_tip = 2131624131;
        @ColorRes
        public static final int white = 2131624132;
        @ColorRes
        public static final int white1 = 2131624133;
        @ColorRes
        public static final int white2 = 2131624134;
        @ColorRes
        public static final int white3 = 2131624135;
        @ColorRes
        public static final int whitetwo = 2131624136;
        @ColorRes
        public static final int youhuiquan = 2131624137;
        @ColorRes
        public static final int ysf_black = 2131624138;
        @ColorRes
        public static final int ysf_black_222222 = 2131624139;
        @ColorRes
        public static final int ysf_black_2b2b2b = 2131624140;
        @ColorRes
        public static final int ysf_black_333333 = 2131624141;
        @ColorRes
        public static final int ysf_black_b3000000 = 2131624142;
        @ColorRes
        public static final int ysf_blue_5e94e2 = 2131624143;
        @ColorRes
        public static final int ysf_blue_61a7ea = 2131624144;
        @ColorRes
        public static final int ysf_blue_bbd6f5 = 2131624145;
        /**
         * ysf_button_color_state_list and ysf_evaluation_dialog_select_text_selector are upper-run
         * entries 275 and 276. The ysf_* fields around them are lower-run entries.
         */
        @ColorRes
        public static final int ysf_button_color_state_list = 2131624211;
        @ColorRes
        public static final int ysf_edit_text_border_default = 2131624146;
        @ColorRes
        public static final int ysf_evaluation_dialog_select_text_selector = 2131624212;
        @ColorRes
        public static final int ysf_evaluation_text_dark = 2131624147;
        @ColorRes
        public static final int ysf_evaluation_text_dark_disabled = 2131624148;
        @ColorRes
        public static final int ysf_evaluation_text_light = 2131624149;
        @ColorRes
        public static final int ysf_evaluation_text_light_disabled = 2131624150;
        @ColorRes
        public static final int ysf_grey_555555 = 2131624151;
        @ColorRes
        public static final int ysf_grey_666666 = 2131624152;
        @ColorRes
        public static final int ysf_grey_999999 = 2131624153;
        @ColorRes
        public static final int ysf_grey_b3b3b3 = 2131624154;
        @ColorRes
        public static final int ysf_grey_c5c4c4 = 2131624155;
        @ColorRes
        public static final int ysf_grey_cccccc = 2131624156;
        @ColorRes
        public static final int ysf_grey_d9d9d9 = 2131624157;
        @ColorRes
        public static final int ysf_grey_dbdbdb = 2131624158;
        @ColorRes
        public static final int ysf_grey_e4e4e4 = 2131624159;
        @ColorRes
        public static final int ysf_grey_e6e6e6 = 2131624160;
        @ColorRes
        public static final int ysf_grey_eaeaea = 2131624161;
        @ColorRes
        public static final int ysf_grey_ececec = 2131624162;
        @ColorRes
        public static final int ysf_grey_eoeoeo = 2131624163;
        @ColorRes
        public static final int ysf_grey_f1f1f1 = 2131624164;
        @ColorRes
        public static final int ysf_grey_f3f3f3 = 2131624165;
        @ColorRes
        public static final int ysf_grey_f8f8f8 = 2131624166;
        @ColorRes
        public static final int ysf_input_panel_text_757572 = 2131624167;
        @ColorRes
        public static final int ysf_message_default_bg = 2131624168;
        @ColorRes
        public static final int ysf_notification_bg = 2131624169;
        @ColorRes
        public static final int ysf_notification_text = 2131624170;
        @ColorRes
        public static final int ysf_picker_unselected_color = 2131624171;
        @ColorRes
        public static final int ysf_play_audio_mode_background = 2131624172;
        @ColorRes
        public static final int ysf_recording_background_color = 2131624173;
        @ColorRes
        public static final int ysf_red_9d3b39 = 2131624174;
        @ColorRes
        public static final int ysf_text_link_color_blue = 2131624175;
        @ColorRes
        public static final int ysf_theme_color_disabled = 2131624176;
        @ColorRes
        public static final int ysf_theme_color_normal = 2131624177;
        @ColorRes
        public static final int ysf_theme_color_pressed = 2131624178;
        @ColorRes
        public static final int ysf_tips_background_fff9e2 = 2131624179;
        @ColorRes
        public static final int ysf_tips_text_c08722 = 2131624180;
        /**
         * The two title bar selector fields are the last upper-run ids, 277 and 278. 2131624214 is
         * the highest value in this class.
         */
        @ColorRes
        public static final int ysf_title_bar_text_color_dark_selector = 2131624213;
        @ColorRes
        public static final int ysf_title_bar_text_color_light_selector = 2131624214;
        @ColorRes
        public static final int ysf_title_bar_title_color = 2131624181;

        /**
         * The blank line above has no meaning for the ids. ysf_translucent_30 (2131624182) simply
         * continues the lower run after ysf_title_bar_title_color (2131624181).
         */
        @ColorRes
        public static final int ysf_translucent_30 = 2131624182;
        @ColorRes
        public static final int ysf_translucent_black = 2131624183;
        /**
         * 2131624184 = 0x7F0E00F8, entry 248. This is the last id of the lower run, and the upper
         * run starts at 2131624185. A new color added to the lower run would collide with that
         * value unless the upper run moves too.
         */
        @ColorRes
        public static final int ysf_white = 2131624184;
    }
	}
