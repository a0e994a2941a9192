package com.cyvidex.express.tongchenghui;

import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;

/**
 * Every field below is a static final int initialised with a literal, so it is a compile-time
 * constant. Java copies its value into each class that reads it. Changing a value here does not
 * reach callers compiled against the old value until they are rebuilt. The same property lets
 * these fields serve as switch case labels.
 */
public final class R2 {

    /**
     * The nested class names are lowercase and match resource type names, so references read as
     * R2.id.name and R2.drawable.name. Renaming either class breaks every such reference.
     */
    public static final class id {
        /**
         * Worked example of the ID layout. 2131690300 minus 0x7f000000 (2130706432) is 983868.
         * Splitting 983868 gives 15 × 65536 + 828, which is 0x7f0f033c: package 0x7f, type 0x0f,
         * entry 0x033c. Every other entry in this class also falls inside the 0x7f0f range.
         */
        @IdRes
        public static final int tv_space_money = 2131690300;
        @IdRes
        public static final int tv_star_score = 2131690116;
        @IdRes
        public static final int tv_start_work = 2131690077;
        @IdRes
        public static final int tv_state = 2131690137;
        @IdRes
        public static final int tv_status = 2131690526;
        @IdRes
        public static final int tv_stop_hire = 2131690079;
        @IdRes
        public static final int tv_store_name = 2131690312;
        @IdRes
        public static final int tv_store_owner = 2131690313;
        @IdRes
        public static final int tv_store_phone = 2131690314;
        @IdRes
        public static final int tv_store_photo = 2131689677;
        @IdRes
        public static final int tv_student_card = 2131689714;
        @IdRes
        public static final int tv_subtype = 2131690315;
        @IdRes
        public static final int tv_sure = 2131689688;
        @IdRes
        public static final int tv_sure_complete = 2131690080;
        @IdRes
        public static final int tv_sure_pwd = 2131689829;
        @IdRes
        public static final int tv_survice_money = 2131689738;
        @IdRes
        public static final int tv_taixing = 2131690629;
        @IdRes
        public static final int tv_take = 2131690507;
        @IdRes
        public static final int tv_take_num = 2131690100;
        @IdRes
        public static final int tv_taking_all = 2131690073;
        @IdRes
        public static final int tv_tall = 2131689732;
        @IdRes
        public static final int tv_teacher_student = 2131690199;
        @IdRes
        public static final int tv_tenant = 2131690463;
        @IdRes
        public static final int tv_time = 2131689742;
        @IdRes
        public static final int tv_time_type = 2131689741;
        /**
         * tv_tip1 through tv_tip4 and tv_tip_1/tv_tip_2 are separate IDs with different values.
         * Mixing the underscore and non-underscore spellings points at a different view, and the
         * compiler raises no error.
         */
        @IdRes
        public static final int tv_tip1 = 2131689746;
        @IdRes
        public static final int tv_tip2 = 2131689747;
        @IdRes
        public static final int tv_tip3 = 2131689748;
        @IdRes
        public static final int tv_tip4 = 2131689749;
        @IdRes
        public static final int tv_tip_1 = 2131689642;
        @IdRes
        public static final int tv_tip_2 = 2131689643;
        @IdRes
        public static final int tv_tips = 2131690666;
        @IdRes
        public static final int tv_title = 2131689763;
        @IdRes
        public static final int tv_title2 = 2131690194;
        @IdRes
        public static final int tv_title_bar_menu = 2131690643;
        @IdRes
        public static final int tv_title_bar_title = 2131690641;
        @IdRes
        public static final int tv_to_grab = 2131690333;
        @IdRes
        public static final int tv_today = 2131690119;
        @IdRes
        public static final int tv_total_task = 2131690117;
        @IdRes
        public static final int tv_trans_flow = 2131689675;
        @IdRes
        public static final int tv_tuikuan = 2131690268;
        @IdRes
        public static final int tv_tuku = 2131690620;
        @IdRes
        public static final int tv_type = 2131690089;
        @IdRes
        public static final int tv_type_1 = 2131690102;
        @IdRes
        public static final int tv_type_2 = 2131690105;
        @IdRes
        public static final int tv_type_3 = 2131690108;
        @IdRes
        public static final int tv_type_main = 2131690332;
        @IdRes
        public static final int tv_unit_money = 2131689862;
        @IdRes
        public static final int tv_upstairs = 2131689864;
        /**
         * tv_user_name and tv_username are different IDs (2131689735 and 2131690205). Choosing the
         * wrong spelling compiles cleanly and finds a different view, or none in a layout that
         * lacks it.
         */
        @IdRes
        public static final int tv_user_name = 2131689735;
        @IdRes
        public static final int tv_username = 2131690205;
        @IdRes
        public static final int tv_version_num = 2131689631;
        @IdRes
        public static final int tv_visit = 2131690321;
        @IdRes
        public static final int tv_wait_to_pay = 2131690444;
        @IdRes
        public static final int tv_wait_to_pay_num = 2131690445;
        @IdRes
        public static final int tv_way = 2131689739;
        @IdRes
        public static final int tv_wechat_bound_state = 2131689756;
        @IdRes
        public static final int tv_wechat_head = 2131689757;
        @IdRes
        public static final int tv_wechat_unbound = 2131690374;
        @IdRes
        public static final int tv_work_time = 2131689775;
        /**
         * tv_wtp sits apart from tv_wait_to_pay and tv_wait_to_pay_num and has its own value. Each
         * name refers only to its own view.
         */
        @IdRes
        public static final int tv_wtp = 2131690123;
        @IdRes
        public static final int tv_wx_user_name = 2131690375;
        @IdRes
        public static final int tv_xiangji = 2131690621;
        @IdRes
        public static final int tv_xinghua = 2131690628;
        @IdRes
        public static final int tv_yaoqiu = 2131690033;
        @IdRes
        public static final int tv_ye = 2131690163;
        @IdRes
        public static final int tv_yes = 2131690184;
        @IdRes
        public static final int tv_youhuiquan = 2131690166;
        @IdRes
        public static final int tv_yuan = 2131690188;
        @IdRes
        public static final int tv_yue = 2131689949;
        @IdRes
        public static final int tv_zhaomu = 2131690458;
        @IdRes
        public static final int tv_zhinan = 2131690461;
        @IdRes
        public static final int tv_zilei = 2131689669;
        @IdRes
        public static final int up = 2131689484;
        @IdRes
        public static final int update_progress = 2131690637;
        @IdRes
        public static final int useLogo = 2131689510;
        @IdRes
        public static final int v_left = 2131690468;
        @IdRes
        public static final int v_right = 2131690471;
        @IdRes
        public static final int v_selected = 2131689576;
        @IdRes
        public static final int vdi_ll_progress = 2131690646;
        @IdRes
        public static final int vertical = 2131689496;
        @IdRes
        public static final int view = 2131690169;
        @IdRes
        public static final int view1 = 2131689962;
        @IdRes
        public static final int view2 = 2131689966;
        /**
         * viewPager, view_pager, viewpager and vp all have different values. Field names are
         * case-sensitive, and underscores count. Each one matches only the view declared with
         * exactly that name.
         */
        @IdRes
        public static final int viewPager = 2131690699;
        @IdRes
        public static final int viewStubHorizontal = 2131690572;
        @IdRes
        public static final int viewStubVertical = 2131690573;
        /**
         * view_1/view_2/view_3 and view1/view2 are distinct IDs. They are not aliases of each
         * other.
         */
        @IdRes
        public static final int view_1 = 2131689930;
        @IdRes
        public static final int view_2 = 2131689938;
        @IdRes
        public static final int view_3 = 2131689944;
        @IdRes
        public static final int view_all_zhichu = 2131690475;
        @IdRes
        public static final int view_below_btn = 2131690135;
        @IdRes
        public static final int view_below_state = 2131690221;
        @IdRes
        public static final int view_bottom = 2131690238;
        @IdRes
        public static final int view_bottom_line = 2131689992;
        @IdRes
        public static final int view_btn = 2131690306;
        @IdRes
        public static final int view_divide = 2131690493;
        @IdRes
        public static final int view_offset_helper = 2131689485;
        @IdRes
        public static final int view_pager = 2131690070;
        @IdRes
        public static final int view_perfact = 2131689638;
        @IdRes
        public static final int view_state = 2131690305;
        @IdRes
        public static final int view_student_divider = 2131689719;
        @IdRes
        public static final int view_white1 = 2131689963;
        @IdRes
        public static final int view_white2 = 2131689967;
        @IdRes
        public static final int viewblack = 2131690048;
        @IdRes
        public static final int viewpager = 2131689976;
        @IdRes
        public static final int vp = 2131690464;
        @IdRes
        public static final int vp_login = 2131690066;
        @IdRes
        public static final int vp_order = 2131690417;
        @IdRes
        public static final int vp_photos = 2131689577;
        @IdRes
        public static final int vp_view = 2131690120;
        @IdRes
        public static final int watch_picture_activity_layout = 2131690821;
        @IdRes
        public static final int webview = 2131690363;
        @IdRes
        public static final int wednesday = 2131689552;
        @IdRes
        public static final int week = 2131689554;
        @IdRes
        public static final int wheelview = 2131690651;
        @IdRes
        public static final int wheelview_day = 2131690652;
        @IdRes
        public static final int wheelview_hour = 2131690653;
        @IdRes
        public static final int wheelview_minutes = 2131690654;
        @IdRes
        public static final int white_back_head_divider = 2131689765;
        @IdRes
        public static final int withText = 2131689559;
        @IdRes
        public static final int wrap_content = 2131689522;
        @IdRes
        public static final int year = 2131690386;
        /**
         * The ysf_ entries keep their own prefix and are ordered alphabetically with the rest.
         * Their values still lie in the same 0x7f0f range as every other ID here.
         */
        @IdRes
        public static final int ysf_amplitude_indicator = 2131690724;
        @IdRes
        public static final int ysf_audio_amplitude_panel = 2131690722;
        @IdRes
        public static final int ysf_audio_record_end_tip = 2131690726;
        @IdRes
        public static final int ysf_audio_recording_animation_view = 2131690721;
        @IdRes
        public static final int ysf_audio_recording_panel = 2131690720;
        @IdRes
        public static final int ysf_btn_message_item_evaluation = 2131690757;
        @IdRes
        public static final int ysf_btn_submit = 2131690691;
        @IdRes
        public static final int ysf_cancel_recording_text_view = 2131690728;
        @IdRes
        public static final int ysf_common_dialog_btn_divider = 2131690669;
        @IdRes
        public static final int ysf_common_dialog_btn_left = 2131690668;
        @IdRes
        public static final int ysf_common_dialog_btn_right = 2131690670;
        @IdRes
        public static final int ysf_common_dialog_tv_message = 2131690667;
        @IdRes
        public static final int ysf_evaluation_container = 2131690809;
        @IdRes
        public static final int ysf_evaluation_dialog = 2131690688;
        @IdRes
        public static final int ysf_evaluation_dialog_close = 2131690692;
        @IdRes
        public static final int ysf_evaluation_dialog_et_remark = 2131690690;
        @IdRes
        public static final int ysf_evaluation_dialog_radio_group = 2131690689;
        @IdRes
        public static final int ysf_evaluation_star = 2131690810;
        @IdRes
        public static final int ysf_evaluation_text = 2131690811;
        @IdRes
        public static final int ysf_recording_cancel_indicator = 2131690727;
        @IdRes
        public static final int ysf_recording_count_down_label = 2131690725;
        @IdRes
        public static final int ysf_recording_view_mic = 2131690723;
        @IdRes
        public static final int ysf_robot_switch_container = 2131690812;
        @IdRes
        public static final int ysf_robot_switch_icon = 2131690813;
        @IdRes
        public static final int ysf_robot_switch_label = 2131690814;
        @IdRes
        public static final int ysf_session_list_entrance = 2131690729;
        @IdRes
        public static final int ysf_shop_entrance = 2131690806;
        @IdRes
        public static final int ysf_shop_logo = 2131690807;
        @IdRes
        public static final int ysf_shop_name = 2131690808;
        @IdRes
        public static final int ysf_title_bar = 2131690815;
        @IdRes
        public static final int ysf_title_bar_actions_layout = 2131690816;
        @IdRes
        public static final int ysf_title_bar_back_area = 2131690817;
        @IdRes
        public static final int ysf_title_bar_back_view = 2131690818;
        @IdRes
        public static final int ysf_title_bar_title = 2131690819;
        @IdRes
        public static final int ysf_translate_cancel_button = 2131690695;
        @IdRes
        public static final int ysf_translated_text = 2131690694;
        @IdRes
        public static final int ysf_watch_picture_view_pager = 2131690822;
        @IdRes
        public static final int zoom = 2131689500;
    }

