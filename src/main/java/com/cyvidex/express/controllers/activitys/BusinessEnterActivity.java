/*
 * Collects a merchant's entry form (name, industry and sub-category tags, city, address, map
 * point, phones, hours, legal person, bank details, licence, icon, optional signing photo and up
 * to three shop photos) and sends it through Member.businessIn for a new entry or
 * Store.completeInfo when the "source" extra is "store". Two map views share one centre: a
 * finished drag of the small map re-centres the full-screen map, and confirming in the full map
 * copies its centre into the coordinates that are submitted. Picked images come back through
 * onActivityResult, and single images are compressed before their local paths are stored with a
 * modified flag. On submit, sure() validates fields in a fixed order, then an AsyncTask encodes
 * the shop photos and sub-category ids off the main thread and posts message 1 to a main-thread
 * handler, which sends the request. In store mode the form is first filled from the server by
 * loadData, and the signing-photo row replaces the business-number row.
 */
package com.cyvidex.express.controllers.activitys;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.UIPlugins.ToastUI;
import cc.eltanix.utils.LogUtils;
import cc.eltanix.utils.Response;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.cyvidex.express.adapters.MyPhotosGridAdapter;
import com.cyvidex.express.model.Member;
import com.cyvidex.express.model.Others;
import com.cyvidex.express.model.Store;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.utils.BaiduMapUtils;
import com.cyvidex.express.utils.ImageUtil;
import com.cyvidex.express.utils.KeyboardUtils;
import com.cyvidex.express.widget.CityPicker;
import com.cyvidex.express.widget.CustomGridView;
import com.cyvidex.express.widget.FlowTagLayout;

import java.io.File;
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
 * Registered with geoCoder as its result listener; both result callbacks below have empty bodies,
 * so reverse-geocode results started by map moves and the first location are received and dropped.
 */
public class BusinessEnterActivity extends BaseActivity implements OnGetGeoCoderResultListener {

    // 定位相关
    private LocationClient mLocClient;
    /**
     * Cleared by the first location callback so that only the first location re-centres both maps
     * and seeds longitudeNow/latitudeNow; the later callbacks, requested every 1000 ms, do
     * nothing.
     */
    private boolean IsFirstLoc = true;

    /**
     * Request codes handed to PhotoPicker and matched in onActivityResult; each one picks which
     * image slot the chosen photo fills, with REQUST_CODE_CHANGE_PIC (205) used to replace an
     * existing shop photo.
     */
    private final static int REQUEST_LICENCE = 100;
    private final static int REQUEST_ICON = 101;
    private static final int REQUEST_BUSINESS = 102;
    private static final int REQUEST_SIGN = 103;

