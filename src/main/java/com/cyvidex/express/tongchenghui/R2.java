/*
 * Names int resource identifiers as compile-time constants, grouped in nested classes by resource
 * kind: view ids, integers, strings, drawables, theme attributes, booleans and colors. Nothing
 * here runs. Callers read a field such as R2.id.btn_login and pass the number to an Android API
 * that takes a resource id, and that API looks up the view, text or value itself. The fields are
 * static final ints set from literals, so javac copies their values into each class that uses
 * them, and they may serve as switch case labels or annotation arguments. The support annotations
 * on them let lint flag an id of one kind passed where another kind is expected.
 */
package com.cyvidex.express.tongchenghui;

import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;

/**
 * Being final, R2 cannot be subclassed, and it holds no instance state. Its constants are reached
 * through the nested class that names their kind, as R2.kind.field. The same field name may appear
 * in two nested classes without a clash, because the nested class is part of the qualified name.
 */
public final class R2 {
    /**
     * View id constants. Values are written in hexadecimal down to tv_space_all and in decimal
     * from tv_space_money on. Both forms are plain int literals and mean the same thing, so FILL's
     * 0x7f0f0058 equals 2131689560. The values shown share the upper half 0x7f0f, which is
     * 2131689472 in decimal, so a decimal entry is 2131689472 plus its low part. Two fields in
     * this class with the same name would not compile, so a new id needs a name not yet used here.
     */
    public static final class id {
        /**
         * FILL and STROKE are upper-case, and Java names are case-sensitive, so code must spell
         * them exactly as R2.id.FILL and R2.id.STROKE. Their values, 0x7f0f0058 and 0x7f0f0059,
         * are adjacent. withText, declared further down as 2131689559, converts to 0x7f0f0057, the
         * value just below FILL.
         */
        @IdRes
        public static final int FILL=0x7f0f0058;
        
        @IdRes
        public static final int STROKE=0x7f0f0059;
        
        /**
         * action0 is 0x7f0f0452, which in decimal is 2131689472 + 0x452 (1106) = 2131690578.
         * Integer.toString and string concatenation print an int in decimal, so this rule matches
         * a printed number back to its field.
         */
        @IdRes
        public static final int action0=0x7f0f0452;
        
        @IdRes
        public static final int action_bar=0x7f0f008d;
        
        /**
         * action_bar_activity_content has a low half of zero, 0x7f0f0000, but the full int is
         * 2131689472, not 0. A test that treats 0 as "no id" does not mistake this one for absent.
         */
        @IdRes
        public static final int action_bar_activity_content=0x7f0f0000;
        
        @IdRes
        public static final int action_bar_container=0x7f0f008c;
        
        /**
         * Fields in this run are ordered by name, not by value.
         * action_bar_right_clickable_textview is 0x7f0f049f, yet it sits between
         * action_bar_container (0x7f0f008c) and action_bar_root (0x7f0f0088). Lookups go by field
         * name, so the order of declarations has no effect on any value.
         */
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
        
        /**
         * actions, actionsLayout and actions_page_indicator follow character-code order. The first
         * name is a prefix of the other two, and upper-case 'L' (code 76) sorts before '_' (code
         * 95). Their values, 0x7f0f045f, 0x7f0f04ca and 0x7f0f04cc, are not adjacent, so a shared
         * prefix says nothing about neighbouring ids.
         */
        @IdRes
        public static final int actions=0x7f0f045f;
        
        @IdRes
        public static final int actionsLayout=0x7f0f04ca;
        
        @IdRes
        public static final int actions_page_indicator=0x7f0f04cc;
        
        @IdRes
        public static final int activity_chooser_view_content=0x7f0f006f;
        
        /**
         * The activity_* ids are spread through the range, from activity_main at 0x7f0f018e to
         * activity_welcome at 0x7f0f037c. Ids with a common prefix need not form a block, so
         * scanning a numeric span from one of them to the next would take in unrelated fields.
         */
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
         * address_MapView mixes cases inside the name and is referenced exactly as written.
         * address_title_layout (0x7f0f0244) and address_viewpager (0x7f0f024d) sort after it
         * because upper-case 'M' (77) comes before lower-case 't' (116) and 'v' (118).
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
        
        /**
         * all (0x7f0f003b), all_list (0x7f0f03ab) and always (0x7f0f0053) are three separate
         * fields. all comes first because it is a prefix of the others. all_list comes before
         * always because its third letter 'l' (108) is below 'w' (119).
         */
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
        
        /**
         * bank_name, bank_num and bank_user hold three consecutive values, but in value order num
         * (0x7f0f0157), user (0x7f0f0158), name (0x7f0f0159). The lines run name, num, user, so
         * adjacent lines do not imply adjacent ids.
         */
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
        
        /**
         * bottom, center, center_horizontal and center_vertical fill 0x7f0f000e to 0x7f0f0011
         * without a gap. up and view_offset_helper are declared near the end in decimal as
         * 2131689484 and 2131689485, which convert to 0x7f0f000c and 0x7f0f000d. Together these
         * ids make an unbroken stretch from 0x000c to 0x0011 in the low half.
         */
        @IdRes
        public static final int bottom=0x7f0f000e;
        
        @IdRes
        public static final int bottom_divider_line=0x7f0f04bd;
        
        @IdRes
        public static final int bottom_sector_menu=0x7f0f0218;
        
        /**
         * The btn_ fields run in name order, not value order. btn_login (0x7f0f01f9) and btn_reg
         * (0x7f0f01fa) are adjacent values with several other btn_ lines between them. Just below
         * both, btn_reset is 0x7f0f01f7, and viewpager, written in decimal as 2131689976, converts
         * to 0x7f0f01f8. Each constant is its own literal, so changing one shifts no other.
         */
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
        
        /**
         * btn_confir_delivery is referenced with exactly this spelling, and any other spelling
         * fails to compile rather than resolving to a nearby id. Its value 0x7f0f02f0 directly
         * follows btn_confirm_pick at 0x7f0f02ef.
         */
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
        
        /**
         * btn_grabed (0x7f0f032a) and btn_graped (0x7f0f02f3) differ by one letter and hold
         * unrelated values, as does btn_grab (0x7f0f02f5). Choosing the wrong one still compiles
         * but addresses a different view id, so a mix-up shows only at run time.
         */
        @IdRes
        public static final int btn_grabed=0x7f0f032a;
        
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
        
