package com.cyvidex.express.tongchenghui;

import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;

/**
 * Each nested class holds one resource type's ids as public static final int constants. Their
 * values must equal the ids in the app's compiled resource table. A mismatched value makes lookups
 * fail or return a different resource of the same type.
 */
public final class R2 {
    /**
     * Every value in this class is 0x7f0f followed by a 16-bit entry index. For example,
     * 0x7f0f0058 splits into package byte 0x7f, type byte 0x0f and entry 0x0058. All ids in the
     * class share the type byte, so only the low 16 bits tell them apart.
     */
    public static final class id {
        @IdRes
        public static final int FILL=0x7f0f0058;
        
        /**
         * FILL and STROKE keep their upper-case names here. Fields are matched by exact spelling,
         * so they must not be renamed to fit the lower-case style of the rest.
         */
        @IdRes
        public static final int STROKE=0x7f0f0059;
        
        @IdRes
        public static final int action0=0x7f0f0452;
        
        @IdRes
        public static final int action_bar=0x7f0f008d;
        
        /**
         * Entry index 0x0000 is valid: this id is 0x7f0f0000, not 0. A test for "unset" must
         * compare the whole int with 0, never just the low 16 bits.
         */
        @IdRes
        public static final int action_bar_activity_content=0x7f0f0000;
        
        @IdRes
        public static final int action_bar_container=0x7f0f008c;
        
        @IdRes
        public static final int action_bar_right_clickable_textview=0x7f0f049f;
        
        @IdRes
        public static final int action_bar_root=0x7f0f0088;
        
        @IdRes
        public static final int action_bar_spinner=0x7f0f0001;
        
        @IdRes
        public static final int action_bar_subtitle=0x7f0f006d;
        
        @IdRes
        public static final int action_bar_title=0x7f0f006c;
        
        @IdRes
        public static final int action_container=0x7f0f044f;
        
        @IdRes
        public static final int action_context_bar=0x7f0f008e;
        
        @IdRes
        public static final int action_divider=0x7f0f0456;
        
        @IdRes
        public static final int action_image=0x7f0f0450;
        
        @IdRes
        public static final int action_list_trigger_button=0x7f0f04d9;
        
        @IdRes
        public static final int action_menu_divider=0x7f0f0002;
        
        @IdRes
        public static final int action_menu_presenter=0x7f0f0003;
        
        @IdRes
        public static final int action_mode_bar=0x7f0f008a;
        
        @IdRes
        public static final int action_mode_bar_stub=0x7f0f0089;
        
        @IdRes
        public static final int action_mode_close_button=0x7f0f006e;
        
        @IdRes
        public static final int action_text=0x7f0f0451;
        
        @IdRes
        public static final int actions=0x7f0f045f;
        
        @IdRes
        public static final int actionsLayout=0x7f0f04ca;
        
        @IdRes
        public static final int actions_page_indicator=0x7f0f04cc;
        
        @IdRes
        public static final int activity_chooser_view_content=0x7f0f006f;
        
        @IdRes
        public static final int activity_home=0x7f0f0203;
        
        @IdRes
        public static final int activity_main=0x7f0f018e;
        
        @IdRes
        public static final int activity_recommend=0x7f0f0306;
        
        @IdRes
        public static final int activity_store_visit=0x7f0f0364;
        
        @IdRes
        public static final int activity_welcome=0x7f0f037c;
        
        @IdRes
        public static final int add=0x7f0f002c;
        
        /**
         * Mixed-case names such as address_MapView are kept exactly as spelled. Java identifiers
         * are case-sensitive, so a case change here breaks every reference to the field.
         */
        @IdRes
        public static final int address_MapView=0x7f0f024a;
        
        @IdRes
        public static final int address_title_layout=0x7f0f0244;
        
        @IdRes
        public static final int address_viewpager=0x7f0f024d;
        
        @IdRes
        public static final int adv=0x7f0f031d;
        
        @IdRes
        public static final int alertButtonListView=0x7f0f044a;
        
        @IdRes
        public static final int alertTitle=0x7f0f007b;
        
        @IdRes
        public static final int all=0x7f0f003b;
        
        @IdRes
        public static final int all_list=0x7f0f03ab;
        
        @IdRes
        public static final int always=0x7f0f0053;
        
        @IdRes
        public static final int appBarLayout=0x7f0f01be;
        
