package com.cyvidex.express.tongchenghui;

import android.support.annotation.IdRes;

/**
 * Holds one compile-time int constant per resource id name. Each field is static final and set
 * from a literal, so the compiler copies the value into every class that reads it. Changing a
 * value here has no effect on those classes until they are recompiled too.
 */
public final class R2 {
  /**
   * Fields are listed in alphabetical order by name, not by value. Code must not assume that a
   * field further down has a larger id, or that neighbouring names have neighbouring ids.
   */
  public static final class id {
    @IdRes
    public static final int tabMode=0x7f0f001f;
    @IdRes
    public static final int tablayout=0x7f0f024c;
    @IdRes
    public static final int tabs=0x7f0f0251;
    @IdRes
    public static final int text=0x7f0f03f5;
    @IdRes
    public static final int text2=0x7f0f0462;
    @IdRes
    public static final int textMessageLayout=0x7f0f04d0;
    @IdRes
    public static final int textPassword=0x7f0f005d;
    @IdRes
    public static final int textSpacerNoButtons=0x7f0f007f;
    /**
     * This name sorts before textView2, but its value is larger (0x7f0f04a2 against 0x7f0f00ad).
     * The two ids are unrelated, and the numeric suffix carries no meaning.
     */
    @IdRes
    public static final int textView=0x7f0f04a2;
    @IdRes
    public static final int textView2=0x7f0f00ad;
    @IdRes
    public static final int textView4=0x7f0f0228;
    @IdRes
    public static final int textView6=0x7f0f0380;
    @IdRes
    public static final int textViewName=0x7f0f050a;
    @IdRes
    public static final int textVisiblePassword=0x7f0f005e;
    @IdRes
    public static final int textWebPassword=0x7f0f005f;
    @IdRes
    public static final int text_input_password_toggle=0x7f0f03a5;
    @IdRes
    public static final int thursday=0x7f0f004e;
    @IdRes
    public static final int time=0x7f0f045a;
    @IdRes
    public static final int timepicker=0x7f0f0391;
    @IdRes
    public static final int timer_task_text=0x7f0f01f5;
    @IdRes
    public static final int title=0x7f0f0075;
    @IdRes
    public static final int title_template=0x7f0f007a;
    @IdRes
    public static final int titleview=0x7f0f02da;
    @IdRes
    public static final int tongxunlu_diglog=0x7f0f0191;
    @IdRes
    public static final int toolbar=0x7f0f006b;
    @IdRes
    public static final int top=0x7f0f0016;
    @IdRes
    public static final int topPanel=0x7f0f0079;
    @IdRes
    public static final int top_divider_line=0x7f0f04bc;
    @IdRes
    public static final int touch_outside=0x7f0f039c;
    /**
     * These two constants hold the smallest values in this block (0x7f0f000a and 0x7f0f000b). That
     * shows how far the order by value differs from the order by name.
     */
    @IdRes
    public static final int transition_current_scene=0x7f0f000a;
    @IdRes
    public static final int transition_scene_layoutid_cache=0x7f0f000b;
    @IdRes
    public static final int ts_tag_one=0x7f0f031f;
    @IdRes
    public static final int ts_tag_two=0x7f0f0322;
    @IdRes
    public static final int tuesday=0x7f0f004f;
    @IdRes
    public static final int tvAlert=0x7f0f03f3;
    @IdRes
    public static final int tvAlertCancel=0x7f0f044b;
    @IdRes
    public static final int tvAlertMsg=0x7f0f03f2;
    @IdRes
    public static final int tvAlertTitle=0x7f0f03f1;
    @IdRes
    public static final int tvTitle=0x7f0f038f;
    @IdRes
    public static final int tv_aboutus=0x7f0f03de;
    @IdRes
    public static final int tv_act_name=0x7f0f01a0;
    @IdRes
    public static final int tv_add_store=0x7f0f0353;
    @IdRes
    public static final int tv_address=0x7f0f043d;
    @IdRes
    public static final int tv_age=0x7f0f0105;
    @IdRes
    public static final int tv_ali_head=0x7f0f0111;
    @IdRes
    public static final int tv_ali_unbound=0x7f0f0382;
    @IdRes
    public static final int tv_ali_user_name=0x7f0f0383;
    @IdRes
    public static final int tv_alipay_bound_state=0x7f0f0119;
    @IdRes
    public static final int tv_all_in=0x7f0f0270;
    @IdRes
    public static final int tv_all_loca=0x7f0f0412;
    @IdRes
    public static final int tv_all_money=0x7f0f0184;
    @IdRes
    public static final int tv_all_take=0x7f0f01d4;
    @IdRes
    public static final int tv_all_task=0x7f0f0486;
    @IdRes
    public static final int tv_all_zhichu=0x7f0f03ea;
    @IdRes
    public static final int tv_announce=0x7f0f01af;
    @IdRes
    public static final int tv_app=0x7f0f009e;
    @IdRes
    public static final int tv_apply_return=0x7f0f0103;
    @IdRes
    public static final int tv_attend_address=0x7f0f021f;
    @IdRes
    public static final int tv_audit_name=0x7f0f034f;
    @IdRes
    public static final int tv_bang_account=0x7f0f037e;
    @IdRes
    public static final int tv_bank_card_detail=0x7f0f01dc;
    @IdRes
    public static final int tv_bank_name=0x7f0f013c;
    @IdRes
    public static final int tv_bank_num=0x7f0f0138;
    @IdRes
    public static final int tv_bank_user=0x7f0f013a;
    @IdRes
    public static final int tv_belong_to=0x7f0f0467;
    @IdRes
    public static final int tv_bill_mention=0x7f0f0102;
    @IdRes
    public static final int tv_bottom=0x7f0f024f;
    @IdRes
    public static final int tv_bus_area=0x7f0f00ba;
    @IdRes
    public static final int tv_bus_circle=0x7f0f00bd;
    @IdRes
    public static final int tv_business=0x7f0f00c2;
    /**
     * The numbered names do not share a fixed step. For example, tv_business_1, _2 and _3 are
     * 0x7f0f01a6, 0x7f0f01a9 and 0x7f0f01ac, three apart. Adding 1 to tv_business_1 gives
     * 0x7f0f01a7, which is none of the three, so look each one up by name.
     */
    @IdRes
    public static final int tv_business_1=0x7f0f01a6;
    @IdRes
    public static final int tv_business_2=0x7f0f01a9;
    @IdRes
    public static final int tv_business_3=0x7f0f01ac;
    @IdRes
    public static final int tv_business_agreement=0x7f0f014c;
    @IdRes
    public static final int tv_business_enter=0x7f0f03db;
    @IdRes
    public static final int tv_business_icon=0x7f0f0140;
    @IdRes
    public static final int tv_business_licence=0x7f0f013e;
    @IdRes
    public static final int tv_business_location=0x7f0f012d;
    @IdRes
    public static final int tv_business_name=0x7f0f00b6;
    @IdRes
    public static final int tv_business_num=0x7f0f0149;
    @IdRes
    public static final int tv_business_part=0x7f0f00b8;
    @IdRes
    public static final int tv_business_phone=0x7f0f00c9;
    @IdRes
    public static final int tv_business_photo=0x7f0f0146;
    @IdRes
    public static final int tv_business_type=0x7f0f00c3;
    @IdRes
    public static final int tv_buyer=0x7f0f02fb;
    @IdRes
    public static final int tv_buyer_wait_time=0x7f0f02fc;
    @IdRes
    public static final int tv_bz=0x7f0f02ff;
    @IdRes
    public static final int tv_bzj=0x7f0f0101;
    @IdRes
    public static final int tv_cancel=0x7f0f02f2;
    @IdRes
    public static final int tv_certificate_name=0x7f0f01a1;
    @IdRes
    public static final int tv_charger_name=0x7f0f0134;
    @IdRes
    public static final int tv_choose_area=0x7f0f00bb;
    @IdRes
    public static final int tv_choose_circle=0x7f0f00be;
    @IdRes
    public static final int tv_chose_business_part=0x7f0f0127;
    @IdRes
    public static final int tv_chose_circle=0x7f0f012c;
    @IdRes
    public static final int tv_chose_city=0x7f0f0129;
    @IdRes
    public static final int tv_chose_jzlocation=0x7f0f0330;
    @IdRes
    public static final int tv_chose_jztime=0x7f0f0333;
    @IdRes
    public static final int tv_chose_pic=0x7f0f048a;
    @IdRes
    public static final int tv_chose_refund_reason=0x7f0f0327;
    @IdRes
    public static final int tv_chose_refund_type=0x7f0f0326;
    @IdRes
    public static final int tv_chose_refund_way=0x7f0f0325;
    @IdRes
    public static final int tv_circle=0x7f0f012b;
    @IdRes
    public static final int tv_city=0x7f0f0128;
    @IdRes
    public static final int tv_classname=0x7f0f016d;
    /**
     * The tv_click1/2/3 values are 0x7f0f010f, 0x7f0f01ba and 0x7f0f01bc. The first is far from
     * the other two, so a loop that steps from one to the next will miss.
     */
    @IdRes
    public static final int tv_click1=0x7f0f010f;
    @IdRes
    public static final int tv_click2=0x7f0f01ba;
    @IdRes
    public static final int tv_click3=0x7f0f01bc;
    @IdRes
    public static final int tv_comment=0x7f0f031b;
    @IdRes
    public static final int tv_commit=0x7f0f00da;
    @IdRes
    public static final int tv_complete=0x7f0f0350;
    @IdRes
    public static final int tv_complete_info=0x7f0f03c7;
    @IdRes
    public static final int tv_complete_time=0x7f0f0169;
    @IdRes
    public static final int tv_completed=0x7f0f01d5;
    @IdRes
    public static final int tv_contact=0x7f0f0417;
    @IdRes
    public static final int tv_contact_name=0x7f0f018c;
    @IdRes
    public static final int tv_contact_number=0x7f0f018d;
    @IdRes
    public static final int tv_contactor=0x7f0f00c7;
    @IdRes
    public static final int tv_content=0x7f0f026a;
    @IdRes
    public static final int tv_continue=0x7f0f0466;
    @IdRes
    public static final int tv_copy_right=0x7f0f00a4;
    @IdRes
    public static final int tv_cost=0x7f0f0441;
    @IdRes
    public static final int tv_count_down=0x7f0f034d;
    @IdRes
    public static final int tv_couple_content=0x7f0f019d;
    @IdRes
    public static final int tv_create_time=0x7f0f02b0;
    @IdRes
    public static final int tv_cs=0x7f0f0150;
    @IdRes
    public static final int tv_dali=0x7f0f00fe;
    @IdRes
    public static final int tv_dangwei=0x7f0f0423;
    @IdRes
    public static final int tv_danwei=0x7f0f0434;
    @IdRes
    public static final int tv_date=0x7f0f026b;
    @IdRes
    public static final int tv_day_earn=0x7f0f01de;
    @IdRes
    public static final int tv_delete=0x7f0f0405;
    @IdRes
    public static final int tv_delete_pic=0x7f0f048b;
    @IdRes
    public static final int tv_delivering=0x7f0f03cf;
    @IdRes
    public static final int tv_delivery_address=0x7f0f021a;
    @IdRes
    public static final int tv_delivery_detail=0x7f0f02a0;
    @IdRes
    public static final int tv_delivery_level=0x7f0f027e;
    @IdRes
    public static final int tv_delivery_mention=0x7f0f0171;
    @IdRes
    public static final int tv_delivery_time=0x7f0f022c;
    @IdRes
    public static final int tv_delivery_username=0x7f0f0225;
    @IdRes
    public static final int tv_desc=0x7f0f0292;
    @IdRes
    public static final int tv_description=0x7f0f0300;
    @IdRes
    public static final int tv_detail=0x7f0f0444;
    @IdRes
    public static final int tv_detail1=0x7f0f0277;
    @IdRes
    public static final int tv_detail2=0x7f0f027a;
    @IdRes
    public static final int tv_detail3=0x7f0f027d;
    @IdRes
    public static final int tv_dir_count=0x7f0f0066;
    @IdRes
    public static final int tv_dir_name=0x7f0f0065;
    @IdRes
    public static final int tv_disable=0x7f0f01f2;
    @IdRes
    public static final int tv_distance=0x7f0f0302;
    @IdRes
    public static final int tv_distance2=0x7f0f02eb;
    @IdRes
    public static final int tv_distinct=0x7f0f0359;
    @IdRes
    public static final int tv_docom=0x7f0f026e;
    @IdRes
    public static final int tv_doing=0x7f0f028c;
    @IdRes
    public static final int tv_doing_num=0x7f0f03d0;
    @IdRes
    public static final int tv_done=0x7f0f0286;
    @IdRes
    public static final int tv_each=0x7f0f033a;
    /**
     * tv_each_1 to tv_each_4 happen to be consecutive (0x7f0f02bb to 0x7f0f02be). No other
     * numbered group here is consecutive, and new ids could end the run at any time, so index
     * these through an explicit array rather than by offset.
     */
    @IdRes
    public static final int tv_each_1=0x7f0f02bb;
    @IdRes
    public static final int tv_each_2=0x7f0f02bc;
    @IdRes
    public static final int tv_each_3=0x7f0f02bd;
    @IdRes
    public static final int tv_each_4=0x7f0f02be;
    @IdRes
    public static final int tv_each_money=0x7f0f0295;
    @IdRes
    public static final int tv_each_price=0x7f0f02ac;
    @IdRes
    public static final int tv_employer=0x7f0f02f7;
    @IdRes
    public static final int tv_employer_wait_time=0x7f0f02f8;
    @IdRes
    public static final int tv_empty=0x7f0f01b3;
    @IdRes
    public static final int tv_enable_time=0x7f0f01a2;
    @IdRes
    public static final int tv_endtime=0x7f0f0438;
    @IdRes
    public static final int tv_fahuoren=0x7f0f0224;
    @IdRes
    public static final int tv_fee=0x7f0f0189;
    @IdRes
    public static final int tv_feiyong=0x7f0f0238;
    @IdRes
    public static final int tv_file_name=0x7f0f04a4;
    @IdRes
    public static final int tv_file_size=0x7f0f04a5;
    @IdRes
    public static final int tv_finished=0x7f0f025e;
    @IdRes
    public static final int tv_first_guide=0x7f0f0374;
    @IdRes
    public static final int tv_first_type=0x7f0f0414;
    @IdRes
    public static final int tv_flow_all=0x7f0f02d3;
    @IdRes
    public static final int tv_flow_province=0x7f0f02d4;
    @IdRes
    public static final int tv_forget_password=0x7f0f03ba;
    @IdRes
    public static final int tv_found=0x7f0f0214;
    @IdRes
    public static final int tv_freedom=0x7f0f02d5;
    @IdRes
    public static final int tv_gaogang=0x7f0f0481;
    @IdRes
    public static final int tv_get_in=0x7f0f042e;
    @IdRes
    public static final int tv_get_location=0x7f0f02ad;
    @IdRes
    public static final int tv_getorder=0x7f0f020c;
    @IdRes
    public static final int tv_grab=0x7f0f034c;
    @IdRes
    public static final int tv_grab_time=0x7f0f0413;
    @IdRes
    public static final int tv_grabed=0x7f0f035e;
    /**
     * The guide ids are irregular. tv_guide_1 is 0x7f0f0375, tv_guide_2 is 0x7f0f0377 and
     * tv_guide_3 is 0x7f0f0378, and 0x7f0f0376 belongs to tv_second_guide. Computing guide ids by
     * arithmetic would give tv_second_guide for step two.
     */
    @IdRes
    public static final int tv_guide_1=0x7f0f0375;
    @IdRes
    public static final int tv_guide_2=0x7f0f0377;
    @IdRes
    public static final int tv_guide_3=0x7f0f0378;
    @IdRes
    public static final int tv_guide_grab=0x7f0f0379;
    @IdRes
    public static final int tv_guide_msg=0x7f0f01ff;
    @IdRes
    public static final int tv_guide_title=0x7f0f01fe;
    @IdRes
    public static final int tv_h_name=0x7f0f0136;
    @IdRes
    public static final int tv_hailing=0x7f0f0480;
    @IdRes
    public static final int tv_head=0x7f0f0431;
    @IdRes
    public static final int tv_height_and_student=0x7f0f01c4;
    @IdRes
    public static final int tv_hire_choice=0x7f0f03fe;
    @IdRes
    public static final int tv_history_earn=0x7f0f01df;
    @IdRes
    public static final int tv_id_num=0x7f0f00dc;
    @IdRes
    public static final int tv_if_confirm=0x7f0f01c9;
    @IdRes
    public static final int tv_img_count=0x7f0f049a;
    @IdRes
    public static final int tv_img_current_index=0x7f0f0499;
    @IdRes
    public static final int tv_income=0x7f0f0388;
    @IdRes
    public static final int tv_info=0x7f0f0170;
    @IdRes
    public static final int tv_is_new=0x7f0f00a2;
    @IdRes
    public static final int tv_is_upstairs=0x7f0f02c6;
    @IdRes
    public static final int tv_jiangyan=0x7f0f0482;
    @IdRes
    public static final int tv_jiezhiphone=0x7f0f0334;
    @IdRes
    public static final int tv_jifen=0x7f0f02b7;
    @IdRes
    public static final int tv_job_name=0x7f0f03fa;
    @IdRes
    public static final int tv_jzlocation=0x7f0f032f;
    @IdRes
    public static final int tv_jzmoney=0x7f0f0339;
    @IdRes
    public static final int tv_jznum=0x7f0f0336;
    @IdRes
    public static final int tv_jztime=0x7f0f0332;
    @IdRes
    public static final int tv_kefu=0x7f0f03dc;
    @IdRes
    public static final int tv_kick_out=0x7f0f01d7;
    @IdRes
    public static final int tv_level=0x7f0f01c8;
    @IdRes
    public static final int tv_level_user=0x7f0f03c4;
    @IdRes
    public static final int tv_life_photo=0x7f0f01cc;
    @IdRes
    public static final int tv_life_photo_num=0x7f0f01cd;
    @IdRes
    public static final int tv_link_buyer=0x7f0f02fd;
    @IdRes
    public static final int tv_link_order=0x7f0f02f9;
    @IdRes
    public static final int tv_list=0x7f0f030b;
    @IdRes
    public static final int tv_loading=0x7f0f03aa;
    @IdRes
    public static final int tv_loadingmsg=0x7f0f0498;
    @IdRes
    public static final int tv_loca_desc=0x7f0f040f;
    @IdRes
    public static final int tv_location=0x7f0f0293;
    @IdRes
    public static final int tv_location_desc=0x7f0f023e;
    @IdRes
    public static final int tv_location_mark=0x7f0f00bf;
    @IdRes
    public static final int tv_love_talk=0x7f0f0396;
    @IdRes
    public static final int tv_mention=0x7f0f0257;
    @IdRes
    public static final int tv_mine=0x7f0f0217;
    @IdRes
    public static final int tv_mobile=0x7f0f0131;
    @IdRes
    public static final int tv_mobile_phone=0x7f0f0132;
    @IdRes
    public static final int tv_money=0x7f0f0108;
    @IdRes
    public static final int tv_money_desc=0x7f0f0291;
    @IdRes
    public static final int tv_money_each=0x7f0f0181;
    @IdRes
    public static final int tv_money_space=0x7f0f0182;
    @IdRes
    public static final int tv_my_comment_num=0x7f0f0282;
    @IdRes
    public static final int tv_my_store=0x7f0f0354;
    @IdRes
    public static final int tv_my_visit=0x7f0f0355;
    @IdRes
    public static final int tv_my_yewu=0x7f0f03d9;
    @IdRes
    public static final int tv_myorder=0x7f0f020f;
    @IdRes
    public static final int tv_myrelease=0x7f0f0211;
    @IdRes
    public static final int tv_name=0x7f0f0168;
    @IdRes
    public static final int tv_new_order=0x7f0f037a;
    @IdRes
    public static final int tv_new_pwd=0x7f0f0162;
    @IdRes
    public static final int tv_next_time=0x7f0f0373;
    @IdRes
    public static final int tv_nickname=0x7f0f03c2;
    @IdRes
    public static final int tv_no=0x7f0f02ca;
    @IdRes
    public static final int tv_no_recent_order=0x7f0f03d8;
    @IdRes
    public static final int tv_nocontact=0x7f0f018f;
    @IdRes
    public static final int tv_not_complete=0x7f0f01d6;
    @IdRes
    public static final int tv_now_location=0x7f0f023d;
    @IdRes
    public static final int tv_num=0x7f0f0187;
    @IdRes
    public static final int tv_num_info=0x7f0f0439;
    @IdRes
    public static final int tv_number_other=0x7f0f0409;
    @IdRes
    public static final int tv_number_pre=0x7f0f0408;
    @IdRes
    public static final int tv_number_type=0x7f0f040a;
    @IdRes
    public static final int tv_onway=0x7f0f03e3;
    @IdRes
    public static final int tv_operate=0x7f0f0418;
    @IdRes
    public static final int tv_order_fahuo=0x7f0f0318;
    @IdRes
    public static final int tv_order_num=0x7f0f0415;
    @IdRes
    public static final int tv_order_sender=0x7f0f0314;
    @IdRes
    public static final int tv_order_state=0x7f0f02b2;
    @IdRes
    public static final int tv_order_time=0x7f0f0296;
    @IdRes
    public static final int tv_order_title=0x7f0f016e;
    @IdRes
    public static final int tv_order_type=0x7f0f022e;
    @IdRes
    public static final int tv_over=0x7f0f03e6;
    @IdRes
    public static final int tv_paotui_task=0x7f0f0487;
    @IdRes
    public static final int tv_part_loca=0x7f0f0176;
    @IdRes
    public static final int tv_part_money=0x7f0f017d;
    @IdRes
    public static final int tv_part_need=0x7f0f0174;
    @IdRes
    public static final int tv_part_time=0x7f0f0178;
    @IdRes
    public static final int tv_parttime_location=0x7f0f0177;
    @IdRes
    public static final int tv_parttime_money=0x7f0f0109;
    @IdRes
    public static final int tv_parttime_num=0x7f0f0180;
    @IdRes
    public static final int tv_parttime_phone=0x7f0f017a;
    @IdRes
    public static final int tv_parttime_remark=0x7f0f0175;
    @IdRes
    public static final int tv_parttime_time=0x7f0f0179;
    @IdRes
    public static final int tv_parttime_type=0x7f0f0173;
    @IdRes
    public static final int tv_pay=0x7f0f0239;
    @IdRes
    public static final int tv_pay_way=0x7f0f010c;
    @IdRes
    public static final int tv_pd_name=0x7f0f0197;
    @IdRes
    public static final int tv_people_num=0x7f0f0294;
    @IdRes
    public static final int tv_phone=0x7f0f03c6;
    @IdRes
    public static final int tv_phone_fare=0x7f0f02d6;
    @IdRes
    public static final int tv_phone_num=0x7f0f00e1;
    @IdRes
    public static final int tv_pick_address=0x7f0f0403;
    @IdRes
    public static final int tv_pick_info=0x7f0f016f;
    @IdRes
    public static final int tv_pick_name=0x7f0f0401;
    @IdRes
    public static final int tv_pick_phone=0x7f0f0402;
    @IdRes
    public static final int tv_picker_name=0x7f0f0229;
    @IdRes
    public static final int tv_place=0x7f0f023c;
    @IdRes
    public static final int tv_place_money=0x7f0f02ea;
    @IdRes
    public static final int tv_praise_num=0x7f0f0399;
    @IdRes
    public static final int tv_pre_number=0x7f0f042d;
    @IdRes
    public static final int tv_prev_pwd=0x7f0f015f;
    @IdRes
    public static final int tv_price=0x7f0f0422;
    @IdRes
    public static final int tv_price_unit=0x7f0f0427;
    @IdRes
    public static final int tv_private_sea=0x7f0f0357;
    @IdRes
    public static final int tv_progress=0x7f0f026f;
    @IdRes
    public static final int tv_public_sea=0x7f0f0356;
    /**
     * The tv_push1/2/3 values step by 4 (0x7f0f01e8, 0x7f0f01ec, 0x7f0f01f0). The gaps are not
     * guaranteed, so refer to each one by name.
     */
    @IdRes
    public static final int tv_push1=0x7f0f01e8;
    @IdRes
    public static final int tv_push2=0x7f0f01ec;
    @IdRes
    public static final int tv_push3=0x7f0f01f0;
    @IdRes
    public static final int tv_qd_name=0x7f0f0198;
    @IdRes
    public static final int tv_qs_message=0x7f0f0313;
    @IdRes
    public static final int tv_qs_name=0x7f0f029d;
    @IdRes
    public static final int tv_qs_state=0x7f0f029f;
    @IdRes
    public static final int tv_qu=0x7f0f02e5;
    @IdRes
    public static final int tv_quanbu=0x7f0f028a;
    @IdRes
    public static final int tv_quit=0x7f0f0465;
    @IdRes
    public static final int tv_quxiao=0x7f0f047e;
    @IdRes
    public static final int tv_rank_num=0x7f0f0199;
    @IdRes
    public static final int tv_real_cost=0x7f0f025a;
    @IdRes
    public static final int tv_real_name=0x7f0f00db;
    @IdRes
    public static final int tv_real_using=0x7f0f025b;
    @IdRes
    public static final int tv_reason=0x7f0f00d5;
    @IdRes
    public static final int tv_recent_name=0x7f0f03d6;
    @IdRes
    public static final int tv_recent_order_time=0x7f0f03d2;
    @IdRes
    public static final int tv_recent_phone=0x7f0f03d7;
    @IdRes
    public static final int tv_recent_state=0x7f0f03d5;
    @IdRes
    public static final int tv_recharge=0x7f0f01bb;
    @IdRes
    public static final int tv_recommender=0x7f0f00fa;
    @IdRes
    public static final int tv_recommender_phone=0x7f0f00fb;
    @IdRes
    public static final int tv_recruit_agreement=0x7f0f0309;
    @IdRes
    public static final int tv_refund_money=0x7f0f025c;
    @IdRes
    public static final int tv_refund_reason=0x7f0f00d6;
    @IdRes
    public static final int tv_release=0x7f0f03e1;
    @IdRes
    public static final int tv_remarks=0x7f0f02d8;
    @IdRes
    public static final int tv_ren=0x7f0f0337;
    @IdRes
    public static final int tv_return=0x7f0f0120;
    @IdRes
    public static final int tv_right=0x7f0f0124;
    @IdRes
    public static final int tv_school_jz_money=0x7f0f033f;
    @IdRes
    public static final int tv_school_name=0x7f0f0185;
    @IdRes
    public static final int tv_school_task=0x7f0f0488;
    @IdRes
    public static final int tv_score=0x7f0f01da;
    @IdRes
    public static final int tv_search=0x7f0f01b8;
    @IdRes
    public static final int tv_search_error=0x7f0f03a9;
    @IdRes
    public static final int tv_searching=0x7f0f0247;
    @IdRes
    public static final int tv_second_guide=0x7f0f0376;
    @IdRes
    public static final int tv_send_location=0x7f0f02ae;
    @IdRes
    public static final int tv_send_out_task=0x7f0f0489;
    @IdRes
    public static final int tv_send_title=0x7f0f043f;
    @IdRes
    public static final int tv_sex=0x7f0f01e3;
    @IdRes
    public static final int tv_shouhuoren=0x7f0f0315;
    @IdRes
    public static final int tv_sign=0x7f0f0143;
    @IdRes
    public static final int tv_signed=0x7f0f035f;
    @IdRes
    public static final int tv_skip=0x7f0f0308;
    @IdRes
    public static final int tv_song=0x7f0f02e7;
    /**
     * These fields are constants, so they can appear in switch case labels and in annotation
     * values. That only holds while they stay static final and are set from literals; any other
     * initializer would break such uses at compile time.
     */
    @IdRes
    public static final int tv_space_all=0x7f0f033d;
  }
}