        /**
         * btn_next (0x7f0f0202) is declared before btn_prev (0x7f0f0201) because 'n' sorts before
         * 'p', even though its value is one higher. Code must not assume that declaration order
         * and numeric order agree.
         */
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
        
        /**
         * The business_* ids, from business_name at 0x7f0f014e to business_num at 0x7f0f015a, are
         * separate fields from the tv_business_* ids further down, such as tv_business_name at
         * 0x7f0f00b6. None of the values in the two groups match, so swapping one name for the
         * other targets another view.
         */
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
        
        /**
         * button, buttonAudioMessage, buttonPanel, buttonSend and buttonTextMessage are distinct
         * ids. buttonAudioMessage (0x7f0f04d3) and buttonTextMessage (0x7f0f04d4) are consecutive
         * and are followed by audioTextSwitchLayout at 0x7f0f04d5. buttonSend sits apart at
         * 0x7f0f0533.
         */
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
        
        /**
         * cb_ali (0x7f0f0381) and cb_wx (0x7f0f0385) each begin a short run of values declared
         * elsewhere in this class. tv_ali_unbound and tv_ali_user_name take 0x7f0f0382 and
         * 0x7f0f0383. tv_wechat_unbound and tv_wx_user_name, written as 2131690374 and 2131690375,
         * convert to 0x7f0f0386 and 0x7f0f0387.
         */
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
        
        /**
         * centerCrop (0x7f0f003d) and centerInside (0x7f0f003e) come before center_horizontal
         * because the upper-case letters 'C' (67) and 'I' (73) sort below '_' (95). Their two
         * values are consecutive, while center itself is much lower at 0x7f0f000f.
         */
        @IdRes
        public static final int centerCrop=0x7f0f003d;
        
        @IdRes
        public static final int centerInside=0x7f0f003e;
        
        @IdRes
        public static final int center_horizontal=0x7f0f0010;
        
        @IdRes
        public static final int center_vertical=0x7f0f0011;
        
        /**
         * charger_name (0x7f0f0155) and tv_charger_name (0x7f0f0134) are two fields with two
         * values. The view that findViewById returns depends on which of them is passed.
         */
        @IdRes
        public static final int charger_name=0x7f0f0155;
        