        @IdRes
        public static final int audioRecord=0x7f0f04d7;
        
        @IdRes
        public static final int audioTextSwitchLayout=0x7f0f04d5;
        
        @IdRes
        public static final int auto=0x7f0f0033;
        
        @IdRes
        public static final int bank_name=0x7f0f0159;
        
        @IdRes
        public static final int bank_num=0x7f0f0157;
        
        @IdRes
        public static final int bank_user=0x7f0f0158;
        
        @IdRes
        public static final int banner_image=0x7f0f03f4;
        
        @IdRes
        public static final int beginning=0x7f0f0044;
        
        @IdRes
        public static final int border_bottom_active=0x7f0f03f6;
        
        @IdRes
        public static final int bottom=0x7f0f000e;
        
        @IdRes
        public static final int bottom_divider_line=0x7f0f04bd;
        
        @IdRes
        public static final int bottom_sector_menu=0x7f0f0218;
        
        @IdRes
        public static final int bt_register=0x7f0f0310;
        
        @IdRes
        public static final int btnCancel=0x7f0f038e;
        
        @IdRes
        public static final int btnSubmit=0x7f0f0390;
        
        @IdRes
        public static final int btn_bind_ali=0x7f0f0116;
        
        @IdRes
        public static final int btn_bind_wechat=0x7f0f011e;
        
        @IdRes
        public static final int btn_cancel=0x7f0f02a2;
        
        @IdRes
        public static final int btn_canceled=0x7f0f032b;
        
        @IdRes
        public static final int btn_comment=0x7f0f02a5;
        
        @IdRes
        public static final int btn_confir_delivery=0x7f0f02f0;
        
        @IdRes
        public static final int btn_confirm=0x7f0f038a;
        
        @IdRes
        public static final int btn_confirm_pick=0x7f0f02ef;
        
        @IdRes
        public static final int btn_continue_pay=0x7f0f02a1;
        
        @IdRes
        public static final int btn_deliverrid=0x7f0f02f4;
        
        @IdRes
        public static final int btn_finished=0x7f0f02a6;
        
        @IdRes
        public static final int btn_gopay=0x7f0f023a;
        
        @IdRes
        public static final int btn_grab=0x7f0f02f5;
        
        @IdRes
        public static final int btn_grabed=0x7f0f032a;
        
        /**
         * btn_grabed and btn_graped are two separate ids with different values (0x7f0f032a and
         * 0x7f0f02f3). Code that uses one cannot switch to the other without finding a different
         * view.
         */
        @IdRes
        public static final int btn_graped=0x7f0f02f3;
        
        @IdRes
        public static final int btn_join_us=0x7f0f030a;
        
        @IdRes
        public static final int btn_location_sure=0x7f0f0242;
        
        @IdRes
        public static final int btn_login=0x7f0f01f9;
        
        @IdRes
        public static final int btn_logout=0x7f0f0345;
        
        @IdRes
        public static final int btn_name=0x7f0f015e;
        
        @IdRes
        public static final int btn_next=0x7f0f0202;
        
        @IdRes
        public static final int btn_not_hire=0x7f0f02a8;
        
        @IdRes
        public static final int btn_order=0x7f0f02ee;
        
        @IdRes
        public static final int btn_pay=0x7f0f0172;
        
        @IdRes
        public static final int btn_prev=0x7f0f0201;
        
        @IdRes
        public static final int btn_qiandao=0x7f0f0329;
        
        @IdRes
        public static final int btn_reg=0x7f0f01fa;
        
        @IdRes
        public static final int btn_reset=0x7f0f01f7;
        
        @IdRes
        public static final int btn_search_area=0x7f0f023f;
        
        @IdRes
        public static final int btn_shensu=0x7f0f02f1;
        
        @IdRes
        public static final int btn_skip=0x7f0f00d3;
        
        @IdRes
        public static final int btn_start_parttime=0x7f0f00ac;
        
        @IdRes
        public static final int btn_stop_hire=0x7f0f02a4;
        
        @IdRes
        public static final int btn_submit=0x7f0f00cf;
        
        @IdRes
        public static final int btn_sure=0x7f0f014d;
        
        @IdRes
        public static final int btn_sure_complete=0x7f0f02a7;
        
        @IdRes
        public static final int btn_take_number=0x7f0f03e8;
        
        @IdRes
        public static final int btn_tuikuan=0x7f0f02a3;
        
