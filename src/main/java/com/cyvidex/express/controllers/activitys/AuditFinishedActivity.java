/*
 * Loads the current member's recruit profile into an edit form, lets the user change height, age,
 * student status and card photo, life photos and the agent box, then sends the whole profile back
 * through Others.updateDeliverInfo. initData fills both the views and the string fields that are
 * later resent. Picked photos arrive in onActivityResult and are compressed by compressLifePhoto
 * into encoded strings in lifePushList or strStudentBase. commit validates the form. It then
 * either posts message 1 or 2 to handler1 from an AsyncTask, or first runs a payment popup
 * (recharge, initPopView) whose success path ends in paysucess. Separate popups handle photo edit
 * or delete, the refund request and the exit confirmation.
 */
package com.cyvidex.express.controllers.activitys;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.UIPlugins.ToastUI;
import cc.eltanix.utils.LogUtils;
import cc.eltanix.utils.Response;

import com.bumptech.glide.Glide;
import com.cyvidex.express.adapters.MyPhotosGridAdapter;
import com.cyvidex.express.model.Member;
import com.cyvidex.express.model.Others;
import com.cyvidex.express.model.Pay;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.utils.AliPayUtil;
import com.cyvidex.express.utils.ImageUtil;
import com.cyvidex.express.utils.StringUtils;
import com.cyvidex.express.utils.WXPayUtil;
import com.cyvidex.express.widget.CustomGridView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 修改资料
 */