    /**
     * Drawable values in this class run consecutively from 0x7f020000 upward in the same order as
     * the names. Inserting a drawable in the middle shifts the entry index of every name after it.
     * Constants already inlined elsewhere then point at the wrong image until recompiled.
     */
    public static final class drawable {
        /**
         * Worked example: 0x7f020000 is package 0x7f, type 0x02, entry 0. Names beginning with
         * "__" sort before letters, which is why the __picker_ group takes the lowest entries,
         * 0x0000 to 0x000d.
         */
        @DrawableRes
        public static final int __picker_bg_material_item = 0x7f020000;
        @DrawableRes
        public static final int __picker_camera = 0x7f020001;
        @DrawableRes
        public static final int __picker_checkbox_bg = 0x7f020002;
        @DrawableRes
        public static final int __picker_checkbox_marked = 0x7f020003;
        @DrawableRes
        public static final int __picker_checkbox_n = 0x7f020004;
        @DrawableRes
        public static final int __picker_delete = 0x7f020005;
        @DrawableRes
        public static final int __picker_ic_broken_image_black_48dp = 0x7f020006;
        @DrawableRes
        public static final int __picker_ic_camera_n = 0x7f020007;
        @DrawableRes
        public static final int __picker_ic_camera_p = 0x7f020008;
        @DrawableRes
        public static final int __picker_ic_delete_black_24dp = 0x7f020009;
        @DrawableRes
        public static final int __picker_ic_delete_n = 0x7f02000a;
        @DrawableRes
        public static final int __picker_ic_delete_p = 0x7f02000b;
        @DrawableRes
        public static final int __picker_ic_photo_black_48dp = 0x7f02000c;
        @DrawableRes
        public static final int __picker_photo_bg = 0x7f02000d;
        /**
         * The abc_ group continues directly after the __picker_ group at 0x7f02000e with no gap.
         * Its entries run to abc_vector_test at 0x7f020060.
         */
        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = 0x7f02000e;
        @DrawableRes
        public static final int abc_action_bar_item_background_material = 0x7f02000f;
        @DrawableRes
        public static final int abc_btn_borderless_material = 0x7f020010;
        @DrawableRes
        public static final int abc_btn_check_material = 0x7f020011;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_000 = 0x7f020012;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_015 = 0x7f020013;
        @DrawableRes
        public static final int abc_btn_colored_material = 0x7f020014;
        @DrawableRes
        public static final int abc_btn_default_mtrl_shape = 0x7f020015;
        @DrawableRes
        public static final int abc_btn_radio_material = 0x7f020016;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f020017;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f020018;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f020019;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f02001a;
        @DrawableRes
        public static final int abc_cab_background_internal_bg = 0x7f02001b;
        @DrawableRes
        public static final int abc_cab_background_top_material = 0x7f02001c;
        @DrawableRes
        public static final int abc_cab_background_top_mtrl_alpha = 0x7f02001d;
        @DrawableRes
        public static final int abc_control_background_material = 0x7f02001e;
        @DrawableRes
        public static final int abc_dialog_material_background = 0x7f02001f;
        @DrawableRes
        public static final int abc_edit_text_material = 0x7f020020;
        @DrawableRes
        public static final int abc_ic_ab_back_material = 0x7f020021;
        @DrawableRes
        public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f020022;
        @DrawableRes
        public static final int abc_ic_clear_material = 0x7f020023;
        @DrawableRes
        public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f020024;
        @DrawableRes
        public static final int abc_ic_go_search_api_material = 0x7f020025;
        @DrawableRes
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f020026;
        @DrawableRes
        public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f020027;
        @DrawableRes
        public static final int abc_ic_menu_overflow_material = 0x7f020028;
        @DrawableRes
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f020029;
        @DrawableRes
        public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f02002a;
        @DrawableRes
        public static final int abc_ic_menu_share_mtrl_alpha = 0x7f02002b;
        @DrawableRes
        public static final int abc_ic_search_api_material = 0x7f02002c;
        @DrawableRes
        public static final int abc_ic_star_black_16dp = 0x7f02002d;
        @DrawableRes
        public static final int abc_ic_star_black_36dp = 0x7f02002e;
        @DrawableRes
        public static final int abc_ic_star_black_48dp = 0x7f02002f;
        @DrawableRes
        public static final int abc_ic_star_half_black_16dp = 0x7f020030;
        @DrawableRes
        public static final int abc_ic_star_half_black_36dp = 0x7f020031;
        @DrawableRes
        public static final int abc_ic_star_half_black_48dp = 0x7f020032;
        @DrawableRes
        public static final int abc_ic_voice_search_api_material = 0x7f020033;
        @DrawableRes
        public static final int abc_item_background_holo_dark = 0x7f020034;
        @DrawableRes
        public static final int abc_item_background_holo_light = 0x7f020035;
        @DrawableRes
        public static final int abc_list_divider_mtrl_alpha = 0x7f020036;
        @DrawableRes
        public static final int abc_list_focused_holo = 0x7f020037;
        @DrawableRes
        public static final int abc_list_longpressed_holo = 0x7f020038;
        @DrawableRes
        public static final int abc_list_pressed_holo_dark = 0x7f020039;
        @DrawableRes
        public static final int abc_list_pressed_holo_light = 0x7f02003a;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_dark = 0x7f02003b;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_light = 0x7f02003c;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_dark = 0x7f02003d;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_light = 0x7f02003e;
        @DrawableRes
        public static final int abc_list_selector_holo_dark = 0x7f02003f;
        @DrawableRes
        public static final int abc_list_selector_holo_light = 0x7f020040;
        @DrawableRes
        public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f020041;
        @DrawableRes
        public static final int abc_popup_background_mtrl_mult = 0x7f020042;
        @DrawableRes
        public static final int abc_ratingbar_indicator_material = 0x7f020043;
        @DrawableRes
        public static final int abc_ratingbar_material = 0x7f020044;
        @DrawableRes
        public static final int abc_ratingbar_small_material = 0x7f020045;
        @DrawableRes
        public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f020046;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f020047;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f020048;
        @DrawableRes
        public static final int abc_scrubber_primary_mtrl_alpha = 0x7f020049;
        @DrawableRes
        public static final int abc_scrubber_track_mtrl_alpha = 0x7f02004a;
        @DrawableRes
        public static final int abc_seekbar_thumb_material = 0x7f02004b;
        @DrawableRes
        public static final int abc_seekbar_tick_mark_material = 0x7f02004c;
        @DrawableRes
        public static final int abc_seekbar_track_material = 0x7f02004d;
        @DrawableRes
        public static final int abc_spinner_mtrl_am_alpha = 0x7f02004e;
        @DrawableRes
        public static final int abc_spinner_textfield_background_material = 0x7f02004f;
        @DrawableRes
        public static final int abc_switch_thumb_material = 0x7f020050;
        @DrawableRes
        public static final int abc_switch_track_mtrl_alpha = 0x7f020051;
        @DrawableRes
        public static final int abc_tab_indicator_material = 0x7f020052;
        @DrawableRes
        public static final int abc_tab_indicator_mtrl_alpha = 0x7f020053;
        @DrawableRes
        public static final int abc_text_cursor_material = 0x7f020054;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_dark = 0x7f020055;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_light = 0x7f020056;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f020057;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_light = 0x7f020058;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_dark = 0x7f020059;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_light = 0x7f02005a;
        @DrawableRes
        public static final int abc_textfield_activated_mtrl_alpha = 0x7f02005b;
        @DrawableRes
        public static final int abc_textfield_default_mtrl_alpha = 0x7f02005c;
        @DrawableRes
        public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f02005d;
        @DrawableRes
        public static final int abc_textfield_search_default_mtrl_alpha = 0x7f02005e;
        @DrawableRes
        public static final int abc_textfield_search_material = 0x7f02005f;
        @DrawableRes
        public static final int abc_vector_test = 0x7f020060;
        /**
         * Entries without a library-style prefix start here at 0x7f020061 and continue in plain
         * alphabetical order. Lowercase sorting places account ahead of addphoto and appr_pass.
         */
        @DrawableRes
        public static final int account = 0x7f020061;
        @DrawableRes
        public static final int addphoto = 0x7f020062;
        @DrawableRes
        public static final int appr_pass = 0x7f020063;
        @DrawableRes
        public static final int appr_reject = 0x7f020064;
        @DrawableRes
        public static final int appr_saved = 0x7f020065;
        @DrawableRes
        public static final int arrow = 0x7f020066;
        @DrawableRes
        public static final int bg_actionsheet_cancel = 0x7f020067;
        @DrawableRes
        public static final int bg_actionsheet_header = 0x7f020068;
        @DrawableRes
        public static final int bg_alertbutton_bottom = 0x7f020069;
        @DrawableRes
        public static final int bg_alertbutton_left = 0x7f02006a;
        @DrawableRes
        public static final int bg_alertbutton_none = 0x7f02006b;
        @DrawableRes
        public static final int bg_alertbutton_right = 0x7f02006c;
        @DrawableRes
        public static final int bg_alertview_alert = 0x7f02006d;
        @DrawableRes
        public static final int bg_order_type = 0x7f02006e;
        @DrawableRes
        public static final int btn_add_store = 0x7f02006f;
        @DrawableRes
        public static final int btn_add_store_press = 0x7f020070;
        @DrawableRes
        public static final int btn_add_store_unpress = 0x7f020071;
        @DrawableRes
        public static final int btn_find_delivery_bg = 0x7f020072;
        @DrawableRes
        public static final int btn_yellow_n = 0x7f020073;
        @DrawableRes
        public static final int btn_yellow_p = 0x7f020074;
        @DrawableRes
        public static final int bus_circle = 0x7f020075;
        @DrawableRes
        public static final int bus_city = 0x7f020076;
        @DrawableRes
        public static final int business_checked = 0x7f020077;
        @DrawableRes
        public static final int business_uncheck = 0x7f020078;
        @DrawableRes
        public static final int businesstype = 0x7f020079;
        @DrawableRes
        public static final int button_bg = 0x7f02007a;
        @DrawableRes
        public static final int button_cancel_order = 0x7f02007b;
        @DrawableRes
        public static final int button_grapefruit_bg = 0x7f02007c;
        @DrawableRes
        public static final int button_join_us = 0x7f02007d;
        @DrawableRes
        public static final int button_logout_bg = 0x7f02007e;
        @DrawableRes
        public static final int button_mango_bg = 0x7f02007f;
        @DrawableRes
        public static final int button_nologin_bg = 0x7f020080;
        @DrawableRes
        public static final int button_sliver_bg = 0x7f020081;
        @DrawableRes
        public static final int button_take_number = 0x7f020082;
        /**
         * cansee and cantsee are separate drawables two entries apart (0x83 and 0x85), with
         * cant_phone between them. The near-identical spellings select different images.
         */
        @DrawableRes
        public static final int cansee = 0x7f020083;
        @DrawableRes
        public static final int cant_phone = 0x7f020084;
        @DrawableRes
        public static final int cantsee = 0x7f020085;
        @DrawableRes
        public static final int card_pay = 0x7f020086;
        @DrawableRes
        public static final int checked = 0x7f020087;
        @DrawableRes
        public static final int click = 0x7f020088;
        @DrawableRes
        public static final int close = 0x7f020089;
        @DrawableRes
        public static final int code = 0x7f02008a;
        @DrawableRes
        public static final int comment_ratingbar_selector = 0x7f02008b;
        @DrawableRes
        public static final int corner = 0x7f02008c;
        @DrawableRes
        public static final int cut = 0x7f02008d;
        @DrawableRes
        public static final int default_avatar = 0x7f02008e;
        /**
         * desc and description are distinct drawables, 0x8f and 0x90. One is not a shortened form
         * of the other.
         */
        @DrawableRes
        public static final int desc = 0x7f02008f;
        @DrawableRes
        public static final int description = 0x7f020090;
        /**
         * This is the highest drawable entry shown, 0x91, which is 145. Together with entry 0 that
         * gives 146 consecutive drawable values in this class.
         */
        @DrawableRes
        public static final int design_bottom_navigation_item_background = 0x7f020091;
    }
}