        @IdRes
        public static final int building_list=0x7f0f03ee;
        
        @IdRes
        public static final int business_location=0x7f0f0151;
        
        @IdRes
        public static final int business_name=0x7f0f014e;
        
        @IdRes
        public static final int business_num=0x7f0f015a;
        
        @IdRes
        public static final int business_part=0x7f0f014f;
        
        @IdRes
        public static final int business_phone=0x7f0f0152;
        
        @IdRes
        public static final int business_time=0x7f0f0153;
        
        @IdRes
        public static final int button=0x7f0f0063;
        
        @IdRes
        public static final int buttonAudioMessage=0x7f0f04d3;
        
        @IdRes
        public static final int buttonPanel=0x7f0f0076;
        
        @IdRes
        public static final int buttonSend=0x7f0f0533;
        
        @IdRes
        public static final int buttonTextMessage=0x7f0f04d4;
        
        @IdRes
        public static final int cancel_action=0x7f0f0453;
        
        @IdRes
        public static final int catalog=0x7f0f018a;
        
        @IdRes
        public static final int cb_ali=0x7f0f0381;
        
        @IdRes
        public static final int cb_bzj=0x7f0f0100;
        
        @IdRes
        public static final int cb_daili=0x7f0f00fd;
        
        @IdRes
        public static final int cb_wx=0x7f0f0385;
        
        @IdRes
        public static final int cb_xieyi=0x7f0f014b;
        
        @IdRes
        public static final int center=0x7f0f000f;
        
        @IdRes
        public static final int centerCrop=0x7f0f003d;
        
        @IdRes
        public static final int centerInside=0x7f0f003e;
        
        @IdRes
        public static final int center_horizontal=0x7f0f0010;
        
        @IdRes
        public static final int center_vertical=0x7f0f0011;
        
        @IdRes
        public static final int charger_name=0x7f0f0155;
        
    }
    /**
     * Integer resource ids here all start with 0x7f0d, a different type byte from the view ids
     * (0x7f0f) and the strings (0x7f0a). Entry indexes start again at 0 for each type. So the same
     * low 16 bits, for example 0x0001, show up in several classes and mean unrelated resources.
     */
    public static final class integer {
        @IntegerRes
        public static final int abc_config_activityDefaultDur=0x7f0d0001;
        
        @IntegerRes
        public static final int abc_config_activityShortDur=0x7f0d0002;
        
        @IntegerRes
        public static final int anim_half_length=0x7f0d0003;
        
        @IntegerRes
        public static final int anim_length=0x7f0d0004;
        
        @IntegerRes
        public static final int animation_default_duration=0x7f0d0005;
        
        @IntegerRes
        public static final int app_bar_elevation_anim_duration=0x7f0d0006;
        
        @IntegerRes
        public static final int bottom_sheet_slide_duration=0x7f0d0007;
        
        @IntegerRes
        public static final int cancel_button_image_alpha=0x7f0d0008;
        
        @IntegerRes
        public static final int default_circle_indicator_orientation=0x7f0d0009;
        
        /**
         * This entry has index 0x0000 but is listed last, because fields follow name order. Its
         * value 0x7f0d0000 is still non-zero and usable like the others.
         */
        @IntegerRes
        public static final int design_snackbar_text_max_lines=0x7f0d0000;
        
        /**
         * The listed entries run 0x0000 through 0x000a with no gaps: eleven integer resources in
         * all.
         */
        @IntegerRes
        public static final int status_bar_notification_info_maxnum=0x7f0d000a;
        
    }
    /**
     * String resource ids here all use type byte 0x0a. Field order follows names, while entry
     * indexes follow whatever order the resource table holds. For instance,
     * abc_action_bar_home_description is 0x7f0a0000 but sits after the __picker_ entries
     * (0x7f0a001c to 0x7f0a0028).
     */
    public static final class string {
        /**
         * Names beginning with two underscores are ordinary Java identifiers. They must be spelled
         * exactly, leading underscores included, wherever they are referenced.
         */
        @StringRes
        public static final int __picker_all_image=0x7f0a001c;
        
        @StringRes
        public static final int __picker_cancel=0x7f0a001d;
        
        @StringRes
        public static final int __picker_confirm_to_delete=0x7f0a001e;
        
        @StringRes
        public static final int __picker_delete=0x7f0a001f;
        
        @StringRes
        public static final int __picker_deleted_a_photo=0x7f0a0020;
        