public class AuditFinishedActivity extends BaseActivity implements Handler.Callback{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_age)
    EditText etAge;
    @BindView(R.id.et_tall)
    EditText etTall;
    @BindView(R.id.tv_id_num)
    TextView tvIdNum;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.tv_recommender_phone)
    TextView tvRecommenderPhone;
    @BindView(R.id.iv_student_ident)
    ImageView ivStudentIdent;
    @BindView(R.id.grid_life_photos)
    CustomGridView gridLifePhotos;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.linear_student_state)
    LinearLayout linearStudentState;
    @BindView(R.id.linear_all)
    LinearLayout linearAll;
    @BindView(R.id.radio_student)
    RadioButton radioStudent;
    @BindView(R.id.radio_not_student)
    RadioButton radioNotStudent;
    @BindView(R.id.rela_student_card)
    RelativeLayout relaStudentCard;
    @BindView(R.id.tv_student_card)
    TextView tvStudentCard;
    @BindView(R.id.iv_student_confirm)
    ImageView ivStudentConfirm;
    @BindView(R.id.linear_sure_student)
    LinearLayout linearSureStudent;
    @BindView(R.id.view_student_divider)
    View viewStudentDivider;

    /**
     * initData keeps only one of these two layouts visible, chosen by the server's sex value. The
     * user cannot switch it on this screen.
     */
    @BindView(R.id.rela_male)
    RelativeLayout relaMale;
    @BindView(R.id.rela_female)
    RelativeLayout relaFemale;
    /**
     * These show the three stored card images loaded from card_pho_f, card_pho_b and card_pho_sc.
     * Their URLs are resent unchanged on submit.
     */
    @BindView(R.id.iv_push1)
    ImageView ivPush1;
    @BindView(R.id.iv_push2)
    ImageView ivPush2;
    @BindView(R.id.iv_push3)
    ImageView ivPush3;
    /**
     * When the user ticks this box, commit opens the payment popup before submitting. When is_auth
     * is "1" the box is forced checked and made unclickable.
     */
    @BindView(R.id.cb_bzj)
    CheckBox cbBzj;
    /**
     * The agent box. Its state is mirrored into isBecomeDaili only while isDailiCanChange is true;
     * see daili().
     */
    @BindView(R.id.cb_daili)
    CheckBox cbDaili;
    @BindView(R.id.rela_student)
    RelativeLayout relaStudent;
    @BindView(R.id.rela_not_student)
    RelativeLayout relaNotStudent;
    /**
     * This view stays hidden until showReturnBtn reports detail.status 1. Tapping it opens the
     * refund popup through studentStateChange.
     */
    @BindView(R.id.tv_apply_return)
    TextView tvApplyReturn;
    /**
     * Set to this in initView. The AsyncTask dialogs and the compression error toasts use it.
     */
    Context context;
    /**
     * Server value of is_student, sent as-is in message 2 and in paysucess. "1" locks the student
     * card image. "0" together with a checked student radio makes commit demand a new card photo.
     * It stays "" if the key is absent.
     */
    private String isStudent = "";
    private List<String> mLifePhotosList = new ArrayList<>();
    /**
     * Upload list kept index-aligned with mLifePhotosList. Server photos are stored as their URLs,
     * new photos as ImageUtil.bitmapToString output of the compressed file. Every add or remove
     * must touch both lists at the same index.
     */
    private List<String> lifePushList = new ArrayList<>();

    /**
     * Set only by cbBzj's click listener and cleared by paysucess. commit reads it to decide
     * whether payment comes first.
     */
    private boolean isBzjChecked = false;
    /**
     * Payment method code set by the rows in initPopView: "1", "2", "3" or "4". It is reset to ""
     * by recharge and by the close button, so a stale choice cannot carry over.
     */
    private String payway = "";

    /**
     * Turns true once a student card photo is picked and is never cleared here. It decides between
     * handler1 message 1 (new card) and message 2 (existing values).
     */
    private boolean isStudentPhotoSelected = false;
    /**
     * These profile fields are copied from getRecruitInfo and resent unchanged on submit. Only
     * height and age are re-read from the edit texts in commit.
     */
    private String nickName = "";
    private String tel = "";
    private String cardNum = "";
    private String sex = "";
    private String height = "";
    private String age = "";
    /**
     * Request codes for PhotoPicker. onActivityResult uses them to route the result to the student
     * card, a new life photo, or a replacement of the photo at clickPosition.
     */
    private static final int REQUST_CODE_SCHOOL = 203;
    private static final int REQUST_CODE_LIFE = 204;
    private static final int REQUST_CODE_CHANGE_PIC = 205;
    private ProgressDialog progressDialog;//进度条
    /**
     * Upload string for life photos: each lifePushList entry followed by ";". It is rebuilt inside
     * commit's AsyncTasks just before handler1 is posted.
     */
    String lifeAllPath = "";
    /**
     * User's student choice on this screen, "1" or "0". It is sent in message 1 in place of
     * isStudent, paired with strStudentBase.
     */
    private String stuSelected = "0";//选择是否上传学生证
    /**
     * True only when the server's salesmanstatus was "0". It gates both editing the agent box and
     * the jump to AuditingActivity after a submit.
     */
    private boolean isDailiCanChange = false;
    /**
     * Agent flag sent on submit: "1" or "0", from salesmanstatus and then the user's taps. It
     * stays "" if the key never arrived.
     */
    private String isBecomeDaili = "";
    /**
     * Encoded compressed student card image produced by compressLifePhoto tag 3. It is sent only
     * in handler1 message 1.
     */
    private String strStudentBase = "";
    /**
     * URLs of the stored card images, kept only so the submit can pass them back to the server.
     */
    private String cardPhoFUrl = "";
    private String cardPhoBUrl = "";
    private String cardPhoSc = "";
    /**
     * Server is_auth value, resent on submit. "1" also locks cbBzj.
     */
    private String isAuth = "";
    /**
     * Stays "" unless is_recommend is non-zero and sendtel is neither empty nor the literal text
     * "null".
     */
    private String recommenderPhone = "";

    /**
     * Returns the layout resource this screen is built from.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_audit_finished;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initTitle();
        initView();
        initData();
        initOnClick();
        initPopRefund();
        // Created on the main thread with no explicit Looper, so its messages run on the main
        // thread. That lets commit's AsyncTask background threads trigger the update request and
        // the UI callbacks safely.
        handler1 = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){
                    // Message 1 is posted when a new student card was picked. It sends stuSelected
                    // and the encoded strStudentBase instead of the server's isStudent and card
                    // URL.
                    case 1:
                        Others others1 = new Others();
                        // Argument order must match Others.updateDeliverInfo. lifeAllPath must
                        // already hold the ";"-joined life photos, which the posting AsyncTask
                        // guarantees.
                        others1.updateDeliverInfo(storage.get("id"), height, age, stuSelected, strStudentBase,
                                lifeAllPath, isBecomeDaili, sex, tel, tvRealName.getText().toString(), cardNum, cardPhoFUrl,
                                cardPhoBUrl, cardPhoSc, isAuth,"0",recommenderPhone, new Response() {
                            @Override
                            public Response success() throws JSONException {
                                //关闭进度框
                                if(progressDialog != null && progressDialog.isShowing()){
                                    progressDialog.dismiss();
                                }
                                JSONObject result = getJsonResult();
                                LogUtils.e("updateDeliverInfo",result);
                                if(result.getInt("tag")==1){

                                }
                                // Any server message is shown, whatever the tag value.
                                if (result.has("msg")) {
                                    String msg = result.getString("msg");
                                    ToastUI.show(msg, getApplicationContext());
                                }
                                // The screen moves on to AuditingActivity only when the user was
                                // allowed to change agent status and set it to "1". Otherwise it
                                // stays open after the toast.
                                if (isDailiCanChange) {
                                    if (isBecomeDaili.equals("1")) {
                                        Intent intent = new Intent(getApplicationContext(), AuditingActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                                return null;
                            }

                            @Override
                            public Response failure() {
                                if(progressDialog != null && progressDialog.isShowing()){
                                    progressDialog.dismiss();
                                }
                                ToastUI.show("提交失败，请重试", getApplicationContext());
                                return null;
                            }
                        });
                        break;
                    // Message 2 is posted when no new student card was picked. It resends the
                    // server's isStudent and cardStudentUrl, which stays null unless the server
                    // reported is_student "1".
                    case 2:
                        Others o = new Others();
                        o.updateDeliverInfo(storage.get("id"), height, age, isStudent, cardStudentUrl,
                                lifeAllPath, isBecomeDaili, sex, tel, tvRealName.getText().toString(), cardNum, cardPhoFUrl,
                                cardPhoBUrl, cardPhoSc, isAuth,"0",recommenderPhone, new Response() {
                            @Override
                            public Response success() throws JSONException {
                                //关闭进度框
                                if(progressDialog != null && progressDialog.isShowing()){
                                    progressDialog.dismiss();
                                }
                                JSONObject result = getJsonResult();
                                LogUtils.e("updateDeliverInfo",result);
                                if(result.getInt("tag")==1){

                                }
                                if (result.has("msg")) {
                                    String msg = result.getString("msg");
                                    ToastUI.show(msg, getApplicationContext());
                                }
                                if (isDailiCanChange) {
                                    if (isBecomeDaili.equals("1")) {
                                        Intent intent = new Intent(getApplicationContext(), AuditingActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                                return null;
                            }

                            @Override
                            public Response failure() {
                                if(progressDialog != null && progressDialog.isShowing()){
                                    progressDialog.dismiss();
                                }
                                ToastUI.show("提交失败，请重试", getApplicationContext());
                                return null;
                            }
                        });
                        break;

                }
            }
        };
    }
    private EditText etRefund;
    PopupWindow popRefund;

    /**
     * Builds the refund popup once at startup. tv_apply_return only shows it and dims the window.
     */
    private void initPopRefund() {
        View popupView = getLayoutInflater().inflate(R.layout.pop_refund_money, null);
        etRefund = (EditText) popupView.findViewById(R.id.et_refund_reason);
        // The cancel handler is attached to the view with id positiveButton and the submit handler
        // to negativeButton, matching the field names used below.
        btnCancel = (Button) popupView.findViewById(R.id.positiveButton);
        btnCommit = (Button) popupView.findViewById(R.id.negativeButton);
        // Passing true makes the popup focusable so the reason field can take input. ADJUST_RESIZE
        // keeps it above the soft keyboard.
        popRefund = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popRefund.setFocusable(true);
        popRefund.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popRefund.setOutsideTouchable(false);
        popRefund.setAnimationStyle(0);
        // Restores full window alpha after tv_apply_return dimmed it to 0.5, however the popup
        // closes.
        popRefund.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popRefund.dismiss();
            }
        });
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or whitespace-only reason is rejected locally with a toast and no
                // request is sent.
                if(etRefund.getText().toString().trim().equals("")){
                    ToastUI.show("请填写退款理由",AuditFinishedActivity.this);
                }else {
                    Member m = new Member();
                    m.refundMoney(storage.get("id"),etRefund.getText().toString(), new Response() {
                        @Override
                        public Response success() throws JSONException {
                            // The reply is read from its "detail" object. The message is always
                            // shown, but the popup closes only on status 1, so the user can edit
                            // and retry after a refusal.
                            JSONObject result = getJsonResult().getJSONObject("detail");
                            LogUtils.e("退款结果",result.toString());
                            ToastUI.show(result.getString("msg"), getApplicationContext());
                            if(result.getInt("status")==1){
                                popRefund.dismiss();
                            }
                            return null;
                        }

                        @Override
                        public Response failure() {

                            return null;
                        }
                    });
                }

            }
        });
    }

    /**
     * Creates the shared dialog and the Handler that takes payment results, and inflates the
     * photo-edit and exit-confirm popups. Their inner views are looked up once here and reused.
     */
    private void initView() {
        context = this;
        progressDialog = new ProgressDialog(this);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Built with this activity as its Callback, so AliPayUtil results posted to it arrive in
        // handleMessage below.
        handler = new Handler(this);
        //实例化popupwindow
        popupPhoto = inflater.inflate(R.layout.popup_recruit_photo, null);
        quitView = inflater.inflate(R.layout.pop_change_info, null);
        tvQuit = (TextView) quitView.findViewById(R.id.tv_quit);
        tvContinue = (TextView) quitView.findViewById(R.id.tv_continue);
        tvChosePic = ((TextView) popupPhoto.findViewById(R.id.tv_chose_pic));
        tvDeletePic = ((TextView) popupPhoto.findViewById(R.id.tv_delete_pic));

        // Menu for an existing life photo: choose again or delete. Its dismiss listener is added
        // in initOnClick.
        popupWindowPhoto = new PopupWindow(popupPhoto, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindowPhoto.setFocusable(true);
        popupWindowPhoto.setOutsideTouchable(true);

        // Full-screen exit confirmation shared by quit() and onBackPressed. Each of them sets the
        // quit button's action.
        popupWindowQuit = new PopupWindow(quitView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        popupWindowQuit.setFocusable(true);
        popupWindowQuit.setOutsideTouchable(true);
    }

    /**
     * Wires grid taps, photo-edit dismissal and the bond checkbox. It must run after initView has
     * created popupWindowPhoto.
     */
    private void initOnClick() {
        //Gridview点击事件
        gridLifePhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The grid's last child is taken as the add cell. For example, with two photos
                // shown the grid has three children, so tapping position 2 opens the picker while
                // positions 0 and 1 open the edit menu.
                if (position == parent.getChildCount() - 1) {//添加photo
                    // At most three life photos. A fourth can only come in by replacing one.
                    if (mLifePhotosList.size() == 3) {
                        ToastUI.show("生活照最多3张", AuditFinishedActivity.this);
                    } else {
                        PhotoPicker.builder()
                                .setPhotoCount(1)
                                .setShowCamera(true)
                                .setShowGif(false)
                                .setPreviewEnabled(false)
                                .start(AuditFinishedActivity.this, REQUST_CODE_LIFE);
                    }
                } else {
                    // Remembered for the delete handler below and for REQUST_CODE_CHANGE_PIC in
                    // onActivityResult, which acts on the same index.
                    clickPosition = position;
                    popupWindowPhoto.showAtLocation(linearAll, Gravity.CENTER, 0, 0);
                    //编辑状态下弹窗之后背景颜色改变
                    setAlpha(0.6f);
                    //重新选择事件
                    tvChosePic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PhotoPicker.builder()
                                    .setPhotoCount(1)
                                    .setShowCamera(true)
                                    .setShowGif(false)
                                    .setPreviewEnabled(false)
                                    .start(AuditFinishedActivity.this, REQUST_CODE_CHANGE_PIC);
                            //跳转后关掉窗口
                            popupWindowPhoto.dismiss();

                        }
                    });
                    //删除事件
                    tvDeletePic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removing the same index from both lists keeps display and upload
                            // aligned. The adapter is rebuilt so the grid and its add cell reflect
                            // the new size.
                            mLifePhotosList.remove(clickPosition);
                            lifePushList.remove(clickPosition);
                            adapter = new MyPhotosGridAdapter(AuditFinishedActivity.this, mLifePhotosList);
                            gridLifePhotos.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            //删除之后popupwindow消失
                            popupWindowPhoto.dismiss();

                        }
                    });
                }
            }
        });

        //popupwindow的dimiss监听
        popupWindowPhoto.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //popupwindow消失后背景颜色恢复原样
                setAlpha(1f);
            }
        });

        // Only isBzjChecked matters afterwards: commit reads it to decide whether to open payment
        // first.
        cbBzj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbBzj.isChecked()) {
                    cbBzj.setChecked(true);
                    isBzjChecked = true;
                } else {
                    cbBzj.setChecked(false);
                    isBzjChecked = false;
                }
            }
        });
    }

    //编辑状态下弹窗之后背景颜色改变
    private void setAlpha(float f) {
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.alpha = f;
        window.setAttributes(wl);
    }

    /**
     * Fetches the member's recruit profile and fills both views and fields. Every key is optional,
     * and a missing key leaves the field at its default. Once that data is in, it asks whether the
     * refund button should show.
     */
    private void initData() {
        Member member = new Member();
        member.getRecruitInfo(storage.get("id"), new Response() {
            @Override
            public Response success() throws JSONException {
                JSONObject result = getJsonResult();
                LogUtils.e("getRecruitInfo",result);
                if (result.has("real_name")) {
                    nickName = result.getString("real_name");
                    tvRealName.setText(nickName);
                }
                if (result.has("tel")) {
                    tel = result.getString("tel");
                    tvPhoneNum.setText(tel);
                }
                if (result.has("card_no")) {
                    cardNum = result.getString("card_no");
                    tvIdNum.setText(cardNum);
                }
                // Only when the key exists: "1" shows the male layout, and any other value shows
                // the female one.
                if (result.has("sex")) {
                    sex = result.getString("sex");
                    if (sex.equals("1")) {
                        relaMale.setVisibility(View.VISIBLE);
                        relaFemale.setVisibility(View.GONE);
                    } else {
                        relaFemale.setVisibility(View.VISIBLE);
                        relaMale.setVisibility(View.GONE);
                    }
                }
                if (result.has("height")) {
                    height = result.getString("height");
                    etTall.setText(height);
                }
                if (result.has("age")) {
                    age = result.getString("age");
                    etAge.setText(age);
                }
                // "1" locks the card image and hides the student choice. Any other value shows the
                // radios with the non-student option preselected, matching stuSelected's default
                // "0".
                if (result.has("is_student")) {
                    isStudent = result.getString("is_student");
                    if (isStudent.equals("1")) {
                        ivStudentIdent.setClickable(false);
                        linearSureStudent.setVisibility(View.VISIBLE);
                        linearStudentState.setVisibility(View.GONE);
                        tvStudentCard.setVisibility(View.VISIBLE);
                        relaStudentCard.setVisibility(View.VISIBLE);
                        viewStudentDivider.setVisibility(View.VISIBLE);
                        ivStudentConfirm.setVisibility(View.VISIBLE);
                    } else {
                        ivStudentIdent.setClickable(true);
                        radioStudent.setChecked(false);
                        radioNotStudent.setChecked(true);
                        linearSureStudent.setVisibility(View.GONE);
                        linearStudentState.setVisibility(View.VISIBLE);
                        tvStudentCard.setVisibility(View.GONE);
                        ivStudentConfirm.setVisibility(View.GONE);
                        relaStudentCard.setVisibility(View.GONE);
                        viewStudentDivider.setVisibility(View.GONE);
                    }
                }
                // Each stored card image is displayed and its URL kept for resending.
                if (result.has("card_pho_f")) {
                    cardPhoFUrl = result.getString("card_pho_f");
                    Glide.with(AuditFinishedActivity.this).load(cardPhoFUrl).into(ivPush1);
                }
                if (result.has("card_pho_b")) {
                    cardPhoBUrl = result.getString("card_pho_b");
                    Glide.with(AuditFinishedActivity.this).load(cardPhoBUrl).into(ivPush2);
                }
                if (result.has("card_pho_sc")) {
                    cardPhoSc = result.getString("card_pho_sc");
                    Glide.with(AuditFinishedActivity.this).load(cardPhoSc).into(ivPush3);
                }
                // The stored student card is read only for confirmed students. In every other case
                // cardStudentUrl stays null until the user picks a card photo.
                if (isStudent.equals("1")) {
                    if (result.has("card_student")) {
                        cardStudentUrl = result.getString("card_student");
                        Glide.with(AuditFinishedActivity.this).load(cardStudentUrl).into(ivStudentIdent);
                    } else {
                        cardStudentUrl = "";
                    }
                }
                // Existing life photos go into both lists as their string form, so an untouched
                // photo is resent as its URL. For example, two URLs produce two grid cells plus
                // the add cell.
                if (result.has("user_card_life")) {
                    JSONArray array = result.getJSONArray("user_card_life");
                    for (int i = 0; i < array.length(); i++) {
                        mLifePhotosList.add("" + array.get(i));
                        lifePushList.add("" + array.get(i));
                    }
                    MyPhotosGridAdapter adapter = new MyPhotosGridAdapter(AuditFinishedActivity.this, mLifePhotosList);
                    gridLifePhotos.setAdapter(adapter);
                }
                // is_recommend 0 shows the no-recommender text. Otherwise sendtel is used only
                // when it is neither empty nor the literal "null". An absent sendtel leaves the
                // view and recommenderPhone untouched.
                if (result.has("is_recommend")) {
                    int isRecommend = result.getInt("is_recommend");
                    if (isRecommend == 0) {
                        tvRecommenderPhone.setText("无推荐人");
                    } else {
                        if (result.has("sendtel")) {
                            if (result.getString("sendtel").equals("null") || result.getString("sendtel").isEmpty()) {
                                tvRecommenderPhone.setText("无推荐人");
                            } else {
                                recommenderPhone = result.getString("sendtel");
                                tvRecommenderPhone.setText(recommenderPhone);
                            }

                        }
                    }
                }

                // "0" lets the user toggle the agent box. Any other value forces it checked and
                // unclickable and locks isBecomeDaili at "1".
                if (result.has("salesmanstatus")) {
                    if (result.getString("salesmanstatus").equals("0")) {
                        isBecomeDaili = "0";
                        cbDaili.setChecked(false);
                        isDailiCanChange = true;
                    } else {
                        isBecomeDaili = "1";
                        cbDaili.setChecked(true);
                        isDailiCanChange = false;
                        cbDaili.setClickable(false);
                    }
                }

                // When is_auth is "1" the box shows checked without its click listener running, so
                // isBzjChecked stays false and commit will not ask for payment.
                if (result.has("is_auth")) {
                    isAuth = result.getString("is_auth");
                    if (isAuth.equals("1")) {
                        cbBzj.setChecked(true);
                        cbBzj.setClickable(false);
                    } else {
                        cbBzj.setChecked(false);
                        cbBzj.setClickable(true);
                    }
                }

                // Chained inside the profile callback, so this request starts only after the
                // profile reply succeeded.
                member.showReturnBtn(storage.get("id"),new Response() {
                    @Override
                    public Response success() throws JSONException {
                        JSONObject result = getJsonResult();
                        LogUtils.e("显示按钮",result.toString());
                        // Only status 1 inside "detail" reveals the button. Any other value leaves
                        // it hidden.
                        if((result.getJSONObject("detail")).getInt("status")==1){
                            tvApplyReturn.setVisibility(View.VISIBLE);
                        }

                        return null;
                    }
                    @Override
                    public Response failure() {
                        return null;
                    }
                });
                return null;
            }

            @Override
            public Response failure() {//网络请求失败回调

                return null;
            }
        });

    }

    /**
     * Sets the title text and hides the right-hand title view.
     */
    private void initTitle() {
        tvTitle.setText("修改资料");
        tvRight.setVisibility(View.GONE);
    }
    /**
     * Compresses a picked image with Luban asynchronously and stores the result by tag: 1 appends
     * a new life photo, 2 fills the replaced slot at clickPosition, and 3 sets the student card. A
     * failure only shows a toast and changes no list.
     */
    private void compressLifePhoto(File file, final int tag) {
        Luban.with(this)
                .load(file)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }
                    @Override
                    public void onSuccess(File file) {
                        switch (tag){
                            case 1:
                                // The upload list gets the encoded string and the display list the
                                // compressed file's URI, appended at the same new index in both.
                                lifePushList.add(ImageUtil.bitmapToString(file.getAbsolutePath()));
                                mLifePhotosList.add("file://" + file.getAbsolutePath());
                                adapter = new MyPhotosGridAdapter(AuditFinishedActivity.this, mLifePhotosList);
                                gridLifePhotos.setAdapter(adapter);
                                break;
                            case 2:
                                // The display entry was already replaced in onActivityResult. Here
                                // only the encoded string goes back into the slot removed there,
                                // which realigns the two lists.
                                lifePushList.add(clickPosition, ImageUtil.bitmapToString(file.getAbsolutePath()));
                                break;
                            case 3:
                                Glide.with(AuditFinishedActivity.this).load(file).into(ivStudentIdent);
                                // Stored for handler1 message 1, the path commit takes once a card
                                // was picked.
                                strStudentBase = ImageUtil.bitmapToString(file.getAbsolutePath());
                                break;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        switch (tag){
                            case 1:
                                ToastUI.show("生活照上传失败，请重试", context);
                                break;
                            case 2:
                                ToastUI.show("生活照上传失败，请重试", context);
                                break;
                            case 3:
                                ToastUI.show("学生证上传失败，请重试", context);
                                break;
                        }
                    }
                }).launch();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // Every picker here is limited to one photo, so only the first path is used.
        ArrayList<String> photo = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
        if(photo.size()>0){
            switch (requestCode) {
                case REQUST_CODE_SCHOOL:
                    // The flag is set at once, before compression finishes. strStudentBase is
                    // filled later by compressLifePhoto tag 3.
                    cardStudentUrl = photo.get(0);
                    compressLifePhoto(new File(cardStudentUrl),3);
                    isStudentPhotoSelected = true;
                    break;
                case REQUST_CODE_LIFE:
                    String cardPhoSc = photo.get(0);
                    compressLifePhoto(new File(cardPhoSc),1);
                    LogUtils.e("cardPhoSc",""+cardPhoSc);
                    break;

                // Replaces the photo at clickPosition. The display entry is swapped immediately to
                // the picked file, while the upload entry is removed now and reinserted at the
                // same index once compression succeeds.
                case REQUST_CODE_CHANGE_PIC:
                    String cardPhoSc1 = photo.get(0);
                    mLifePhotosList.remove(clickPosition);
                    lifePushList.remove(clickPosition);
                    mLifePhotosList.add(clickPosition, "file://" + cardPhoSc1);
                    compressLifePhoto(new File(cardPhoSc1),2);
                    adapter = new MyPhotosGridAdapter(AuditFinishedActivity.this, mLifePhotosList);
                    gridLifePhotos.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }

    }

    @OnClick({R.id.rela_student, R.id.rela_not_student, R.id.tv_apply_return})
    void studentStateChange(View view) {
        switch (view.getId()) {
            case R.id.rela_student:
                stuSelected = "1";
                radioStudent.setChecked(true);
                radioNotStudent.setChecked(false);
                tvStudentCard.setVisibility(View.VISIBLE);
                relaStudentCard.setVisibility(View.VISIBLE);
                viewStudentDivider.setVisibility(View.VISIBLE);
                break;
            case R.id.rela_not_student:
                stuSelected = "0";
                radioNotStudent.setChecked(true);
                radioStudent.setChecked(false);
                tvStudentCard.setVisibility(View.GONE);
                relaStudentCard.setVisibility(View.GONE);
                viewStudentDivider.setVisibility(View.GONE);
                break;
            case R.id.tv_apply_return:

                // Dims the window to 0.5. The refund popup's dismiss listener restores it.
                popRefund.showAtLocation(linearAll, Gravity.CENTER, 0, 0);
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.5f;
                getWindow().setAttributes(lp);
                break;

        }
    }

    @OnClick(R.id.tv_commit)
    void commit() {
        height = etTall.getText().toString();
        if (height.isEmpty()) {
            ToastUI.show("请输入身高", this);
        } else {
            age = etAge.getText().toString();
            if (age.isEmpty()) {
                ToastUI.show("请输入年龄", this);
            } else {
                LogUtils.e("isStudent"+isStudent+"radioStudent"+radioStudent.isChecked()+"isStudentPro"+isStudentPhotoSelected);
                // A new card is demanded only when the server said "0", the user chose student,
                // and no photo has been picked. Confirmed students never reach this because their
                // radios are hidden.
                if (isStudent.equals("0")&&radioStudent.isChecked()&&!isStudentPhotoSelected) {
                    ToastUI.show("请上传学生证", this);
                } else {
                    if (mLifePhotosList.size() == 0) {
                        ToastUI.show("至少上传一张生活照", this);
                    } else {
                        //判断是否需要充值标准金
                        LogUtils.e("lifeAllPath",lifeAllPath);
                        // With the bond box ticked, submission is deferred: recharge shows
                        // payment, and the update is sent from paysucess after a confirmed
                        // payment.
                        if (isBzjChecked) {
                            recharge();
                        } else {
                            LogUtils.e("lifeAllPath",lifeAllPath);
                            // A picked card selects message 1 (stuSelected plus encoded card),
                            // otherwise message 2 (server's isStudent plus cardStudentUrl).
                            if (isStudentPhotoSelected) {
                                new AsyncTask() {
                                    @Override
                                    protected void onPreExecute() {
                                        super.onPreExecute();
                                        // A fresh dialog replaces the field, so handler1's
                                        // callbacks dismiss exactly this one.
                                        progressDialog = new ProgressDialog(context);
                                        progressDialog.setCanceledOnTouchOutside(false);
                                        progressDialog.setMessage("正在提交修改...");
                                        progressDialog.show();
                                    }

                                    @Override
                                    protected void onPostExecute(Object o) {
                                        super.onPostExecute(o);
                                    }

                                    @Override
                                    protected Object doInBackground(Object[] params) {
                                        // The join runs off the main thread. For example, entries
                                        // "a" and "b" give "a;b;", with a trailing separator after
                                        // each entry.
                                        lifeAllPath = "";
                                        for (int i = 0; i < lifePushList.size(); i++) {
                                            String path = lifePushList.get(i) + ";";
                                            lifeAllPath += path;
                                        }
                                        // Posting to handler1 moves the update request and its UI
                                        // callbacks back to the main thread.
                                        handler1.sendEmptyMessage(1);
                                        return null;
                                    }
                                }.execute();
                            } else {
                                new AsyncTask() {

                                    @Override
                                    protected void onPreExecute() {
                                        super.onPreExecute();
                                        progressDialog = new ProgressDialog(context);
                                        progressDialog.setCanceledOnTouchOutside(false);
                                        progressDialog.setMessage("正在提交修改...");
                                        progressDialog.show();
                                    }

                                    @Override
                                    protected Object doInBackground(Object[] params) {

                                        lifeAllPath = "";
                                        for (int i = 0; i < lifePushList.size(); i++) {
                                            String path = lifePushList.get(i) + ";";
                                            lifeAllPath += path;
                                        }
                                        handler1.sendEmptyMessage(2);
                                        return null;
                                    }

                                    @Override
                                    protected void onPostExecute(Object o) {
                                        super.onPostExecute(o);
                                    }
                                }.execute();

                            }
                        }

                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
            finish();
        }
        super.onDestroy();
    }

    private MyPhotosGridAdapter adapter;
    private int clickPosition;
    private LayoutInflater inflater;
    private PopupWindow popupWindowPhoto;
    private PopupWindow popupWindowQuit;
    private View popupPhoto;
    private View quitView;
    private TextView tvChosePic;
    private TextView tvDeletePic;
    private TextView tvQuit;
    private TextView tvContinue;
    private Button btnCancel;
    private Button btnCommit;
    private Handler handler;
    private Handler handler1;

    /**
     * Downloads an image on a new thread, decodes it, and sets it as the view's background on the
     * UI thread. A null or empty URL does nothing, and an IOException is only printed.
     */
    public void setUrlImage(final String url, final ImageView iv){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if(url!=null&&!url.isEmpty()){
                        InputStream in = new URL(url).openConnection().getInputStream();
                        final Bitmap bitmap;
                        try {
                            bitmap = BitmapFactory.decodeStream(in);
                        } finally {
                            in.close();
                        }
                        AuditFinishedActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                iv.setBackgroundDrawable(new BitmapDrawable(bitmap));
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private Pay pay;
    private String paymentId;
    private Map<String, String> paymentIdMap;

    /**
     * Reuses the payment dialog if one exists and makes it non-cancelable. Callers may relax that
     * afterwards, as the WeChat branch does.
     */
    public void showPD(String message) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    /**
     * Nulling the field makes the next showPD build a new dialog.
     */
    public void dismissPD() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    private ProgressDialog mProgressDialog;
    private View contentview;

    /**
     * Wires the payment popup: it shows the fixed amount, lets one method row be chosen, and on
     * confirm requests an order whose reply is routed by payway.
     */
    private void initPopView(View contentview, final PopupWindow pop) {
        //初始化控件
        final RadioButton rbYuE = (RadioButton) contentview.findViewById(R.id.rb_yue);
        final RadioButton rbWX = (RadioButton) contentview.findViewById(R.id.rb_wx);
        final RadioButton rbZFB = (RadioButton) contentview.findViewById(R.id.rb_zfb);
        final RadioButton rbYHK = (RadioButton) contentview.findViewById(R.id.rb_yhk);
        //金额
        TextView tvMoney = (TextView) contentview.findViewById(R.id.tv_money);
        // The amount is the fixed string "200" passed through StringUtils.formatMoney. The same
        // value is sent to getKey below.
        tvMoney.setText("¥" + StringUtils.formatMoney("200"));
        //确定
        Button btnPay = (Button) contentview.findViewById(R.id.btn_pay);
        btnPay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // payway is "" until a method row is tapped, so confirming with no choice only
                // shows a toast and keeps the popup open.
                if (payway.equals("")) {
                    ToastUI.show("请选择付款方式", AuditFinishedActivity.this);
                } else {
                    pop.dismiss();
                    final Pay p = new Pay();
                    showPD("正在生成订单");
                    // paymentId was copied from paymentIdMap by the tapped row. The map is filled
                    // in recharge from the server's list of methods.
                    p.getKey(storage.get("id"), "1", paymentId, "", StringUtils.formatMoney("200"), new Response() {
                        @Override
                        public Response success() throws JSONException {
                            JSONObject result = getJsonResult();
                            String payStatus = result.getString("pay_status");
                            dismissPD();
                            // Only pay_status "1" continues to payment. Anything else shows
                            // pay_msg or a generic failure toast.
                            if (payStatus.equals("1")) {
                                if (payway.equals("1")) {//余额支付
                                    // Code "1" needs no external app and completes at once through
                                    // paysucess.
                                    paysucess();
                                } else if (payway.equals("3")) {//支付宝支付
                                    String sign_pay_code = result.getString("sign_pay_code");
                                    // AliPayUtil gets the activity's Callback handler. Its result
                                    // comes back through handleMessage, which calls paysucess on a
                                    // matching status.
                                    AliPayUtil.call(sign_pay_code, AuditFinishedActivity.this, handler);
                                } else if (payway.equals("2")) {//微信支付
                                    // The WeChat branch needs sign_pay_code.config.ios. Without it
                                    // nothing follows after dismissPD, and the user is left on
                                    // this screen.
                                    JSONObject sign_pay_code = result.getJSONObject("sign_pay_code");
                                    //判断返回数据的各个节点
                                    if (sign_pay_code.has("config")) {

                                        JSONObject config = sign_pay_code.getJSONObject("config");
                                        if (config.has("ios")) {
                                            JSONObject ios = config.getJSONObject("ios");
                                            WXPayUtil.goPay(ios, AuditFinishedActivity.this);
                                            showPD("");
                                            // Back leaves the wait for WeChat: its result never comes to this screen.
                                            mProgressDialog.setCancelable(true);
                                        }

                                    }
                                }
                            } else {
                                if (result.has("pay_msg")) {
                                    ToastUI.show(result.getString("pay_msg"), AuditFinishedActivity.this);
                                } else {
                                    ToastUI.show("生成订单失败", AuditFinishedActivity.this);
                                }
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
            }
        });
        contentview.findViewById(R.id.rl_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing resets payway, so a later popup starts with no method chosen.
                payway = "";
                pop.dismiss();
            }
        });
        contentview.findViewById(R.id.ll_pay_yue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row copies its method id from paymentIdMap and sets its payway code. The
                // four radios are cleared by hand because they sit in separate rows, not one
                // RadioGroup.
                paymentId = paymentIdMap.get("yue");
                payway = "1";
                rbYuE.setChecked(true);
                rbWX.setChecked(false);
                rbZFB.setChecked(false);
                rbYHK.setChecked(false);
            }
        });
        contentview.findViewById(R.id.ll_pay_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paymentId = paymentIdMap.get("wx");
                payway = "2";
                rbYuE.setChecked(false);
                rbWX.setChecked(true);
                rbZFB.setChecked(false);
                rbYHK.setChecked(false);
            }
        });
        contentview.findViewById(R.id.ll_pay_yhk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paymentId = paymentIdMap.get("yhk");
                payway = "4";
                rbYuE.setChecked(false);
                rbWX.setChecked(false);
                rbZFB.setChecked(false);
                rbYHK.setChecked(true);
            }
        });
        contentview.findViewById(R.id.ll_pay_zfb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paymentId = paymentIdMap.get("zfb");
                payway = "3";
                rbYuE.setChecked(false);
                rbWX.setChecked(false);
                rbZFB.setChecked(true);
                rbYHK.setChecked(false);
            }
        });
    }

    private String cardStudentUrl;

    /**
     * Opens the single-photo picker for the student card. A confirmed student's image is made
     * unclickable in initData.
     */
    @OnClick(R.id.iv_student_ident)
    void studentIdent() {
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(false)
                .start(AuditFinishedActivity.this, REQUST_CODE_SCHOOL);
    }

    /**
     * Runs after a confirmed payment. It locks the bond box, clears isBzjChecked so a later commit
     * skips payment, and submits the profile with the server's isStudent and cardStudentUrl under
     * its own local dialog.
     */
    private void paysucess() {
        ToastUI.show("支付成功", this);
        cbBzj.setClickable(false);
        isBzjChecked = false;
        final ProgressDialog progressDialog = new ProgressDialog(AuditFinishedActivity.this);
        progressDialog.setMessage("正在提交修改...");
        progressDialog.show();
        LogUtils.e("lifeAllPath",lifeAllPath);
        // The update request is started from a worker thread. The outer method returns at once
        // with the dialog showing.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Others others = new Others();

                others.updateDeliverInfo(storage.get("id"), height, age, isStudent, cardStudentUrl,
                        lifeAllPath, isBecomeDaili, sex, tel, tvRealName.getText().toString(), cardNum, cardPhoFUrl,
                        cardPhoBUrl, cardPhoSc, isAuth,"0",recommenderPhone, new Response() {
                    @Override
                    public Response success() throws JSONException {
                        progressDialog.dismiss();
                        JSONObject result = getJsonResult();
                        LogUtils.e("updateDeliverInfo",result);
                        if(result.getInt("tag")==1){

                        }
                        if (result.has("msg")) {
                            String msg = result.getString("msg");
                            ToastUI.show(msg, getApplicationContext());
                        }
                        // Same rule as in handler1: AuditingActivity opens only if agent status
                        // was editable and is now "1".
                        if (isDailiCanChange) {
                            if (isBecomeDaili.equals("1")) {
                                Intent intent = new Intent(getApplicationContext(), AuditingActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                        return null;
                    }

                    @Override
                    public Response failure() {
                        progressDialog.dismiss();
                        ToastUI.show("提交失败，请重试", getApplicationContext());
                        return null;
                    }
                });
            }
        }).start();
    }

    /**
     * Builds a new payment popup on each call, fills paymentIdMap from the server's list of
     * methods, and shows the popup straight away. Method rows become visible as the reply arrives.
     */
    void recharge() {
        payway = "";
        contentview = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_pay_way, null);
        final ImageView ivYuePay = (ImageView) contentview.findViewById(R.id.iv_yue_pay);
        final ImageView ivWxPay = (ImageView) contentview.findViewById(R.id.iv_wx_pay);
        final ImageView ivZfbPay = (ImageView) contentview.findViewById(R.id.iv_zfb_pay);
        final ImageView ivYhkPay = (ImageView) contentview.findViewById(R.id.iv_yhk_pay);
        contentview.setFocusable(true);
        contentview.setFocusableInTouchMode(true);
        popupWindow = new PopupWindow(contentview, FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        initPopView(contentview, popupWindow);
        //查询充值方式
        pay = new Pay();
        paymentIdMap = new HashMap<String, String>();
        // Methods are matched by their exact display name. Each match reveals its row, stores its
        // id under the key wx, zfb, yhk or yue that initPopView reads, and loads its logo.
        pay.getPayWays("1", new Response() {
            @Override
            public Response success() throws JSONException {
                JSONArray payments = getJsonResult().getJSONArray("payments");
                for (int i = 0; i < payments.length(); i++) {
                    JSONObject payment = (JSONObject) payments.get(i);
                    if (payment.has("name")) {
                        if (payment.getString("name").equals("微信支付")) {
                            // Uses the contentview field, which recharge has just set to this
                            // popup's view.
                            AuditFinishedActivity.this.contentview.findViewById(R.id.ll_pay_weixin).setVisibility(View.VISIBLE);
                            paymentIdMap.put("wx", payment.getString("id"));
                            final String wxHeadUrl = payment.getString("logo");
                            setUrlImage(wxHeadUrl, ivWxPay);

                        }
                        if (payment.getString("name").equals("支付宝支付")) {
                            AuditFinishedActivity.this.contentview.findViewById(R.id.ll_pay_zfb).setVisibility(View.VISIBLE);
                            paymentIdMap.put("zfb", payment.getString("id"));
                            final String zfbHeadUrl = payment.getString("logo");
                            setUrlImage(zfbHeadUrl, ivZfbPay);
                        }
                        if (payment.getString("name").equals("银行卡支付")) {
                            AuditFinishedActivity.this.contentview.findViewById(R.id.ll_pay_yhk).setVisibility(View.VISIBLE);
                            paymentIdMap.put("yhk", payment.getString("id"));
                            final String yhkHeadUrl = payment.getString("logo");
                            setUrlImage(yhkHeadUrl, ivYhkPay);
                        }
                        if (payment.getString("name").equals("余额支付")) {
                            AuditFinishedActivity.this.contentview.findViewById(R.id.ll_pay_yue).setVisibility(View.VISIBLE);
                            paymentIdMap.put("yue", payment.getString("id"));
                            final String yueHeadUrl = payment.getString("logo");
                            setUrlImage(yueHeadUrl, ivYuePay);
                        }
                    }

                }
                return null;
            }

            @Override
            public Response failure() {
                return null;
            }
        });


        // Shown before getPayWays replies, so the popup can appear with no method rows until the
        // reply fills them.
        popupWindow.showAtLocation(tvCommit, Gravity.CENTER, 0, 0);
    }

    @OnClick(R.id.tv_quit)
    void quit() {
        if (!popupWindowQuit.isShowing()) {
            popupWindowQuit.showAtLocation(linearAll, Gravity.CENTER, 0, 0);
            tvQuit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            tvContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindowQuit.dismiss();
                }
            });
        }
    }

    private PopupWindow popupWindow;

    @Override
    public void onBackPressed() {
        if (!popupWindowQuit.isShowing()) {
            popupWindowQuit.showAtLocation(linearAll, Gravity.CENTER, 0, 0);
            tvQuit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AuditFinishedActivity.super.onBackPressed();
                }
            });
            tvContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindowQuit.dismiss();
                }
            });
        }
    }

    @OnClick(R.id.cb_daili)
    void daili() {
        if (isDailiCanChange) {
            if (cbDaili.isChecked()) {
                isBecomeDaili = "1";
            } else {
                isBecomeDaili = "0";
            }
        } else {
            cbDaili.setChecked(true);
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 1:
                Map<String, String> rawResult = (Map<String, String>) message.obj;
                for (String key : rawResult.keySet()) {
                    if (TextUtils.equals(key, "resultStatus")) {
                        if (TextUtils.equals(rawResult.get(key), "9000")) {
                            //成功
                            paysucess();
                        }
                    }
                }

                break;
        }
        return false;
    }

    @OnClick(R.id.tv_title)
    void billMention() {
        Intent intent = new Intent(this, BillProtectActivity.class);
        startActivity(intent);
    }
}
