/*
 * Loads the signed-in user's recruitment profile, lets the user correct it and replace its photos,
 * and sends it back to the server, asking for a deposit payment first when required.
 * getRecruitInfo fills the form fields, the four card-image strings and the two life-photo lists.
 * Photo picks come back through onActivityResult and are compressed by Luban, which overwrites
 * those same fields. commit validates the form and then either opens the payment popup via
 * recharge or joins the life photos and posts message 101. A successful payment, whether by
 * balance or through the Alipay result that handleMessage gets as message 1, runs paysucess, which
 * posts message 100. Both 100 and 101 make the same updateDeliverInfo upload from the shared
 * fields.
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
 * Implements Handler.Callback so the single Handler built in initView sends messages 1, 100 and
 * 101 to handleMessage. Because that Handler is created in onCreate, those messages run on the
 * main thread even when a background task posts them.
 */
public class NewlySubmitActivity extends BaseActivity implements Handler.Callback {
    /**
     * Request codes tell onActivityResult which PhotoPicker launch returned. The four card codes
     * go to compressWithLs with tags 1 to 4, and the two life codes go to compressLifePhoto with
     * tags 1 and 2.
     */
    private final static int REQUST_CODE_F = 200; // 前面
    private final static int REQUST_CODE_B = 201; // 背面
    private final static int REQUST_CODE_SC = 202; // 手持
    private final static int REQUST_CODE_SCHOOL = 203; // 学生证
    private final static int REQUST_CODE_LIFE = 204; //生活照
    private final static int REQUST_CODE_CHANGE_PIC = 205; //修改生活照