        @StringRes
        public static final int __picker_done=0x7f0a0021;
        
        @StringRes
        public static final int __picker_done_with_count=0x7f0a0022;
        
        @StringRes
        public static final int __picker_image_count=0x7f0a0023;
        
        @StringRes
        public static final int __picker_image_index=0x7f0a0024;
        
        @StringRes
        public static final int __picker_over_max_count_tips=0x7f0a0025;
        
        @StringRes
        public static final int __picker_title=0x7f0a0026;
        
        @StringRes
        public static final int __picker_undo=0x7f0a0027;
        
        @StringRes
        public static final int __picker_yes=0x7f0a0028;
        
        @StringRes
        public static final int abc_action_bar_home_description=0x7f0a0000;
        
        @StringRes
        public static final int abc_action_bar_home_description_format=0x7f0a0001;
        
        @StringRes
        public static final int abc_action_bar_home_subtitle_description_format=0x7f0a0002;
        
        @StringRes
        public static final int abc_action_bar_up_description=0x7f0a0003;
        
        @StringRes
        public static final int abc_action_menu_overflow_description=0x7f0a0004;
        
        @StringRes
        public static final int abc_action_mode_done=0x7f0a0005;
        
        @StringRes
        public static final int abc_activity_chooser_view_see_all=0x7f0a0006;
        
        @StringRes
        public static final int abc_activitychooserview_choose_application=0x7f0a0007;
        
        @StringRes
        public static final int abc_capital_off=0x7f0a0008;
        
        @StringRes
        public static final int abc_capital_on=0x7f0a0009;
        
        /**
         * The abc_font_family_ entries take indexes 0x0029 to 0x0034, after the __picker_ block.
         * Earlier-named abc_ entries use 0x0000 to 0x0012, so one name prefix does not mean one
         * contiguous range of values.
         */
        @StringRes
        public static final int abc_font_family_body_1_material=0x7f0a0029;
        
        @StringRes
        public static final int abc_font_family_body_2_material=0x7f0a002a;
        
        @StringRes
        public static final int abc_font_family_button_material=0x7f0a002b;
        
        @StringRes
        public static final int abc_font_family_caption_material=0x7f0a002c;
        
        @StringRes
        public static final int abc_font_family_display_1_material=0x7f0a002d;
        
        @StringRes
        public static final int abc_font_family_display_2_material=0x7f0a002e;
        
        @StringRes
        public static final int abc_font_family_display_3_material=0x7f0a002f;
        
        @StringRes
        public static final int abc_font_family_display_4_material=0x7f0a0030;
        
        @StringRes
        public static final int abc_font_family_headline_material=0x7f0a0031;
        
        @StringRes
        public static final int abc_font_family_menu_material=0x7f0a0032;
        
        @StringRes
        public static final int abc_font_family_subhead_material=0x7f0a0033;
        
        @StringRes
        public static final int abc_font_family_title_material=0x7f0a0034;
        
        @StringRes
        public static final int abc_search_hint=0x7f0a000a;
        
        @StringRes
        public static final int abc_searchview_description_clear=0x7f0a000b;
        
        @StringRes
        public static final int abc_searchview_description_query=0x7f0a000c;
        
        @StringRes
        public static final int abc_searchview_description_search=0x7f0a000d;
        
        @StringRes
        public static final int abc_searchview_description_submit=0x7f0a000e;
        
        @StringRes
        public static final int abc_searchview_description_voice=0x7f0a000f;
        
        @StringRes
        public static final int abc_shareactionprovider_share_with=0x7f0a0010;
        
        @StringRes
        public static final int abc_shareactionprovider_share_with_application=0x7f0a0011;
        
        @StringRes
        public static final int abc_toolbar_collapse_description=0x7f0a0012;
        
        @StringRes
        public static final int app_name=0x7f0a0035;
        
        @StringRes
        public static final int appbar_scrolling_view_behavior=0x7f0a0036;
        
        @StringRes
        public static final int bottom_sheet_behavior=0x7f0a0037;
        
        @StringRes
        public static final int calendar=0x7f0a0038;
        
        @StringRes
        public static final int character_counter_pattern=0x7f0a0039;
        
        @StringRes
        public static final int empty_address=0x7f0a003a;
        
        @StringRes
        public static final int empty_login=0x7f0a003b;
        
