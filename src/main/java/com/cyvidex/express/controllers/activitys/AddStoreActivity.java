/*
 * Builds a form screen that creates a new store or, when the launching Intent carries an "id"
 * extra, loads that store and edits it. Text fields, an industry list, sub-industry tags, a region
 * picker with its business circles, a photo and a map location are gathered into fields and sent
 * through Store on submit. Location picking uses two maps that share the pending centre in point.
 * The small map opens a full-screen overlay, and only the confirm action copies point into
 * longitudeNow and latitudeNow, which are the values submitted. Server lookups run through
 * Response callbacks, and each one rewrites shared lists (industries, tags, circles) that the
 * popups and submit read later.
 */
package com.cyvidex.express.controllers.activitys;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.cyvidex.express.model.Store;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.utils.BaiduMapUtils;
import com.cyvidex.express.utils.ImageUtil;
import com.cyvidex.express.utils.KeyboardUtils;
import com.cyvidex.express.utils.NoDoubleClickUtils;
import com.cyvidex.express.widget.CityPicker;
import com.cyvidex.express.widget.FlowTagLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen controller that registers itself with the GeoCoder in initMap; both geocoder callbacks
 * below are empty, so reverse lookups change nothing on screen.
 */
public class AddStoreActivity extends BaseActivity implements OnGetGeoCoderResultListener {
    @BindView(R.id.iv_title_back)
    ImageView rlBack;
    @BindView(R.id.iv_add_photo)
    ImageView ivAddPhoto;
    // 选择行业和商圈的弹窗
    private PopupWindow popupWindowSelectBusiness, popupWindowSelectCircle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_choose_area)
    TextView tvChooseArea;
    /**
     * Store id from the Intent; non-null means edit mode, chosen in initView and checked again at
     * submit to pick modifyStore over addStore.
     */
    private String id;
    @BindView(R.id.tv_return)
    TextView tvReturn;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_business_type)
    TextView tvBusinessType;
    @BindView(R.id.rela_full)
    RelativeLayout relaFull;
    @BindView(R.id.rela_small_type)
    RelativeLayout relaSmallType;
    @BindView(R.id.flowTagLayout)
    FlowTagLayout flowTagLayout;
    /**
     * Lets MyLocationListener act only on the first fix; the client keeps delivering fixes every
     * 1000 ms, but later ones are ignored, so the map doesn't jump back while the user pans.
     */
    private boolean IsFirstLoc = true;
    /**
     * Maps a sub-industry display name to its id, filled by each sub-industry fetch and read at
     * submit to turn selected tag names into ids; entries are only ever added, so names from
     * earlier industries remain, and a later fetch with the same name overwrites its id.
     */
    Map<String, String> smallIdMap = new HashMap<>();
    // 点击提交时的进度条
    ProgressDialog progressDialog;
    /**
     * Request code passed to PhotoPicker; onActivityResult only takes the picked photo when it
     * comes back with this code.
     */
    private static final int REQUEST_BUSINESS = 102;
    private LocationClient mLocClient;
    @BindView(R.id.mapview_small)
    TextureMapView mapviewSmall;
    @BindView(R.id.mapview_full)
    TextureMapView mapViewFull;
    private BaiduMap baiduMapSmall, baiduMapFull;
    private GeoCoder geoCoder;
    /**
     * Committed coordinates sent on submit; set by the first location fix, by loadData, or when
     * the full map is confirmed with tv_right, never by panning alone.
     */
    private Double latitudeNow;
    private Double longitudeNow;
    /**
     * City and district ids from the picker or the loaded store; initPopChooseCircle sends both to
     * look up circles, and submit sends both.
     */
    private String currentCityId;
    /**
     * Id of the chosen top industry; each pick compares against it, so choosing the same industry
     * again skips the sub-industry refetch and keeps the tag selections.
     */
    private String bigNameIdNow;
    /**
     * Pending map centre, updated whenever either map finishes moving (the small map's listener
     * exists only when creating), and by the first fix and loadData; only tv_right commits it.
     */
    private LatLng point;
    @BindView(R.id.et_business_name)
    EditText etTenantName;
    @BindView(R.id.et_business_phone)
    EditText etTenantPhone;
    @BindView(R.id.et_store_location)
    EditText etTenantLocation;
    @BindView(R.id.et_trans_flow)
    EditText etTransFlow;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.et_contactor)
    EditText etContactor;
    @BindView(R.id.sv_store)
    ScrollView scrollView;
    @BindView(R.id.rl_choose_circle)
    RelativeLayout rlChooseCircle;
    @BindView(R.id.tv_choose_circle)
    TextView tvChooseCircle;
    /**
     * Circle names and ids, parallel lists filled in one loop so the same position gives a name
     * and its id.
     */
    private List<String> circleList = new ArrayList<>();
    private List<String> circleIdList = new ArrayList<>();
    /**
     * Names from the city picker, used only for the area label and logging; a picker value of the
     * text "null" is stored as "".
     */
    private String currentProvinceName = "", currentCityName = "", currentDistrictName = "";
    private String currentDistrictId = "";
    /**
     * Selected circle id, reset to "" when the chosen region has no circles; sent on submit.
     */
    private String tradeId = "";
    /**
     * Industry names shown in the popup; bigNameIdList holds the matching ids at the same
     * positions, and getAllBusinessParts rebuilds both together.
     */
    private List<String> bigNameList = new ArrayList<>();
    // The industry popup's adapter, told when a late fetch refills bigNameList.
    private ArrayAdapter bigNameJobAdapter;
    private List<String> bigNameIdList = new ArrayList<>();
    private List<String> smallNameList = new ArrayList<>();
    /**
     * Names of the sub-industry tags currently highlighted; makeTextView's click toggles entries
     * and each sub-industry fetch empties it.
     */
    private List<String> smallTypePushList = new ArrayList<>();
    private JSONArray smallTypeJsonArrNow;
    /**
     * Either the store's remote image URL from loadData or a local file path from the picker;
     * submit refuses to proceed while it is empty.
     */
    private String businessPhotoUrl = "";
    /**
     * Set once a photo is picked; in edit mode it decides whether submit sends ImageUtil's
     * conversion of the local path or the existing URL unchanged.
     */
    private boolean isModify = false;
    private ImageLoader imageLoader;
    /**
     * Region picker built once in initView with a default province, city and district;
     * popSelectCircle attaches its selection listener.
     */
    private CityPicker cityPicker;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_store;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding comes first because initMap and initView use the bound views; initMap runs
        // before initView, whose loadData callback animates the two BaiduMap objects that initMap
        // assigns.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initMap();
        initView();// 初始化控件
    }

    private void initView() {

        // Picks edit or create mode from the "id" extra, then sets up the dialog, image loader and
        // city picker, and starts the industry fetch so the industry popup usually has data before
        // it opens.
        id = getIntent().getStringExtra("id");
        if (id != null) {
            tvTitle.setText("修改信息");
            loadData();
        } else {
            tvTitle.setText("新建门店");
        }
        tvRight.setText("确定");
        // The title-bar confirm action only serves the full-screen map, so it starts hidden.
        tvRight.setVisibility(View.GONE);
        progressDialog = new ProgressDialog(this);
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        getAllBusinessParts();// 获取所有行业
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
    }

    /**
     * 门店信息填充
     */
    private void loadData() {
        // Fetches the store by id together with the user id from storage and fills every field,
        // then chains a sub-industry fetch for the stored industry so the tags can be rebuilt with
        // the saved ones pre-selected.
        Store store = new Store();
        store.getStoreInfo(storage.get("id"), id, new Response() {
            @Override
            public cc.eltanix.utils.Response success() throws org.json.JSONException {
                // Everything needed is under "detail"; the ids kept here (industry, city,
                // district, circle) are sent back unchanged unless the user picks again.
                JSONObject result = (JSONObject) getJsonResult().get("detail");
                LogUtils.e("result", result.toString());
                etTenantName.setText(result.getString("supplier_name"));
                etContactor.setText(result.getString("link_man"));
                etTenantPhone.setText(result.getString("link_mobile"));
                etTenantLocation.setText(result.getString("address"));
                etTransFlow.setText(result.getString("transaction_flow"));
                businessPhotoUrl = result.getString("top_img");
                imageLoader.displayImage(businessPhotoUrl, ivAddPhoto);
                tvBusinessType.setText(result.getString("cate_name"));
                tvBusinessType.setTextColor(getResources().getColor(R.color.item_name));
                bigNameIdNow = result.getString("cate_id");
                currentCityId = result.getString("city_id");
                currentDistrictId = result.getString("region_id");
                tradeId = result.getString("trade_id");
                // Runs after the city and district ids are set because it queries circles with
                // them; if that region has no circles it clears tradeId again.
                initPopChooseCircle();
                if (result.has("trade_id")) {
                    rlChooseCircle.setVisibility(View.VISIBLE);
                    tvChooseCircle.setText(result.getString("trade_name"));
                    tvChooseCircle.setTextColor(getResources().getColor(R.color.item_name));
                    tvChooseArea.setText(result.getString("city_name") + "-" + result.getString("region_name"));
                    tvChooseArea.setTextColor(getResources().getColor(R.color.item_name));
                }
                // The saved sub-industries arrive as one comma-joined string of names, e.g. "A,B"
                // becomes ["A","B"]; the tag loop below compares these with each tag's name.
                final String[] smallIds = result.getString("deal_cate_name").split(",");
                // ypoint is taken as latitude and xpoint as longitude, matching the
                // LatLng(latitude, longitude) order; both maps are centred there and the
                // coordinates count as committed.
                point = new LatLng(result.getDouble("ypoint"), result.getDouble("xpoint"));
                longitudeNow = point.longitude;
                latitudeNow = point.latitude;
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(point).zoom(15.0f);
                baiduMapSmall.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                baiduMapFull.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

                Store store = new Store();
                store.getSubBusiness(bigNameIdNow, new Response() {
                    @Override
                    public cc.eltanix.utils.Response success() throws org.json.JSONException {
                        JSONObject result = getJsonResult();
                        LogUtils.e("getSubBusiness", result);
                        // Rebuilds the tags as popSelectJobPart does, except that tags named in
                        // smallIds start highlighted and go straight into smallTypePushList, so an
                        // unchanged edit resubmits them.
                        smallTypeJsonArrNow = result.getJSONArray("cate_name_type");
                        smallNameList.clear();
                        smallTypePushList.clear();
                        relaSmallType.setVisibility(View.VISIBLE);
                        // Old tags are removed and a layout pass requested before the new ones are
                        // added.
                        flowTagLayout.removeAllViewsInLayout();
                        flowTagLayout.requestLayout();
                        for (int i = 0; i < smallTypeJsonArrNow.length(); i++) {
                            try {
                                // 小行业名称的集合
                                JSONObject jsonObject = (JSONObject) smallTypeJsonArrNow.get(i);
                                String smallName = jsonObject.getString("name");
                                String smallId = jsonObject.getString("id");
                                smallIdMap.put(smallName, smallId);
                                smallNameList.add(smallName);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // 动态添加textView
                        for (int i = 0; i < smallNameList.size(); i++) {
                            TextView textView = makeTextView();
                            textView.setText(smallNameList.get(i));
                            // Example: with smallIds ["A","B"] and fetched names A, C, B, tags A
                            // and B start highlighted and C stays plain; a name repeated in
                            // smallIds would be added to the push list twice.
                            for (int j = 0; j < smallIds.length; j++) {
                                if (smallNameList.get(i).equals(smallIds[j])) {
                                    textView.setBackgroundResource(R.drawable.school);
                                    textView.setTextColor(getResources().getColor(R.color.darkSkyBlue));
                                    smallTypePushList.add(textView.getText().toString());
                                }
                            }
                            flowTagLayout.addView(textView);
                        }

                        return null;
                    }

                    @Override
                    public cc.eltanix.utils.Response failure() {
                        return null;
                    }
                });
                return null;
            }

            @Override
            public cc.eltanix.utils.Response failure() {
                return null;
            }
        });
    }

    /**
     * 初始化地图相关
     */
    private void initMap() {
        // 百度地图相关
        BaiduMapUtils.initBaiduMap(mapviewSmall);
        // Configures both map views and wires the touch, status-change and click listeners; in
        // create mode it also starts location updates, while in edit mode the location client is
        // created and registered but never started.
        BaiduMapUtils.initBaiduMap(mapViewFull);
        baiduMapSmall = mapviewSmall.getMap();
        baiduMapFull = mapViewFull.getMap();
        //隐藏缩放控件
        View zoom = mapviewSmall.getChildAt(1);
        // Child 1 is hidden only if it is an ImageView or ZoomControls, so a different child order
        // leaves the view alone.
        if (zoom != null && (zoom instanceof ImageView || zoom instanceof ZoomControls)) {
            zoom.setVisibility(View.INVISIBLE);
        }
        //隐藏缩放控件
        View zoomFull = mapViewFull.getChildAt(1);
        if (zoomFull != null && (zoomFull instanceof ImageView || zoomFull instanceof ZoomControls)) {
            zoomFull.setVisibility(View.INVISIBLE);
        }

        // 解决地图滑动冲突
        View view = mapviewSmall.getChildAt(0);
        // Any touch on the small map except lifting the finger stops the ScrollView from
        // intercepting, so a drag pans the map instead of scrolling the form; returning false lets
        // the map still handle the event.
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }

                return false;
            }
        });

        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        // Both maps start at zoom 15 before any location is known, and later moves use 15 as well.
        MapStatus status = new MapStatus.Builder().zoom(15).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(status);
        baiduMapSmall.setMapStatus(mMapStatusUpdate);
        baiduMapFull.setMapStatus(mMapStatusUpdate);
        baiduMapSmall.setMyLocationEnabled(true);
        baiduMapFull.setMyLocationEnabled(true);
        mLocClient = new LocationClient(this);
        // The listener is registered in both modes, but it only receives fixes once start() is
        // called below.
        mLocClient.registerLocationListener(new MyLocationListener());
        // initView 在此之后才读取 id，这里直接从 Intent 判断是否为修改
        if (getIntent().getStringExtra("id") == null) {
            // Options: GPS on, bd09ll coordinates so fixes line up with the Baidu map, and a 1000
            // ms scan span, giving repeated fixes of which only the first is used.
            LocationClientOption option = new LocationClientOption();
            // 使用高精度
            option.setOpenGps(true);
            // 设置坐标类型
            option.setCoorType("bd09ll");
            // 设置频率
            option.setScanSpan(1000);
            mLocClient.setLocOption(option);
            mLocClient.start();

            // Only in create mode does panning the small map pick a location: its final centre
            // becomes point and the full map is moved to match.
            baiduMapSmall.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
                @Override
                public void onMapStatusChangeStart(MapStatus mapStatus) {
                }

                @Override
                public void onMapStatusChange(MapStatus mapStatus) {
                }

                @Override
                public void onMapStatusChangeFinish(MapStatus mapStatus) {
                    LatLng ptCenter = baiduMapSmall.getMapStatus().target;
                    point = ptCenter;
                    // The reverse lookup's result goes to onGetReverseGeoCodeResult, which does
                    // nothing with it.
                    geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(point).zoom(15.0f);
                    baiduMapFull.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                }
            });
        }

        // Panning the full-screen map updates point in both modes; the move is only committed when
        // tv_right is tapped.
        baiduMapFull.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                LatLng ptCenter = baiduMapFull.getMapStatus().target;
                point = ptCenter;
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
            }
        });
        // Tapping the small map opens the full-screen overlay, swapping the back icon for the
        // return text and the submit button for the confirm action, the same as tapping
        // rela_small_map.
        baiduMapSmall.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                relaFull.setVisibility(View.VISIBLE);
                tvReturn.setVisibility(View.VISIBLE);
                rlBack.setVisibility(View.GONE);
                tvRight.setVisibility(View.VISIBLE);
                btnSubmit.setVisibility(View.GONE);

            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });


    }

    /**
     * 返回键监听事件
     */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps out one layer at a time: the full-screen map first, then the industry popup;
        // otherwise it dismisses the progress dialog and finishes. Only the industry popup is
        // checked, and false is returned for every key.
        if (keyCode == event.KEYCODE_BACK) {
            if (relaFull.getVisibility() == View.VISIBLE) {
                AddStoreActivity.this.closeMap();
            } else if (popupWindowSelectBusiness != null && popupWindowSelectBusiness.isShowing()) {
                popupWindowSelectBusiness.dismiss();
            } else {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                AddStoreActivity.this.finish();
            }
        }
        return false;
    }

    // 定位监听
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Only the first fix is used: it sets and commits the coordinates and centres both
            // maps at zoom 15, so the fixes that keep arriving can't override what the user pans
            // to.
            if (IsFirstLoc) {
                IsFirstLoc = false;
                point = new LatLng(location.getLatitude(), location.getLongitude());
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point));
                longitudeNow = point.longitude;
                latitudeNow = point.latitude;
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(point).zoom(15.0f);
                baiduMapSmall.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                baiduMapFull.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }

        }
    }

    /**
     * No forward geocoding is requested anywhere, so this stays empty.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    /**
     * Reverse lookups are fired after map moves and the first fix, but their results are dropped
     * here; the address field is filled only by hand or by loadData.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
    }

    @OnClick({R.id.tv_choose_area, R.id.tv_choose_circle, R.id.rela_small_map, R.id.tv_business_type, R.id.iv_add_photo,
            R.id.btn_submit, R.id.rl_back, R.id.tv_right})
    public void onViewClicked(View view) {
        // One handler for all the bound views; each branch acts on its own.
        switch (view.getId()) {
            //选择地区
            case R.id.tv_choose_area:
                popSelectCircle();
                break;
            //选择商圈
            case R.id.tv_choose_circle:
                // popupWindowSelectCircle exists only after initPopChooseCircle found circles; in
                // edit mode the row is already visible before that.
                if (popupWindowSelectCircle != null) {
                    popupWindowSelectCircle.showAtLocation(tvBusinessType, Gravity.CENTER, 0, 0);
                }
                break;
            case R.id.rela_small_map:
                // Opens the overlay the same way the small map's click listener does.
                relaFull.setVisibility(View.VISIBLE);
                tvReturn.setVisibility(View.VISIBLE);
                rlBack.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.GONE);
                tvRight.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_business_type:
                popSelectJobPart();
                break;
            case R.id.iv_add_photo:
                // Picks one photo at a time; the result comes back in onActivityResult under
                // REQUEST_BUSINESS.
                PhotoPicker.builder()
                        .setPhotoCount(1)//设置可选图片数量
                        .setShowCamera(true)
                        .setShowGif(true)
                        .setPreviewEnabled(false)
                        .start(this, REQUEST_BUSINESS);
                break;

            case R.id.btn_submit:
                // Submit proceeds only if the click isn't flagged as a double click. Each failed
                // check shows a toast and breaks out of the switch, so fields are checked in
                // on-screen order and only the first problem is reported.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    String businessName = etTenantName.getText().toString();
                    if (businessName.isEmpty()) {
                        ToastUI.show("请填写商家名称", getApplicationContext());
                        break;
                    }
                    String address = etTenantLocation.getText().toString();
                    if (address.isEmpty()) {
                        ToastUI.show("请填写商家地址", getApplicationContext());
                        break;
                    }
                    String businessPart = tvBusinessType.getText().toString();
                    // If the industry label still shows its prompt text, no industry has been
                    // picked.
                    if (businessPart.equals("请选择行业")) {
                        ToastUI.show("请选择行业", getApplicationContext());
                        break;
                    }
                    String contactor = etContactor.getText().toString();
                    if (contactor.isEmpty()) {
                        ToastUI.show("请输入联系人姓名", getApplicationContext());
                        break;
                    }
                    String tenantPhone = etTenantPhone.getText().toString();
                    if (tenantPhone.isEmpty()) {
                        ToastUI.show("请输入联系电话", getApplicationContext());
                        break;
                    }
                    // Transaction flow is optional and is sent as typed, even when empty.
                    String transFlow = etTransFlow.getText().toString();
                    if (businessPhotoUrl.isEmpty()) {
                        ToastUI.show("请上传门店照片", getApplicationContext());
                        break;
                    }
                    // Joins the ids of the selected tags with commas. For example, selected names
                    // ["A","B"] with smallIdMap A→3 and B→7 give "3,7"; no selection gives "".
                    String smallIdToPush = "";
                    for (int i = 0; i < smallTypePushList.size(); i++) {
                        String smallTypeId = smallIdMap.get(smallTypePushList.get(i));
                        if (i != smallTypePushList.size() - 1) {
                            smallIdToPush += smallTypeId + ",";
                        } else {
                            smallIdToPush += smallTypeId;
                        }
                    }
                    LogUtils.e("smallId", smallIdToPush);
                    Store store = new Store();
                    // The dialog stays up until a success or failure callback dismisses it, and
                    // tapping outside doesn't close it.
                    progressDialog.setMessage("正在提交...");
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                    if (id != null) {
                        // Edit mode converts the photo only when a new local one was picked
                        // (isModify); otherwise the existing URL is sent as is. Coordinates are
                        // sent longitude first, as strings.
                        store.modifyStore(id, businessName, address, longitudeNow + "", latitudeNow + "", currentCityId, currentDistrictId, tradeId, bigNameIdNow, smallIdToPush, contactor, tenantPhone, transFlow, isModify ? ImageUtil.bitmapToString(businessPhotoUrl) : businessPhotoUrl, storage.get("id"), new Response() {
                            @Override
                            public cc.eltanix.utils.Response success() throws org.json.JSONException {
                                progressDialog.dismiss();
                                JSONObject result = getJsonResult();
                                LogUtils.e("modifyTenantResult", result);
                                JSONObject detail = (JSONObject) result.get("details");
                                ToastUI.show(detail.getString("msg"), getApplicationContext());
                                // The server's msg is shown either way; only status 1 closes the
                                // screen.
                                if (detail.getInt("status") == 1) {
                                    AddStoreActivity.this.finish();
                                }
                                return null;
                            }

                            @Override
                            public cc.eltanix.utils.Response failure() {
                                progressDialog.dismiss();
                                ToastUI.show("网络错误", getApplicationContext());
                                return null;
                            }
                        });
                    } else {
                        // Create mode always sends ImageUtil's conversion of businessPhotoUrl,
                        // which here can only be a path from the picker, because loadData never
                        // runs without an id.
                        store.addStore(businessName, address, longitudeNow + "", latitudeNow + "", currentCityId, currentDistrictId, tradeId, bigNameIdNow, smallIdToPush, contactor, tenantPhone, transFlow, ImageUtil.bitmapToString(businessPhotoUrl), storage.get("id"), new Response() {
                            @Override
                            public cc.eltanix.utils.Response success() throws org.json.JSONException {
                                progressDialog.dismiss();
                                JSONObject result = getJsonResult();
                                LogUtils.e("addTenantResult", result);
                                JSONObject detail = (JSONObject) result.get("details");
                                ToastUI.show(detail.getString("msg"), getApplicationContext());
                                if (detail.getInt("status") == 1) {
                                    AddStoreActivity.this.finish();
                                }
                                return null;
                            }

                            @Override
                            public cc.eltanix.utils.Response failure() {
                                progressDialog.dismiss();
                                ToastUI.show("网络错误", getApplicationContext());
                                return null;
                            }
                        });
                    }

                }
                break;
            case R.id.rl_back:
                finish();
                break;

            case R.id.tv_right:
                // Confirms the full-screen pick: it closes the overlay, moves the small map to
                // point and commits point as the submitted coordinates. tv_return closes the
                // overlay without committing.
                closeMap();
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(point).zoom(15.0f);
                baiduMapSmall.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                longitudeNow = point.longitude;
                latitudeNow = point.latitude;
                break;
        }
    }


    /**
     * 图片选择
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            ArrayList<String> photo = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (photo.size() > 0 && (requestCode == REQUEST_BUSINESS)) {
                businessPhotoUrl = photo.get(0);
                isModify = true;
                imageLoader.displayImage("file://" + businessPhotoUrl, ivAddPhoto);
            }
        }
    }

    /**
     * 点击行业弹出的框
     */
    private void popSelectJobPart() {
        // If the industry list is still empty, the fetch is started again; the popup opens empty
        // and fills once getAllBusinessParts calls notifyDataSetChanged on the adapter created
        // below.
        if (bigNameList.isEmpty()) {
            getAllBusinessParts();
        }
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentview = layoutInflater.inflate(R.layout.pop_select_job, null);
        TextView tvQuit = (TextView) contentview.findViewById(R.id.tv_quit);
        ListView listview = (ListView) contentview.findViewById(R.id.listview);
        tvQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AddStoreActivity.this.popupWindowSelectBusiness.dismiss();
            }
        });

        contentview.setFocusable(true);
        contentview.setFocusableInTouchMode(true);
        // -1, -1 is MATCH_PARENT for width and height, so the popup covers the screen; every open
        // builds a new popup and a new adapter.
        popupWindowSelectBusiness = new PopupWindow(contentview, -1, -1);
        popupWindowSelectBusiness.setFocusable(false);
        popupWindowSelectBusiness.setOutsideTouchable(true);
        // 设置popwindow显示位置
        popupWindowSelectBusiness.showAtLocation(tvBusinessType, Gravity.CENTER, 0, 0);

        // The adapter wraps bigNameList itself, so refilling that list and calling
        // notifyDataSetChanged refreshes the shown items.
        bigNameJobAdapter = new ArrayAdapter(getApplicationContext(), R.layout.item_job, R.id.tv_job_name, bigNameList);
        listview.setAdapter(bigNameJobAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                popupWindowSelectBusiness.dismiss();
                final String bigNameNow = (String) bigNameJobAdapter.getItem(position);
                tvBusinessType.setText(bigNameNow);
                tvBusinessType.setTextColor(getResources().getColor(R.color.item_name));
                // position indexes both the adapter and bigNameIdList, which stay aligned because
                // both are filled in the same loop. Picking the current industry again skips the
                // fetch and keeps the tags and their selections.
                if (!bigNameIdList.get(position).equals(bigNameIdNow)) {
                    bigNameIdNow = bigNameIdList.get(position);
                    Store store = new Store();
                    store.getSubBusiness(bigNameIdNow, new Response() {
                        @Override
                        public cc.eltanix.utils.Response success() throws org.json.JSONException {
                            JSONObject result = getJsonResult();
                            LogUtils.e("getSubBusiness", result);
                            // Tags are rebuilt with none selected and smallTypePushList is
                            // emptied, so switching industry drops earlier selections.
                            smallTypeJsonArrNow = result.getJSONArray("cate_name_type");
                            smallNameList.clear();
                            smallTypePushList.clear();
                            relaSmallType.setVisibility(View.VISIBLE);
                            flowTagLayout.removeAllViewsInLayout();
                            flowTagLayout.requestLayout();
                            for (int i = 0; i < smallTypeJsonArrNow.length(); i++) {
                                try {
                                    // 小行业名称的集合
                                    JSONObject jsonObject = (JSONObject) smallTypeJsonArrNow.get(i);
                                    String smallName = jsonObject.getString("name");
                                    String smallId = jsonObject.getString("id");
                                    smallIdMap.put(smallName, smallId);
                                    smallNameList.add(smallName);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            // 动态添加textView
                            for (int i = 0; i < smallNameList.size(); i++) {
                                TextView textView = makeTextView();
                                textView.setText(smallNameList.get(i));
                                flowTagLayout.addView(textView);
                            }
                            return null;
                        }

                        @Override
                        public cc.eltanix.utils.Response failure() {
                            return null;
                        }
                    });
                }
            }
        });
    }

    /**
     * 点击选择地区弹出的框
     */
    private void popSelectCircle() {
        // Hides the keyboard before the picker opens; the selection listener is attached again on
        // every open.
        KeyboardUtils.hideSoftInput(this);
        cityPicker.show();
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                // citySelected holds the province, city and district names, then the city id and
                // district id, at indexes 0 to 4; the text "null" is stored as "".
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

                tvChooseArea.setText(currentProvinceName + "-" + currentCityName + "-" + currentDistrictName);
                tvChooseArea.setTextColor(getResources().getColor(R.color.item_name));
                // Every region pick refetches circles for the new city and district.
                initPopChooseCircle();
                LogUtils.e("地址", currentProvinceName + " " + currentCityName + " " + currentDistrictName + " " + currentCityId + " " + currentDistrictId);
            }

            @Override
            public void onCancel() {
            }
        });

    }

    private void initPopChooseCircle() {
        // Empties the circle lists, then fetches circles for the current city and district. With
        // results it builds the circle popup and shows the circle row; with none it clears
        // tradeId, resets the row's label to its prompt and hides the row. The popup is only built
        // here and appears when tv_choose_circle is tapped.
        circleList.clear();
        circleIdList.clear();
        Store store = new Store();
        store.getTradeIdByCity(currentCityId, currentDistrictId, new Response() {
            @Override
            public cc.eltanix.utils.Response success() throws org.json.JSONException {
                JSONObject result = getJsonResult();
                LogUtils.e("商圈", result);
                if (result.getJSONArray("trade").length() > 0) {
                    for (int i = 0; i < result.getJSONArray("trade").length(); i++) {
                        JSONObject tradeObj = result.getJSONArray("trade").getJSONObject(i);
                        circleList.add(tradeObj.getString("name"));
                        circleIdList.add(tradeObj.getString("id"));
                    }
                }
                if (circleList.size() > 0) {
                    popChooseCircle();
                    rlChooseCircle.setVisibility(View.VISIBLE);
                } else {
                    tradeId = "";
                    ToastUI.show("该地区暂无商圈", getApplicationContext());
                    rlChooseCircle.setVisibility(View.GONE);
                    tvChooseCircle.setText("请选择商圈");
                    tvChooseCircle.setTextColor(getResources().getColor(R.color.recruit_hint));
                }
                return null;
            }

            @Override
            public cc.eltanix.utils.Response failure() {
                return null;
            }
        });
    }

    private void popChooseCircle() {
        // Reuses the industry popup layout with a different title; the adapter wraps circleList,
        // and a pick stores the id at the same position in circleIdList as tradeId.
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentview = layoutInflater.inflate(R.layout.pop_select_job, null);
        TextView tvTitle = (TextView) contentview.findViewById(R.id.tv_title);
        TextView tvQuit = (TextView) contentview.findViewById(R.id.tv_quit);
        ListView listview = (ListView) contentview.findViewById(R.id.listview);
        tvTitle.setText("请选择商圈");
        tvQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowSelectCircle.dismiss();
            }
        });

        contentview.setFocusable(true);
        contentview.setFocusableInTouchMode(true);
        popupWindowSelectCircle = new PopupWindow(contentview, -1, -1);
        popupWindowSelectCircle.setFocusable(false);
        popupWindowSelectCircle.setOutsideTouchable(true);
        ArrayAdapter adapter = new ArrayAdapter(getApplicationContext(), R.layout.item_job, R.id.tv_job_name, circleList);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindowSelectCircle.dismiss();
                tradeId = circleIdList.get(position);
                tvChooseCircle.setText(circleList.get(position));
                tvChooseCircle.setTextColor(getResources().getColor(R.color.item_name));
            }
        });
    }

    /**
     * 获取行业
     */
    private void getAllBusinessParts() {
        // Fetches all top industries from "industy" and rebuilds bigNameList and bigNameIdList
        // together; notifying the adapter only matters once the popup has been opened.
        Store store = new Store();
        store.getAllBusiness(new Response() {
            @Override
            public cc.eltanix.utils.Response success() throws org.json.JSONException {
                JSONObject result = getJsonResult();
                LogUtils.e("getAllBusiness", result);
                JSONArray allArray = result.getJSONArray("industy");
                bigNameList.clear();
                bigNameIdList.clear();
                for (int i = 0; i < allArray.length(); i++) {
                    JSONObject jsonObject = (JSONObject) allArray.get(i);
                    String bigName = jsonObject.getString("name");
                    bigNameList.add(bigName);
                    String bigNameId = jsonObject.getString("cate_id");
                    bigNameIdList.add(bigNameId);
                }
                if (bigNameJobAdapter != null) {
                    bigNameJobAdapter.notifyDataSetChanged();
                }
                return null;
            }

            @Override
            public cc.eltanix.utils.Response failure() {
                return null;
            }
        });
    }

    /**
     * 创建小行业标签，点击切换选中状态
     *
     * @return 小行业标签TextView
     */
    private TextView makeTextView() {
        // A tag's selected state lives in its text colour: the click compares it with the
        // unchecked colour, so the background, the colour and the smallTypePushList update must
        // change together. Unselecting removes one occurrence of the name.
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
                } else {
                    textView.setBackgroundResource(R.drawable.schoolunchecked);
                    textView.setTextColor(getResources().getColor(R.color.bottom_text_uncheck));
                    if (smallTypePushList.contains(textView.getText().toString())) {
                        smallTypePushList.remove(textView.getText().toString());
                    }
                }
            }
        });
        return textView;
    }

    /**
     * 关闭地图全屏显示
     */
    @OnClick({R.id.tv_return})
    void closeMap() {
        // Undoes the overlay changes made when the map opened; bound to tv_return and also called
        // by tv_right and the back key. It leaves point and the committed coordinates untouched.
        tvRight.setVisibility(View.GONE);
        tvReturn.setVisibility(View.GONE);
        rlBack.setVisibility(View.VISIBLE);
        relaFull.setVisibility(View.GONE);
        btnSubmit.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        // Both TextureMapViews need the activity lifecycle forwarded by hand, here and in onPause
        // and onDestroy.
        mapviewSmall.onResume();
        mapViewFull.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mapviewSmall.onPause();
        mapViewFull.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // 退出时销毁定位
        if (mLocClient != null && mLocClient.isStarted())
            mLocClient.stop();
        // Both map views and the geocoder are released after location is stopped; the location
        // client only runs in create mode.
        mapviewSmall.onDestroy();
        mapViewFull.onDestroy();
        geoCoder.destroy();
        super.onDestroy();
    }

}