    @BindView(R.id.linear_all)
    LinearLayout linearAll;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.et_id_num)
    EditText etIdNum;
    @BindView(R.id.et_tall)
    EditText etTall;
    @BindView(R.id.et_age)
    EditText etAge;
    @BindView(R.id.et_recommender_phone)
    EditText etRecommenderPhone;
    @BindView(R.id.radio_woman)
    RadioButton radioWoman;
    @BindView(R.id.radio_man)
    RadioButton radioMan;
    @BindView(R.id.radio_student)
    RadioButton radioIsStudent;
    @BindView(R.id.radio_not_student)
    RadioButton radioNStudent;
    @BindView(R.id.iv_student_ident)
    ImageView ivStudentIdent;
    @BindView(R.id.tv_student_card)
    TextView tvStudentCard;
    @BindView(R.id.view_student_divider)
    View viewStudentDivider;
    @BindView(R.id.rela_student_card)
    RelativeLayout relaStudentCard;
    /**
     * Holds the text "1" or "0" once the server reply or a tap sets it. While it is still empty,
     * commit skips the student-card check and updateDeliverInfo sends the empty string.
     */
    private String isStudent = ""; // 0-不是  1-是
    @BindView(R.id.grid_life_photos)
    CustomGridView gridLifePhotos;
    private List<String> mLifePhotosList = new ArrayList<>();
    /**
     * Upload list, aligned by index with mLifePhotosList: server values as received, or
     * bitmapToString output of a newly compressed photo. Every add, remove and set in this class
     * touches both lists together so they stay aligned.
     */
    private List<String> lifePushList = new ArrayList<>();
    private MyPhotosGridAdapter adapter;
    @BindView(R.id.iv_push1)
    ImageView ivPush1;
    @BindView(R.id.iv_push2)
    ImageView ivPush2;
    @BindView(R.id.iv_push3)
    ImageView ivPush3;
    @BindView(R.id.cb_daili)
    CheckBox cbDaili;
    @BindView(R.id.cb_bzj)
    CheckBox cbBzj;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    /**
     * Kept equal to the cbDaili state by getRecruitInfo and daili(), and sent unchanged as an
     * updateDeliverInfo argument.
     */
    private String isBecomeDaili = "0"; //是否成为代理商   1 - 是    0 - 否
    /**
     * Each card string is either the URL from the server or, after a new pick, the bitmapToString
     * output of the compressed file. It is passed to updateDeliverInfo as it stands.
     */
    private String strCardF = "";
    private String strCardB = "";
    private String strCardSc = "";
    private String strCardStudent = "";

    /**
     * Set when an existing life photo is tapped. The delete handler reads it, and
     * compressLifePhoto reads it when the picker launched for a change returns.
     */
    private int clickPosition = -1; //点击生活照的位置

    /**
     * "1" locks the deposit checkbox on and makes commit skip payment. The value is also sent back
     * in updateDeliverInfo.
     */
    private String isAuth = "";
    /**
     * Set only by paysucess, so a second commit on the same screen after paying skips the payment
     * popup even though isAuth is unchanged.
     */
    private boolean depositPaid = false; //本次已支付保证金

    /**
     * The profile values are filled from the server and then re-read from the edit fields in
     * commit. tel is never re-read, because the phone is shown in a TextView and not edited here.
     */
    private String realName = "";
    private String tel = "";
    private String cardNum = "";
    private String sex = "";
    private String height = "";
    private String age = "";
    private String recommenderPhone = "";
    private PopupWindow popupWindow;
    private PopupWindow popupWindowPhoto;
    private View contentview;
    /**
     * Empty means no payment way is selected; the pay button refuses to continue while it is
     * empty. recharge and the close button reset it to empty.
     */
    private String payway = ""; //1-余额，2-微信，3-支付宝', 4-银行卡
    /**
     * Looked up from paymentIdMap when a payment row is tapped. It is null if the server reply did
     * not list that way.
     */
    private String paymentId = "";
    /**
     * Keys are "wx", "zfb", "yhk" and "yue". recharge replaces this map before each payment-way
     * request, so ids from an earlier popup do not carry over.
     */
    private HashMap<String, String> paymentIdMap; //支付方式集合
    private TextView tvChosePic;
    private TextView tvDeletePic;
    /**
     * Built just before upload as each lifePushList entry followed by ";". For example, entries
     * "a" and "b" give "a;b;".
     */
    private String lifeAllPath = "";

    /**
     * progressDialog covers the profile upload and is dismissed in the updateDeliverInfo
     * callbacks. mProgressDialog is the separate order-creation dialog handled by showPD and
     * dismissPD.
     */
    private ProgressDialog progressDialog;
    private ProgressDialog mProgressDialog;

    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views must be bound before initTitle uses them. initView must create
        // handler and popupWindowPhoto before getRecruitInfo and initOnClick, because initOnClick
        // sets a dismiss listener on that popup.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initTitle();
        initView();
        getRecruitInfo();
        initOnClick();
    }

    /**
     * The change/delete popup is inflated once and reused. Its two TextViews get fresh click
     * listeners on every photo tap in initOnClick.
     */
    private void initView() {
        handler = new Handler(this);

        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupPhoto = inflater.inflate(R.layout.popup_recruit_photo, null);
        tvChosePic = (TextView) popupPhoto.findViewById(R.id.tv_chose_pic);
        tvDeletePic = (TextView) popupPhoto.findViewById(R.id.tv_delete_pic);

        popupWindowPhoto = new PopupWindow(popupPhoto, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindowPhoto.setFocusable(true);
        popupWindowPhoto.setOutsideTouchable(true);
    }

    /**
     * Each key in the reply is optional, and a missing key leaves the matching field and view at
     * their defaults. Life photos are appended to both lists, and the grid adapter is created only
     * when user_card_life is present.
     */
    private void getRecruitInfo() {
        Member member = new Member();
        member.getRecruitInfo(storage.get("id"), new Response() {
            @Override
            public cc.eltanix.utils.Response success() throws JSONException {
                JSONObject result = getJsonResult();
                LogUtils.e("getRecruitInfo", result);

                if (result.has("real_name")) {
                    realName = result.getString("real_name");
                    etRealName.setText(realName);
                }
                if (result.has("tel")) {
                    tel = result.getString("tel");
                    tvPhoneNum.setText(tel);
                }
                if (result.has("card_no")) {
                    cardNum = result.getString("card_no");
                    etIdNum.setText(cardNum);
                }

                if (result.has("sex")) {
                    sex = result.getString("sex");
                    // Any value other than "1", including "0", selects the woman button, matching
                    // sexChange, which writes "1" for man and "0" for woman.
                    if (sex.equals("1")) {
                        radioMan.setChecked(true);
                        radioWoman.setChecked(false);
                    } else {
                        radioMan.setChecked(false);
                        radioWoman.setChecked(true);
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

                if (result.has("is_student")) {
                    isStudent = result.getString("is_student");
                    // "1" checks the student button and shows the student-card area. Any other
                    // value checks the not-student button and hides it.
                    if (isStudent.equals("1")) {
                        radioIsStudent.setChecked(true);
                        radioNStudent.setChecked(false);
                        studentAreaSwitch(true);
                    } else {
                        radioIsStudent.setChecked(false);
                        radioNStudent.setChecked(true);
                        studentAreaSwitch(false);
                    }
                }

                if (result.has("card_pho_f")) {
                    strCardF = result.getString("card_pho_f");
                    Glide.with(NewlySubmitActivity.this).load(strCardF).into(ivPush1);
                }
                if (result.has("card_pho_b")) {
                    strCardB = result.getString("card_pho_b");
                    Glide.with(NewlySubmitActivity.this).load(strCardB).into(ivPush2);
                }
                if (result.has("card_pho_sc")) {
                    strCardSc = result.getString("card_pho_sc");
                    Glide.with(NewlySubmitActivity.this).load(strCardSc).into(ivPush3);
                }
                // Reads isStudent as just set above, or its earlier empty value if is_student was
                // missing. The student card is loaded only for students; otherwise strCardStudent
                // keeps its previous value.
                if (isStudent.equals("1")) {
                    if (result.has("card_student")) {
                        strCardStudent = result.getString("card_student");
                        Glide.with(NewlySubmitActivity.this).load(strCardStudent).into(ivStudentIdent);
                    } else {
                        strCardStudent = "";
                    }
                }

                if (result.has("user_card_life")) {
                    JSONArray array = result.getJSONArray("user_card_life");
                    for (int i = 0; i < array.length(); i++) {
                        // Each array element is turned into a string by concatenation, and the
                        // same string goes into both lists. A photo kept from the server is
                        // therefore shown and re-uploaded as the same value.
                        mLifePhotosList.add("" + array.get(i));
                        lifePushList.add("" + array.get(i));

                    }
                    adapter = new MyPhotosGridAdapter(NewlySubmitActivity.this, mLifePhotosList);
                    gridLifePhotos.setAdapter(adapter);
                }

                if (result.has("is_recommend")) {
                    int isRecommend = result.getInt("is_recommend");
                    // With is_recommend 0 the field is cleared and shows the optional hint.
                    // Otherwise sendtel is shown, or a no-recommender text when sendtel is the
                    // literal "null" or empty, in which case recommenderPhone stays as it was.
                    if (isRecommend == 0) {
                        etRecommenderPhone.setHint("推荐人绑定的手机号（选填）");
                        etRecommenderPhone.setText("");
                    } else {
                        if (result.has("sendtel")) {
                            if (result.getString("sendtel").equals("null") || result.getString("sendtel").isEmpty()) {
                                etRecommenderPhone.setText("无推荐人");
                            } else {
                                recommenderPhone = result.getString("sendtel");
                                etRecommenderPhone.setText(recommenderPhone);
                            }
                        }
                    }
                }
                if (result.has("salesmanstatus")) {
                    // salesmanstatus "0" unchecks the box and sets isBecomeDaili to "0". Any other
                    // value checks it and sets "1".
                    if (result.getString("salesmanstatus").equals("0")) {
                        cbDaili.setChecked(false);
                        isBecomeDaili = "0";
                    } else {
                        cbDaili.setChecked(true);
                        isBecomeDaili = "1";
                    }
                }
                if (result.has("is_auth")) {
                    isAuth = result.getString("is_auth");
                    // An authorized user ("1") gets the deposit checkbox fixed on and not
                    // clickable. Anyone else gets it off and clickable.
                    if (isAuth.equals("1")) {
                        cbBzj.setChecked(true);
                        cbBzj.setClickable(false);
                    } else {
                        cbBzj.setChecked(false);
                        cbBzj.setClickable(true);
                    }
                }

                return null;
            }

            @Override
            public cc.eltanix.utils.Response failure() {
                return null;
            }
        });
    }

    private void initTitle() {
        tvTitle.setText("招募响应");
        tvRight.setVisibility(View.GONE);
    }

    // 控制整体透明度
    private void setAlpha(float f) {
        // Changes the alpha of the whole activity window. initOnClick uses 0.6 while the photo
        // popup is open, and the popup's dismiss listener resets it to 1.
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.alpha = f;
        window.setAttributes(wl);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newly_submit;
    }

    private void initOnClick() {
        //生活照的点击操作
        gridLifePhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position is compared with the number of child views the grid has laid out,
                // so the last cell opens the picker for a new life photo. When three photos are
                // already listed, a toast reports the limit instead.
                if (i == adapterView.getChildCount() - 1) {
                    if (mLifePhotosList.size() == 3) {
                        ToastUI.show("生活照最多3张", NewlySubmitActivity.this);
                    } else {
                        PhotoPicker.builder()
                                .setPhotoCount(1)
                                .setShowCamera(true)
                                .setShowGif(false)
                                .setPreviewEnabled(false)
                                .start(NewlySubmitActivity.this, REQUST_CODE_LIFE);
                    }
                } else { //修改生活照
                    // The tapped position is stored in a field so the popup's listeners, which are
                    // replaced on each tap, act on the most recent tap.
                    clickPosition = i;
                    popupWindowPhoto.showAtLocation(linearAll, Gravity.CENTER, 0, 0);
                    // 设置背景颜色变暗

                    setAlpha(0.6f);
                    tvChosePic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PhotoPicker.builder()
                                    .setPhotoCount(1)
                                    .setShowCamera(true)
                                    .setShowGif(false)
                                    .setPreviewEnabled(false)
                                    .start(NewlySubmitActivity.this, REQUST_CODE_CHANGE_PIC);
                            popupWindowPhoto.dismiss();
                        }
                    });
                    tvDeletePic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Removes the same index from both lists so they stay aligned, then
                            // rebuilds the adapter over the shortened display list.
                            mLifePhotosList.remove(clickPosition);
                            lifePushList.remove(clickPosition);
                            adapter = new MyPhotosGridAdapter(NewlySubmitActivity.this, mLifePhotosList);
                            gridLifePhotos.setAdapter(adapter);
                            adapter.notifyDataSetChanged();

                            popupWindowPhoto.dismiss();
                        }
                    });
                }
            }
        });

        // Fires however the popup closes (choose, delete or an outside touch), so the window is
        // always brightened again.
        popupWindowPhoto.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 设置背景颜色变亮
                setAlpha(1f);
            }
        });
    }

    // 是否为学生的区域显示切换
    private void studentAreaSwitch(boolean b) {
        // Shows or hides the student-card label, its image row and the divider together.
        if (b) {
            tvStudentCard.setVisibility(View.VISIBLE);
            relaStudentCard.setVisibility(View.VISIBLE);
            viewStudentDivider.setVisibility(View.VISIBLE);
        } else {
            tvStudentCard.setVisibility(View.GONE);
            relaStudentCard.setVisibility(View.GONE);
            viewStudentDivider.setVisibility(View.GONE);
        }
    }

    /**
     * @param file
     * @param imageView
     * @param tag       1:身份证正面 2:反面 3:手持 4:学生证
     */
    private void compressWithLs(File file, final ImageView imageView, final int tag) {
        // Luban compresses in the background and calls back when done. On success the compressed
        // file is shown in imageView and its bitmapToString output replaces the card field picked
        // by tag. On error a toast names the card and the field keeps its previous value. A tag
        // outside 1 to 4 only updates the image.
        Luban.with(this).load(file).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                Glide.with(NewlySubmitActivity.this).load(file).into(imageView);

                switch (tag) {
                    case 1:
                        strCardF = ImageUtil.bitmapToString(file.getAbsolutePath());
                        break;
                    case 2:
                        strCardB = ImageUtil.bitmapToString(file.getAbsolutePath());
                        break;
                    case 3:
                        strCardSc = ImageUtil.bitmapToString(file.getAbsolutePath());
                        break;
                    case 4:
                        strCardStudent = ImageUtil.bitmapToString(file.getAbsolutePath());
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                switch (tag) {
                    case 1:
                        ToastUI.show("身份证正面照上传失败，请重试", NewlySubmitActivity.this);
                        break;
                    case 2:
                        ToastUI.show("身份证背面照上传失败，请重试", NewlySubmitActivity.this);
                        break;
                    case 3:
                        ToastUI.show("手持身份证照上传失败，请重试", NewlySubmitActivity.this);
                        break;
                    case 4:
                        ToastUI.show("学生证上传失败，请重试", NewlySubmitActivity.this);
                        break;
                    default:
                        break;
                }
            }
        }).launch();
    }

    /**
     * @param file
     * @param tag  1:生活照 2:修改生活照
     */
    private void compressLifePhoto(File file, final int tag) {
        final String shown = "file://" + file.getPath();//返回的不是完整路径
        final String replaced = tag == 2 ? mLifePhotosList.get(clickPosition) : null;
        Luban.with(this).load(file).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                switch (tag) {
                    case 1:
                        // Appends to both lists together in the order compressions finish, so
                        // they stay index-aligned.
                        mLifePhotosList.add(shown);
                        lifePushList.add(ImageUtil.bitmapToString(file.getAbsolutePath()));
                        adapter = new MyPhotosGridAdapter(NewlySubmitActivity.this, mLifePhotosList);
                        gridLifePhotos.setAdapter(adapter);
                        break;
                    case 2:
                        // Replaces the tapped photo in both lists, found by its shown value,
                        // keeping the two lists index-aligned.
                        int index = mLifePhotosList.indexOf(replaced);
                        // If the replaced photo was deleted while compression ran, indexOf returns
                        // -1 and the compressed result is dropped.
                        if (index >= 0) {
                            mLifePhotosList.set(index, shown);
                            lifePushList.set(index, ImageUtil.bitmapToString(file.getAbsolutePath()));
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                // Both tags show the same retry toast, and neither list is changed.
                switch (tag) {
                    case 1:
                        ToastUI.show("生活照上传失败，请重试", NewlySubmitActivity.this);
                        break;
                    case 2:
                        ToastUI.show("生活照上传失败，请重试", NewlySubmitActivity.this);
                        break;
                    default:
                        break;
                }
            }
        }).launch();
    }

    /**
     * 网络加载图片到手机 imageView中
     *
     * @param url
     * @param iv
     */
    public void setUrlImage(final String url, final ImageView iv) {
        // The download and decode run on a new thread, and only the setBackgroundDrawable call is
        // posted to the UI thread. A null or empty url does nothing, and an IOException is only
        // printed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL picUrl = null;
                try {
                    Bitmap bitmap = null;
                    if (url != null && !url.isEmpty()) {
                        picUrl = new URL(url);
                        InputStream in = picUrl.openConnection().getInputStream();
                        try {
                            bitmap = BitmapFactory.decodeStream(in);
                        } finally {
                            in.close();
                        }
                        final Bitmap bitmap2 = bitmap;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                iv.setBackgroundDrawable(new BitmapDrawable(bitmap2));
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    void recharge() {
        // Builds the payment popup from scratch on each call with no way selected. The popup is
        // shown at once, before the payment-way reply arrives, so rows appear as that reply is
        // handled.
        payway = "";
        // 获取自定义布局文件的视图
        LayoutInflater li=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentview = li.inflate(R.layout.pop_pay_way, null, false);

        ImageView ivYuePay = (ImageView) contentview.findViewById(R.id.iv_yue_pay);
        ImageView ivWxPay = (ImageView) contentview.findViewById(R.id.iv_wx_pay);
        ImageView ivZfbPay = (ImageView) contentview.findViewById(R.id.iv_zfb_pay);
        ImageView ivYhkPay = (ImageView) contentview.findViewById(R.id.iv_yhk_pay);
        contentview.setFocusable(true);
        //  获取可获取焦点
        contentview.setFocusableInTouchMode(true);
        // 创建PopupWindow实例
        popupWindow = new PopupWindow(contentview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);

        // Listeners are wired before the payment ways load. They read paymentIdMap when tapped,
        // not when they are set.
        initPopView(contentview, popupWindow);

        //获取支付方式
        Pay pay = new Pay();
        paymentIdMap = new HashMap<>();
        pay.getPayWays("1", new Response() {
            @Override
            public cc.eltanix.utils.Response success() throws JSONException {
                JSONObject result = getJsonResult();
                JSONArray payments = result.getJSONArray("payments");
                // Each payment is matched by its exact name string. A match makes its row visible,
                // records its id under a short key and loads its logo through setUrlImage; names
                // that match nothing are ignored.
                for (int i = 0; i < payments.length(); i++) {
                    JSONObject payment = (JSONObject) payments.get(i);
                    if (payment.has("name")) {
                        if (payment.getString("name").equals("微信支付")) {
                            contentview.findViewById(R.id.ll_pay_weixin).setVisibility(View.VISIBLE);
                            paymentIdMap.put("wx", payment.getString("id"));
                            String wxHeadUrl = payment.getString("logo");
                            setUrlImage(wxHeadUrl, ivWxPay);
                        }
                        if (payment.getString("name").equals("支付宝支付")) {
                            contentview.findViewById(R.id.ll_pay_zfb).setVisibility(View.VISIBLE);
                            paymentIdMap.put("zfb", payment.getString("id"));
                            String zfbHeadUrl = payment.getString("logo");
                            setUrlImage(zfbHeadUrl, ivZfbPay);
                        }
                        if (payment.getString("name").equals("银行卡支付")) {
                            contentview.findViewById(R.id.ll_pay_yhk).setVisibility(View.VISIBLE);
                            paymentIdMap.put("yhk", payment.getString("id"));
                            String yhkHeadUrl = payment.getString("logo");
                            setUrlImage(yhkHeadUrl, ivYhkPay);
                        }
                        if (payment.getString("name").equals("余额支付")) {
                            contentview.findViewById(R.id.ll_pay_yue).setVisibility(View.VISIBLE);
                            paymentIdMap.put("yue", payment.getString("id"));
                            String yueHeadUrl = payment.getString("logo");
                            setUrlImage(yueHeadUrl, ivYuePay);
                        }
                    }
                }
                return null;
            }

            @Override
            public cc.eltanix.utils.Response failure() {
                return null;
            }
        });

        // 显示PopupWindow
        popupWindow.showAtLocation(tvCommit, Gravity.CENTER, 0, 0);

    }

    public void showPD(String msg) {
        // Reuses the open dialog if there is one. It is not cancelable unless the caller changes
        // that afterwards.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setMessage(msg);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    public void dismissPD() {
        if (mProgressDialog != null) {
            // Clears the reference so the next showPD builds a new dialog.
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Wires the pay button, the close button and the four payment rows of the popup. Each row sets
     * payway and paymentId and leaves exactly one radio button checked. The amount string "200" is
     * formatted both for the label and for the order request, so the two agree.
     */
    private void initPopView(View contentview, PopupWindow pop) {
        final RadioButton rbYuE = (RadioButton) contentview.findViewById(R.id.rb_yue);
        final RadioButton rbWX = (RadioButton) contentview.findViewById(R.id.rb_wx);
        final RadioButton rbZFB = (RadioButton) contentview.findViewById(R.id.rb_zfb);
        final RadioButton rbYHK = (RadioButton) contentview.findViewById(R.id.rb_yhk);

        TextView tvMoney = (TextView)contentview.findViewById(R.id.tv_money);
        tvMoney.setText("¥" + StringUtils.formatMoney("200"));

        Button btnPay = (Button) contentview.findViewById(R.id.btn_pay);
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With no way chosen, the popup stays open and only a toast is shown.
                if (payway.equals("")) {
                    ToastUI.show("请选择付款方式", NewlySubmitActivity.this);
                } else {
                    // The popup is dismissed before the order request, and showPD blocks the
                    // screen until a callback runs dismissPD.
                    pop.dismiss();
                    Pay pay = new Pay();
                    showPD("正在生成订单");
                    pay.getKey(storage.get("id"), "1", paymentId, "", StringUtils.formatMoney("200"), new Response() {
                        @Override
                        public cc.eltanix.utils.Response success() throws JSONException {
                            JSONObject result = getJsonResult();
                            String payStatus = result.getString("pay_status");
                            dismissPD();
                            // On pay_status "1": balance ("1") counts as paid at once; Alipay
                            // ("3") passes the sign_pay_code string and this handler to
                            // AliPayUtil; WeChat ("2") passes the nested config.ios object to
                            // WXPayUtil. For bank card ("4"), and for WeChat when either nested
                            // key is missing, nothing further happens here.
                            if (payStatus.equals("1")) {
                                if(payway.equals("1")){
                                    paysucess();
                                }
                                else if (payway.equals("3")){
                                    String sign_pay_code = result.getString("sign_pay_code");
                                    AliPayUtil.call(sign_pay_code, NewlySubmitActivity.this, handler);
                                }else if (payway.equals("2")){
                                    JSONObject sign_pay_code = result.getJSONObject("sign_pay_code");
                                    if(sign_pay_code.has("config")){
                                        JSONObject config = sign_pay_code.getJSONObject("config");
                                        if(config.has("ios")){
                                            JSONObject ios = config.getJSONObject("ios");
                                            WXPayUtil.goPay(ios,NewlySubmitActivity.this);
                                            showPD("");
                                            // Back leaves the wait for WeChat: its result never comes to this screen.
                                            mProgressDialog.setCancelable(true);
                                        }
                                    }
                                }
                            } else {
                                // Any other pay_status shows the server's pay_msg, or a generic
                                // order-failed text when there is none.
                                if (result.has("pay_msg")) {
                                    ToastUI.show(result.getString("pay_msg"), NewlySubmitActivity.this);
                                } else {
                                    ToastUI.show("生成订单失败", NewlySubmitActivity.this);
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
                //取消支付，清空支付方式payway
                payway = "";

                pop.dismiss();
            }
        });

        contentview.findViewById(R.id.ll_pay_yue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each row pairs one payway code with the id the server listed for that way. The
                // code decides which branch runs after the order is created.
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

    @OnClick(R.id.iv_cancel)
    void quit() {
        // Closes the screen without submitting anything.
        finish();
    }

    // 成为代理商
    @OnClick(R.id.linear_daili)
    void daili() {
        // Flips the checkbox and keeps isBecomeDaili in step with it, so the submitted value
        // always matches what is shown.
        if (cbDaili.isChecked()) {
            cbDaili.setChecked(false);
            isBecomeDaili = "0";
        } else {
            cbDaili.setChecked(true);
            isBecomeDaili = "1";
        }
    }

    // 保证金
    @OnClick(R.id.linear_bzj)
    void bzj() {
        // Only the checkbox changes; commit reads cbBzj.isChecked() directly when deciding whether
        // to ask for payment.
        if (cbBzj.isChecked()) {
            cbBzj.setChecked(false);
        } else {
            cbBzj.setChecked(true);
        }
    }

    // 性别选择
    @OnClick({R.id.rela_male, R.id.rela_female})
    void sexChange(View view) {
        // Sets the radio pair and the sex code together; "1" is man and "0" is woman, as read in
        // getRecruitInfo.
        switch (view.getId()) {
            case R.id.rela_male:
                radioMan.setChecked(true);
                radioWoman.setChecked(false);
                sex = "1";
                break;
            case R.id.rela_female:
                radioMan.setChecked(false);
                radioWoman.setChecked(true);
                sex = "0";
                break;
            default:
                break;
        }
    }

    // 是否为学生
    @OnClick({R.id.rela_student, R.id.rela_not_student})
    void isStudent(View view) {
        // Switches the radio pair, the student-card area and the isStudent code together, so
        // commit's student-card check follows the last tap.
        switch (view.getId()) {
            case R.id.rela_student:
                radioIsStudent.setChecked(true);
                radioNStudent.setChecked(false);
                studentAreaSwitch(true);
                isStudent = "1";
                break;
            case R.id.rela_not_student:
                radioIsStudent.setChecked(false);
                radioNStudent.setChecked(true);
                studentAreaSwitch(false);
                isStudent = "0";
                break;
            default:
                break;
        }
    }

    // 保证金协议
    @OnClick(R.id.tv_agreement)
    void billMention() {
        Intent intent = new Intent(NewlySubmitActivity.this, BillProtectActivity.class);
        startActivity(intent);
    }


    // 此处处理所有单张照片的选择
    @OnClick({R.id.iv_push1, R.id.iv_push2, R.id.iv_push3, R.id.iv_student_ident})
    void singlePhotos(View view) {
        // Maps the tapped image to its request code, and onActivityResult uses that code to choose
        // the compression target. Each launch picks one photo, with the camera offered and preview
        // off.
        int requestCode = 0;
        switch (view.getId()) {
            case R.id.iv_push1:
                requestCode = REQUST_CODE_F;
                break;
            case R.id.iv_push2:
                requestCode = REQUST_CODE_B;
                break;
            case R.id.iv_push3:
                requestCode = REQUST_CODE_SC;
                break;
            case R.id.iv_student_ident:
                requestCode = REQUST_CODE_SCHOOL;
                break;
            default:
                break;
        }
        PhotoPicker.builder()
                .setPhotoCount(1)                       // 照片选择张数
                .setShowCamera(true)                    // 是否显示相机
                .setShowGif(false)                      // 是否显示Gif
                .setPreviewEnabled(false)               // 是否预览图片
                .start(this, requestCode);           // 请求码
    }

    // 提交修改
    @OnClick(R.id.tv_commit)
    void commit() {
        // Checks run in order, and the first empty field shows its toast and stops the commit;
        // values that pass are stored in the fields used for upload.
        realName = etRealName.getText().toString();
        if (realName.isEmpty()) {
            ToastUI.show("请输入真实姓名", this);
            return;
        }

        cardNum = etIdNum.getText().toString();
        if (cardNum.isEmpty()) {
            ToastUI.show("请输入身份证号", this);
            return;
        }

        height = etTall.getText().toString();
        if (height.isEmpty()) {
            ToastUI.show("请输入身高", this);
            return;
        }

        age = etAge.getText().toString();
        if (age.isEmpty()) {
            ToastUI.show("请输入年龄", this);
            return;
        }

        // A student card is required only when isStudent is "1" and the student radio is checked.
        if (isStudent.equals("1")) { // 是学生
            if (radioIsStudent.isChecked()) {
                if (strCardStudent.isEmpty()) {
                    ToastUI.show("请上传学生证", this);
                    return;
                }
            }
        }

        // At least one life photo is required, so the joined upload string is never empty here.
        if (mLifePhotosList.size() == 0) {
            ToastUI.show("生活照至少上传一张", this);
            return;
        }

        // 未认证过 且 点击了成为保证金会员
        if (!isAuth.equals("1") && !depositPaid && cbBzj.isChecked()) {
            // This branch returns right after opening the popup; the upload happens later, through
            // paysucess, once payment succeeds.
            recharge();
        } else {
            // The recommender phone is re-read from the field just before upload.
            recommenderPhone = etRecommenderPhone.getText().toString();
            // The life strings are joined off the main thread, and message 101 is then posted so
            // handleMessage starts the upload on the main thread. The dialog shown in onPreExecute
            // stays open until an updateDeliverInfo callback dismisses it.
            new AsyncTask() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    progressDialog = new ProgressDialog(NewlySubmitActivity.this);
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
                    LogUtils.e("生活照个数", "" + lifePushList.size());
                    lifeAllPath = "";
                    for (int i = 0; i < lifePushList.size(); i++) {
                        String path = lifePushList.get(i) + ";";
                        lifeAllPath += path;
                    }
                    handler.sendEmptyMessage(101);
                    return null;
                }

            }.execute();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with data is handled. The first selected path is sent to the
        // compression path chosen by the request code, and an empty selection does nothing.
        if (resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            // 返回的是图片selectedPhotos
            ArrayList<String> photo = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);

            if (photo.size() > 0) {
                switch (requestCode) {
                    case REQUST_CODE_F: // 正面

                        //获取选中图片的路径
                        String cardPhoF = photo.get(0);

                        compressWithLs(new File(cardPhoF), ivPush1, 1);

                        break;
                    case REQUST_CODE_B: // 反面
                        String cardPhoB = photo.get(0);
                        compressWithLs(new File(cardPhoB), ivPush2, 2);

                        break;
                    case REQUST_CODE_SC: // 手持

                        String cardPhoSc = photo.get(0);
                        compressWithLs(new File(cardPhoSc), ivPush3, 3);

                        break;
                    case REQUST_CODE_SCHOOL: // 学生证

                        String cardPhoSchool = photo.get(0);
                        compressWithLs(new File(cardPhoSchool), ivStudentIdent, 4);

                        break;
                    case REQUST_CODE_LIFE: // 生活照
                        String cardLifeAdd = photo.get(0);
                        compressLifePhoto(new File(cardLifeAdd), 1);
                        break;
                    case REQUST_CODE_CHANGE_PIC: //生活照修改
                        String cardLifeChange = photo.get(0);
                        // The replaced photo is swapped in both lists together when
                        // compression finishes.
                        compressLifePhoto(new File(cardLifeChange), 2);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Marks the deposit as paid for this screen and locks the checkbox. It then builds lifeAllPath
     * the same way commit does and posts message 100 instead of 101.
     */
    private void paysucess() {
        ToastUI.show("支付成功", this);
        depositPaid = true;
        cbBzj.setClickable(false);

        new AsyncTask() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressDialog = new ProgressDialog(NewlySubmitActivity.this);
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

                lifeAllPath = "";
                for (int i = 0; i < lifePushList.size(); i++) {
                    String path = lifePushList.get(i) + ";";
                    lifeAllPath += path;
                }

                handler.sendEmptyMessage(100);
                return null;
            }

        }.execute();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message 1 carries a result map. Only its resultStatus entry is read, and the value that
        // the existing comment names as success runs paysucess; any other value does nothing.
        switch (msg.what) {
            case 1:
                @SuppressWarnings("unchecked")
                Map<String, String> rawResult = (Map<String, String>) msg.obj;
                // 判断resultStatus 为9000则代表支付成功
                for (String key : rawResult.keySet()) {
                    if (TextUtils.equals(key, "resultStatus")) {
                        String resultStatus = rawResult.get(key);
                        // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                        if (TextUtils.equals(resultStatus, "9000")) {

                            paysucess();
                        }
                    }
                }

                break;
            // Messages 100 (after payment) and 101 (no payment needed) make the same
            // updateDeliverInfo call with the same shared fields.
            case 100:

                Others others = new Others();
                others.updateDeliverInfo(storage.get("id"), height, age, isStudent, strCardStudent, lifeAllPath, isBecomeDaili, sex, tel, realName, cardNum, strCardF, strCardB, strCardSc, isAuth, "0", recommenderPhone, new Response() {
                    @Override
                    public cc.eltanix.utils.Response success() throws JSONException {

                        // The upload dialog is dismissed first, before the reply is parsed.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        JSONObject result = getJsonResult();
                        LogUtils.e("updateDeliverInfo", result);

                        // A tag of 1 opens the auditing screen and closes this one. The server's
                        // msg is shown whatever the tag, using the application context so the
                        // toast is not tied to the finishing activity.
                        if (result.has("tag")) {
                            if (result.getInt("tag") == 1) {
                                Intent intent = new Intent(NewlySubmitActivity.this, AuditingActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                        if (result.has("msg")) {
                            String msg = result.getString("msg");
                            ToastUI.show(msg, getApplicationContext());
                        }
                        return null;
                    }

                    @Override
                    public cc.eltanix.utils.Response failure() {

                        // On failure the dialog is closed and a generic no-response toast is
                        // shown; the form keeps its values, so the user can commit again.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        ToastUI.show("服务器无响应，稍后再试", getApplicationContext());
                        return null;
                    }
                });
                break;
            case 101:
                Others others1 = new Others();
                others1.updateDeliverInfo(storage.get("id"), height, age, isStudent, strCardStudent, lifeAllPath, isBecomeDaili, sex, tel, realName, cardNum, strCardF, strCardB, strCardSc, isAuth, "0", recommenderPhone, new Response() {
                    @Override
                    public cc.eltanix.utils.Response success() throws JSONException {

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        JSONObject result = getJsonResult();
                        LogUtils.e("updateDeliverInfo", result);

                        if (result.has("tag")) {
                            if (result.getInt("tag") == 1) {
                                Intent intent = new Intent(NewlySubmitActivity.this, AuditingActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                        if (result.has("msg")) {
                            String msg = result.getString("msg");
                            ToastUI.show(msg, getApplicationContext());
                        }
                        return null;
                    }

                    @Override
                    public cc.eltanix.utils.Response failure() {

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        ToastUI.show("服务器无响应，稍后再试", getApplicationContext());
                        return null;
                    }
                });
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run afterwards as well.
        return false;
    }
}