    /**
     * From tabMode down to zoom the lines are indented less, but no brace closes the id class
     * until after zoom, so these fields are still R2.id members. R2.id.tabMode is 0x7f0f001f, a
     * different value from R2.attr.tabMode at 0x7f010174, and the qualifier decides which one code
     * gets.
     */
    @IdRes
    public static final int tabMode=0x7f0f001f;
    @IdRes
    public static final int tablayout=0x7f0f024c;
    @IdRes
    public static final int tabs=0x7f0f0251;
    /**
     * text (0x7f0f03f5) and text2 (0x7f0f0462) are unrelated in value despite the suffix. text
     * sits between banner_image (0x7f0f03f4) and border_bottom_active (0x7f0f03f6), which are
     * declared far from it.
     */
    @IdRes
    public static final int text=0x7f0f03f5;
    @IdRes
    public static final int text2=0x7f0f0462;
    @IdRes
    public static final int textMessageLayout=0x7f0f04d0;
    /**
     * textPassword, textVisiblePassword and textWebPassword take the consecutive values 0x7f0f005d
     * to 0x7f0f005f, although the textSpacerNoButtons and textView lines lie between them in the
     * source.
     */
    @IdRes
    public static final int textPassword=0x7f0f005d;
    @IdRes
    public static final int textSpacerNoButtons=0x7f0f007f;
    @IdRes
    public static final int textView=0x7f0f04a2;
    /**
     * textView, textView2, textView4 and textView6 are separate ids whose values do not follow
     * their suffixes. textView2 is 0x7f0f00ad, while textView is 0x7f0f04a2.
     */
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
    /**
     * thursday (0x7f0f004e) and tuesday (0x7f0f004f) are adjacent. wednesday and week appear later
     * in decimal as 2131689552 and 2131689554, which convert to 0x7f0f0050 and 0x7f0f0052 and
     * continue the same stretch of values.
     */
    @IdRes
    public static final int thursday=0x7f0f004e;
    @IdRes
    public static final int time=0x7f0f045a;
    /**
     * timepicker is 0x7f0f0391. year, declared later in decimal as 2131690386, converts to
     * 0x7f0f0392, the next value up.
     */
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
     * transition_current_scene and transition_scene_layoutid_cache hold 0x7f0f000a and 0x7f0f000b,
     * among the lowest values in this class. The low half starts at 0x0000 with
     * action_bar_activity_content.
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
    /**
     * tvAlertTitle, tvAlertMsg and tvAlert run from 0x7f0f03f1 to 0x7f0f03f3 in that value order,
     * the opposite of their name order. tvAlertCancel is 0x7f0f044b, one above alertButtonListView
     * at 0x7f0f044a.
     */
    @IdRes
    public static final int tvAlert=0x7f0f03f3;
    @IdRes
    public static final int tvAlertCancel=0x7f0f044b;
    @IdRes
    public static final int tvAlertMsg=0x7f0f03f2;
    @IdRes
    public static final int tvAlertTitle=0x7f0f03f1;
    /**
     * tvTitle (0x7f0f038f), tv_title (2131689763, or 0x7f0f0123) and title (0x7f0f0075) are three
     * different ids. tvTitle sits between btnCancel (0x7f0f038e) and btnSubmit (0x7f0f0390).
     */
    @IdRes
    public static final int tvTitle=0x7f0f038f;
    /**
     * In value, tv_aboutus (0x7f0f03de) follows tv_kefu (0x7f0f03dc) and tv_zhinan (2131690461, or
     * 0x7f0f03dd), although the three are far apart in the source. Name order and value order are
     * independent.
     */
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
    /**
     * tv_bank_num (0x7f0f0138), tv_bank_user (0x7f0f013a) and tv_bank_name (0x7f0f013c) step by
     * two. They are separate from bank_num, bank_user and bank_name at 0x7f0f0157 to 0x7f0f0159,
     * so a view found with one set is not the view found with the other.
     */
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
     * tv_business_1, tv_business_2 and tv_business_3 step by three: 0x7f0f01a6, 0x7f0f01a9,
     * 0x7f0f01ac. The numeric suffix does not give the offset, so a loop over them must list the
     * three constants rather than add to the first.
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
    /**
     * tv_chose_refund_reason, tv_chose_refund_type and tv_chose_refund_way appear in name order
     * but hold 0x7f0f0327, 0x7f0f0326 and 0x7f0f0325, which descend. The way field has the lowest
     * value.
     */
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
     * tv_click1 (0x7f0f010f), tv_click2 (0x7f0f01ba) and tv_click3 (0x7f0f01bc) are not evenly
     * spaced, and tv_recharge at 0x7f0f01bb falls between the last two.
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
    /**
     * tv_dangwei (0x7f0f0423) and tv_danwei (0x7f0f0434) differ by one letter. Both compile, so a
     * slip between them surfaces only when the wrong view is found at run time.
     */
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
    /**
     * tv_detail1 to tv_detail3 are 0x7f0f0277, 0x7f0f027a and 0x7f0f027d, three apart. They
     * interleave with tv_type_1 to tv_type_3 further down, whose decimals 2131690102, 2131690105
     * and 2131690108 convert to 0x7f0f0276, 0x7f0f0279 and 0x7f0f027c. That makes tv_type_1 and
     * tv_detail1 neighbours in value.
     */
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
    /**
     * tv_distance2 (0x7f0f02eb) is lower than tv_distance (0x7f0f0302), so the suffix does not
     * order the values.
     */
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
    /**
     * tv_each precedes tv_each_1 because it is a prefix of it, and tv_each_4 precedes
     * tv_each_money because '4' (52) sorts below 'm' (109). tv_each_1 to tv_each_4 are
     * consecutive, 0x7f0f02bb to 0x7f0f02be, while tv_each itself is 0x7f0f033a. The literals are
     * independent, so code should name each one rather than count from the first.
     */
    @IdRes
    public static final int tv_each=0x7f0f033a;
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
    /**
     * tv_file_name and tv_file_size take 0x7f0f04a4 and 0x7f0f04a5, a pair of values just above
     * textView at 0x7f0f04a2.
     */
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
     * tv_first_guide (0x7f0f0374), tv_guide_1 (0x7f0f0375), tv_second_guide (0x7f0f0376),
     * tv_guide_2 (0x7f0f0377) and tv_guide_3 (0x7f0f0378) interleave in value across two name
     * prefixes, and tv_guide_grab follows at 0x7f0f0379. Grouping the names does not group their
     * values.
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
    /**
     * tv_img_current_index (0x7f0f0499) is one below tv_img_count (0x7f0f049a), and tv_loadingmsg
     * is 0x7f0f0498 just under both. wheelview, declared in decimal as 2131690651, converts to
     * 0x7f0f049b, and its day, hour and minutes fields continue up to 0x7f0f049e.
     */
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
    /**
     * tv_mobile (0x7f0f0131) and tv_mobile_phone (0x7f0f0132) are adjacent. tv_phone (0x7f0f03c6)
     * and tv_phone_num (0x7f0f00e1) lie elsewhere, so these are four fields with four values.
     */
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
    /**
     * tv_number_pre (0x7f0f0408) and tv_pre_number (0x7f0f042d) use the same words in swapped
     * order and hold different values. tv_number_other and tv_number_type, at 0x7f0f0409 and
     * 0x7f0f040a, follow the first of them.
     */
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
     * tv_push1, tv_push2 and tv_push3 are four apart: 0x7f0f01e8, 0x7f0f01ec, 0x7f0f01f0. Adding a
     * fixed step to the first would give the right ids only while these literals keep this
     * spacing, so each should be named.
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
     * tv_space_all (0x7f0f033d) is the last hex entry of this class. The next field,
     * tv_space_money, is written as 2131690300, which is 2131689472 + 828, and 828 is 0x33c, so
     * the two are adjacent ids.
     */
    @IdRes
    public static final int tv_space_all=0x7f0f033d;
        /**
         * Decimal literals start here and run to zoom. To compare one with a hex id, subtract
         * 2131689472 (0x7f0f0000) and convert the rest: tv_star_score, 2131690116, leaves 644,
         * which is 0x284. A decimal literal above 2147483647 would not compile as an int, while a
         * hex literal can reach 0xffffffff and becomes negative past 0x7fffffff. The values shown
         * stay below that limit.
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
        /**
         * tv_stop_hire (2131690079, or 0x7f0f025f) and btn_stop_hire (0x7f0f02a4) are distinct. So
         * are tv_sure_complete (2131690080, or 0x7f0f0260) and btn_sure_complete (0x7f0f02a7).
         */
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
        /**
         * tv_time and tv_time_type convert to 0x7f0f010e and 0x7f0f010d, and tv_click1, declared
         * in hex, is 0x7f0f010f right after them. tv_way (2131689739) converts to 0x7f0f010b.
         */
        @IdRes
        public static final int tv_time = 2131689742;
        @IdRes
        public static final int tv_time_type = 2131689741;
        /**
         * tv_tip1 to tv_tip4 (2131689746 to 2131689749) convert to 0x7f0f0112 through 0x7f0f0115.
         * tv_tip_1 and tv_tip_2 (2131689642, 2131689643) convert to 0x7f0f00aa and 0x7f0f00ab. The
         * underscore makes them different fields with different ids.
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
        /**
         * tv_title converts to 0x7f0f0123. tv_title_bar_title and tv_title_bar_menu, 2131690641
         * and 2131690643, convert to 0x7f0f0491 and 0x7f0f0493, and ysf_title_bar_title further
         * down is 0x7f0f0543. That makes four title-like ids, none of them interchangeable.
         */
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
        /**
         * tv_type converts to 0x7f0f0269 and tv_type_main to 0x7f0f035c. Only the numbered
         * tv_type_ fields sit among the tv_detail values.
         */
        @IdRes
        public static final int tv_type_1 = 2131690102;
        @IdRes
        public static final int tv_type_2 = 2131690105;
        @IdRes
        public static final int tv_type_3 = 2131690108;
        @IdRes
        public static final int tv_type_main = 2131690332;
        /**
         * tv_unit_money and tv_upstairs convert to 0x7f0f0186 and 0x7f0f0188, with tv_num
         * (0x7f0f0187) between them. tv_is_upstairs is far off at 0x7f0f02c6.
         */
        @IdRes
        public static final int tv_unit_money = 2131689862;
        @IdRes
        public static final int tv_upstairs = 2131689864;
        @IdRes
        public static final int tv_user_name = 2131689735;
        @IdRes
        public static final int tv_username = 2131690205;
        /**
         * tv_version_num converts to 0x7f0f009f, right after tv_app at 0x7f0f009e.
         */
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
        /**
         * up, 2131689484, converts to 0x7f0f000c, and view_offset_helper, 2131689485, converts to
         * 0x7f0f000d. Both sit just below bottom (0x7f0f000e), among the lowest ids of the class.
         */
        @IdRes
        public static final int up = 2131689484;
        @IdRes
        public static final int update_progress = 2131690637;
        /**
         * useLogo converts to 0x7f0f0026. wrap_content, 2131689522, converts to 0x7f0f0032, one
         * below auto at 0x7f0f0033.
         */
        @IdRes
        public static final int useLogo = 2131689510;
        /**
         * v_left converts to 0x7f0f03e4 and v_right to 0x7f0f03e7. tv_onway (0x7f0f03e3) and
         * tv_over (0x7f0f03e6) sit just below each of them.
         */
        @IdRes
        public static final int v_left = 2131690468;
        @IdRes
        public static final int v_right = 2131690471;
        /**
         * v_selected and vp_photos, 2131689576 and 2131689577, are 0x7f0f0068 and 0x7f0f0069, a
         * consecutive pair.
         */
        @IdRes
        public static final int v_selected = 2131689576;
        @IdRes
        public static final int vdi_ll_progress = 2131690646;
        /**
         * vertical converts to 0x7f0f0018 and zoom to 0x7f0f001c, close to top (0x7f0f0016) and
         * tabMode (0x7f0f001f) in the hex part.
         */
        @IdRes
        public static final int vertical = 2131689496;
        @IdRes
        public static final int view = 2131690169;
        @IdRes
        public static final int view1 = 2131689962;
        @IdRes
        public static final int view2 = 2131689966;
        /**
         * viewPager, view_pager and viewpager are three distinct fields told apart only by case
         * and underscore. They convert to 0x7f0f04cb, 0x7f0f0256 and 0x7f0f01f8, and viewPager
         * falls between actionsLayout (0x7f0f04ca) and actions_page_indicator (0x7f0f04cc).
         */
        @IdRes
        public static final int viewPager = 2131690699;
        /**
         * viewStubHorizontal and viewStubVertical convert to 0x7f0f044c and 0x7f0f044d, right
         * after tvAlertCancel (0x7f0f044b).
         */
        @IdRes
        public static final int viewStubHorizontal = 2131690572;
        @IdRes
        public static final int viewStubVertical = 2131690573;
        /**
         * view_1, view_2 and view_3 convert to 0x7f0f01ca, 0x7f0f01d2 and 0x7f0f01d8, eight and
         * then six apart. view1 and view2 are separate fields at 0x7f0f01ea and 0x7f0f01ee, and
         * view_white1 and view_white2 are one above each of those.
         */
        @IdRes
        public static final int view_1 = 2131689930;
        @IdRes
        public static final int view_2 = 2131689938;
        @IdRes
        public static final int view_3 = 2131689944;
        /**
         * view_all_zhichu converts to 0x7f0f03eb, one above tv_all_zhichu (0x7f0f03ea).
         */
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
        /**
         * watch_picture_activity_layout converts to 0x7f0f0545, and ysf_watch_picture_view_pager
         * converts to 0x7f0f0546, the highest id shown in this class.
         */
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
         * The ysf_ audio recording ids and ysf_session_list_entrance convert to ten consecutive
         * values. They run from 0x7f0f04e0 (ysf_audio_recording_panel) to 0x7f0f04e9
         * (ysf_session_list_entrance), in an order unrelated to their names.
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
        /**
         * The ysf_common_dialog_ ids are declared in the order divider, left, right, message.
         * Their values are in a different order: message 0x7f0f04ab, left 0x7f0f04ac, divider
         * 0x7f0f04ad, right 0x7f0f04ae. tv_tips (2131690666) converts to 0x7f0f04aa, just below
         * them.
         */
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
        /**
         * ysf_evaluation_dialog, its radio group, its remark field, ysf_btn_submit and its close
         * button convert to 0x7f0f04c0 through 0x7f0f04c4. ysf_btn_submit (0x7f0f04c3) is a
         * different field from btn_submit (0x7f0f00cf).
         */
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
        /**
         * Nine ids convert to consecutive values from 0x7f0f0536 to 0x7f0f053e. They are
         * ysf_shop_entrance, ysf_shop_logo and ysf_shop_name, then the three ysf_evaluation_
         * container, star and text ids declared above, then the three ysf_robot_switch_ ids.
         */
        @IdRes
        public static final int ysf_shop_entrance = 2131690806;
        @IdRes
        public static final int ysf_shop_logo = 2131690807;
        @IdRes
        public static final int ysf_shop_name = 2131690808;
        /**
         * The five ysf_title_bar ids convert to 0x7f0f053f through 0x7f0f0543, continuing directly
         * after ysf_robot_switch_label.
         */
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
        /**
         * zoom is the last R2.id field. The brace on the next line closes the id class, so a field
         * added after it lands in another nested class.
         */
        @IdRes
        public static final int zoom = 2131689500;
    }
    /**
     * Integer resource ids. Each field holds the id of an integer resource, not the integer
     * itself: anim_length holds 0x7f0d0004, and the number it configures comes from
     * Resources.getInteger(R2.integer.anim_length). The eleven fields cover 0x7f0d0000 to
     * 0x7f0d000a with no gap or repeat.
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
         * design_snackbar_text_max_lines holds 0x7f0d0000, the lowest value here and 2131558400 in
         * decimal, yet it is tenth in name order.
         */
        @IntegerRes
        public static final int design_snackbar_text_max_lines=0x7f0d0000;
        