        @StringRes
        public static final int empty_message=0x7f0a003c;
        
        @StringRes
        public static final int empty_often_contact=0x7f0a003d;
        
        @StringRes
        public static final int empty_order_onway=0x7f0a003e;
        
        @StringRes
        public static final int empty_order_over=0x7f0a003f;
        
        @StringRes
        public static final int empty_release_onway=0x7f0a0040;
        
        @StringRes
        public static final int empty_release_over=0x7f0a0041;
        
        @StringRes
        public static final int hello_blank_fragment=0x7f0a0042;
        
        @StringRes
        public static final int next=0x7f0a0043;
        
        /**
         * The permission_ entries use 0x0015 to 0x001b. That range sits between
         * abc_shareactionprovider_share_with_application (0x0011) and the __picker_ block
         * (0x001c), not next to other entries of their name group.
         */
        @StringRes
        public static final int permission_cancel=0x7f0a0015;
        
        @StringRes
        public static final int permission_message_permission_failed=0x7f0a0016;
        
        @StringRes
        public static final int permission_message_permission_rationale=0x7f0a0017;
        
        @StringRes
        public static final int permission_resume=0x7f0a0018;
        
        @StringRes
        public static final int permission_setting=0x7f0a0019;
        
        @StringRes
        public static final int permission_title_permission_failed=0x7f0a001a;
        
        @StringRes
        public static final int permission_title_permission_rationale=0x7f0a001b;
        
        @StringRes
        public static final int pickerview_cancel=0x7f0a0044;
        
        @StringRes
        public static final int pickerview_submit=0x7f0a0045;
        
        @StringRes
        public static final int previous=0x7f0a0046;
        
        @StringRes
        public static final int search_menu_title=0x7f0a0013;
        
        @StringRes
        public static final int status_bar_notification_info_overflow=0x7f0a0014;
        
        /**
         * From here the ysf_ entries run in unbroken sequence, 0x0047 through 0x00bd. They are the
         * only block in this class whose name order and value order fully match.
         */
        @StringRes
        public static final int ysf_activity_file_download=0x7f0a0047;
        
        @StringRes
        public static final int ysf_audio_current_mode_is_earphone=0x7f0a0048;
        
        @StringRes
        public static final int ysf_audio_current_mode_is_speaker=0x7f0a0049;
        
        @StringRes
        public static final int ysf_audio_is_playing_by_earphone=0x7f0a004a;
        
        @StringRes
        public static final int ysf_audio_play_by_earphone=0x7f0a004b;
        
        @StringRes
        public static final int ysf_audio_play_by_speaker=0x7f0a004c;
        
        @StringRes
        public static final int ysf_audio_record_alert=0x7f0a004d;
        
        @StringRes
        public static final int ysf_audio_record_cancel_tip=0x7f0a004e;
        
        @StringRes
        public static final int ysf_audio_record_error=0x7f0a004f;
        
        @StringRes
        public static final int ysf_audio_record_init_failed=0x7f0a0050;
        
        @StringRes
        public static final int ysf_audio_record_move_up_to_cancel=0x7f0a0051;
        
        @StringRes
        public static final int ysf_audio_record_reach_max_duration=0x7f0a0052;
        
        @StringRes
        public static final int ysf_audio_record_sdcard_not_exist_error=0x7f0a0053;
        
        @StringRes
        public static final int ysf_audio_record_time_is_up_tips=0x7f0a0054;
        
        @StringRes
        public static final int ysf_audio_record_timer_default=0x7f0a0055;
        
        @StringRes
        public static final int ysf_audio_record_touch_to_record=0x7f0a0056;
        
        @StringRes
        public static final int ysf_audio_record_up_to_complete=0x7f0a0057;
        
        @StringRes
        public static final int ysf_audio_switch_to_earphone=0x7f0a0058;
        
        @StringRes
        public static final int ysf_audio_switch_to_speaker=0x7f0a0059;
        
        @StringRes
        public static final int ysf_audio_translate=0x7f0a005a;
        
        @StringRes
        public static final int ysf_audio_translate_failed=0x7f0a005b;
        
        @StringRes
        public static final int ysf_audio_translate_to_text_failed=0x7f0a005c;
        
        @StringRes
        public static final int ysf_audio_under_translating=0x7f0a005d;
        
        @StringRes
        public static final int ysf_cancel=0x7f0a005e;
        
