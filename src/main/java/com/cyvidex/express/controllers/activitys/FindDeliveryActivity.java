/*
 * Shows the courier recruitment form, loads any earlier application for the stored user id, and
 * moves the page between submit, resubmit and deposit-payment states. loadData fills the fields
 * from the server reply and calls changeLayout, which reads the review status, deposit flag and
 * paid flag to lock or unlock the form and to set commitStatus. onCommitClick dispatches on
 * commitStatus to commit(), to unlocking for resubmission, or to recharge(). Photos reach the
 * three path fields through PhotoPicker and onActivityResult. Payment success arrives from the
 * balance reply, the Alipay Handler callback or a "payment_over" broadcast, and each ends in
 * paysucess().
 */
package com.cyvidex.express.controllers.activitys;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.UIPlugins.ToastUI;
import cc.eltanix.utils.Response;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.cyvidex.express.model.Member;
import com.cyvidex.express.model.Pay;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.utils.AliPayUtil;
import com.cyvidex.express.utils.FrescoUtil;
import com.cyvidex.express.utils.ImageUtil;
import com.cyvidex.express.utils.StringUtils;
import com.cyvidex.express.utils.WXPayUtil;

import java.util.ArrayList;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 招募配送员页面
 */

public class FindDeliveryActivity extends BaseActivity implements Handler.Callback{
    /**
     * The three codes are passed to PhotoPicker as request codes and matched again in
     * onActivityResult to decide which of the three image slots receives the chosen photo.
     */
    private static final int REQUST_CODE_F = 200 ;  //照片上传请求码  （身份证正面）
    private static final int REQUST_CODE_B = 201 ;  //照片上传请求码  （身份证反面）
    private static final int REQUST_CODE_SC = 202 ;  //照片上传请求码  （手持身份证）
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_push1)
    TextView tvPush1;
    @BindView(R.id.view_white1)
    View viewWhite1;
    @BindView(R.id.sd_push1)
    SimpleDraweeView sdPush1;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.tv_push2)
    TextView tvPush2;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view_white2)
    View viewWhite2;
    @BindView(R.id.sd_push2)
    SimpleDraweeView sdPush2;
    @BindView(R.id.tv_push3)
    TextView tvPush3;
    @BindView(R.id.sd_push3)
    SimpleDraweeView sdPush3;
    @BindView(R.id.et_delivery_username)
    EditText etDeliveryUsername;
    @BindView(R.id.et_delivery_userphone)
    EditText etDeliveryUserphone;
    @BindView(R.id.rl_female)
    RelativeLayout rlFemale;
    @BindView(R.id.rb_female)
    RadioButton rbFemale;
    @BindView(R.id.rl_male)
    RelativeLayout rlMale;
    @BindView(R.id.rb_male)
    RadioButton rbMale;
    @BindView(R.id.et_delivery_true_name)
    EditText etDeliveryTrueName;
    @BindView(R.id.et_delivery_idcard)
    EditText etDeliveryIdcard;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.rl_choose_sex)
    RelativeLayout rlChooseSex;
    @BindView(R.id.commit)
    Button commit;
    @BindView(R.id.tv_disable)
    TextView tvDisable;
    @BindView(R.id.cb_bzj)
    CheckBox cbBzj;
    @BindView(R.id.rl_bzj)
    RelativeLayout rlBzj;

    /**
     * Each path holds a server URL after loading, a local cache path after the image listener
     * copies it, or a picker file path; commit() refuses to send while any one is empty.
     */
    private String cardPhoSc = "" ;//手持身份证的头像地址
    private String cardPhoB = "" ;//背面身份证的头像地址
    private String cardPhoF = "" ;//正面身份证的头像地址
    private String cardNo = "" ;//身份证号
    private String tel = "" ;//电话号码
    private String realName = "" ;//真实姓名
    /**
     * Set by changeRb and by the server reply, and sent as-is by commit(); tvSex shows it through
     * StringUtils.formatSex.
     */
    private String sex = "0" ;//0  男 1  女
    private String nickName = "" ;//昵称
    /**
     * Toggled between "0" and "1" by changeCb and sent with the application; after a successful
     * submit, "1" sends the user straight to payment.
     */
    private String isAuthor = "0" ;//是否交保证金
    private String payway = "" ;//支付方式
    /**
     * Created in initView with this activity as its Handler.Callback and handed to
     * AliPayUtil.call, so Alipay messages arrive in handleMessage.
     */
    private Handler handler ;
    /**
     * Stays "" until a server record is loaded, and the checkbox listener in initView only acts
     * when it is "0", so before then toggling the deposit does not change the button.
     */
    private String disabled = "" ;//审核状态
    private String isPay = "" ;//是否已付款
    /**
     * Written by changeLayout, changeLayoutByDisabled, the checkbox listener, commit() and
     * onCommitClick; onCommitClick reads it to choose the action.
     */
    private String commitStatus = "0" ;  //提交状态  0  提交   1  重新提交   2  付款
    /**
     * Created lazily by showPD and set back to null by dismissPD, so every showPD after a dismiss
     * builds a new dialog.
     */
    ProgressDialog mProgressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initView and loadData touch them; initView runs before
        // loadData so the checkbox listener is installed before any reply sets the box.
        ButterKnife.bind(this);
        initView();
        loadData();
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        initReciver();
    }

    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myReceiver);
    }


    private void initReciver() {
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("payment_over");
        registerReceiver(myReceiver, intentFilter);
    }

    //接收支付结果广播
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra gives 1, which falls into the default branch and is ignored.
            int code = intent.getIntExtra("code",1);
            switch (code){
                case 0://支付成功
                    paysucess();
                    break;

                case -1://错误
                    ToastUI.show("错误",context);
                    break;

                case -2://取消支付
                    ToastUI.show("取消支付",context);
                    break;
                default:
                    break;
            }
        }
    };


    private void loadData() {


        Member member = new Member() ;
        // A reply with flag "1" means an application already exists for this user id; any other
        // flag leaves a fresh form in submit mode, and a reply without "flag" changes nothing.
        member.deliveryInfo(storage.get("id"), new Response() {
            @Override
            public cc.eltanix.utils.Response success() throws JSONException {

                JSONObject result = getJsonResult();

                if (result.has("flag")) {
                    String flag = result.getString("flag");
                    if (flag.equals("1")) {


                        // Every field below is read with getString/getJSONObject, so a missing key
                        // throws JSONException out of success() and stops the rest of the form
                        // from filling.
                        JSONObject distributeSender = result.getJSONObject("distribute_sender") ;

                        disabled = distributeSender.getString("disabled") ;
                        nickName = distributeSender.getString("nick_name") ;
                        etDeliveryUsername.setText(nickName);
                        sex = distributeSender.getString("sex") ;
                        realName = distributeSender.getString("real_name") ;
                        etDeliveryTrueName.setText(realName);
                        tel = distributeSender.getString("tel") ;

                        // Characters at index 3 to 6 become stars; an 11-character number keeps
                        // characters 0–2 and 7–10, giving 3 digits, 4 stars and 4 digits.
                        StringBuffer buffer = new StringBuffer() ;
                        char[] chars = tel.toCharArray() ;

                        for (int i = 0 ; i < chars.length ; i++){
                            if (i > 2 && i < 7){
                                buffer.append("*") ;
                            }else {
                                buffer.append(chars[i]) ;
                            }
                        }
                        tel = buffer.toString() ;
                        // The field and the text box now hold the masked number; commit() reads
                        // the box again, so the masked text is what it checks and sends unless the
                        // user retypes it.
                        etDeliveryUserphone.setText(tel);

                        cardNo = distributeSender.getString("card_no") ;
                        // Characters at index 3 to 13 become stars; an 18-character number keeps
                        // the first 3 and last 4 with 11 stars between, and a shorter one loses
                        // every character past index 2 up to its end.
                        StringBuffer stringBuffer = new StringBuffer() ;
                        char[] c = cardNo.toCharArray() ;

                        for (int i = 0 ; i < c.length ; i++){
                            if (i > 2 && i < 14){
                                stringBuffer.append("*") ;
                            }else {
                                stringBuffer.append(c[i]) ;
                            }
                        }
                        cardNo = stringBuffer.toString() ;
                        etDeliveryIdcard.setText(cardNo);

                        cardPhoF = distributeSender.getString("card_pho_f") ;

                        //加载图片
                        ControllerListener listener1 = new BaseControllerListener<ImageInfo>(){
                            @Override
                            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo,
                                                        @Nullable Animatable anim) {
                                if (imageInfo != null && !disabled.equals("1")) {
                                    FrescoUtil.savePicture(cardPhoF, FindDeliveryActivity.this, "casdPhoF");
                                    cardPhoF = FrescoUtil.IMAGE_PIC_CACHE_DIR + "casdPhoF.jpg";
                                    sdPush1.setImageURI(Uri.parse("file://" + cardPhoF));
                                }
                            }

                            @Override
                            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                            }

                            @Override
                            public void onFailure(String id, Throwable throwable) {
                                ToastUI.show("图片加载失败",FindDeliveryActivity.this);
                            }
                        };
                        // The remote URL is loaded through a controller rather than setImageURI so
                        // that listener1 is told when the final image is set or loading fails.
                        Uri uri1 = Uri.parse(cardPhoF);
                        DraweeController controller1 = Fresco.newDraweeControllerBuilder()
                                .setControllerListener(listener1)
                                .setUri(uri1)
                                .build();
                        sdPush1.setController(controller1);








                        // Same load, cache and path-swap sequence as the front photo, using
                        // sdPush2 and the cache name "casdPhoB".
                        cardPhoB = distributeSender.getString("card_pho_b") ;


                        //加载图片
                        ControllerListener listener2 = new BaseControllerListener<ImageInfo>(){
                            @Override
                            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo,
                                                        @Nullable Animatable anim) {
                                if (imageInfo != null && !disabled.equals("1")) {
                                    FrescoUtil.savePicture(cardPhoB, FindDeliveryActivity.this, "casdPhoB");
                                    cardPhoB = FrescoUtil.IMAGE_PIC_CACHE_DIR + "casdPhoB.jpg";
                                    sdPush2.setImageURI(Uri.parse("file://" + cardPhoB));
                                }
                            }

                            @Override
                            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {

                            }

                            @Override
                            public void onFailure(String id, Throwable throwable) {
                                ToastUI.show("图片加载失败",FindDeliveryActivity.this);
                            }
                        };
                        Uri uri2 = Uri.parse(cardPhoB);
                        DraweeController controller2 = Fresco.newDraweeControllerBuilder()
                                .setControllerListener(listener2)
                                .setUri(uri2)
                                .build();
                        sdPush2.setController(controller2);






                        // Same load, cache and path-swap sequence again for the hand-held photo,
                        // using sdPush3 and the cache name "casdPhoSc".
                        cardPhoSc = distributeSender.getString("card_pho_sc") ;


                        //加载图片
                        ControllerListener listener3 = new BaseControllerListener<ImageInfo>(){
                            @Override
                            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo,
                                                        @Nullable Animatable anim) {
                                if (imageInfo != null && !disabled.equals("1")) {
                                    FrescoUtil.savePicture(cardPhoSc, FindDeliveryActivity.this, "casdPhoSc");
                                    cardPhoSc = FrescoUtil.IMAGE_PIC_CACHE_DIR + "casdPhoSc.jpg";
                                    sdPush3.setImageURI(Uri.parse("file://" + cardPhoSc));
                                }
                            }

                            @Override
                            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {

                            }

                            @Override
                            public void onFailure(String id, Throwable throwable) {
                                ToastUI.show("图片加载失败",FindDeliveryActivity.this);
                            }
                        };
                        Uri uri3 = Uri.parse(cardPhoSc);
                        DraweeController controller3 = Fresco.newDraweeControllerBuilder()
                                .setControllerListener(listener3)
                                .setUri(uri3)
                                .build();
                        sdPush3.setController(controller3);








                        sex = distributeSender.getString("sex") ;
                        // The label tvSex is shown because changeLayoutBySucess(true) swaps the
                        // sex chooser for this read-only row.
                        tvSex.setText(StringUtils.formatSex(sex));


                        isAuthor = distributeSender.getString("is_auth");
                        isPay = distributeSender.getString("is_pay") ;

                        // Must run after disabled, isAuthor and isPay are all assigned, since it
                        // branches on all three.
                        changeLayout(disabled , isAuthor ,isPay) ;  //根据审核状态改变页面样式


                    }else {

                        // No earlier application: the form stays editable and the button submits.
                        commitStatus = "0" ;
                        commit.setVisibility(View.VISIBLE);
                        commit.setText("提交");


                    }

                }

                // Both callbacks return null; success has already updated the page and failure
                // leaves it unchanged.
                return null;

            }

            @Override
            public Response failure() {
                return null;
            }
        });


    }

    /**
     * Decision table: "1" locks the form and shows 已通过; "2" sets resubmit mode and unlocks it; "0"
     * locks it and shows 审核中, except deposit chosen but unpaid (isAuthor "1", isPay "0"), which
     * keeps the deposit row clickable and turns the button into 付款. Any other value changes
     * nothing.
     */
    private void changeLayout(String disabled , String isAuthor ,String isPay) { //根据审核状态改变页面样式

        if (disabled.equals("1")){ //已通过
            changeLayoutBySucess(true) ;
            tvDisable.setVisibility(View.VISIBLE);
            tvDisable.setText("已通过");
            if (isAuthor.equals("1")){
                cbBzj.setChecked(true);
            }else {
                cbBzj.setChecked(false);
            }
            tvDisable.setTextColor(getResources().getColor(R.color.disable1));
        }else if (disabled.equals("2")){ //未通过
            // Set before changeLayoutBySucess so its trailing commitStatus check also sees
            // resubmit mode.
            commitStatus = "1" ;
            changeLayoutBySucess(false) ;
            if (isAuthor.equals("1")){
                cbBzj.setChecked(true);
            }else {
                cbBzj.setChecked(false);
            }
            commit.setText("未通过，重新提交");
        }else if (disabled.equals("0")){ //审核中
            // With isAuthor "1" but isPay neither "0" nor "1", nothing in this branch changes the
            // layout.
            if (isAuthor.equals("1")){
                if (isPay.equals("1")){
                    cbBzj.setChecked(true);
                    changeLayoutBySucess(true) ;
                    tvDisable.setVisibility(View.VISIBLE);
                    tvDisable.setText("审核中");
                    tvDisable.setTextColor(getResources().getColor(R.color.disable0));
                }else if (isPay.equals("0")){
                    // setChecked fires the initView listener, which with disabled "0" already sets
                    // commitStatus "2"; changeLayoutBySucess(true) then hides the button, so the
                    // lines after it show it again and reopen the deposit row.
                    cbBzj.setChecked(true);
                    changeLayoutBySucess(true) ;
                    rlBzj.setClickable(true);
                    tvDisable.setVisibility(View.GONE);
                    commitStatus = "2" ;
                    commit.setVisibility(View.VISIBLE);
                    commit.setText("付款");
                }

            }else if (isAuthor.equals("0")){
                cbBzj.setChecked(false);
                changeLayoutBySucess(true) ;
                tvDisable.setVisibility(View.VISIBLE);
                tvDisable.setText("审核中");
                tvDisable.setTextColor(getResources().getColor(R.color.disable0));
            }
        }
    }

    /**
     * Used after a successful submit; unlike changeLayout it ignores the deposit and payment flags
     * and only sets the status label.
     */
    private void changeLayoutByDisabled(String disabled) { //根据审核状态改变页面样式

        if (disabled.equals("0")){ //审核中
            changeLayoutBySucess(true) ;
            tvDisable.setVisibility(View.VISIBLE);
            tvDisable.setText("审核中");
            tvDisable.setTextColor(getResources().getColor(R.color.disable0));
        }else if (disabled.equals("1")){ //已通过
            changeLayoutBySucess(true) ;
            tvDisable.setVisibility(View.VISIBLE);
            tvDisable.setText("已通过");
            tvDisable.setTextColor(getResources().getColor(R.color.disable1));
        }else if (disabled.equals("2")){ //未通过
            // Set before the lock so the trailing check in changeLayoutBySucess shows the resubmit
            // button again after the locked layout hides it.
            commitStatus = "1" ;
           changeLayoutBySucess(true) ;
           commit.setText("未通过，重新提交");
        }

    }

    /**
     * Both branches hide the upload prompts and show the three image views; only focusability,
     * clickability of the photos and deposit row, the sex chooser and the button differ.
     */
    private void changeLayoutBySucess(boolean flag) { //根据审核状态改变页面样式  true  不可编辑  false  可编辑

        if (flag){
            etDeliveryUsername.setFocusable(false);
            etDeliveryUserphone.setFocusable(false);
            etDeliveryTrueName.setFocusable(false);
            etDeliveryIdcard.setFocusable(false);
            tvPush1.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            viewWhite1.setVisibility(View.VISIBLE);
            sdPush1.setVisibility(View.VISIBLE);
            tvPush2.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            viewWhite2.setVisibility(View.VISIBLE);
            sdPush2.setVisibility(View.VISIBLE);
            tvPush3.setVisibility(View.GONE);
            sdPush3.setVisibility(View.VISIBLE);
            rlChooseSex.setVisibility(View.GONE);
            rlSex.setVisibility(View.VISIBLE);
            sdPush1.setClickable(false);
            sdPush2.setClickable(false);
            sdPush3.setClickable(false);
            // Locking also disables the deposit row, so callers that need payment re-enable it
            // afterwards.
            rlBzj.setClickable(false);
            commit.setVisibility(View.GONE);
        }else {
            etDeliveryUsername.setFocusable(true);
            etDeliveryUserphone.setFocusable(true);
            etDeliveryTrueName.setFocusable(true);
            etDeliveryIdcard.setFocusable(true);
            tvPush1.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            viewWhite1.setVisibility(View.VISIBLE);
            sdPush1.setVisibility(View.VISIBLE);
            tvPush2.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            viewWhite2.setVisibility(View.VISIBLE);
            sdPush2.setVisibility(View.VISIBLE);
            tvPush3.setVisibility(View.GONE);
            sdPush3.setVisibility(View.VISIBLE);
            sdPush1.setClickable(true);
            sdPush2.setClickable(true);
            sdPush3.setClickable(true);
            rlBzj.setClickable(true);
            rlChooseSex.setVisibility(View.VISIBLE);
            rlSex.setVisibility(View.GONE);
            commit.setVisibility(View.VISIBLE);
        }

        // Keeps the button visible in resubmit mode even after the locked branch hid it.
        if (commitStatus.equals("1")){
            commit.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        // Fires both on user taps and on every programmatic setChecked call, so changeLayout,
        // changeCb and commit() all pass through here.
        cbBzj.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Only while under review ("0") does the deposit switch the button between paying
                // and submitting; with any other status this listener does nothing.
                if (isChecked&&disabled.equals("0")){//选中保证金 且审核中  改为付款

                    commitStatus = "2" ;
                    commit.setText("付款");
                    commit.setVisibility(View.VISIBLE);

                }else if (!isChecked&&disabled.equals("0")){//未选中保证金 且审核中  改为提交

                    commitStatus = "0" ;
                    commit.setText("提交");
                    commit.setVisibility(View.VISIBLE);

                }
            }
        });

        setTitle("招募配送员");
        tvRight.setVisibility(View.GONE);
        // Handler(this) posts to the main thread's looper, so handleMessage runs on the UI thread.
        handler = new Handler(this) ;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_delivery;
    }

    @OnClick(R.id.commit)
    void onCommitClick(){
        // "0" sends the form, "1" only unlocks it for editing, "2" opens the payment popup; any
        // other value does nothing.
        switch (commitStatus){
            case "0" :
                commit();
                break;
            case "1" :
                // Unlocks before changing status, so the trailing check in changeLayoutBySucess
                // still sees "1" and keeps the button shown.
                changeLayoutBySucess(false);
                commitStatus = "0" ;
                commit.setText("提交");
                break;
            case "2" :
                recharge() ;
                break;
        }

    }

    /**
     * Validates in order: nickname, phone, real name, ID number, then the three photos; the first
     * failure shows a toast and returns before any request is sent.
     */
    private void commit() {

        nickName = etDeliveryUsername.getText().toString() ;
        if (nickName.equals("")){
            ToastUI.show("请填写配送员姓名",this);
            return;
        }
        tel = etDeliveryUserphone.getText().toString() ;
        // Any text StringUtils.isChinaPhoneLegal rejects stops here.
        if (!StringUtils.isChinaPhoneLegal(tel)){
            ToastUI.show("请填写正确地手机号",this);
            return;
        }
        realName = etDeliveryTrueName.getText().toString() ;
        if (realName.equals("")){
            ToastUI.show("请填写真实姓名",this);
            return;
        }
        cardNo = etDeliveryIdcard.getText().toString() ;
        if (!StringUtils.isCard(cardNo)){
            ToastUI.show("请填写正确的身份证号",this);
            return;
        }
        if (cardPhoF.equals("")){
            ToastUI.show("请上传身份证正面照",this);
            return;
        }
        if (cardPhoB.equals("")){
            ToastUI.show("请上传身份证反面照",this);
            return;
        }
        if (cardPhoSc.equals("")){
            ToastUI.show("请上传手持身份证照",this);
            return;
        }


        // The dialog is not cancelable, so both success() and failure() must call dismissPD.
        showPD("正在提交");
        Member member = new Member() ;
        // Each stored photo path goes through ImageUtil.bitmapToString before sending, and the
        // current isAuthor choice goes with the form.
        member.findDelivery(nickName, sex, tel, realName, cardNo, ImageUtil.bitmapToString(cardPhoF), ImageUtil.bitmapToString(cardPhoB),
                ImageUtil.bitmapToString(cardPhoSc), isAuthor, storage.get("id"), new Response() {
            @Override
            public cc.eltanix.utils.Response success() throws JSONException {

                dismissPD();

                JSONObject result = getJsonResult();
                String status = result.getString("status");
                // The server message is shown whatever the status; only status "1" changes the
                // layout.
                ToastUI.show(result.getString("msg"),FindDeliveryActivity.this);
                if (status.equals("1")) {
                    changeLayoutBySucess(true) ;

                    // No deposit chosen: the page just shows the under-review label.
                    if (isAuthor.equals("0")){//未选中
                        changeLayoutByDisabled("0");
                    }else {


                        // Same pay-mode setup as changeLayout's unpaid-deposit branch, followed by
                        // opening the payment popup at once.
                        cbBzj.setChecked(true);
                        changeLayoutBySucess(true) ;
                        rlBzj.setClickable(true);
                        tvDisable.setVisibility(View.GONE);
                        commitStatus = "2" ;
                        commit.setVisibility(View.VISIBLE);
                        commit.setText("付款");
                        recharge() ;

                    }

                    tvSex.setText(StringUtils.formatSex(sex));
                }

                return null;
            }

            @Override
            public Response failure() {

                dismissPD();
                return null;
            }
        });

    }

    @OnClick({R.id.tv_push1 , R.id.sd_push1 , R.id.tv_push2 , R.id.sd_push2 , R.id.tv_push3 , R.id.sd_push3 })
    void choosePhoto(View v){//选择照片
        // REQUST_CODE_F is the starting value, so an id not listed below still requests the front
        // photo.
        int requetCode = REQUST_CODE_F ;
        switch (v.getId()){
            case R.id.sd_push1 : //身份证正面照
            case R.id.tv_push1 : //身份证正面照
                requetCode = REQUST_CODE_F ;
                break;
            case R.id.sd_push2 : //身份证反面照
            case R.id.tv_push2 : //身份证反面照
                requetCode = REQUST_CODE_B ;
                break;
            case R.id.sd_push3 : //手持身份证照
            case R.id.tv_push3 : //手持身份证照
                requetCode = REQUST_CODE_SC ;
                break;
        }

        // Picks at most one image, with camera and GIFs allowed and no preview; the result returns
        // to onActivityResult under the chosen request code.
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(true)
                .setPreviewEnabled(false)
                .start(this, requetCode);
    }

    /**
     * Each radio button is set by hand so only one appears checked; sex follows the field rule "0"
     * male, "1" female.
     */
    @OnClick({R.id.rl_male , R.id.rl_female})
    void changeRb(View v){//改变男女
        switch (v.getId()){
            case R.id.rl_male :
                rbFemale.setChecked(false);
                rbMale.setChecked(true);
                sex = "0" ;
                break;
            case R.id.rl_female :
                rbMale.setChecked(false);
                rbFemale.setChecked(true);
                sex = "1" ;
                break;
        }
    }

    /**
     * Toggles isAuthor, and setChecked then triggers the initView listener, which switches the
     * button between 付款 and 提交 while under review.
     */
    @OnClick(R.id.rl_bzj)
    void changeCb(){//改变单选button状态
        if (isAuthor.equals("0")){
            isAuthor = "1" ;
            cbBzj.setChecked(true);
        }else {
            isAuthor = "0" ;
            cbBzj.setChecked(false);
        }
    }

    @OnClick(R.id.rl_back)
    void close(){
        // Result code 992 is set before finish so the calling screen receives it; onKeyDown does
        // the same for the back key.
        setResult(992);
        finish();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) { //按键监听

        if(keyCode==KeyEvent.KEYCODE_BACK){
            setResult(992);
            finish();
        }
        // The return value is false for every key, including back after finish has been called.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker or a missing Intent leaves the stored paths unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }

        ArrayList<String> photo = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
        if (photo.size() > 0){
            switch (requestCode){
                case REQUST_CODE_F :
                    cardPhoF = photo.get(0) ;
                    tvPush1.setVisibility(View.GONE);
                    sdPush1.setVisibility(View.VISIBLE);
                    view1.setVisibility(View.GONE);
                    viewWhite1.setVisibility(View.VISIBLE);
                    sdPush1.setImageURI(Uri.parse("file://" + cardPhoF));
                    break;
                case REQUST_CODE_B :
                    cardPhoB = photo.get(0) ;
                    tvPush2.setVisibility(View.GONE);
                    sdPush2.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.GONE);
                    viewWhite2.setVisibility(View.VISIBLE);
                    sdPush2.setImageURI(Uri.parse("file://" + cardPhoB));
                    break;
                case REQUST_CODE_SC :
                    cardPhoSc = photo.get(0) ;
                    tvPush3.setVisibility(View.GONE);
                    sdPush3.setVisibility(View.VISIBLE);
                    sdPush3.setImageURI(Uri.parse("file://" + cardPhoSc));
                    break;
            }

        }
    }




    /**
     * payway is cleared each time the popup opens, so an earlier choice does not carry over and
     * the pay button demands a new one.
     */
    void recharge() {
        payway = "";

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View contentview = layoutInflater.inflate(R.layout.pop_pay_way, null);

        contentview.setFocusable(true);
        contentview.setFocusableInTouchMode(true);
        // Full-screen and focusable with outside touches off, so the popup takes all input until
        // it is dismissed.
        final PopupWindow popupWindow = new PopupWindow(contentview, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        // The back key reaches this listener because the content view is focusable in touch mode;
        // it closes only the popup, not the activity.
        contentview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean tag = false;

                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    popupWindow.dismiss();
                    tag = true;
                }
                return tag;
            }
        });

        initPopView(contentview,popupWindow);
        // Anchored on the commit button but centered on the window.
        popupWindow.showAtLocation(commit, Gravity.CENTER, 0, 0);
    }

    /**
     * Wires the payment popup: the four payment rows set payway and check one radio button each,
     * the close row clears payway, and the pay button requests an order for the chosen payway.
     */
    private void initPopView(View contentview,final PopupWindow pop) {
        final RadioButton rbYuE = (RadioButton) contentview.findViewById(R.id.rb_yue);
        final RadioButton rbWX = (RadioButton) contentview.findViewById(R.id.rb_wx);
        final RadioButton rbZFB = (RadioButton) contentview.findViewById(R.id.rb_zfb);
        final RadioButton rbYHK = (RadioButton) contentview.findViewById(R.id.rb_yhk);


        TextView tvMoney = (TextView) contentview.findViewById(R.id.tv_money);
        // The amount shown is the fixed string "200" passed through StringUtils.formatMoney.
        tvMoney.setText("¥"+ StringUtils.formatMoney("200"));
        // The popup hides every way; shown are those the reply below handles: balance, WeChat, Alipay.
        contentview.findViewById(R.id.ll_pay_yue).setVisibility(View.VISIBLE);
        contentview.findViewById(R.id.ll_pay_weixin).setVisibility(View.VISIBLE);
        contentview.findViewById(R.id.ll_pay_zfb).setVisibility(View.VISIBLE);

        Button btnPay = (Button) contentview.findViewById(R.id.btn_pay);
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty payway means no row was tapped since the popup opened; the popup stays
                // open.
                if (payway.equals("")){

                    ToastUI.show("请选择付款方式",FindDeliveryActivity.this);

                }else {

                    // The popup closes before the request so the progress dialog is not hidden
                    // behind it.
                    pop.dismiss();

                    showPD("正在生成订单");
                    Pay pay = new Pay();
                    // Requests payment data for the stored user id with the chosen payway; the
                    // reply's pay_status and sign_pay_code decide what follows.
                    pay.getKey(storage.get("id"), "1", payway, "", "", new Response() {
                        @Override
                        public cc.eltanix.utils.Response success() throws JSONException {

                            JSONObject result = getJsonResult();
                            String pay_status = result.getString("pay_status") ;
                            // Dismissed only after pay_status is read, so a reply missing it
                            // throws before dismissPD and the non-cancelable dialog stays up.
                            dismissPD();
                            if (pay_status.equals("1")){


                                // Balance ("1") is already settled by the server, so success is
                                // shown at once; Alipay ("3") and WeChat ("2") hand off to their
                                // SDK helpers, and "4" has no branch here, so nothing more
                                // happens.
                                if (payway.equals("1")) {
                                    paysucess();
                                } else if (payway.equals("3")) {

                                    // For Alipay sign_pay_code is a string; its result comes back
                                    // through handler to handleMessage.
                                    String sign_pay_code = result.getString("sign_pay_code");

                                    AliPayUtil.call(sign_pay_code, FindDeliveryActivity.this, handler);

                                } else if (payway.equals("2")) {

                                    // For WeChat sign_pay_code is an object, and only its
                                    // config.ios object is passed on; if "config" or "ios" is
                                    // missing, nothing happens and no message is shown.
                                    JSONObject sign_pay_code = result.getJSONObject("sign_pay_code");

                                    if (sign_pay_code.has("config")) {

                                        JSONObject config = sign_pay_code.getJSONObject("config");
                                        if (config.has("ios")) {
                                            JSONObject ios = config.getJSONObject("ios");
                                            WXPayUtil.goPay(ios, FindDeliveryActivity.this);
                                        }

                                    }

                                }
                            }else {
                                // The server's pay_msg is preferred; the fixed text is shown only
                                // when it is absent.
                                if (result.has("pay_msg")){
                                    ToastUI.show(result.getString("pay_msg"),FindDeliveryActivity.this);
                                }else {
                                    ToastUI.show("生成订单失败",FindDeliveryActivity.this);
                                }
                            }
                            return null;
                        }

                        @Override
                        public cc.eltanix.utils.Response failure() {
                            dismissPD();
                            return null;
                        }
                    });
                }

            }
        });



        contentview.findViewById(R.id.rl_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing payway here means the next popup starts with no choice, matching the
                // reset in recharge.
                payway = "";
                pop.dismiss();
            }
        });


        // Each payment row sets its payway code and checks only its own radio button: balance "1",
        // WeChat "2", Alipay "3", bank card "4".
        contentview.findViewById(R.id.ll_pay_yue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payway = "1";
                rbYuE.setChecked(true);
                rbWX.setChecked(false);
                rbZFB.setChecked(false);
                rbYHK.setChecked(false);
            }
        });

        contentview.findViewById(R.id.ll_pay_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payway = "2";
                rbYuE.setChecked(false);
                rbWX.setChecked(true);
                rbZFB.setChecked(false);
                rbYHK.setChecked(false);
            }
        });

        contentview.findViewById(R.id.ll_pay_yhk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payway = "4";
                rbYuE.setChecked(false);
                rbWX.setChecked(false);
                rbZFB.setChecked(false);
                rbYHK.setChecked(true);
            }
        });

        contentview.findViewById(R.id.ll_pay_zfb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payway = "3";
                rbYuE.setChecked(false);
                rbWX.setChecked(false);
                rbZFB.setChecked(true);
                rbYHK.setChecked(false);
            }
        });

    }

    /**
     * Reuses the existing dialog if there is one and only changes its message; it cannot be
     * dismissed by the user.
     */
    public void showPD(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setMessage(msg);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    /**
     * Safe to call twice: the second call finds the field null and does nothing.
     */
    public void dismissPD() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Receives the Alipay result posted to handler; only what == 1 is handled, and paysucess runs
     * only when the map's "resultStatus" equals "9000".
     */
    @Override
    public boolean handleMessage(final Message msg) {
        switch (msg.what) {

            case 1:

                // The cast is unchecked, so a message with what 1 must carry a Map<String, String>
                // in obj.
                Map<String, String> rawResult = (Map<String, String>) msg.obj;
                for (String key : rawResult.keySet()) {
                    if (TextUtils.equals(key, "resultStatus")) {
                        if (TextUtils.equals(rawResult.get(key), "9000")) {
                            paysucess();
                        }
                    }
                }

                break;
        }
        // Returning false means the Handler's own handleMessage also runs after this callback.
        return false;
    }

    /**
     * Puts the page into paid, under-review state: shows 审核中, locks the deposit row and hides the
     * button, while leaving disabled, isPay and commitStatus unchanged.
     */
    public void paysucess() {
        tvDisable.setVisibility(View.VISIBLE);
        tvDisable.setText("审核中");
        tvDisable.setTextColor(getResources().getColor(R.color.disable0));
        rlBzj.setClickable(false);
        commit.setVisibility(View.GONE);
        ToastUI.show("支付成功",this);
    }
}
