/*
 * Runs a recruitment sign-up form: it collects personal details, three identity photos, an
 * optional student card and one to three life photos, then submits them all through
 * Member.recruitRespond. Each picked photo is compressed with Luban and stored as an encoded
 * string made by ImageUtil.bitmapToString, so the upload carries image data rather than file
 * paths. commit() checks the fields in a fixed order, encodes the life photos on a background
 * thread, then posts a message to handler1, which sends the request on the main thread. If the
 * server accepts and the deposit box is ticked, recharge() opens a payment popup; otherwise the
 * screen moves on to AuditingActivity. Payment results come back through handleMessage or finish
 * the screen directly.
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
import android.util.Log;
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.cyvidex.express.adapters.MyPhotosGridAdapter;
import com.cyvidex.express.model.Member;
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
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.iwf.photopicker.PhotoPicker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 招募响应
 */
public class RecruitRespondActivity extends BaseActivity implements Handler.Callback {

    /**
     * Request codes given to PhotoPicker and matched again in onActivityResult; each must stay
     * distinct, because the code alone decides which image slot a result fills.
     */
    private static final int REQUST_CODE_F = 200;   //正面
    private static final int REQUST_CODE_B = 201;   //背面
    private static final int REQUST_CODE_SC = 202;  //手持
    private static final int REQUST_CODE_SCHOOL = 203;  //学生证
    private static final int REQUST_CODE_LIFE = 204;  //生活照
    private static final int REQUST_CODE_CHANGE_PIC = 205;  //更换生活照

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_recommender_phone)
    EditText etRecommenderPhone;
    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.et_id_num)
    EditText etIdNum;
    @BindView(R.id.radio_man)
    RadioButton radioMan;
    @BindView(R.id.radio_woman)
    RadioButton radioWoman;
    @BindView(R.id.et_tall)
    EditText etTall;
    @BindView(R.id.et_age)
    EditText etAge;
    @BindView(R.id.radio_student)
    RadioButton radioStudent;
    @BindView(R.id.radio_not_student)
    RadioButton radioNotStudent;
    @BindView(R.id.iv_push1)
    ImageView ivPush1;
    @BindView(R.id.iv_push2)
    ImageView ivPush2;
    @BindView(R.id.iv_push3)
    ImageView ivPush3;
    @BindView(R.id.iv_student_ident)
    ImageView ivStudentIdent;
    @BindView(R.id.tv_student_card)
    TextView tvStudentCard;
    @BindView(R.id.grid_life_photos)
    CustomGridView gridLifePhotos;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.rela_student)
    RelativeLayout relaStudent;
    @BindView(R.id.view_student_divider)
    View viewStudentDivider;
    @BindView(R.id.rela_student_card)
    RelativeLayout relaStudentCard;
    @BindView(R.id.rela_not_student)
    RelativeLayout relaNotStudent;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.linear_all)
    LinearLayout linearAll;
    @BindView(R.id.rela_male)
    RelativeLayout relaMale;
    @BindView(R.id.rela_female)
    RelativeLayout relaFemale;
    @BindView(R.id.cb_bzj)
    CheckBox cbBzj;
    @BindView(R.id.cb_daili)
    CheckBox cbDaili;

    /**
     * Rebuilt whenever mDatas changes shape, and then reattached to gridLifePhotos.
     */
    private MyPhotosGridAdapter adapter;
    private LayoutInflater inflater;
    private List<String> mDatas;
    private Member member;
    private Context context;
    /**
     * strCardF, strCardB, strCardSc and strCardStudent hold the encoded compressed images. Each
     * stays "" until compressWithLs's onSuccess fills it, which happens after the picker result
     * has returned.
     */
    String strCardF = "";
    String strCardB = "";
    String strCardSc = "";
    String strCardStudent = "";
    /**
     * Absolute paths of compressed life photos, filled by compressLifePhoto when Luban finishes;
     * commit() encodes these, not mDatas.
     */
    private List<String> lifePicList = new ArrayList<>();
    /**
     * Rebuilt on each submit as every encoded life photo followed by ";", so two photos A and B
     * give "A;B;".
     */
    String lifeAllPath = "";
    /**
     * Created as new Handler(this), so its messages reach handleMessage; it is passed to
     * AliPayUtil for the payment result.
     */
    private Handler handler;
    /**
     * Main-thread handler that performs the actual submission once the background task has built
     * lifeAllPath.
     */
    private Handler handler1;
    private PopupWindow popupWindowPhoto;
    private View popupPhoto;
    private TextView tvChosePic;
    private TextView tvDeletePic;
    /**
     * Index of the grid photo last tapped, read by the delete and replace actions; -1 until a
     * photo is tapped.
     */
    private int clickPosition = -1;

    private ProgressDialog progressDialog;
    private String realName;    //真实姓名
    /**
     * "1" for male and "0" for female; commit() overwrites it from the radio buttons, and the
     * default holds only if neither is checked.
     */
    private String sex = "1";   //性别
    private String phone;   //电话
    private String idCard;  //身份证号
    private String height;  //身高
    private String age; //年龄
    /**
     * "1" or "0", set in commit(); it decides both whether a student card is required and which
     * message handler1 receives.
     */
    private String isStudent = "0"; //是否是学生
    private String recommenderPhone;    //推荐人电话

    /**
     * These flags become true as soon as a photo is picked for that slot, before its compression
     * has finished.
     */
    private boolean isFrontSelected = false;    //正面照
    private boolean isBackSelected = false;    //反面照
    private boolean isHandTakeSelected = false;    //手持照
    private boolean isStudentPhotoSelected = false;    //学生证

    private PopupWindow popupWindow;
    private View contentview;
    /**
     * Maps the keys "wx", "zfb", "yhk" and "yue" to the payment ids the server returned; only the
     * methods in that response get an entry.
     */
    private HashMap<String, String> paymentIdMap;
    private Pay pay;
    private String paymentId;
    /**
     * Chosen method code: "1" yue, "2" wx, "3" zfb, "4" yhk; it is "" or null while nothing has
     * been chosen.
     */
    private String payway;
    /**
     * Sent with the submission. commit() sets it to "1" while cbDaili is checked and "0"
     * otherwise, whether the row or the box itself was tapped.
     */
    private String isBecomeDaili = "0";
    private ImageLoader imageLoader;

    /**
     * Dialog used only by showPD and dismissPD during payment, kept apart from progressDialog,
     * which covers submission.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recruit_respond;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initDatas must run before initOnClick so that popupWindowPhoto exists
        // when its dismiss listener is attached, and before the adapter is built so that mDatas is
        // not null.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        context = this;
        initTitle();
        initUserInfo();
        initDatas();
        initOnClick();


        adapter = new MyPhotosGridAdapter(this, mDatas);
        gridLifePhotos.setAdapter(adapter);

        // A Handler made with no looper in onCreate is tied to the main thread, so
        // sendEmptyMessage from doInBackground brings the network call and its UI callbacks back
        // there.
        handler1 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        // Student branch: this call sends strCardStudent as the student card
                        // image.
                        member.recruitRespond(storage.get("id"), sex, phone, realName,
                                idCard, strCardF, strCardB, strCardSc,
                                height, age, isStudent, strCardStudent,
                                lifeAllPath,
                                "0",
                                "0",
                                recommenderPhone,
                                isBecomeDaili, new Response() {
                                    @Override
                                    public Response success() throws JSONException {
                                        // The dialog is checked first because Back may already
                                        // have dismissed it through onBackPressed.
                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                        JSONObject result = getJsonResult();
                                        LogUtils.e("recruitRespond", result);
                                        // Only tag 1 moves the flow forward: with the deposit box
                                        // ticked it opens payment, otherwise it goes to the
                                        // auditing screen and closes this one. Any other tag
                                        // leaves the form open for another try.
                                        if (result.has("tag")) {
                                            if (result.getInt("tag") == 1) {
                                                if (cbBzj.isChecked()) {
                                                    recharge();
                                                } else {
                                                    Intent intent = new Intent(getApplicationContext(), AuditingActivity.class);
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            }
                                        }
                                        // "info" and "msg" are each shown when present, whatever
                                        // the tag, so one response can produce two toasts.
                                        if (result.has("info")) {
                                            String info = result.getString("info");
                                            ToastUI.show(info, getApplicationContext());
                                        }
                                        if (result.has("msg")) {
                                            String msg = result.getString("msg");
                                            ToastUI.show(msg, getApplicationContext());
                                        }
                                        LogUtils.e("recruitRespond", getJsonResult());
                                        return null;
                                    }

                                    @Override
                                    public Response failure() {
                                        progressDialog.dismiss();
                                        ToastUI.show("服务器请求失败，稍后重试", getApplicationContext());
                                        LogUtils.e("recruitRespond", "failure");
                                        return null;
                                    }
                                });
                        break;
                    case 2:
                        // Non-student branch: the student card argument is "", even if a card
                        // photo was picked before the user switched to non-student.
                        member.recruitRespond(storage.get("id"),
                                sex, phone, realName, idCard, strCardF, strCardB, strCardSc,
                                height, age, isStudent, "",
                                lifeAllPath,
                                "0",
                                "0",
                                recommenderPhone,
                                isBecomeDaili, new Response() {
                                    @Override
                                    public Response success() throws JSONException {
                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                        JSONObject result = getJsonResult();
                                        LogUtils.e("recruitRespond", getJsonResult());
                                        if (result.has("tag")) {
                                            if (result.getInt("tag") == 1) {
                                                if (cbBzj.isChecked()) {
                                                    recharge();
                                                } else {
                                                    Intent intent = new Intent(getApplicationContext(), AuditingActivity.class);
                                                    startActivity(intent);
                                                    finish();
                                                }

                                            }
                                        }
                                        if (result.has("info")) {
                                            String info = result.getString("info");
                                            ToastUI.show(info, getApplicationContext());
                                        }
                                        if (result.has("msg")) {
                                            String msg = result.getString("msg");
                                            ToastUI.show(msg, getApplicationContext());
                                        }
                                        return null;
                                    }

                                    @Override
                                    public Response failure() {
                                        progressDialog.dismiss();
                                        ToastUI.show("服务器请求失败，稍后重试", getApplicationContext());
                                        LogUtils.e("recruitRespond", "failure");
                                        return null;
                                    }
                                });
                        break;
                }
            }
        };
    }

    /**
     * Fills tvPhoneNum with the account's mobile number when the server answers with status "1";
     * commit() reads the phone from that view, so without this the phone check fails.
     */
    private void initUserInfo() {
        if (storage.has("id")) {
            // A local Member that shadows the field; the field is set only in commit().
            Member member = new Member();
            member.getUserInfo(storage.get("id"), new Response() {
                @Override
                public Response success() throws JSONException {
                    JSONObject result = getJsonResult();
                    LogUtils.e("getUserInfo", result);
                    if (result.getString("status").equals("1")) {
                        if (result.has("mobile")) {
                            String mobile = result.getString("mobile");
                            tvPhoneNum.setText(mobile);
                        }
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

    private void initOnClick() {
        //生活照点击事件
        gridLifePhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last cell of the grid is treated as the add button; any other position is an
                // existing photo.
                if (position == parent.getChildCount() - 1) {
                    // With three photos already listed the picker is not opened, so mDatas never
                    // goes past three.
                    if (mDatas.size() == 3) {
                        ToastUI.show("生活照最多3张", RecruitRespondActivity.this);
                        return;
                    }
                    PhotoPicker.builder()
                            .setPhotoCount(1)
                            .setShowCamera(true)
                            .setShowGif(false)
                            .setPreviewEnabled(false)
                            .start(RecruitRespondActivity.this, REQUST_CODE_LIFE);
                } else {
                    // Kept in a field because the delete and replace actions run later, from the
                    // popup and from onActivityResult.
                    clickPosition = position;
                    popupWindowPhoto.showAtLocation(linearAll, Gravity.CENTER, 0, 0);
                    setAlpha(0.6f);
                    // The popup's listeners are set again on each tap; both read clickPosition
                    // when they fire.
                    tvChosePic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PhotoPicker.builder()
                                    .setPhotoCount(1)
                                    .setShowCamera(true)
                                    .setShowGif(false)
                                    .setPreviewEnabled(false)
                                    .start(RecruitRespondActivity.this, REQUST_CODE_CHANGE_PIC);
                            popupWindowPhoto.dismiss();
                        }
                    });
                    tvDeletePic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // lifePicList is shortened only when the index exists there, because
                            // its compressed path may not have arrived yet. For example, with two
                            // photos shown and only the first compressed, deleting index 1 leaves
                            // lifePicList unchanged.
                            mDatas.remove(clickPosition);
                            if (clickPosition < lifePicList.size()) {
                                lifePicList.remove(clickPosition);
                            }
                            // A new adapter is attached so the grid rebinds to the shortened list.
                            adapter = new MyPhotosGridAdapter(RecruitRespondActivity.this, mDatas);
                            gridLifePhotos.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            popupWindowPhoto.dismiss();
                        }
                    });
                }
            }
        });
        // popupWindowPhoto exists here because initDatas ran first; the listener restores full
        // window brightness after setAlpha(0.6f) dimmed it.
        if (popupWindowPhoto != null) {
            popupWindowPhoto.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setAlpha(1f);
                }
            });
        }

    }

    /**
     * 设置背景透明度
     *
     * @param alpha
     */
    private void setAlpha(float alpha) {
        // Changes the whole activity window's alpha, not just one view; 0.6f dims the screen
        // behind the photo popup and 1f restores it.
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.alpha = alpha;
        window.setAttributes(wl);
    }

    /**
     * 选择图片上传
     */
    @OnClick({R.id.iv_push1, R.id.iv_push2, R.id.iv_push3, R.id.iv_student_ident})
    void choosePhoto(View view) {
        // Starts at 200, the front-side code, and is replaced by the switch for each of the four
        // bound views.
        int requetCode = 200;
        switch (view.getId()) {
            case R.id.iv_push1:     //正面
                requetCode = REQUST_CODE_F;
                break;
            case R.id.iv_push2:     //背面
                requetCode = REQUST_CODE_B;
                break;
            case R.id.iv_push3:     //手持
                requetCode = REQUST_CODE_SC;
                break;
            case R.id.iv_student_ident:     //学生证
                requetCode = REQUST_CODE_SCHOOL;
                break;
        }
        //启动图库
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(false)
                .start(this, requetCode);
    }

    private void initTitle() {
        tvTitle.setText("招募响应");
        tvRight.setVisibility(View.GONE);
    }

    /**
     * 初始化数据
     */
    private void initDatas() {
        // This dialog is replaced by a new one in each commit() task, so it matters mainly for the
        // null checks before that.
        progressDialog = new ProgressDialog(this);
        mDatas = new ArrayList<>();
        handler = new Handler(this);
        mDatas = new ArrayList<>();
        // The shared ImageLoader is set up here with a default configuration.
        imageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(this);
        imageLoader.init(configuration);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupPhoto = inflater.inflate(R.layout.popup_recruit_photo, null);
        tvChosePic = (TextView) popupPhoto.findViewById(R.id.tv_chose_pic);
        tvDeletePic = (TextView) popupPhoto.findViewById(R.id.tv_delete_pic);
        // Full width and wrapped height; being focusable and touchable outside lets a tap outside
        // close it, which fires the dismiss listener.
        popupWindowPhoto = new PopupWindow(popupPhoto, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindowPhoto.setFocusable(true);
        popupWindowPhoto.setOutsideTouchable(true);
    }

    /**
     * 选择性别
     */
    @OnClick({R.id.rela_male, R.id.rela_female})
    void chooseSex(View view) {
        switch (view.getId()) {
            case R.id.rela_male:    //男
                // Both buttons are set each time, so exactly one stays checked; commit() reads
                // them to set sex.
                radioMan.setChecked(true);
                radioWoman.setChecked(false);
                break;
            case R.id.rela_female:  //女
                radioMan.setChecked(false);
                radioWoman.setChecked(true);
                break;
        }
    }

    /**
     * 是否是学生
     */
    @OnClick({R.id.rela_student, R.id.rela_not_student})
    void chooseIsStudent(View view) {
        switch (view.getId()) {
            case R.id.rela_student:     //学生
                radioStudent.setChecked(true);
                radioNotStudent.setChecked(false);
                // The divider, the card row and its label are shown or hidden together; commit()
                // asks for the card only when the student option is checked.
                viewStudentDivider.setVisibility(View.VISIBLE);
                relaStudentCard.setVisibility(View.VISIBLE);    //学生证上传
                tvStudentCard.setVisibility(View.VISIBLE);
                break;
            case R.id.rela_not_student:     //非学生
                radioNotStudent.setChecked(true);
                radioStudent.setChecked(false);
                viewStudentDivider.setVisibility(View.GONE);
                relaStudentCard.setVisibility(View.GONE);
                tvStudentCard.setVisibility(View.GONE);
                break;

        }

    }

    /**
     * 保证金
     */
    @OnClick({R.id.tv_bzj, R.id.cb_bzj})
    void bzj() {
        // Flips the box's state; the state is read later, when the server accepts the application,
        // to choose between payment and the auditing screen.
        if (cbBzj.isChecked()) {
            cbBzj.setChecked(false);
        } else {
            cbBzj.setChecked(true);
        }
    }

    /**
     * 成为代理人
     */
    @OnClick({R.id.tv_daili, R.id.cb_daili})
    void daili() {
        // Keeps isBecomeDaili in step with the box, although commit() recomputes it from the box
        // anyway.
        if (cbDaili.isChecked()) {
            cbDaili.setChecked(false);
            isBecomeDaili = "0";
        } else {
            cbDaili.setChecked(true);
            isBecomeDaili = "1";
        }
    }

    /**
     * 退出界面
     */
    @OnClick(R.id.tv_back)
    void quit() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that were cancelled or carry no data are ignored, so an earlier pick in that
        // slot stays.
        if (resultCode == RESULT_OK && data != null) {
            ArrayList<String> photo;
            switch (requestCode) {
                case REQUST_CODE_F: //正面
                    if (data != null) {
                        photo = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                        // The picker was started with a photo count of one, so only the first path
                        // is used.
                        if (photo.size() > 0) {
                            String cardPhoF = photo.get(0);
                            // The number passed in chooses which strCard field compressWithLs
                            // fills: 1 front, 2 back, 3 hand-held, 4 student card.
                            compressWithLs(new File(cardPhoF), ivPush1, 1);
                            isFrontSelected = true;
                        }
                    }

                    break;
                case REQUST_CODE_B: //背面
                    if (data != null) {
                        photo = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                        if (photo.size() > 0) {
                            String cardPhoB = photo.get(0);
                            compressWithLs(new File(cardPhoB), ivPush2, 2);
                            isBackSelected = true;
                        }
                    }
                    break;
                case REQUST_CODE_SC:    //手持
                    if (data != null) {
                        photo = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                        if (photo.size() > 0) {
                            String cardPhoSc = photo.get(0);
                            compressWithLs(new File(cardPhoSc), ivPush3, 3);
                            isHandTakeSelected = true;
                        }
                    }

                    break;
                case REQUST_CODE_SCHOOL:    //学生证

                    if (data != null) {
                        photo = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                        if (photo.size() > 0) {
                            String cardStudent = photo.get(0);
                            compressWithLs(new File(cardStudent), ivStudentIdent, 4);
                            isStudentPhotoSelected = true;
                        }
                    }
                    break;
                case REQUST_CODE_LIFE:  //生活照
                    if (data != null) {
                        photo = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                        if (photo.size() > 0) {
                            String cardLifeAdd = photo.get(0);
                            // The display entry is added at once, while the compressed path is
                            // appended later by tag 1 in compressLifePhoto. mDatas and lifePicList
                            // therefore line up by index only after each compression completes.
                            compressLifePhoto(new File(cardLifeAdd), 1);
                            mDatas.add("file://" + cardLifeAdd);
                            adapter = new MyPhotosGridAdapter(this, mDatas);
                            gridLifePhotos.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case REQUST_CODE_CHANGE_PIC:
                    if (data != null) {
                        photo = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                        if (photo.size() > 0) {
                            String cardLifeChange = photo.get(0);
                            // Replace in place: both lists drop the entry at clickPosition, the
                            // new display path goes back at the same index, and tag 2 inserts the
                            // compressed path there once it is ready.
                            mDatas.remove(clickPosition);
                            lifePicList.remove(clickPosition);
                            mDatas.add(clickPosition, "file://" + cardLifeChange);
                            compressLifePhoto(new File(cardLifeChange), 2);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;

            }
        }
    }

    /**
     * 压缩生活照
     *
     * @param file
     * @param tag
     */
    private void compressLifePhoto(File file, final int tag) {
        // Luban runs the compression and reports through the listener; tag 1 appends the result
        // and tag 2 inserts it at clickPosition for a replacement.
        Luban.with(this)
                .load(file)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        switch (tag) {
                            case 1:
                                lifePicList.add(file.getAbsolutePath());
                                break;
                            case 2:
                                lifePicList.add(clickPosition, file.getAbsolutePath());
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过去出现问题时调用
                        switch (tag) {
                            // Both tags show the same message, and no entry is added to
                            // lifePicList for that photo.
                            case 1:
                                ToastUI.show("生活照上传失败，请重试", context);
                                break;
                            case 2:
                                ToastUI.show("生活照上传失败，请重试", context);
                                break;
                        }
                    }
                }).launch();
    }

    /**
     * 压缩
     *
     * @param file
     * @param imageView
     * @param tag
     */
    private void compressWithLs(File file, final ImageView imageView, final int tag) {
        // Compresses one identity image, shows it in the given ImageView with Glide, and stores it
        // encoded in the strCard field chosen by tag. On error only a toast is shown and the field
        // keeps its previous value.
        Luban.with(this)
                .load(file)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        Log.i("path", file.getAbsolutePath());
                        Glide.with(RecruitRespondActivity.this).load(file).into(imageView);
                        switch (tag) {
                            case 1://正面
                                strCardF = ImageUtil.bitmapToString(file.getAbsolutePath());
                                break;
                            case 2://背面
                                strCardB = ImageUtil.bitmapToString(file.getAbsolutePath());
                                break;
                            case 3://手持
                                strCardSc = ImageUtil.bitmapToString(file.getAbsolutePath());
                                break;
                            case 4://学生证
                                strCardStudent = ImageUtil.bitmapToString(file.getAbsolutePath());
                                break;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过去出现问题时调用
                        switch (tag) {
                            case 1:
                                ToastUI.show("身份证正面照上传失败，请重试", context);
                                break;
                            case 2:
                                ToastUI.show("身份证背面照上传失败，请重试", context);
                                break;
                            case 3:
                                ToastUI.show("手持身份证照上传失败，请重试", context);
                                break;
                            case 4:
                                ToastUI.show("学生证上传失败，请重试", context);
                                break;
                        }
                    }
                }).launch();
    }

    @OnClick(R.id.tv_commit)
    void commit() {
        // Taken from the box at submit time, so a box toggled by any path is reported correctly.
        isBecomeDaili = cbDaili.isChecked() ? "1" : "0";
        /**
         * 获取真实姓名
         */

        realName = etRealName.getText().toString();
        if (realName.isEmpty()) {
            ToastUI.show("请输入真实姓名", this);
            return;
        }
        // Read from the view that initUserInfo filled; the user cannot type here, so it is empty
        // if that lookup did not succeed.
        phone = tvPhoneNum.getText().toString();
        if (phone.isEmpty()) {
            ToastUI.show("请输入联系方式", this);
            return;
        }
        /**获取身份证号*/
        idCard = etIdNum.getText().toString();
        if (idCard.isEmpty()) {
            ToastUI.show("请输入身份证号", this);
            return;
        }
        /**获取性别*/
        if (radioMan.isChecked()) {
            sex = "1";
        }
        if (radioWoman.isChecked()) {
            sex = "0";
        }
        /**获取身高*/
        height = etTall.getText().toString();
        if (height.isEmpty()) {
            ToastUI.show("请输入身高", this);
            return;
        }
        /**获取年龄*/
        age = etAge.getText().toString();
        if (age.isEmpty()) {
            ToastUI.show("请输入年龄", this);
            return;
        }
        /**获取是否为学生*/
        if (radioStudent.isChecked()) {
            isStudent = "1";
        }
        if (radioNotStudent.isChecked()) {
            isStudent = "0";
        }
        // These checks test only that a photo was picked, not that its compression has finished.
        if (!isFrontSelected) {
            ToastUI.show("请上传身份证正面照", this);
            return;
        }
        if (!isBackSelected) {
            ToastUI.show("请上传身份证反面照", this);
            return;
        }
        if (!isHandTakeSelected) {
            ToastUI.show("请上传手持身份证照", this);
            return;
        }
        if (isStudent.equals("1")) {
            if (!isStudentPhotoSelected) {
                ToastUI.show("请上传学生证", this);
                return;
            }
        }
        // Counts compressed life photos, so a photo still being compressed does not yet count.
        if (lifePicList != null && lifePicList.size() == 0) {
            ToastUI.show("生活照至少上传一张", this);
            return;
        }

        // An empty recommender field is sent as "" rather than left null.
        if (!etRecommenderPhone.getText().toString().isEmpty()) {
            recommenderPhone = etRecommenderPhone.getText().toString();
        } else {
            recommenderPhone = "";
        }

        // Created fresh on each submit and used by handler1 when the message arrives.
        member = new Member();
        if (isStudent.equals("1")) {     //是学生
            // Encoding images can be slow, so it runs in doInBackground; the dialog is created in
            // onPreExecute on the main thread, before that work starts.
            new AsyncTask() {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    progressDialog = new ProgressDialog(context);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setMessage("正在提交申请...");
                    progressDialog.show();
                }

                @Override
                protected void onPostExecute(Object o) {
                    super.onPostExecute(o);
                }

                @Override
                protected Object doInBackground(Object[] params) {
                    // Cleared first so that a second submit does not append to the string from the
                    // first.
                    lifeAllPath = "";
                    for (int i = 0; i < lifePicList.size(); i++) {
                        String path = ImageUtil.bitmapToString(lifePicList.get(i)) + ";";
                        lifeAllPath += path;
                    }
                    // Message 1 selects the student request in handler1; message 2 selects the
                    // non-student one.
                    handler1.sendEmptyMessage(1);
                    return null;
                }
            }.execute();

        } else {    //非学生
            // Same as the student branch except for the message number, which sends "" in place of
            // the student card.
            new AsyncTask() {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    progressDialog = new ProgressDialog(context);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setMessage("正在提交申请...");
                    progressDialog.show();
                }

                @Override
                protected void onPostExecute(Object o) {
                    super.onPostExecute(o);
                }

                @Override
                protected Object doInBackground(Object[] params) {
                    lifeAllPath = "";
                    for (int i = 0; i < lifePicList.size(); i++) {
                        String path = ImageUtil.bitmapToString(lifePicList.get(i)) + ";";
                        lifeAllPath += path;
                    }
                    handler1.sendEmptyMessage(2);
                    return null;
                }
            }.execute();
        }
    }

    /**
     * Opens a full-screen payment popup with the four method rows, then loads the available
     * methods from the server and fills in the rows, ids and logos.
     */
    void recharge() {
        contentview = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.pop_pay_way, null);
        final ImageView ivYuePay = (ImageView) contentview.findViewById(R.id.iv_yue_pay);
        final ImageView ivWxPay = (ImageView) contentview.findViewById(R.id.iv_wx_pay);
        final ImageView ivZfbPay = (ImageView) contentview.findViewById(R.id.iv_zfb_pay);
        final ImageView ivYhkPay = (ImageView) contentview.findViewById(R.id.iv_yhk_pay);
        contentview.setFocusable(true);
        contentview.setFocusableInTouchMode(true);
        popupWindow = new PopupWindow(contentview, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup is not focusable, but its content view is, so the views inside can take input.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        // Every dismissal finishes this activity, including the one the pay button triggers before
        // it requests the order.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                finish();
            }
        });
        initPopView(contentview, popupWindow);
        pay = new Pay();
        paymentIdMap = new HashMap<>();
        // Each entry is matched by its exact name; a match makes its row visible, stores its id
        // under a short key in paymentIdMap and loads its logo in the background.
        pay.getPayWays("1", new Response() {
            @Override
            public Response success() throws JSONException {
                JSONObject jsonObject = getJsonResult();
                JSONArray array = jsonObject.getJSONArray("payments");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = (JSONObject) array.get(i);
                    if (object.has("name")) {
                        if (object.getString("name").equals("微信支付")) {
                            contentview.findViewById(R.id.ll_pay_weixin).setVisibility(View.VISIBLE);
                            paymentIdMap.put("wx", object.getString("id"));
                            String wxHeadUrl = object.getString("logo");
                            setUrlImage(wxHeadUrl, ivWxPay);
                        }
                        if (object.getString("name").equals("支付宝支付")) {
                            contentview.findViewById(R.id.ll_pay_zfb).setVisibility(View.VISIBLE);
                            paymentIdMap.put("zfb", object.getString("id"));
                            String zfbHeadUrl = object.getString("logo");
                            setUrlImage(zfbHeadUrl, ivZfbPay);
                        }
                        if (object.getString("name").equals("银行卡支付")) {
                            contentview.findViewById(R.id.ll_pay_yhk).setVisibility(View.VISIBLE);
                            paymentIdMap.put("yhk", object.getString("id"));
                            String yhkHeadUrl = object.getString("logo");
                            setUrlImage(yhkHeadUrl, ivYhkPay);
                        }
                        if (object.getString("name").equals("余额支付")) {
                            contentview.findViewById(R.id.ll_pay_yue).setVisibility(View.VISIBLE);
                            paymentIdMap.put("yue", object.getString("id"));
                            String yueHeadUrl = object.getString("logo");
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
        // The popup is shown straight away, and the rows appear as the pay-ways response fills
        // them in.
        popupWindow.showAtLocation(tvCommit, Gravity.CENTER, 0, 0);
    }

    /**
     * Downloads the image on a new thread and applies it as the view's background on the UI
     * thread. A null or empty URL does nothing, and an IOException is only printed.
     */
    public void setUrlImage(final String url, final ImageView iv) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (url != null && !url.isEmpty()) {
                        URL aimurl = new URL(url);
                        URLConnection conn = aimurl.openConnection();
                        InputStream is = conn.getInputStream();
                        final Bitmap bitmap = BitmapFactory.decodeStream(is);
                        is.close();
                        RecruitRespondActivity.this.runOnUiThread(new Runnable() {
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


    public void showPD(String msg) {
        // Reuses the existing dialog when one exists; dismissPD sets it to null, so the next call
        // builds a new one.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setMessage(msg);
        // Not cancelable by default, so Back cannot hide it while an order is being created.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    public void dismissPD() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Binds the popup's controls: each method row sets paymentId and payway and checks only its
     * own radio button, the close control clears payway, and the pay button requests a signed
     * order from the server.
     */
    private void initPopView(View contentview, final PopupWindow pop) {
        final RadioButton rbYuE = (RadioButton) contentview.findViewById(R.id.rb_yue);
        final RadioButton rbWX = (RadioButton) contentview.findViewById(R.id.rb_wx);
        final RadioButton rbZFB = (RadioButton) contentview.findViewById(R.id.rb_zfb);
        final RadioButton rbYHK = (RadioButton) contentview.findViewById(R.id.rb_yhk);
        TextView tvMoney = (TextView) contentview.findViewById(R.id.tv_money);
        // The deposit amount is the fixed "200", formatted by StringUtils.formatMoney; the same
        // formatted value is sent to getKey.
        tvMoney.setText("¥" + StringUtils.formatMoney("200"));

        Button btnPay = (Button) contentview.findViewById(R.id.btn_pay);
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pay does nothing beyond a prompt until a method row has been tapped; after a
                // close, payway is "" and the prompt shows again.
                if (TextUtils.isEmpty(payway)) {
                    ToastUI.show("请选择付款方式", RecruitRespondActivity.this);
                } else {
                    pop.dismiss();
                    Pay pay = new Pay();
                    showPD("正在生成订单");
                    // Asks the server to create the order. pay_status "1" means the order was
                    // created; any other value shows pay_msg, or a generic failure toast if there
                    // is none.
                    pay.getKey(storage.get("id"), "1", paymentId, "", StringUtils.formatMoney("200"), new Response() {
                        @Override
                        public Response success() throws JSONException {
                            JSONObject json = this.getJsonResult();
                            LogUtils.e("getKey", json);
                            String payStatus = json.getString("pay_status");
                            dismissPD();
                            if (payStatus.equals("1")) {
                                // "1" needs no external app and goes straight to paysucess; "3"
                                // hands the signed string to AliPayUtil, whose result comes back
                                // to handleMessage through handler; "2" passes the nested
                                // config.ios object to WXPayUtil.
                                if (payway.equals("1")) {
                                    paysucess();
                                } else if (payway.equals("3")) {
                                    String sign_pay_code = json.getString("sign_pay_code");
                                    AliPayUtil.call(sign_pay_code, RecruitRespondActivity.this, handler);
                                } else if (payway.equals("2")) {
                                    // Here sign_pay_code is a JSON object, not the string the "3"
                                    // branch reads; if config or ios is missing, the response is
                                    // ignored without any message.
                                    JSONObject sign_pay_code = json.getJSONObject("sign_pay_code");
                                    if (sign_pay_code.has("config")) {
                                        JSONObject config = sign_pay_code.getJSONObject("config");
                                        if (config.has("ios")) {
                                            JSONObject ios = config.getJSONObject("ios");
                                            WXPayUtil.goPay(ios, RecruitRespondActivity.this);
                                            showPD("");
                                            // Back leaves the wait for WeChat: its result never comes to this screen.
                                            mProgressDialog.setCancelable(true);

                                        }
                                    }

                                }
                            } else {
                                if (json.has("pay_msg")) {
                                    ToastUI.show(json.getString("pay_msg"), RecruitRespondActivity.this);
                                } else {
                                    ToastUI.show("生成订单失败", RecruitRespondActivity.this);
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
            public void onClick(View view) {
                // Clearing payway means the pay check fails until a method is chosen again.
                payway = "";
                pop.dismiss();
            }
        });
        contentview.findViewById(R.id.ll_pay_yue).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Holds null if the server did not list this method, but the row is made visible
                // only when it did.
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
            public void onClick(View view) {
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
            public void onClick(View view) {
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
            public void onClick(View view) {
                paymentId = paymentIdMap.get("zfb");
                payway = "3";
                rbYuE.setChecked(false);
                rbWX.setChecked(false);
                rbZFB.setChecked(true);
                rbYHK.setChecked(false);
            }
        });
    }

    /**
     * Handles only what 1, the result map from AliPayUtil. Returning false lets the Handler's own
     * handleMessage run after this one.
     */
    @Override
    public boolean handleMessage(Message message) {

        switch (message.what) {
            case 1:
                //支付宝支付结果
                Map<String, String> rawResult = (Map<String, String>) message.obj;
                Set<String> set = rawResult.keySet();
                // set转换为数组
                Object[] strArray = set.toArray();
                for (Object key : strArray) {
                    // Only a resultStatus of exactly "9000" counts as success here; any other
                    // status ends without a message.
                    if (TextUtils.equals((String) key, "resultStatus") && TextUtils.equals(rawResult.get(key), "9000")) {
                        paysucess();
                    }

                }
                break;
        }
        return false;
    }

    /**
     * Both successful payment paths end here: a toast, then AuditingActivity, and this screen
     * closes.
     */
    private void paysucess() {
        ToastUI.show("支付成功", this);

        Intent intent = new Intent(getApplicationContext(), AuditingActivity.class);
        startActivity(intent);
        finish();
    }


    @Override
    public void onBackPressed() {
        // While submission is in progress, Back only hides the dialog and leaves the screen open;
        // nothing here cancels the task or the request, so their callbacks still run.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 保证金说明
     */
    @OnClick(R.id.tv_bill_mention)
    void billMention() {
        // Opens the deposit explanation screen on top of this one; the form keeps its state.
        Intent intent = new Intent(this, BillProtectActivity.class);
        startActivity(intent);
    }

    /**
     * 招募协议
     */
    @OnClick(R.id.tv_agreement)
    void recruitAgreement() {
        Intent intent = new Intent(this, RecruitAgreementActivity.class);
        startActivity(intent);
    }
}