        /**
         * status_bar_notification_info_maxnum (0x7f0d000a) is an integer id, while
         * R2.string.status_bar_notification_info_overflow (0x7f0a0014) is a string id. The
         * annotations keep the two kinds apart for lint.
         */
        @IntegerRes
        public static final int status_bar_notification_info_maxnum=0x7f0d000a;
        
    }
    /**
     * String resource ids. The field holds the id, and the text comes from a call such as
     * Context.getString with it. The values shown share 0x7f0a, which is 2131361792 in decimal,
     * and run from 0x7f0a0000 to 0x7f0a00bd. Names may repeat across nested classes:
     * __picker_delete here is 0x7f0a001f, while R2.drawable.__picker_delete is 0x7f020005.
     */
    public static final class string {
        /**
         * Names that begin with two underscores are legal Java identifiers and are used as
         * written. The thirteen __picker_ strings take 0x7f0a001c through 0x7f0a0028 with no gap,
         * right after the permission_ strings, which end at 0x7f0a001b.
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
        
        /**
         * The abc_ strings occupy two separate stretches. The abc_font_family_ names take
         * 0x7f0a0029 to 0x7f0a0034, and the other abc_ names take 0x7f0a0000 to 0x7f0a0012. A
         * shared prefix therefore does not mean a single span of values.
         */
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
        
        /**
         * app_name is 0x7f0a0035, which is 2131361792 + 53 = 2131361845 in decimal.
         * appbar_scrolling_view_behavior and bottom_sheet_behavior follow at 0x7f0a0036 and
         * 0x7f0a0037.
         */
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
        
        /**
         * The eight empty_ strings hold 0x7f0a003a through 0x7f0a0041 in the same order as their
         * names, so in this run source order and value order agree.
         */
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
        
        /**
         * next (0x7f0a0043) and previous (0x7f0a0046) are not adjacent. pickerview_cancel and
         * pickerview_submit take the two values between them, in the alphabetical order of the
         * four names.
         */
        @StringRes
        public static final int next=0x7f0a0043;
        
        /**
         * The seven permission_ strings take 0x7f0a0015 to 0x7f0a001b. They come directly after
         * search_menu_title (0x7f0a0013) and status_bar_notification_info_overflow (0x7f0a0014),
         * which are declared further down in name order.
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
         * The ysf_ strings start at 0x7f0a0047, one past previous, and continue in name order up
         * to ysf_unknown_title at 0x7f0a00bd.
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
        
        /**
         * ysf_cancel (0x7f0a005e), __picker_cancel (0x7f0a001d), permission_cancel (0x7f0a0015)
         * and pickerview_cancel (0x7f0a0044) are four separate string ids. Each may resolve to
         * different text, so substituting one for another can change what is shown.
         */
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
        
        /**
         * ysf_unknown_title is 0x7f0a00bd, the highest string id shown, which is 2131361792 + 189
         * = 2131361981 in decimal.
         */
        @StringRes
        public static final int ysf_unknown_title=0x7f0a00bd;
        
    }
    /**
     * Drawable resource ids, passed to calls such as ImageView.setImageResource to obtain the
     * image. Here the literals climb by one from 0x7f020000 to 0x7f020091 in source order, 146
     * values with no gap or repeat, so source order and value order match. 0x7f020000 is
     * 2130837504 in decimal.
     */
    public static final class drawable {
        /**
         * The fourteen __picker_ drawables fill 0x7f020000 to 0x7f02000d. __picker_delete here is
         * a different id from the __picker_delete string.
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
        /**
         * Digits inside names such as 48dp or 24dp are part of the identifier only. The field
         * still holds a drawable id, here 0x7f020006, not a size.
         */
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
         * The abc_ drawables run from 0x7f02000e to 0x7f020060, ending with abc_vector_test, for
         * 83 consecutive values.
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
         * account, at 0x7f020061, begins the remaining drawables, which continue one by one to
         * design_bottom_navigation_item_background at 0x7f020091.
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
        /**
         * btn_add_store, btn_add_store_press and btn_add_store_unpress are three consecutive ids,
         * 0x7f02006f to 0x7f020071. R2.id.tv_add_store (0x7f0f0353) is an id of a different kind
         * despite the shared words.
         */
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
         * cant_phone lies between cansee and cantsee. After the common "can", 's' (115) sorts
         * below 't' (116), and then '_' (95) sorts below 's'. The three values 0x7f020083 to
         * 0x7f020085 follow that order.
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
        @DrawableRes
        public static final int desc = 0x7f02008f;
        @DrawableRes
        public static final int description = 0x7f020090;
        /**
         * design_bottom_navigation_item_background, 0x7f020091 or 2130837649 in decimal, is the
         * last and highest drawable id here.
         */
        @DrawableRes
        public static final int design_bottom_navigation_item_background = 0x7f020091;
    }
    /**
     * Theme attribute ids. An attr id names an attribute, not a value; the value is read through
     * the theme or a styled-attributes array, for example with Theme.resolveAttribute or
     * Context.obtainStyledAttributes. The values shown share 0x7f01, which is 2130771968 in
     * decimal. The first eighteen entries use decimal literals and the rest use hex, with no
     * effect on meaning.
     */
    public static final class attr {

        /**
         * actionBarDivider, 2130772056, minus 2130771968 leaves 88, so it is 0x7f010058.
         * actionBarItemBackground follows at 0x7f010059.
         */
        @AttrRes
        public static final int actionBarDivider = 2130772056;
        @AttrRes
        public static final int actionBarItemBackground = 2130772057;
        /**
         * Converted, actionBarTabStyle (2130772045) is 0x7f01004d, one above windowMinWidthMinor
         * (0x7f01004c) in the hex part. Source order is by name, not value: actionBarPopupTheme is
         * 0x7f010052 and actionBarSize is 0x7f010057, yet both precede actionBarSplitStyle at
         * 0x7f010054.
         */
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
        /**
         * actionButtonStyle and actionDropDownStyle convert to 0x7f010073 and 0x7f01006f, so the
         * later line holds the lower value.
         */
        @AttrRes
        public static final int actionButtonStyle = 2130772083;
        @AttrRes
        public static final int actionDropDownStyle = 2130772079;
        /**
         * The two actionMenu attrs convert to 0x7f01005a and 0x7f01005b, just after
         * actionBarItemBackground. The two actionMode attrs convert to 0x7f01005e
         * (actionModeBackground) and 0x7f01005d (actionModeCloseButtonStyle).
         */
        @AttrRes
        public static final int actionMenuTextAppearance = 2130772058;
        @AttrRes
        public static final int actionMenuTextColor = 2130772059;
        @AttrRes
        public static final int actionModeBackground = 2130772062;
        @AttrRes
        public static final int actionModeCloseButtonStyle = 2130772061;
        /**
         * actionLayout, 2130772257, converts to 0x7f010121, which is 289 past 2130771968 and far
         * from the other action* attrs. It is the last decimal entry before the hex lines.
         */
        @AttrRes
        public static final int actionLayout = 2130772257;
    /**
     * From state_collapsible to ysf_siv_shape the lines are indented less, but the attr class
     * closes only after ysf_siv_shape, so these are R2.attr fields. state_collapsible is
     * 0x7f01003b, or 2130772027 in decimal.
     */
    @AttrRes
    public static final int state_collapsible = 0x7f01003b;
    @AttrRes
    public static final int statusBarBackground = 0x7f0100d8;
    @AttrRes
    public static final int statusBarScrim = 0x7f0100cb;
    /**
     * strokeColor, strokeWidth, title and vertical_diver hold four consecutive values, 0x7f010013
     * to 0x7f010016. subtitle, titleTextStyle and subtitleTextStyle take 0x7f010019 to 0x7f01001b.
     */
    @AttrRes
    public static final int strokeColor = 0x7f010013;
    @AttrRes
    public static final int strokeWidth = 0x7f010014;
    @AttrRes
    public static final int style = 0x7f010139;
    @AttrRes
    public static final int subMenuArrow = 0x7f010125;
    @AttrRes
    public static final int submitBackground = 0x7f010148;
    @AttrRes
    public static final int subtitle = 0x7f010019;
    @AttrRes
    public static final int subtitleTextAppearance = 0x7f01018f;
    @AttrRes
    public static final int subtitleTextColor = 0x7f01019e;
    @AttrRes
    public static final int subtitleTextStyle = 0x7f01001b;
    @AttrRes
    public static final int suggestionRowLayout = 0x7f010146;
    @AttrRes
    public static final int switchMinWidth = 0x7f01016c;
    @AttrRes
    public static final int switchPadding = 0x7f01016d;
    @AttrRes
    public static final int switchStyle = 0x7f0100b2;
    @AttrRes
    public static final int switchTextAppearance = 0x7f01016b;
    /**
     * The sixteen tab* attrs here fill 0x7f010170 to 0x7f01017f with no gap or repeat, but in a
     * different order from their names: tabIndicatorColor is the lowest and tabPadding the
     * highest. The xTab* attrs below are separate fields with their own values.
     */
    @AttrRes
    public static final int tabBackground = 0x7f010173;
    @AttrRes
    public static final int tabContentStart = 0x7f010172;
    @AttrRes
    public static final int tabGravity = 0x7f010175;
    @AttrRes
    public static final int tabIndicatorColor = 0x7f010170;
    @AttrRes
    public static final int tabIndicatorHeight = 0x7f010171;
    @AttrRes
    public static final int tabMaxWidth = 0x7f010177;
    @AttrRes
    public static final int tabMinWidth = 0x7f010176;
    @AttrRes
    public static final int tabMode = 0x7f010174;
    @AttrRes
    public static final int tabPadding = 0x7f01017f;
    @AttrRes
    public static final int tabPaddingBottom = 0x7f01017e;
    @AttrRes
    public static final int tabPaddingEnd = 0x7f01017d;
    @AttrRes
    public static final int tabPaddingStart = 0x7f01017b;
    @AttrRes
    public static final int tabPaddingTop = 0x7f01017c;
    @AttrRes
    public static final int tabSelectedTextColor = 0x7f01017a;
    @AttrRes
    public static final int tabTextAppearance = 0x7f010178;
    @AttrRes
    public static final int tabTextColor = 0x7f010179;
    /**
     * textAllCaps (0x7f010042) follows tickMark, tickMarkTint and tickMarkTintMode at 0x7f01003f
     * to 0x7f010041, and windowActionBar continues at 0x7f010043.
     */
    @AttrRes
    public static final int textAllCaps = 0x7f010042;
    /**
     * textAppearanceLargePopupMenu, textAppearanceSmallPopupMenu and textAppearancePopupMenuHeader
     * take 0x7f010069 to 0x7f01006b. The two search-result attrs and textColorSearchUrl take
     * 0x7f010083 to 0x7f010085, and the two list-item attrs take 0x7f01008e and 0x7f01008f.
     */
    @AttrRes
    public static final int textAppearanceLargePopupMenu = 0x7f010069;
    @AttrRes
    public static final int textAppearanceListItem = 0x7f01008e;
    @AttrRes
    public static final int textAppearanceListItemSmall = 0x7f01008f;
    @AttrRes
    public static final int textAppearancePopupMenuHeader = 0x7f01006b;
    @AttrRes
    public static final int textAppearanceSearchResultSubtitle = 0x7f010084;
    @AttrRes
    public static final int textAppearanceSearchResultTitle = 0x7f010083;
    @AttrRes
    public static final int textAppearanceSmallPopupMenu = 0x7f01006a;
    @AttrRes
    public static final int textColor = 0x7f0101c9;
    @AttrRes
    public static final int textColorAlertDialogListItem = 0x7f0100a2;
    @AttrRes
    public static final int textColorError = 0x7f0100e1;
    @AttrRes
    public static final int textColorSearchUrl = 0x7f010085;
    /**
     * textInsideColor, textSize, textIsDisplayable and style take 0x7f010135, 0x7f010136,
     * 0x7f010138 and 0x7f010139, next to one another in value despite their scattered names.
     */
    @AttrRes
    public static final int textInsideColor = 0x7f010135;
    @AttrRes
    public static final int textIsDisplayable = 0x7f010138;
    @AttrRes
    public static final int textSize = 0x7f010136;
    /**
     * theme is 0x7f0101a1. vpiCirclePageIndicatorStyle, at 0x7f0101a4, is one below
     * xTabIndicatorHeight, the lowest xTab* value.
     */
    @AttrRes
    public static final int theme = 0x7f0101a1;
    @AttrRes
    public static final int thickness = 0x7f0100e9;
    /**
     * Nine attrs spread across the t and s parts of the source hold the consecutive values
     * 0x7f010165 to 0x7f01016d. They are thumbTint, thumbTintMode, track, trackTint,
     * trackTintMode, thumbTextPadding, switchTextAppearance, switchMinWidth and switchPadding.
     */
    @AttrRes
    public static final int thumbTextPadding = 0x7f01016a;
    @AttrRes
    public static final int thumbTint = 0x7f010165;
    @AttrRes
    public static final int thumbTintMode = 0x7f010166;
    @AttrRes
    public static final int tickMark = 0x7f01003f;
    @AttrRes
    public static final int tickMarkTint = 0x7f010040;
    @AttrRes
    public static final int tickMarkTintMode = 0x7f010041;
    @AttrRes
    public static final int title = 0x7f010015;
    @AttrRes
    public static final int titleEnabled = 0x7f0100d1;
    /**
     * titleMargin, titleMarginStart, titleMarginEnd, titleMarginTop, titleMarginBottom and
     * titleMargins take 0x7f010190 to 0x7f010195 in that value order. titleTextAppearance
     * (0x7f01018e) and subtitleTextAppearance (0x7f01018f) come just before them. titleTextColor
     * and subtitleTextColor sit at 0x7f01019d and 0x7f01019e.
     */
    @AttrRes
    public static final int titleMargin = 0x7f010190;
    @AttrRes
    public static final int titleMarginBottom = 0x7f010194;
    @AttrRes
    public static final int titleMarginEnd = 0x7f010192;
    @AttrRes
    public static final int titleMarginStart = 0x7f010191;
    @AttrRes
    public static final int titleMarginTop = 0x7f010193;
    @AttrRes
    public static final int titleMargins = 0x7f010195;
    @AttrRes
    public static final int titleTextAppearance = 0x7f01018e;
    @AttrRes
    public static final int titleTextColor = 0x7f01019d;
    @AttrRes
    public static final int titleTextStyle = 0x7f01001a;
    /**
     * toolbarId (0x7f0100cc) is one above statusBarScrim (0x7f0100cb). toolbarStyle and
     * toolbarNavigationButtonStyle are 0x7f01007c and 0x7f01007d.
     */
    @AttrRes
    public static final int toolbarId = 0x7f0100cc;
    @AttrRes
    public static final int toolbarNavigationButtonStyle = 0x7f01007d;
    @AttrRes
    public static final int toolbarStyle = 0x7f01007c;
    @AttrRes
    public static final int track = 0x7f010167;
    @AttrRes
    public static final int trackTint = 0x7f010168;
    @AttrRes
    public static final int trackTintMode = 0x7f010169;
    @AttrRes
    public static final int useCompatPadding = 0x7f0100f1;
    @AttrRes
    public static final int vertical_diver = 0x7f010016;
    @AttrRes
    public static final int viewAspectRatio = 0x7f0100f5;
    @AttrRes
    public static final int voiceIcon = 0x7f010144;
    @AttrRes
    public static final int vpiCirclePageIndicatorStyle = 0x7f0101a4;
    @AttrRes
    public static final int widthAndHeight = 0x7f0101c4;
    /**
     * The ten window* attrs fill 0x7f010043 to 0x7f01004c. Their source order is by name, so
     * windowFixedWidthMajor (0x7f010047) is declared after windowFixedHeightMinor (0x7f010048).
     */
    @AttrRes
    public static final int windowActionBar = 0x7f010043;
    @AttrRes
    public static final int windowActionBarOverlay = 0x7f010045;
    @AttrRes
    public static final int windowActionModeOverlay = 0x7f010046;
    @AttrRes
    public static final int windowFixedHeightMajor = 0x7f01004a;
    @AttrRes
    public static final int windowFixedHeightMinor = 0x7f010048;
    @AttrRes
    public static final int windowFixedWidthMajor = 0x7f010047;
    @AttrRes
    public static final int windowFixedWidthMinor = 0x7f010049;
    @AttrRes
    public static final int windowMinWidthMajor = 0x7f01004b;
    @AttrRes
    public static final int windowMinWidthMinor = 0x7f01004c;
    @AttrRes
    public static final int windowNoTitle = 0x7f010044;
    /**
     * The 29 xTab* attrs fill 0x7f0101a5 to 0x7f0101c1 with no gap or repeat, but this run is in
     * neither name nor value order: xTabBackgroundColor (0x7f0101b2) comes first and xTabPadding
     * (0x7f0101a8) last. Fields are looked up by name, so reordering or adding lines here changes
     * no value.
     */
    @AttrRes
    public static final int xTabBackgroundColor = 0x7f0101b2;
    @AttrRes
    public static final int xTabContentStart = 0x7f0101b4;
    @AttrRes
    public static final int xTabGravity = 0x7f0101b6;
    @AttrRes
    public static final int xTabMode = 0x7f0101b5;
    @AttrRes
    public static final int xTabTextSize = 0x7f0101b7;
    @AttrRes
    public static final int xTabTextBold = 0x7f0101b8;
    @AttrRes
    public static final int xTabSelectedBackgroundColor = 0x7f0101b3;
    @AttrRes
    public static final int xTabMinWidth = 0x7f0101b0;
    @AttrRes
    public static final int xTabMaxWidth = 0x7f0101b1;
    @AttrRes
    public static final int xTabSelectedTextColor = 0x7f0101af;
    @AttrRes
    public static final int xTabTextColor = 0x7f0101ae;
    @AttrRes
    public static final int xTabTextAppearance = 0x7f0101ad;
    @AttrRes
    public static final int xTabPaddingBottom = 0x7f0101ac;
    @AttrRes
    public static final int xTabSelectedTextSize = 0x7f0101b9;
    @AttrRes
    public static final int xTabPaddingEnd = 0x7f0101ab;
    @AttrRes
    public static final int xTabPaddingStart = 0x7f0101a9;
    @AttrRes
    public static final int xTabDisplayNum = 0x7f0101bb;
    @AttrRes
    public static final int xTabTextAllCaps = 0x7f0101bc;
    @AttrRes
    public static final int xTabPaddingTop = 0x7f0101aa;
    /**
     * xTabDividerWidthWidthText is referenced as spelled. Its value, 0x7f0101bf, lies between
     * xTabDividerWidth (0x7f0101be) and xTabDividerColor (0x7f0101c0).
     */
    @AttrRes
    public static final int xTabDividerWidth = 0x7f0101be;
    @AttrRes
    public static final int xTabDividerWidthWidthText = 0x7f0101bf;
    @AttrRes
    public static final int xTabDividerHeight = 0x7f0101bd;
    @AttrRes
    public static final int xTabDividerColor = 0x7f0101c0;
    @AttrRes
    public static final int xTabDividerGravity = 0x7f0101c1;
    @AttrRes
    public static final int xTabIndicatorColor = 0x7f0101a7;
    @AttrRes
    public static final int xTabIndicatorHeight = 0x7f0101a5;
    @AttrRes
    public static final int xTabIndicatorWidth = 0x7f0101a6;
    @AttrRes
    public static final int xTabTextSelectedBold = 0x7f0101ba;
    @AttrRes
    public static final int xTabPadding = 0x7f0101a8;
    /**
     * ysf_fntText, ysf_fntTextColor and ysf_fntTextSize take 0x7f0100ea to 0x7f0100ec, right after
     * thickness at 0x7f0100e9.
     */
    @AttrRes
    public static final int ysf_fntText = 0x7f0100ea;
    @AttrRes
    public static final int ysf_fntTextColor = 0x7f0100eb;
    @AttrRes
    public static final int ysf_fntTextSize = 0x7f0100ec;
    /**
     * The five ysf_siv_ attrs run from ysf_siv_border_width (0x7f01015c) to ysf_siv_shape
     * (0x7f010160), which is the last field of the attr class.
     */
    @AttrRes
    public static final int ysf_siv_border_color = 0x7f01015d;
    @AttrRes
    public static final int ysf_siv_border_overlay = 0x7f01015e;
    @AttrRes
    public static final int ysf_siv_border_width = 0x7f01015c;
    @AttrRes
    public static final int ysf_siv_fill_color = 0x7f01015f;
    @AttrRes
    public static final int ysf_siv_shape = 0x7f010160;
    }
    /**
     * Boolean resource ids. The field is the id, and Resources.getBoolean returns the configured
     * value. The seven values are the decimal literals 2131492864 to 2131492870, which is
     * 0x7f0c0000 to 0x7f0c0006, one per field in source order.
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
         * default_circle_indicator_centered and default_circle_indicator_snap (0x7f0c0005,
         * 0x7f0c0006) share their prefix with R2.integer.default_circle_indicator_orientation
         * (0x7f0d0009) and three R2.color fields at 0x7f0e0040 to 0x7f0e0042. The nested class
         * decides the kind.
         */
        @BoolRes
        public static final int default_circle_indicator_centered = 2131492869;
        @BoolRes
        public static final int default_circle_indicator_snap = 2131492870;
    }
    /**
     * Color resource ids, written in decimal. Subtracting 2131623936 (0x7f0e0000) gives the low
     * half, and the values shown run from 0 to 278 (0x116). The field is an id, and the color
     * itself comes from a call such as Resources.getColor.
     */
    public static final class color {

        /**
         * notification_action_color_filter (2131623937, low half 1) is declared before
         * __picker_common_primary (2131623936, low half 0), so this class does not start in value
         * order. The __picker_ colors then continue at low halves 2 through 9.
         */
        @ColorRes
        public static final int notification_action_color_filter = 2131623937;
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
         * abc_background_cache_hint_selector_material_dark converts to 0x7f0e00f9. This name, the
         * abc_tint_ fields, design_error and design_tint_password_toggle sit in a later stretch
         * from 0x7f0e00f9 to 0x7f0e0116, apart from their neighbours in the source. ysf_white, at
         * 0x7f0e00f8, is the top of the earlier stretch.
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
         * abc_input_method_navigation_guard converts to 0x7f0e000a, in the low stretch.
         * abc_search_url_text converts to 0x7f0e0103, in the high stretch, while
         * abc_search_url_text_normal, _pressed and _selected convert to 0x7f0e000b through
         * 0x7f0e000d.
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
        /**
         * The eight color* fields convert to 0x7f0e0033 through 0x7f0e003a, with colorAccent
         * lowest and colorWhite highest. colorWhite is a different id from white (0x7f0e00c4) and
         * ysf_white (0x7f0e00f8).
         */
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
         * design_error converts to 0x7f0e010d, in the high stretch.
         * design_bottom_navigation_shadow_color just above it is 0x7f0e0044, and
         * design_fab_shadow_end_color just below it is 0x7f0e0045.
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
        /**
         * e5e5 and ededed are plain identifiers, and the letters and digits in them play no part
         * in their ints, 2131624022 and 2131624023. Those ints are resource ids, and the color
         * value must be read through the resource lookup.
         */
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
		 * mcv_text_date_dark and mcv_text_date_light convert to 0x7f0e010f and 0x7f0e0110. The tab
		 * before the annotation is only whitespace and changes nothing.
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
         * switch_thumb_material_dark and switch_thumb_material_light convert to 0x7f0e0111 and
         * 0x7f0e0112, in the high stretch. The switch_thumb_disabled_ and switch_thumb_normal_
         * fields around them are in the low one, at 0x7f0e00ac through 0x7f0e00af.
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
        /**
         * white, white1, white2, white3 and whitetwo convert to 0x7f0e00c4 through 0x7f0e00c8 in
         * that order, so whitetwo and white2 are separate ids.
         */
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
        /**
         * ysf_black_222222 (0x7f0e00cb) and ysf_black_333333 (0x7f0e00cd) carry hex-like digits in
         * their names, but those digits are only part of the identifier. The ints are resource ids
         * and look up whatever color the resource defines.
         */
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
         * ysf_button_color_state_list and ysf_evaluation_dialog_select_text_selector convert to
         * 0x7f0e0113 and 0x7f0e0114, in the high stretch, while the ysf_ colors around them are in
         * the low one.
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
         * The two ysf_title_bar_text_color_ fields, 2131624213 and 2131624214, are 0x7f0e0115 and
         * 0x7f0e0116, the highest color ids shown. ysf_title_bar_title_color, just after them, is
         * 0x7f0e00f5.
         */
        @ColorRes
        public static final int ysf_title_bar_text_color_dark_selector = 2131624213;
        @ColorRes
        public static final int ysf_title_bar_text_color_light_selector = 2131624214;
        @ColorRes
        public static final int ysf_title_bar_title_color = 2131624181;

        @ColorRes
        public static final int ysf_translucent_30 = 2131624182;
        @ColorRes
        public static final int ysf_translucent_black = 2131624183;
        /**
         * ysf_white is the last field of R2: 2131624184, with a low half of 248 (0xf8). It comes
         * after ysf_translucent_30 (0xf6) and ysf_translucent_black (0xf7).
         */
        @ColorRes
        public static final int ysf_white = 2131624184;
    }
}