        @StringRes
        public static final int ysf_compatible_image_format_tips=0x7f0a005f;
        
        @StringRes
        public static final int ysf_copy_has_blank=0x7f0a0060;
        
        @StringRes
        public static final int ysf_delete_has_blank=0x7f0a0061;
        
        @StringRes
        public static final int ysf_download_network_not_available=0x7f0a0062;
        
        @StringRes
        public static final int ysf_download_tips_message=0x7f0a0063;
        
        @StringRes
        public static final int ysf_download_tips_sure=0x7f0a0064;
        
        @StringRes
        public static final int ysf_download_tips_title=0x7f0a0065;
        
        @StringRes
        public static final int ysf_empty=0x7f0a0066;
        
        @StringRes
        public static final int ysf_evaluation=0x7f0a0067;
        
        @StringRes
        public static final int ysf_evaluation_btn_submit=0x7f0a0068;
        
        @StringRes
        public static final int ysf_evaluation_common=0x7f0a0069;
        
        @StringRes
        public static final int ysf_evaluation_complete=0x7f0a006a;
        
        @StringRes
        public static final int ysf_evaluation_dialog_et_hint_remark=0x7f0a006b;
        
        @StringRes
        public static final int ysf_evaluation_dialog_message=0x7f0a006c;
        
        @StringRes
        public static final int ysf_evaluation_dissatisfied=0x7f0a006d;
        
        @StringRes
        public static final int ysf_evaluation_message_item_btn=0x7f0a006e;
        
        @StringRes
        public static final int ysf_evaluation_message_item_text=0x7f0a006f;
        
        @StringRes
        public static final int ysf_evaluation_much_dissatisfied=0x7f0a0070;
        
        @StringRes
        public static final int ysf_evaluation_much_satisfied=0x7f0a0071;
        
        @StringRes
        public static final int ysf_evaluation_result=0x7f0a0072;
        
        @StringRes
        public static final int ysf_evaluation_satisfied=0x7f0a0073;
        
        @StringRes
        public static final int ysf_evaluation_submit_net_error_text=0x7f0a0074;
        
        @StringRes
        public static final int ysf_evaluation_tips=0x7f0a0075;
        
        @StringRes
        public static final int ysf_file_download=0x7f0a0076;
        
        @StringRes
        public static final int ysf_file_download_fail=0x7f0a0077;
        
        @StringRes
        public static final int ysf_file_download_file_size=0x7f0a0078;
        
        @StringRes
        public static final int ysf_file_download_progress=0x7f0a0079;
        
        @StringRes
        public static final int ysf_file_invalid=0x7f0a007a;
        
        @StringRes
        public static final int ysf_file_open=0x7f0a007b;
        
        @StringRes
        public static final int ysf_file_open_fail=0x7f0a007c;
        
        @StringRes
        public static final int ysf_file_open_tips=0x7f0a007d;
        
        @StringRes
        public static final int ysf_file_out_of_date=0x7f0a007e;
        
        @StringRes
        public static final int ysf_i_know=0x7f0a007f;
        
        @StringRes
        public static final int ysf_image_compressed_size=0x7f0a0080;
        
        @StringRes
        public static final int ysf_image_download_failed=0x7f0a0081;
        
        @StringRes
        public static final int ysf_image_out_of_memory=0x7f0a0082;
        
        @StringRes
        public static final int ysf_image_retake=0x7f0a0083;
        
        @StringRes
        public static final int ysf_image_send_bundle_confirm=0x7f0a0084;
        
        @StringRes
        public static final int ysf_image_send_confirm=0x7f0a0085;
        
        @StringRes
        public static final int ysf_image_show_error=0x7f0a0086;
        
        @StringRes
        public static final int ysf_image_total_compressed_size=0x7f0a0087;
        
        @StringRes
        public static final int ysf_image_unknown_size=0x7f0a0088;
        
        @StringRes
        public static final int ysf_input_message_hint_normal=0x7f0a0089;
        
        @StringRes
        public static final int ysf_input_panel_location=0x7f0a008a;
        
        @StringRes
        public static final int ysf_input_panel_photo=0x7f0a008b;
        
        @StringRes
        public static final int ysf_input_panel_take=0x7f0a008c;
        
        @StringRes
        public static final int ysf_input_panel_video=0x7f0a008d;
        
        @StringRes
        public static final int ysf_no_permission_audio_error=0x7f0a008e;
        