    /**
     * Views filled by ButterKnife.bind in onCreate; they are null before that call, so initMap and
     * initView must run after it.
     */
    @BindView(R.id.et_business_name)
    EditText etBusinessName;
    @BindView(R.id.tv_chose_business_part)
    TextView tvChoseBusinessPart;
    @BindView(R.id.tv_chose_city)
    TextView tvChoseCity;
    @BindView(R.id.et_business_location)
    EditText etBusinessLocation;
    @BindView(R.id.et_business_phone)
    EditText etBusinessPhone;
    @BindView(R.id.et_business_time)
    EditText etBusinessTime;
    @BindView(R.id.tv_mobile_phone)
    TextView tvMobile;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_charger_name)
    EditText etChargerName;
    @BindView(R.id.iv_licence)
    ImageView ivLicence;
    /**
     * Map embedded in the scrolling form; when a drag on it finishes, its centre drives the
     * full-screen map and the shared point field.
     */
    @BindView(R.id.mapview_small)
    TextureMapView mapViewSmall;
    @BindView(R.id.iv_business_icon)
    ImageView ivBusinessIcon;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.linear_all)
    LinearLayout linearAll;
    @BindView(R.id.grid_business_photo)
    CustomGridView gridBusinessPhoto;
    /**
     * Full-screen map inside relaFull; its centre becomes the submitted coordinates only when
     * tv_right is tapped and sureLocation runs.
     */
    @BindView(R.id.mapview_full)
    TextureMapView mapViewFull;
    @BindView(R.id.tv_return)
    TextView tvReturn;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rela_small_type)
    RelativeLayout relaSmallType;
    @BindView(R.id.flowTagLayout)
    FlowTagLayout flowTagLayout;
    /**
     * Parent scroll view whose touch interception is switched off while a finger is down on the
     * small map, so dragging the map does not scroll the form.
     */
    @BindView(R.id.scrollview)
    ScrollView scrollView;
    /**
     * Row holding etBusinessNum; hidden in store mode, where the completeInfo call does not send
     * senderId.
     */
    @BindView(R.id.rl_bus_num)
    RelativeLayout rlBusNum;
    @BindView(R.id.et_bank_num)
    EditText etBankNum;
    @BindView(R.id.et_bank_user)
    EditText etBankUser;
    @BindView(R.id.et_bank_name)
    EditText etBankName;
    @BindView(R.id.et_business_num)
    EditText etBusinessNum;
    /**
     * Holder of the full-screen map; onKeyDown checks its visibility to decide that Back should
     * close the map instead of leaving.
     */
    @BindView(R.id.rela_full)
    RelativeLayout relaFull;
    /**
     * Agreement checkbox; sure() refuses to submit until it is checked.
     */
    @BindView(R.id.cb_xieyi)
    CheckBox cbXieYi;
    @BindView(R.id.et_h_name)
    EditText etHName;
    @BindView(R.id.iv_sign_pic)
    ImageView ivSignPic;
    /**
     * Signing-photo row, made visible only in store mode, where sure() also demands signPicUrl.
     */
    @BindView(R.id.rl_sign_pic)
    RelativeLayout rlSignPic;

    // 地图相关2
    private BaiduMap baiduMapSmall;
    /**
     * Map objects taken from the two TextureMapViews in initMap; status listeners on each keep
     * them centred on the same point.
     */
    private BaiduMap baiduMapFull;
    private GeoCoder geoCoder;
    /**
     * Latest map centre, set by the first location and by every finished drag of either map;
     * sureLocation reads it, so it is null until one of those has happened.
     */
    private LatLng point;

    private LayoutInflater inflater;
    /**
     * Replace/delete menu shown over a tapped shop photo; its two buttons get new listeners on
     * each grid tap, and they act on clickPosition.
     */
    private View popupPhoto;
    private TextView tvChosePic, tvDeletePic;
    private PopupWindow popupWindow;
    private PopupWindow popupWindowSelectJob;
    /**
     * Paths of shop photos to upload, kept index-aligned with mDatas so a grid position addresses
     * the same photo in both; every add, delete and replace touches both lists at the same index.
     */
    private List<String> businessPhotoList;

    /**
     * Created in initView so onKeyDown can dismiss it before any submit, then replaced by a fresh
     * dialog in the submit task's onPreExecute; the response callbacks dismiss whichever dialog
     * the field holds.
     */
    ProgressDialog progressDialog;
    private ImageLoader imageLoader;
    private MyPhotosGridAdapter adapter;
    private List<String> mDatas;
    /**
     * Texts of the sub-category tags the user has tapped on; at submit they are turned into ids
     * through smallIdMap.
     */
    private List<String> smallTypePushList;
    private Context context;

    private static final int REQUST_CODE_CHANGE_PIC = 205;

    /**
     * Built in doInBackground by appending each encoded shop photo with ";" between them, e.g.
     * three photos give "e0;e1;e2"; passed as the shop-photo argument of both submit calls.
     */
    String lifeAllPath = "";//门店图全路径

    /**
     * Sub-category name to id, filled each time an industry is picked; a name seen under two
     * industries keeps the id written last.
     */
    Map<String, String> smallIdMap = new HashMap<>();//储存小类对应的ID

    /**
     * Set when a licence is picked or when loadData finds h_license; sure() requires it before
     * submitting.
     */
    private boolean isLicenceHas = false;
    private boolean isIconHas = false;
    /**
     * Grid index of the last tapped shop photo, read by the delete listener and the
     * REQUST_CODE_CHANGE_PIC branch; -1 until a photo is tapped.
     */
    private int clickPosition = -1;

    /**
     * Industry names filled by getAllJobParts, index-aligned with bigNameIdList so a row position
     * in the industry popup maps to its id.
     */
    private List<String> bigNameList = new ArrayList<>();
    // The industry popup's adapter, told when a late fetch fills bigNameList.
    private ArrayAdapter<String> bigNameJobAdapter;
    private List<String> bigNameIdList = new ArrayList<>();
    private List<String> smallNameList = new ArrayList<>();
    /**
     * Industry id to its raw "allsmall" array; read when an industry is picked to build that
     * industry's tags.
     */
    private Map<String, JSONArray> smallNameMap = new HashMap<>();//大类ID-小类内容对应关系
    private String currentProvinceName = "";
    private String currentCityName = "";
    private String currentDistrictName = "";
    /**
     * Set from the city picker or from loadData's area_id; stays null if neither happened, and is
     * passed as is to both submit calls.
     */
    private String currentCityId;
    private String currentDistrictId = "";
    private CityPicker cityPicker;
    private String bigNameIdNow;
    /**
     * Sub-category ids joined with ";"; loadData sets it from xiaolei_id, and the submit task
     * rebuilds it only when isModifySmallId is true.
     */
    String smallIdToPush = "";

    /**
     * Copies of the form values taken by sure() just before submitting; the new-entry branch of
     * the handler sends these copies rather than reading the views again.
     */
    private String businessName = "";
    private String businessPart = "";
    private String city = "";
    private String businessLocation = "";
    private String businessPhone = "";
    private String workingTime = "";
    private String mobile = "";
    private String chargerName = "";
    private String senderId = "";

    private String hName = "";
    private String bankNum = "";
    private String bankUser = "";
    /**
     * The launching intent's "source" extra; "store" switches the screen to edit an existing
     * store.
     */
    private String source;
    private JSONArray smallTypeJsonArrNow;
    private Handler handler;
    /**
     * Holds either a remote URL from loadData or a local compressed file path from compressWithLs;
     * isModify2 tells the store branch which one it is.
     */
    private String businessIconUrl;
    private String licenceUrl = "";
    /**
     * Boxed coordinates set by the first location or by sureLocation; the handler concatenates
     * them with "", so an unset value is sent as the text "null".
     */
    private Double longitudeNow;
    private Double latitudeNow;
    private String bankName = "";

    private String signPicUrl;

    /**
     * Raw coordinate strings from loadData; the LatLng built there takes ypoint as latitude and
     * xpoint as longitude.
     */
    private String xpoint;
    private String ypoint;
    /**
     * Become true once compressWithLs replaces the licence (1), icon (2) or signing photo (3) with
     * a local file; the store branch then sends encoded image data instead of the stored URL.
     */
    private boolean isModify1 = false;
    private boolean isModify2 = false;
    private boolean isModify3 = false;
    /**
     * Set as soon as the industry popup opens, even if no industry is then picked; it makes the
     * submit task rebuild smallIdToPush from the tapped tags.
     */
    private boolean isModifySmallId = false;//用户是否修改过小类id

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_enter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before initMap and initView, both of which use bound views.
        ButterKnife.bind(this);
        context = this;

        initMap();
        initView();

        // Built on the main thread in onCreate, so message 1 from the submit task's background
        // thread lands here and the network call and the UI changes in its callbacks start on the
        // main thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        // Edit mode reads most values straight from the views again and sends each
                        // image as encoded data only when its isModify flag is set, otherwise the
                        // URL loaded by loadData.
                        if ("store".equals(source)) {

                            hName = etHName.getText().toString();
                            bankNum = etBankNum.getText().toString();
                            bankName = etBankName.getText().toString();
                            bankUser = etBankUser.getText().toString();

                            // The store id comes from the launching intent's "id" extra, and the
                            // user id from storage, the same pair loadData used to fetch the
                            // record.
                            new Store().completeInfo(storage.get("id"), getIntent().getStringExtra("id"), businessName, businessPart, longitudeNow + "",
                                    latitudeNow + "", etBusinessLocation.getText().toString(), etMobile.getText().toString(), etBusinessTime.getText().toString(),
                                    etBusinessPhone.getText().toString(), etChargerName.getText().toString(), isModify1 ? ImageUtil.bitmapToString(licenceUrl) : licenceUrl
                                    , isModify2 ? ImageUtil.bitmapToString(businessIconUrl) : businessIconUrl
                                    , lifeAllPath, bigNameIdNow, smallIdToPush, currentCityId, currentDistrictId, hName, bankNum,
                                    bankName, etMobile.getText().toString(), bankUser, isModify3 ? ImageUtil.bitmapToString(signPicUrl) : signPicUrl, new Response() {
                                        @Override
                                        public Response success() throws JSONException {
                                            progressDialog.dismiss();
                                            JSONObject result = this.getJsonResult().getJSONObject("detail");
                                            LogUtils.e("完善资料", result);
                                            // Status 1 greys and disables the submit button so the
                                            // same change cannot be sent twice; any "msg" is shown
                                            // whatever the status.
                                            if (result.getInt("status") == 1) {
                                                btnSure.setBackground(getResources().getDrawable(R.drawable.button_sliver_bg));
                                                btnSure.setText("审核中");
                                                btnSure.setEnabled(false);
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
                                            return null;
                                        }
                                    });
                        } else {
                            // New-entry mode always encodes the licence and icon paths, because
                            // outside store mode loadData never runs and these paths can only come
                            // from a local pick.
                            Member member = new Member();
                            member.businessIn(storage.get("id"), businessName, businessPart, longitudeNow + "", latitudeNow + "", businessLocation, businessPhone,
                                    workingTime, mobile, chargerName, ImageUtil.bitmapToString(licenceUrl), ImageUtil.bitmapToString(businessIconUrl),
                                    lifeAllPath, bigNameIdNow, smallIdToPush, currentCityId, currentDistrictId, senderId, hName, bankNum, bankName,
                                    storage.get("mobile"), bankUser, new Response() {
                                        @Override
                                        public Response success() throws JSONException {
                                            progressDialog.dismiss();
                                            JSONObject result = this.getJsonResult().getJSONObject("detail");
                                            LogUtils.e("businessIn", result);
                                            // On status 1 the finished screen opens and this
                                            // activity is closed, so Back does not return to the
                                            // filled form.
                                            if (result.getInt("status") == 1) {
                                                Intent intent = new Intent(getApplicationContext(), BusinessEnterFinishedActivity.class);
                                                startActivity(intent);
                                                finish();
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
                                            return null;
                                        }
                                    });
                        }
                        break;
                }
            }
        };
    }

    private void initView() {
        progressDialog = new ProgressDialog(this);

        imageLoader = ImageLoader.getInstance();
        // Sets up the shared ImageLoader instance with default settings; loadData uses it to show
        // the remote licence, icon and signing images.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));

        mDatas = new ArrayList<>();
        smallTypePushList = new ArrayList<>();
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        popupPhoto = inflater.inflate(R.layout.popup_recruit_photo, null);
        tvChosePic = (TextView) popupPhoto.findViewById(R.id.tv_chose_pic);
        tvDeletePic = (TextView) popupPhoto.findViewById(R.id.tv_delete_pic);
        // Focusable and outside-touchable, so a tap outside closes the menu, and the dismiss
        // listener set below restores the window alpha.
        popupWindow = new PopupWindow(popupPhoto, RelativeLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);


        businessPhotoList = new ArrayList<>();
        adapter = new MyPhotosGridAdapter(this, mDatas);
        gridBusinessPhoto.setAdapter(adapter);
        // Industry data is requested up front so it has usually arrived by the time the industry
        // popup opens.
        getAllJobParts();

        // City picker starting on a fixed province, city and district; only its selection
        // listener, set in openSelectCityPop, writes the city fields.
        cityPicker = new CityPicker.Builder(this)
                .textSize(15)
                .titleTextColor("#000000")
                .backgroundPop(0xa0000000)
                .province("江苏")
                .city("泰州")
                .district("海陵区")
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(5)
                .itemPadding(6)
                .build();

        gridBusinessPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The code treats the last child cell as the add slot: with two photos, cells 0
                // and 1 open the replace/delete menu and cell 2 opens the picker.
                if (position == parent.getChildCount() - 1) {
                    // Caps shop photos at three; at the cap the add cell only shows a toast.
                    if (mDatas.size() == 3) {
                        ToastUI.show("门店图最多三张", BusinessEnterActivity.this);
                    } else {
                        PhotoPicker.builder().setPhotoCount(1)
                                .setShowCamera(true)
                                .setShowGif(false)
                                .setPreviewEnabled(false)
                                .start(BusinessEnterActivity.this, REQUEST_BUSINESS);
                    }
                } else {
                    // Stored so that the delete listener and the replace result in
                    // onActivityResult both act on the tapped photo.
                    clickPosition = position;
                    popupWindow.showAtLocation(linearAll, Gravity.CENTER, 0, 0);
                    // Dims the window while the menu is up; the dismiss listener sets alpha back
                    // to 1.
                    setAlpha(0.6f);
                    tvChosePic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PhotoPicker.builder().setPhotoCount(1)
                                    .setShowCamera(true)
                                    .setShowGif(false)
                                    .setPreviewEnabled(false)
                                    .start(BusinessEnterActivity.this, REQUST_CODE_CHANGE_PIC);
                            popupWindow.dismiss();
                        }
                    });
                    tvDeletePic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removing at the same index from both lists keeps them aligned; a new
                            // adapter is then attached to show the shorter list.
                            mDatas.remove(clickPosition);
                            businessPhotoList.remove(clickPosition);
                            adapter= new MyPhotosGridAdapter(BusinessEnterActivity.this,mDatas);
                            gridBusinessPhoto.setAdapter(adapter);
                            adapter.notifyDataSetChanged();

                            popupWindow.dismiss();
                        }
                    });

                }

            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setAlpha(1f);
            }
        });

        // Shows the logged-in mobile from storage; in new-entry mode sure() reads this label as
        // the contact mobile.
        tvMobile.setText(storage.get("mobile").toString());

        source = getIntent().getStringExtra("source");

        // Edit mode: swaps the read-only mobile for an editable field, hides the business-number
        // row, shows the signing-photo row and loads the existing record.
        if ("store".equals(source)) {
            tvMobile.setVisibility(View.GONE);
            etMobile.setVisibility(View.VISIBLE);

            rlBusNum.setVisibility(View.GONE);
            rlSignPic.setVisibility(View.VISIBLE);
            loadData();
        }

    }

    /**
     * Fetches the existing store and fills the form from it. A "tag" of 1 or 0 disables the submit
     * button with the server's message, and 0 also greys it; every other field is read only when
     * "name" is present.
     */
    private void loadData() {

        Store store = new Store();
        store.loadStoreInfo(storage.get("id"), getIntent().getStringExtra("id"), new Response() {
            @Override
            public Response success() throws JSONException {
                JSONObject result = this.getJsonResult();
                LogUtils.e("审核结果", result.toString());

                if (result.has("tag")) {
                    int tag = result.getInt("tag");

                    if (tag == 1) {

                        if (result.has("msg")) {
                            btnSure.setText(result.getString("msg"));
                            btnSure.setEnabled(false);
                        }

                    } else if (tag == 0) {
                        btnSure.setBackground(getResources().getDrawable(R.drawable.button_sliver_bg));
                        btnSure.setText(result.getString("msg"));
                        btnSure.setEnabled(false);
                    }
                }


                if (result.has("name")) {
                    etBusinessName.setText(result.getString("name"));
                    tvChoseBusinessPart.setText(result.getString("dalei"));
                    tvChoseBusinessPart.setTextColor(getResources().getColor(R.color.item_name));

                    if (result.has("xiaolei")) {
                        // For example "a;b" gives two tags; String.split drops trailing empty
                        // strings, so the length is 0 only when the value holds nothing but
                        // separators such as ";;", while an empty value gives one empty tag.
                        String[] xiaoleiArr = result.getString("xiaolei").split(";");

                        if (xiaoleiArr.length == 0) {
                            relaSmallType.setVisibility(View.GONE);
                        } else {
                            relaSmallType.setVisibility(View.VISIBLE);

                            // Loaded tags are drawn in the selected style but are not added to
                            // smallTypePushList; the loaded ids stay in smallIdToPush unless the
                            // industry popup is opened.
                            for (int i = 0; i < xiaoleiArr.length; i++) {
                                final TextView textView = makeTextView();
                                textView.setText(xiaoleiArr[i]);
                                textView.setBackgroundResource(R.drawable.school);
                                textView.setTextColor(getResources().getColor(R.color.darkSkyBlue));
                                flowTagLayout.addView(textView);
                            }
                        }
                    }

                    // Ids that the submit calls send back as city and district, kept unless the
                    // city picker overwrites them.
                    currentCityId = result.getString("area_id");
                    currentDistrictId = result.getString("region_id");

                    tvChoseCity.setText(result.getString("city"));
                    tvChoseCity.setTextColor(getResources().getColor(R.color.item_name));
                    etBusinessLocation.setText(result.getString("address"));

                    if (result.has("xpoint")) {
                        xpoint = result.getString("xpoint");
                    }
                    if (result.has("ypoint")) {
                        ypoint = result.getString("ypoint");
                    }
                    MapStatus.Builder builder = new MapStatus.Builder();
                    // A local LatLng, separate from the point field; moving the small map here
                    // makes its change-finish listener update point and re-centre the full map,
                    // while longitudeNow and latitudeNow only change on confirm or first location.
                    LatLng point = new LatLng(Double.parseDouble(ypoint), Double.parseDouble(xpoint));

                    builder.target(point).zoom(15.0f);
                    baiduMapSmall.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

                    etMobile.setText(result.getString("tel"));
                    etBusinessPhone.setText(result.getString("h_tel"));
                    etBusinessTime.setText(result.getString("open_time"));
                    etChargerName.setText(result.getString("h_faren"));

                    if (result.has("h_name")) {
                        etHName.setText(result.getString("h_name"));
                    }
                    if (result.has("h_bank_info")) {
                        etBankNum.setText(result.getString("h_bank_info"));
                    }
                    if (result.has("h_bank_user")) {
                        etBankUser.setText(result.getString("h_bank_user"));
                    }
                    if (result.has("h_bank_name")) {
                        etBankName.setText(result.getString("h_bank_name"));
                    }
                    // The remote URL is kept in licenceUrl with isModify1 left false, so an
                    // unchanged licence is resent as the URL; the icon and signing photo below
                    // follow the same rule.
                    if (result.has("h_license")) {
                        String licenseUrl = result.getString("h_license");
                        imageLoader.displayImage(licenseUrl, ivLicence);
                        licenceUrl = result.getString("h_license");
                        isLicenceHas = true;
                    }
                    if (result.has("h_supplier_logo")) {
                        String supplierLogo = result.getString("h_supplier_logo");
                        imageLoader.displayImage(supplierLogo, ivBusinessIcon);
                        businessIconUrl = result.getString("h_supplier_logo");
                        isIconHas = true;
                    }

                    if (result.has("sign_pic")) {
                        signPicUrl = result.getString("sign_pic");
                        imageLoader.displayImage(signPicUrl, ivSignPic);
                    }

                    // Loaded ids that completeInfo resends as they are unless the industry popup
                    // is opened.
                    smallIdToPush = result.getString("xiaolei_id");
                    bigNameIdNow = result.getString("deal_cate_id");

                }

                return null;
            }

            @Override
            public Response failure() {
                return null;
            }
        });

    }

    /**
     * Sets the whole window's alpha, e.g. 0.6 to dim the form behind the photo menu and 1 to
     * restore it.
     */
    private void setAlpha(float alpha) {
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.alpha = alpha;
        window.setAttributes(wl);
    }

    private void initMap() {
        BaiduMapUtils.initBaiduMap(mapViewSmall);
        BaiduMapUtils.initBaiduMap(mapViewFull);

        baiduMapSmall = mapViewSmall.getMap();
        baiduMapFull = mapViewFull.getMap();

        // Hides the map view's second child when it is an image or zoom control, on both maps.
        View child = mapViewSmall.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        View childFull = mapViewFull.getChildAt(1);
        if (childFull != null && (childFull instanceof ImageView || childFull instanceof ZoomControls)) {
            childFull.setVisibility(View.INVISIBLE);
        }

        View vSmall = mapViewSmall.getChildAt(0);
        // While a finger is down on the small map the scroll view may not intercept, and ACTION_UP
        // hands scrolling back; returning false lets the map still handle the gesture.
        vSmall.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP){
                    scrollView.requestDisallowInterceptTouchEvent(false);
                }else {
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });

        // One GeoCoder serves both maps and the first location, with results delivered to this
        // activity's callbacks.
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);

        MapStatus status = new MapStatus.Builder()
                .zoom(15)
                .build();

        // The same zoom-15 update is applied to both maps so they start at matching scale.
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(status);
        baiduMapSmall.setMapStatus(mMapStatusUpdate);
        baiduMapFull.setMapStatus(mMapStatusUpdate);

        //开启定位图层
        baiduMapSmall.setMyLocationEnabled(true);
        baiduMapFull.setMyLocationEnabled(true);
        //定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(new MyLocationListener());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Asks for a location every 1000 ms with GPS on in bd09ll coordinates; MyLocationListener
        // uses only the first result.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();

        // When a drag of the small map ends, its centre becomes point, is reverse-geocoded, and
        // the full map is animated to it at zoom 15.
        baiduMapSmall.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                final LatLng ptCenter = baiduMapSmall.getMapStatus().target;
                point = ptCenter;
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));

                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(point).zoom(15.0f);
                // This animation ends with the full map's own change-finish listener, which sets
                // point again to the same centre.
                baiduMapFull.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        });

        baiduMapFull.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            // A finished drag of the full map only updates point and starts a reverse geocode; the
            // small map follows only when sureLocation confirms it.
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                final LatLng ptCenter = baiduMapFull.getMapStatus().target;
                point = ptCenter;
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
            }
        });

        // Tapping the small map opens the full-screen map exactly as openFullMap does.
        baiduMapSmall.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                relaFull.setVisibility(View.VISIBLE);
                tvReturn.setVisibility(View.VISIBLE);
                rlBack.setVisibility(View.GONE);
                btnSure.setVisibility(View.GONE);
                tvRight.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
    }

    /**
     * Shows the full map and swaps the title bar to return/confirm mode, hiding the back row and
     * the submit button until closeMap reverses it.
     */
    @OnClick(R.id.rla_small)
    void openFullMap() {
        relaFull.setVisibility(View.VISIBLE);
        tvReturn.setVisibility(View.VISIBLE);
        rlBack.setVisibility(View.GONE);
        btnSure.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
    }

    /**
     * Back closes the first open layer in this order: full map, photo menu, industry popup; only
     * when none is open does it dismiss any progress dialog and finish the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//点击了返回键

            if (relaFull.getVisibility() == View.VISIBLE) {
                closeMap();
            } else if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else if (popupWindowSelectJob != null && popupWindowSelectJob.isShowing()) {
                // The industry popup is not focusable, so Back reaches the activity and is handled
                // here.
                popupWindowSelectJob.dismiss();
            } else {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                finish();
            }
        }
        return false;
    }

    /**
     * Undoes openFullMap's view changes without touching point or the coordinates, so closing this
     * way discards a moved centre.
     */
    @OnClick(R.id.tv_return)
    void closeMap() {

        tvRight.setVisibility(View.GONE);
        tvReturn.setVisibility(View.GONE);
        rlBack.setVisibility(View.VISIBLE);
        relaFull.setVisibility(View.GONE);
        btnSure.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.rl_back)
    void quit() {
        finish();
    }

    /**
     * Confirms the full map's centre: closes the map, moves the small map to point and stores it
     * as the coordinates to submit; point must already be set by a location or a drag.
     */
    @OnClick(R.id.tv_right)
    void sureLocation() {
        closeMap();

        MapStatus.Builder builder = new MapStatus.Builder();

        builder.target(point).zoom(15.0f);
        baiduMapSmall.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        longitudeNow = point.longitude;
        latitudeNow = point.latitude;
    }

    /**
     * Maps the tapped image to its request code so onActivityResult knows which slot to fill;
     * every bound id sets a code, so 0 stays unused.
     */
    @OnClick({R.id.iv_licence, R.id.iv_business_icon, R.id.iv_sign_pic})
    void chosePhoto(View view) {
        int requestCode = 0;
        switch (view.getId()) {
            case R.id.iv_licence:
                requestCode = REQUEST_LICENCE;
                break;
            case R.id.iv_business_icon:
                requestCode = REQUEST_ICON;
                break;
            case R.id.iv_sign_pic:
                requestCode = REQUEST_SIGN;
                break;
        }
        PhotoPicker.builder().setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(false)
                .start(this, requestCode);
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

    }

    /**
     * Compresses a picked image with Luban; on success it shows the result in imageView and, by
     * tag (1 licence, 2 icon, 3 signing photo), stores the compressed path and raises the matching
     * isModify flag.
     */
    private void compressWithLs(File file, final ImageView imageView, final int tag) {

        Luban.with(this)
                .load(file)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {

                        Glide.with(BusinessEnterActivity.this).load(file).into(imageView);

                        switch (tag) {
                            case 1://营业执照
                                isModify1 = true;
                                licenceUrl = file.getAbsolutePath();
                                break;
                            case 2://商户图标
                                isModify2 = true;
                                businessIconUrl = file.getAbsolutePath();
                                break;
                            case 3:
                                isModify3 = true;
                                signPicUrl = file.getAbsolutePath();
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed compression leaves the previous path and flag untouched and
                        // only shows a toast for the slot.
                        switch (tag) {
                            case 1:
                                ToastUI.show("营业执照上传失败，请重试", context);
                                break;
                            case 2:
                                ToastUI.show("商家图标上传失败，请重试", context);
                                break;
                            case 3:
                                ToastUI.show("签约照片上传失败，请重试", context);
                                break;
                        }
                    }
                }).launch();
    }

    /**
     * Only RESULT_OK with data is handled, and only the first selected path is used, since every
     * picker here asks for one photo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {

                ArrayList<String> photo = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);

                if (photo.size() > 0) {

                    switch (requestCode) {
                        case REQUEST_LICENCE:
                            String licUrl = photo.get(0);
                            compressWithLs(new File(licUrl), ivLicence, 1);
                            // The flag is set at pick time, while licenceUrl changes only once
                            // compression succeeds.
                            isLicenceHas = true;
                            break;
                        case REQUEST_ICON:
                            String icUrl = photo.get(0);
                            compressWithLs(new File(icUrl), ivBusinessIcon, 2);
                            isIconHas = true;
                            break;
                        case REQUEST_BUSINESS://门店图
                            String businessUrl = photo.get(0);
                            businessPhotoList.add(businessUrl);//加入提交列表
                            mDatas.add("file://" + businessUrl);
                            adapter = new MyPhotosGridAdapter(this, mDatas);
                            gridBusinessPhoto.setAdapter(adapter);
                            adapter.notifyDataSetChanged();

                            break;
                        case REQUEST_SIGN:
                            String signUrl = photo.get(0);
                            compressWithLs(new File(signUrl), ivSignPic, 3);
                            isIconHas = true;

                            break;

                        // Replaces the photo at clickPosition in both lists by removing it and
                        // inserting the new one at the same index, so the grid order is unchanged.
                        case REQUST_CODE_CHANGE_PIC://改变门店图
                            String cardPhoSc = photo.get(0);
                            mDatas.remove(clickPosition);
                            businessPhotoList.remove(clickPosition);

                            mDatas.add(clickPosition, "file://" + cardPhoSc);
                            businessPhotoList.add(clickPosition, "file://" + cardPhoSc);

                            adapter.notifyDataSetChanged();
                            break;
                    }

                }
            }
        }
    }

    @OnClick(R.id.tv_chose_business_part)
    void choseJobPart() {
        popSelectJobPart();
    }

    @OnClick(R.id.tv_chose_city)
    void choseCity() {
        openSelectCityPop();
    }

    /**
     * Opens a full-screen industry list built afresh each time; choosing a row sets bigNameIdNow
     * and rebuilds the sub-category tags from smallNameMap.
     */
    private void popSelectJobPart() {

        isModifySmallId = true;
        KeyboardUtils.hideSoftInput(this);

        // Requests the industries again if none have arrived yet; when they come, getAllJobParts
        // refreshes the adapter created below.
        if (bigNameList.isEmpty()) {
            getAllJobParts();
        }
        //产生一个PopupWindow
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentview = layoutInflater.inflate(R.layout.pop_select_job, null);

        TextView tvQuit = (TextView) contentview.findViewById(R.id.tv_quit);
        ListView listview = (ListView) contentview.findViewById(R.id.listview);

        tvQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowSelectJob.dismiss();
            }
        });

        contentview.setFocusable(true);
        contentview.setFocusableInTouchMode(true);

        popupWindowSelectJob = new PopupWindow(contentview,
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);

        // Left non-focusable, so key events stay with the activity and onKeyDown can close the
        // popup on Back.
        popupWindowSelectJob.setFocusable(false);
        popupWindowSelectJob.setOutsideTouchable(true);
        popupWindowSelectJob.showAtLocation(tvChoseBusinessPart, Gravity.CENTER, 0, 0);

        bigNameJobAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.item_job, R.id.tv_job_name, bigNameList);
        listview.setAdapter(bigNameJobAdapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                popupWindowSelectJob.dismiss();
                // Row position indexes both the adapter and bigNameIdList, which getAllJobParts
                // fills in step.
                String bigNameNow = bigNameJobAdapter.getItem(position);
                tvChoseBusinessPart.setText(bigNameNow);
                tvChoseBusinessPart.setTextColor(getResources().getColor(R.color.item_name));

                //小类条目信息
                bigNameIdNow = bigNameIdList.get(position);
                // A new industry drops the previous tag names and every earlier tap, so only tags
                // tapped after this pick are submitted.
                smallNameList.clear();
                smallTypePushList.clear();

                relaSmallType.setVisibility(View.VISIBLE);
                // Removes the old tags before the new ones are added.
                flowTagLayout.removeAllViewsInLayout();
                flowTagLayout.requestLayout();
                smallTypeJsonArrNow = smallNameMap.get(bigNameIdNow);
                // A malformed entry is logged and skipped, so the remaining sub-categories still
                // appear.
                for (int i = 0; i < smallTypeJsonArrNow.length(); i++) {
                    try {
                        JSONObject jsonObject = (JSONObject) smallTypeJsonArrNow.get(i);
                        String smallName = jsonObject.getString("smallname");
                        String smallId = jsonObject.getString("smallid");

                        smallIdMap.put(smallName, smallId);

                        smallNameList.add(smallName);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                for (int i = 0; i < smallNameList.size(); i++) {
                    final TextView textView = makeTextView();
                    textView.setText(smallNameList.get(i));
                    flowTagLayout.addView(textView);
                }
            }
        });
    }

    /**
     * Builds a sub-category tag in the unselected style. A tap on a tag with the unselected text
     * colour switches it to the selected style and adds its text to smallTypePushList; any other
     * tap only removes the text from that list.
     */
    private TextView makeTextView() {
        final TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(14);
        textView.setTextColor(getResources().getColor(R.color.bottom_text_uncheck));
        textView.setBackgroundResource(R.drawable.schoolunchecked);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textView.getCurrentTextColor() == getResources().getColor(R.color.bottom_text_uncheck)) {
                    textView.setBackgroundResource(R.drawable.school);
                    textView.setTextColor(getResources().getColor(R.color.darkSkyBlue));
                    smallTypePushList.add(textView.getText().toString());
                } else if (smallTypePushList.contains(textView.getText().toString())) {
                    smallTypePushList.remove(textView.getText().toString());
                }
            }
        });
        return textView;
    }


    /**
     * Fetches every industry and fills three structures from the "all" array: names, ids at the
     * same index, and the id to "allsmall" map; a failed request leaves them empty, so the
     * industry popup retries.
     */
    private void getAllJobParts() {

        Others others = new Others();
        others.getAllJob(new Response() {
            @Override
            public Response success() throws JSONException {
                JSONObject result = getJsonResult();
                LogUtils.e("getAllJob", result);

                JSONArray allArray = result.getJSONArray("all");
                for (int i = 0; i < allArray.length(); i++) {
                    JSONObject jsonObject = (JSONObject) allArray.get(i);
                    String bigName = jsonObject.getString("bigname");
                    bigNameList.add(bigName);

                    String bigNameId = jsonObject.getString("bigid");
                    bigNameIdList.add(bigNameId);

                    JSONArray smallNameArr = jsonObject.getJSONArray("allsmall");
                    smallNameMap.put(bigNameId, smallNameArr);
                }
                if (bigNameJobAdapter != null) {
                    bigNameJobAdapter.notifyDataSetChanged();
                }
                return null;
            }

            @Override
            public Response failure() {
                return null;
            }
        });
    }


    /**
     * Map views get lifecycle calls forwarded here, on resume and pause, and on destroy below.
     */
    @Override
    public void onResume() {
        mapViewSmall.onResume();
        mapViewFull.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mapViewSmall.onPause();
        mapViewFull.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Stops the location client, if running, before the maps are destroyed.
        if (mLocClient != null && mLocClient.isStarted()) {
            mLocClient.stop();
        }
        mapViewSmall.onDestroy();
        mapViewFull.onDestroy();
        super.onDestroy();
    }


    /**
     * Shows the city picker and sets its listener anew. The five values are province, city,
     * district, city id and district id, and the literal text "null" becomes "": e.g.
     * ("P","C","null","12","null") gives the label "P-C-", currentCityId "12" and an empty
     * currentDistrictId.
     */
    private void openSelectCityPop() {
        KeyboardUtils.hideSoftInput(this);
        cityPicker.show();
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {

                if (citySelected[0] != null && citySelected[0].equals("null")) {
                    currentProvinceName = "";
                } else {
                    currentProvinceName = citySelected[0];
                }
                if (citySelected[1] != null && citySelected[1].equals("null")) {
                    currentCityName = "";
                } else {
                    currentCityName = citySelected[1];
                }
                if (citySelected[2] != null && citySelected[2].equals("null")) {
                    currentDistrictName = "";
                } else {
                    currentDistrictName = citySelected[2];
                }
                if (citySelected[3] != null && citySelected[3].equals("null")) {
                    currentCityId = "";
                } else {
                    currentCityId = citySelected[3];
                }
                if (citySelected[4] != null && citySelected[4].equals("null")) {
                    currentDistrictId = "";
                } else {
                    currentDistrictId = citySelected[4];
                }
                tvChoseCity.setText(currentProvinceName + "-" + currentCityName + "-" + currentDistrictName);
                tvChoseCity.setTextColor(getResources().getColor(R.color.item_name));

                LogUtils.e("地址", currentProvinceName + " " + currentCityName + " " + currentDistrictName + " " + currentCityId + " " + currentDistrictId);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @OnClick(R.id.tv_agreement)
    void businessAgreement() {
        Intent intent = new Intent(this, RecruitAgreementActivity.class);
        startActivity(intent);
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with a toast; the industry
     * and city labels count as unset while they still show their placeholder text. Once every
     * check passes, it copies the bank fields and starts the submit task.
     */
    @OnClick(R.id.btn_sure)
    void sure() {

        businessName = etBusinessName.getText().toString();

        if (businessName.isEmpty()) {
            ToastUI.show("请填写商户名称", getApplicationContext());
        } else {
            businessPart = tvChoseBusinessPart.getText().toString();

            if (businessPart.equals("请选择行业")) {
                ToastUI.show("请选择行业", getApplicationContext());
            } else {
                city = tvChoseCity.getText().toString();
                if (city.equals("请选择城市")) {
                    ToastUI.show("请选择城市", getApplicationContext());
                } else {
                    businessLocation = etBusinessLocation.getText().toString();
                    if (businessLocation.isEmpty()) {
                        ToastUI.show("请填写商户地址", getApplicationContext());
                    } else {
                        businessPhone = etBusinessPhone.getText().toString();
                        if (businessPhone.isEmpty()) {
                            ToastUI.show("请输入商户电话", getApplicationContext());
                        } else {
                            workingTime = etBusinessTime.getText().toString();
                            if (workingTime.isEmpty()) {
                                ToastUI.show("请输入营业时间", getApplicationContext());
                            } else {
                                // The read-only label holds the mobile from storage; in store mode
                                // the handler reads etMobile instead.
                                mobile = tvMobile.getText().toString();
                                chargerName = etChargerName.getText().toString();
                                if (chargerName.isEmpty()) {
                                    ToastUI.show("请输入法人姓名", getApplicationContext());
                                } else {
                                    if (!isLicenceHas) {
                                        ToastUI.show("请上传营业执照", getApplicationContext());
                                    } else if (!isIconHas) {
                                        ToastUI.show("请上传商家图标", getApplicationContext());
                                    } else if ("store".equals(source) && signPicUrl == null) {
                                        ToastUI.show("请上传签约照片", getApplicationContext());
                                    } else if (!cbXieYi.isChecked()) {
                                        ToastUI.show("请同意《商家入驻服务协议》", getApplicationContext());
                                    } else {

                                        senderId = etBusinessNum.getText().toString();
                                        hName = etHName.getText().toString();
                                        bankNum = etBankNum.getText().toString();
                                        bankName = etBankName.getText().toString();
                                        bankUser = etBankUser.getText().toString();

                                        // Does the image encoding off the main thread, then posts
                                        // message 1 so the handler sends the request on the main
                                        // thread; onPostExecute does nothing extra.
                                        new AsyncTask() {
                                            @Override
                                            protected void onPreExecute() {
                                                super.onPreExecute();
                                                progressDialog = new ProgressDialog(context);
                                                progressDialog.setCanceledOnTouchOutside(false);
                                                progressDialog.setMessage("正在提交...");
                                                progressDialog.show();
                                            }

                                            @Override
                                            protected void onPostExecute(Object o) {
                                                super.onPostExecute(o);
                                            }

                                            @Override
                                            protected Object doInBackground(Object[] params) {
                                                // Adds ";" after every photo but the last, e.g. two
                                                // photos give "e0;e1" and none leaves lifeAllPath as
                                                // it was.
                                                for (int i = 0; i < businessPhotoList.size(); i++) {
                                                    if (i != businessPhotoList.size() - 1) {
                                                        String path = ImageUtil.bitmapToString(businessPhotoList.get(i)) + ";";
                                                        lifeAllPath += path;
                                                    } else {
                                                        String path = ImageUtil.bitmapToString(businessPhotoList.get(i));
                                                        lifeAllPath += path;
                                                    }
                                                }

                                                // Rebuilds the ids from the tapped tag names with
                                                // the same ";" joining, e.g. tags mapped to ids 4
                                                // and 9 give "4;9"; when the popup was never opened
                                                // the loaded ids are kept.
                                                if (isModifySmallId) {//用户修改过小类id
                                                    smallIdToPush = "";
                                                    for (int i = 0; i < smallTypePushList.size(); i++) {
                                                        String smallTypeId = smallIdMap.get(smallTypePushList.get(i));

                                                        if (i != smallTypePushList.size() - 1) {
                                                            smallIdToPush += smallTypeId + ";";
                                                        } else {
                                                            smallIdToPush += smallTypeId;
                                                        }
                                                    }
                                                }

                                                // Hands control to the main-thread handler, which
                                                // makes the submit call.
                                                handler.sendEmptyMessage(1);
                                                return null;
                                            }
                                        }.execute();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }


    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener implements BDLocationListener {

        /**
         * Handles only the first location: stores it as point and as the submit coordinates,
         * starts a reverse geocode and centres both maps on it at zoom 15.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (IsFirstLoc) {

                IsFirstLoc = false;

                point = new LatLng(location.getLatitude(), location.getLongitude());

                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point));

                longitudeNow = point.longitude;
                latitudeNow = point.latitude;
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(point).zoom(15.0f);
                // Both maps are animated, so the small map's change-finish listener then also runs
                // and sets point to the small map's centre.
                baiduMapSmall.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                baiduMapFull.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }

    }
}