        @StringRes
        public static final int ysf_no_permission_camera=0x7f0a008f;
        
        @StringRes
        public static final int ysf_no_permission_download_audio=0x7f0a0090;
        
        @StringRes
        public static final int ysf_no_permission_download_file=0x7f0a0091;
        
        @StringRes
        public static final int ysf_no_permission_download_image=0x7f0a0092;
        
        @StringRes
        public static final int ysf_no_permission_photo=0x7f0a0093;
        
        @StringRes
        public static final int ysf_no_permission_play_audio=0x7f0a0094;
        
        @StringRes
        public static final int ysf_no_permission_send_audio=0x7f0a0095;
        
        @StringRes
        public static final int ysf_no_permission_send_image=0x7f0a0096;
        
        @StringRes
        public static final int ysf_notifier_new_message=0x7f0a0097;
        
        @StringRes
        public static final int ysf_ok=0x7f0a0098;
        
        @StringRes
        public static final int ysf_picker_image_album_empty=0x7f0a0099;
        
        @StringRes
        public static final int ysf_picker_image_album_loading=0x7f0a009a;
        
        @StringRes
        public static final int ysf_picker_image_choose_from_photo_album=0x7f0a009b;
        
        @StringRes
        public static final int ysf_picker_image_error=0x7f0a009c;
        
        @StringRes
        public static final int ysf_picker_image_exceed_max_image_select=0x7f0a009d;
        
        @StringRes
        public static final int ysf_picker_image_folder=0x7f0a009e;
        
        @StringRes
        public static final int ysf_picker_image_folder_info=0x7f0a009f;
        
        @StringRes
        public static final int ysf_picker_image_gallery_invalid=0x7f0a00a0;
        
        @StringRes
        public static final int ysf_picker_image_preview=0x7f0a00a1;
        
        @StringRes
        public static final int ysf_picker_image_preview_original=0x7f0a00a2;
        
        @StringRes
        public static final int ysf_picker_image_preview_original_select=0x7f0a00a3;
        
        @StringRes
        public static final int ysf_picker_image_sdcard_not_enough_error=0x7f0a00a4;
        
        @StringRes
        public static final int ysf_picker_image_send=0x7f0a00a5;
        
        @StringRes
        public static final int ysf_picker_image_send_select=0x7f0a00a6;
        
        @StringRes
        public static final int ysf_picker_image_waiting_album=0x7f0a00a7;
        
        @StringRes
        public static final int ysf_picture_save_fail=0x7f0a00a8;
        
        @StringRes
        public static final int ysf_picture_save_to=0x7f0a00a9;
        
        @StringRes
        public static final int ysf_re_download_message=0x7f0a00aa;
        
        @StringRes
        public static final int ysf_re_send_has_blank=0x7f0a00ab;
        
        @StringRes
        public static final int ysf_re_send_message=0x7f0a00ac;
        
        @StringRes
        public static final int ysf_request_staff=0x7f0a00ad;
        
        @StringRes
        public static final int ysf_request_timeout=0x7f0a00ae;
        
        @StringRes
        public static final int ysf_requesting_staff=0x7f0a00af;
        
        @StringRes
        public static final int ysf_retry_connect=0x7f0a00b0;
        
        @StringRes
        public static final int ysf_save=0x7f0a00b1;
        
        @StringRes
        public static final int ysf_save_to_device=0x7f0a00b2;
        
        @StringRes
        public static final int ysf_send=0x7f0a00b3;
        
        @StringRes
        public static final int ysf_send_message_disallow_as_requesting=0x7f0a00b4;
        
        @StringRes
        public static final int ysf_service_in_queue=0x7f0a00b5;
        
        @StringRes
        public static final int ysf_service_offline=0x7f0a00b6;
        
        @StringRes
        public static final int ysf_service_product_invalid=0x7f0a00b7;
        
        @StringRes
        public static final int ysf_shop_name=0x7f0a00b8;
        
        @StringRes
        public static final int ysf_some_error_happened=0x7f0a00b9;
        
        @StringRes
        public static final int ysf_staff_assigned=0x7f0a00ba;
        
        @StringRes
        public static final int ysf_staff_assigned_with_group=0x7f0a00bb;
        
        @StringRes
        public static final int ysf_unknown_desc=0x7f0a00bc;
        
        @StringRes
        public static final int ysf_unknown_title=0x7f0a00bd;
        
    }
}
