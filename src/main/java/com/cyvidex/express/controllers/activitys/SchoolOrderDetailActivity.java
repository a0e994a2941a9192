/*
 * Shows one delivery order's details, fetched by the "id" intent extra, next to two map views of
 * the same data: a small embedded map and a full-screen map. onCreate binds the views, sets up
 * both maps and the route search, starts the location client and loads the type list. Once that
 * list arrives, a REQUEST message starts a loop that calls loadData every 10 seconds until
 * onDestroy. loadData also runs on every onResume and after a successful grab, cancel or check-in.
 * The two maps share the order marker, the location icon config and the route, and the full map's
 * visibility decides which map receives them.
 */
package com.cyvidex.express.controllers.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.eltanix.UIPlugins.ToastUI;
import cc.eltanix.utils.LogUtils;
import cc.eltanix.utils.Response;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.BikingRoutePlanOption;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.cyvidex.express.model.Order;
import com.cyvidex.express.module.Type;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.utils.BaiduMapUtils;
import com.cyvidex.express.utils.FrescoUtil;
import com.cyvidex.express.utils.StringUtils;
import com.cyvidex.express.viewholders.GetSchoolOrderDetailHolder;
import com.cyvidex.express.widget.VerticalImageSpan;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Handler.Callback so the handler built in initView sends REQUEST messages to
 * handleMessage, which drives the polling loop.
 */
public class SchoolOrderDetailActivity extends BaseActivity implements Handler.Callback {

    /**
     * Created in initView from the decor view. onResume, onPause and onDestroy all use its map
     * views, so initView must run before any of them.
     */
    GetSchoolOrderDetailHolder getSchoolOrderDetailHolder;
    /**
     * Read from the "id" intent extra. loadData, cancel and grab do nothing when it is the empty
     * string.
     */
    private String id;
    /**
     * What code for the message that loadType sends first and handleMessage then sends again to
     * itself.
     */
    public static final int REQUEST = 0x00;
    LayoutInflater inflater;
    /**
     * Built in loadData when the order status changes. Clearing a map removes its overlays, so
     * closeMap and the map click listener add this marker again after each clear.
     */
    private OverlayOptions positionParttime;
    Handler handler;
    /**
     * End point of the biking route in guihua. It stays null until a response with get_x and get_y
     * arrives.
     */
    private LatLng llLocation;//兼职地址
    /**
     * loadData compares each is_taking value with this field, so the first response always differs
     * and always draws the marker.
     */
    private String orderStatus = "-1";//初始状态必须不等于0
    /**
     * If a response has job_num but no real_num yet, the people-count text shows "null" in place
     * of alreadyHave.
     */
    private String alreadyHave, isTaking;
    private String orderId;
    private String refundCause, refundDesc;

    private RoutePlanSearch mSearch;    // 搜索模块，也可去掉地图模块独立使用
    /**
     * Makes MyLocationListener move the camera only on the first fix, so later fixes leave the
     * user's view alone.
     */
    private boolean isFirstLoacation = true;
    /**
     * Start point of the route. It is updated on every location fix and stays null until the first
     * one.
     */
    private LatLng currentLatng = null;
    /**
     * Location icon config, rebuilt on every fix. closeMap and the map click listener apply it
     * again to whichever map becomes visible.
     */
    private MyLocationConfiguration config;
    private String userId = "";
    /**
     * Number used by the dial intent in link. It stays empty until loadData finds pd_mobile.
     */
    public String pdTel = "";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;

    // 定位相关
    public LocationClient mLocationClient;
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * Last fix as strings. They are also written to storage, which loadData needs, and qianDao
     * sends them. Both are null before the first fix.
     */
    public String mLatitude;
    public String mLongitude;
    ImageLoader imageLoader;
    private BaiduMap mBaiduMapFull;
    public BaiduMap mBaiduMap;
    public List<Type> typeList;
    /**
     * Set at the start of grab, whether or not the request succeeds. close and the back key then
     * return result 990.
     */
    private boolean isGrab = false;
    /**
     * Id of the type matched in loadData. It keeps its previous value, initially "", when nothing
     * matches, and it is compared with "28" to decide whether the people-count row is shown.
     */
    private String disId = "";
    /**
     * Set in onDestroy so a late loadType response does not start the polling loop on a destroyed
     * activity.
     */
    private boolean activityDestroyed = false;

    private Bitmap bitmap;
    private MapStatusUpdate u;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come first because initTitle uses the bound title views. initView must run
        // before initLocat because the location listener uses the maps, the inflater and the
        // holder. loadType comes last because its callback posts to the handler created in
        // initView.
        ButterKnife.bind(this);
        initTitle();
        initView();
        initLocat();
        loadType();
    }

    private void initView() {
        // Passing this as the callback sends messages to handleMessage.
        handler = new Handler(this);
        typeList = new ArrayList<>();
        imageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(this);
        // Sets up the image loader with the default configuration; loadData uses it for the type
        // logo.
        imageLoader.init(config);
        inflater = LayoutInflater.from(this);
        getSchoolOrderDetailHolder = new GetSchoolOrderDetailHolder(this, getWindow().getDecorView());
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        // Both map views get the same setup and zoom, so moving between them keeps the same look.
        BaiduMapUtils.initBaiduMap(getSchoolOrderDetailHolder.mapView);
        BaiduMapUtils.initBaiduMap(getSchoolOrderDetailHolder.mapviewFull);
        mBaiduMap = getSchoolOrderDetailHolder.mapView.getMap();
        mBaiduMapFull = getSchoolOrderDetailHolder.mapviewFull.getMap();
        //地图手势
        UiSettings uiSettings = BaiduMapUtils.getUiSetting(mBaiduMap);
        // The small map takes no gestures. A tap on it only opens the full map through the click
        // listener below.
        uiSettings.setAllGesturesEnabled(false);
        MapStatus status = new MapStatus.Builder().zoom(15f).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(status);
        mBaiduMap.setMapStatus(mMapStatusUpdate);
        mBaiduMapFull.setMapStatus(mMapStatusUpdate);
        // A tap switches to full-screen mode: it hides the scroll view and header and shows the
        // full map and close button. Because clear() removes every overlay, including a drawn
        // route, the marker is added again and the route is searched again. changeLocation runs
        // after the visibility changes because it reads the full map's visibility.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {

                getSchoolOrderDetailHolder.scrollView.setVisibility(View.GONE);
                getSchoolOrderDetailHolder.relaMyHeader.setVisibility(View.GONE);
                getSchoolOrderDetailHolder.mapviewFull.setVisibility(View.VISIBLE);
                getSchoolOrderDetailHolder.ivCloseMap.setVisibility(View.VISIBLE);
                mBaiduMapFull.clear();
                if (positionParttime != null) {
                    mBaiduMapFull.addOverlay(positionParttime);
                }
                guihua();
                //改变显示地图
                changeLocation();
                // config is null until the first location fix, so there is no custom icon to apply
                // before then.
                if (SchoolOrderDetailActivity.this.config != null) {
                    mBaiduMapFull.setMyLocationConfigeration(SchoolOrderDetailActivity.this.config);
                }
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                // Returning false leaves POI taps unhandled here.
                return false;
            }
        });

        // 初始化路线搜索
        mSearch = RoutePlanSearch.newInstance();
        // 注册搜索事件监听
        mSearch.setOnGetRoutePlanResultListener(BaiduMapUtils.getRoutePlanResultListener(this, mBaiduMap, mBaiduMapFull));
    }

    /**
     * Asks for a biking route from the current fix to the order location, but only while the
     * status is "1" and both points are known. Otherwise it does nothing. The result listener was
     * registered with both maps in initView, so it draws the route whichever map is showing.
     */
    public void guihua() {
        if (orderStatus.equals("1")) {
            if (currentLatng != null && llLocation != null) {
                PlanNode stNode = PlanNode.withLocation(currentLatng);
                PlanNode enNode = PlanNode.withLocation(llLocation);
                mSearch.bikingSearch((new BikingRoutePlanOption())
                        .from(stNode)
                        .to(enNode));
            }
        }
    }

    private void initTitle() {
        tvTitle.setText("订单详情");
        tvRight.setVisibility(View.GONE);
    }

    /**
     * Registers myListener before start() so no fix is missed. The client gets 1000 * 10 = 10000
     * through BaiduMapUtils.initLocation.
     */
    private void initLocat() {
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(myListener);
        BaiduMapUtils.initLocation(mLocationClient, 1000 * 10);
        mLocationClient.start();
    }

    /**
     * Fetches the delivery types for the stored user id. On status "1" it fills typeList from each
     * id and class_name and then posts REQUEST, which starts polling. On any other status, or on
     * failure, no REQUEST is posted and loadData runs only from onResume and the action callbacks.
     * onResume can run before this reply arrives, so the first loadData may show the raw dis_type
     * value.
     */
    private void loadType() {
        Order order = new Order(this);
        order.getdeliveryType(storage.get("id"), "9", new Response() {
            @Override
            public Response success() throws JSONException {
                JSONObject jsonObject = getJsonResult();
                String status = jsonObject.getString("status");
                if (status.equals("1")) {
                    // getJSONArray throws JSONException if "distribute" is missing; success()
                    // declares that exception.
                    JSONArray array = jsonObject.getJSONArray("distribute");

                    // Entries are only appended. This works because loadType is called once, from
                    // onCreate.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        String id = object.getString("id");
                        String className = object.getString("class_name");
                        Type type = new Type();
                        type.setId(id);
                        type.setClassName(className);
                        typeList.add(type);
                    }
                    if (!activityDestroyed) {
                        handler.sendEmptyMessage(REQUEST);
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

    /*
     * 关闭大地图
     */
    @OnClick(R.id.iv_close_map)
    void closeMap() {
        getSchoolOrderDetailHolder.mapviewFull.setVisibility(View.GONE);
        getSchoolOrderDetailHolder.ivCloseMap.setVisibility(View.GONE);
        getSchoolOrderDetailHolder.scrollView.setVisibility(View.VISIBLE);
        getSchoolOrderDetailHolder.relaMyHeader.setVisibility(View.VISIBLE);
        mBaiduMap.clear();
        if (positionParttime != null) {
            mBaiduMap.addOverlay(positionParttime);
        }
        guihua();
        changeLocation();
        if (config != null) {
            mBaiduMap.setMyLocationConfigeration(config);
        }
    }

    @OnClick(R.id.ll_back)
    void close() {
        // Result 990 is returned only if a grab was attempted on this screen.
        if (isGrab) {
            setResult(990);
        }
        finish();
    }

    /**
     * 取消订单
     */
    @OnClick(R.id.tv_cancle)
    void cancel() {
        // The toast for qx_msg is shown whatever the flag is. Only qx_flag "1" reloads the order.
        if (!id.equals("")) {
            Order order = new Order();
            order.cancelOrder(id, storage.get("id"), new Response() {
                @Override
                public Response success() throws JSONException {
                    JSONObject jsonObject = getJsonResult();
                    if (jsonObject.has("qx_flag")) {
                        String qd_flag = jsonObject.getString("qx_flag");
                        if (qd_flag.equals("1")) {
                            loadData();
                        }
                    }
                    if (jsonObject.has("qx_msg")) {
                        String qd_msg = jsonObject.getString("qx_msg");
                        ToastUI.show(qd_msg, SchoolOrderDetailActivity.this);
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

    /**
     * 签到
     */
    @OnClick(R.id.tv_qiandao)
    void qianDao() {
        Order order = new Order();
        // Sends the latest fix, which is null if no fix has arrived. getInt throws JSONException
        // when dd_flag is missing, which ends success() before any message is shown. A flag of 1
        // reloads the order.
        order.qianDao(id, storage.get("id"), mLongitude, mLatitude, new Response() {
            @Override
            public Response success() throws JSONException {
                JSONObject jsonObject = getJsonResult();
                LogUtils.e("qiandao", jsonObject);
                int dd_flag = jsonObject.getInt("dd_flag");
                if (dd_flag == 1) {
                    loadData();
                }
                if (jsonObject.has("dd_msg")) {
                    String message = jsonObject.getString("dd_msg");
                    ToastUI.show(message, SchoolOrderDetailActivity.this);
                }
                return null;
            }

            @Override
            public Response failure() {
                return null;
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set first so a pending loadType callback cannot post REQUEST. Removing queued REQUEST
        // messages stops the loop, because only handleMessage schedules the next one.
        activityDestroyed = true;
        if (handler.hasMessages(REQUEST)) {
            handler.removeMessages(REQUEST);
        }

        // 停止定位
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stop();
        }

        // Both map views and the route search are released here. The location client is stopped
        // first so no new fix touches the maps.
        getSchoolOrderDetailHolder.mapView.onDestroy();
        getSchoolOrderDetailHolder.mapviewFull.onDestroy();
        bitmap = null;
        if (mSearch != null) {
            mSearch.destroy();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时必须调用mMapView. onResume ()
        getSchoolOrderDetailHolder.mapView.onResume();
        getSchoolOrderDetailHolder.mapviewFull.onResume();
        // Reloads on every resume, so the order is fresh again when the user comes back from
        // AppealActivity or the dialer.
        loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        getSchoolOrderDetailHolder.mapView.onPause();
        getSchoolOrderDetailHolder.mapviewFull.onPause();
    }

    /**
     * 判断返回
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes the full map first and leaves the screen only when the full map is
            // hidden. The method returns false for every key.
            if (getSchoolOrderDetailHolder.mapviewFull.getVisibility() == View.VISIBLE) {
                closeMap();
            } else {
                if (isGrab) {
                    setResult(990);
                }
                finish();
            }
        }
        return false;
    }

    /**
     * 请求数据
     */
    private void loadData() {
        // Does nothing until a location fix has stored latitude and longitude, and until id and
        // the user id are present. The 10-second poll retries after a fix arrives.
        if (storage.has("latitude") && storage.has("longitude") && !id.equals("") && storage.has("id")) {
            Order order = new Order();
            order.getOrderById(id, storage.get("longitude"), storage.get("latitude"), storage.get("id"), new Response() {
                @Override
                public Response success() throws JSONException {
                    JSONObject jsonObject = getJsonResult();
                    LogUtils.e("getOrderById", jsonObject);
                    // getJSONObject throws when "distribute" is absent, which ends the handler
                    // with no change to the UI.
                    JSONObject distribute = jsonObject.getJSONObject("distribute");
                    if (distribute.has("id")) {
                        orderId = distribute.getString("id");
                    }

                    // Replaces the dis_type code with the class name of the matching typeList
                    // entry and records that entry's id. With no match, the raw code is shown.
                    if (distribute.has("dis_type")) {
                        String type = distribute.getString("dis_type");
                        if (typeList.size() > 0) {
                            for (int i = 0; i < typeList.size(); i++) {
                                Type bean = typeList.get(i);
                                if (bean.equals(type)) {
                                    type = bean.getClassName();
                                    disId = bean.getId();
                                }
                            }
                        }
                        getSchoolOrderDetailHolder.tvType.setText(type);
                        // The people-count row is shown only when the matched type id is "28".
                        if (disId.equals("28")) {
                            getSchoolOrderDetailHolder.tvPeopleNum.setVisibility(View.VISIBLE);
                        } else {
                            getSchoolOrderDetailHolder.tvPeopleNum.setVisibility(View.GONE);
                        }
                    }

                    if (distribute.has("type_logo")) {
                        String urlImage = distribute.getString("type_logo");
                        imageLoader.displayImage(urlImage, getSchoolOrderDetailHolder.ivType);
                    }

                    // The text starts with two spaces. The span covers index 0 to 1, so the icon
                    // replaces the first space and the second space keeps a gap before the text.
                    // The same pattern is used for the time and the people count.
                    if (distribute.has("get_location")) {
                        VerticalImageSpan is = new VerticalImageSpan(SchoolOrderDetailActivity.this, R.mipmap.schdetaillocation);
                        SpannableString sS = new SpannableString("  " + distribute.getString("get_location"));
                        sS.setSpan(is, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        getSchoolOrderDetailHolder.tvLocation.setText(sS);
                    }
                    if (distribute.has("fh_time")) {
                        VerticalImageSpan is = new VerticalImageSpan(SchoolOrderDetailActivity.this, R.mipmap.detailtime);
                        SpannableString sS = new SpannableString("  " + distribute.getString("fh_time"));
                        sS.setSpan(is, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        getSchoolOrderDetailHolder.tvTime.setText(sS);
                    }

                    if (distribute.has("real_num")) {
                        alreadyHave = distribute.getString("real_num");
                    }
                    // alreadyHave is read just above, so job_num "5" with real_num "2" gives "
                    // 兼职人数为5人( 已有2人 )".
                    if (distribute.has("job_num")) {
                        VerticalImageSpan is = new VerticalImageSpan(SchoolOrderDetailActivity.this, R.mipmap.schdetailnum);
                        SpannableString sS = new SpannableString("  兼职人数为" + distribute.getString("job_num") + "人" + "( 已有" + alreadyHave + "人 )");
                        sS.setSpan(is, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        getSchoolOrderDetailHolder.tvPeopleNum.setText(sS);
                    }
                    if (distribute.has("job_fee")) {
                        getSchoolOrderDetailHolder.tvMoney.setText("￥" + StringUtils.formatMoney(distribute.getString("job_fee")));
                    }
                    if (distribute.has("user_id")) {
                        userId = distribute.getString("user_id");
                    }
                    if (distribute.has("user_name")) {
                        // The same user_name fills both the order title and the employer field.
                        getSchoolOrderDetailHolder.tvOrderTitle.setText(distribute.getString("user_name"));
                        getSchoolOrderDetailHolder.tvEmployer.setText(distribute.getString("user_name"));
                    }
                    //订单时间
                    if (distribute.has("be_time")) {
                        getSchoolOrderDetailHolder.tvOrderTime.setText(distribute.getString("be_time"));
                    }
                    //添加申诉
                    if (distribute.has("refundcause")) {
                        // The refund cause and description are kept only to pass to AppealActivity
                        // in shensu.
                        refundCause = distribute.getString("refundcause");
                    }
                    if (distribute.has("refunddescribe")) {
                        refundDesc = distribute.getString("refunddescribe");
                    }
                    //拨打电话
                    if (distribute.has("pd_mobile")) {
                        pdTel = distribute.getString("pd_mobile");
                    }
                    //计算距离
                    if (distribute.has("distance")) {
                        // StringUtils.getDistance formats the raw distance before the prefix is
                        // added.
                        String s = distribute.getString("distance");
                        String distance = StringUtils.getDistance(s);
                        getSchoolOrderDetailHolder.tvDistance.setText("距兼职地" + distance);
                    }
                    //头像地址
                    if (distribute.has("avatar_url")) {
                        String urlImage = distribute.getString("avatar_url");
                        Uri headUri = Uri.parse(urlImage);
                        // The cached image for this URI is cleared before it is set, so each poll
                        // loads the avatar again.
                        FrescoUtil.clearCacheUri(headUri);
                        getSchoolOrderDetailHolder.ivHead.setImageURI(headUri);
                    }

                    //备注
                    if (distribute.has("description")) {
                        String description = distribute.getString("description");
                        // An empty description shows the "无备注" placeholder instead of a blank
                        // field.
                        if (description.isEmpty()) {
                            getSchoolOrderDetailHolder.tvDesc.setText("无备注");
                        } else {
                            getSchoolOrderDetailHolder.tvDesc.setText(description);
                        }
                    }

                    //状态
                    if (distribute.has("is_taking")) {
                        // taking_msg is read with getString here too, which throws if is_taking
                        // comes without it. The status, message and matched type id go to
                        // changeLayout.
                        isTaking = distribute.getString("is_taking");
                        String msg = distribute.getString("taking_msg");
                        if (isTaking != null && msg != null) {
                            getSchoolOrderDetailHolder.changeLayout(disId, msg, isTaking);
                        }
                    }
                    //状态
                    if (distribute.has("taking_msg")) {
                        // The state text is set from taking_msg first, so the override for status
                        // "17" just below must come after it.
                        String taking_msg = distribute.getString("taking_msg");
                        getSchoolOrderDetailHolder.tvState.setText(taking_msg);
                    }
                    //状态为17时自定义显示文字
                    if ("17".equals(isTaking)) {
                        getSchoolOrderDetailHolder.tvState.setText("e到平台正在为您服务");
                    }

                    /**
                     * 如果订单状态改变了，就重新规划线路
                     */
                    if (isTaking != null && !orderStatus.equals(isTaking)) {
                        orderStatus = isTaking;
                        if (distribute.has("get_x") && distribute.has("get_y")) {
                            mBaiduMap.clear();
                            mBaiduMapFull.clear();
                            String get_x = distribute.getString("get_x");
                            String get_y = distribute.getString("get_y");
                            llLocation = new LatLng(Double.parseDouble(get_y), Double.parseDouble(get_x));
                            //构建Marker图标
                            BitmapDescriptor bdQu = BitmapDescriptorFactory
                                    .fromView(inflater.inflate(R.layout.map_parttime, null));
                            positionParttime = new MarkerOptions().position(llLocation).icon(bdQu)
                                    .zIndex(0).period(10).perspective(true);
                            if (getSchoolOrderDetailHolder.mapviewFull.getVisibility() == View.VISIBLE) {
                                mBaiduMapFull.addOverlay(positionParttime);
                            } else {
                                mBaiduMap.addOverlay(positionParttime);
                            }
                            guihua();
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

    /*
     * 拨打电话
     */
    @OnClick(R.id.tv_service)
    void link() {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call. With
        // an empty pdTel the URI is just "tel:".
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + pdTel));
        startActivity(intent);
    }

    /**
     * 抢单
     */
    @OnClick(R.id.tv_qiang)
    void grab() {
        // Set before the request, so a failed attempt still makes close return 990. qd_flag "3"
        // opens FindDeliveryActivity, "1" reloads the order, and any qd_msg is shown as a toast.
        isGrab = true;
        if (!id.equals("")) {
            Order order = new Order();
            order.grab(id, storage.get("id"), new Response() {
                @Override
                public Response success() throws JSONException {
                    JSONObject jsonObject = getJsonResult();
                    if (jsonObject.has("qd_flag")) {
                        String qd_flag = jsonObject.getString("qd_flag");
                        if (qd_flag.equals("3")) {
                            Intent intent = new Intent(mContext, FindDeliveryActivity.class);
                            startActivity(intent);
                        }
                        if (qd_flag.equals("1")) {
                            loadData();
                        }
                    }
                    if (jsonObject.has("qd_msg")) {
                        String qd_msg = jsonObject.getString("qd_msg");
                        ToastUI.show(qd_msg, SchoolOrderDetailActivity.this);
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

    @OnClick(R.id.tv_shensu)
    void shensu() {
        // Passes values from the last loadData. They are null if no response has filled them yet.
        Intent intent = new Intent(this, AppealActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("senderId", userId);
        intent.putExtra("refundCause", refundCause);
        intent.putExtra("refundDesc", refundDesc);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_order_detail;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case REQUEST:
                // Each REQUEST reloads the order and schedules the next one 1000 * 10 ms later,
                // which makes a repeating poll that only onDestroy's removeMessages stops.
                loadData();
                handler.sendEmptyMessageDelayed(REQUEST, 1000 * 10);
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Each fix updates the shared position used by loadData, qianDao and guihua. It feeds location
     * data to both maps, rebuilds the icon config from the map_me layout, applies it to the
     * visible map, and moves the camera only on the first fix.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is ignored and leaves every earlier value in place.
            if (location == null) {
                return;
            }
            mLatitude = String.valueOf(location.getLatitude());
            mLongitude = String.valueOf(location.getLongitude());
            // loadData reads these two stored keys, so it does nothing until at least one fix has
            // been written.
            storage.set("latitude", mLatitude);
            storage.set("longitude", mLongitude);

            //改变显示地图
            changeLocation();
            mBaiduMap.setMyLocationEnabled(true);
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            mBaiduMapFull.setMyLocationData(locData);

            View view = inflater.inflate(R.layout.map_me, null);
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
            //设置自定义图标
            config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, bitmapDescriptor);
            if (getSchoolOrderDetailHolder.mapviewFull.getVisibility() == View.VISIBLE) {
                mBaiduMapFull.setMyLocationConfigeration(config);
            } else {
                mBaiduMap.setMyLocationConfigeration(config);
            }
            //位置改变刷新位置
            LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
            currentLatng = ll;
            u = MapStatusUpdateFactory.newLatLng(ll);
            if (isFirstLoacation) {
                isFirstLoacation = false;
                mBaiduMap.animateMapStatus(u);
                mBaiduMapFull.animateMapStatus(u);
            }
        }
    }

    /**
     * 切换地图
     */
    public void changeLocation() {
        // Turns on the location layer only on the map that is visible, based on the full map's
        // visibility. Callers must change visibility before calling this.
        if (getSchoolOrderDetailHolder.mapviewFull.getVisibility() == View.VISIBLE) {
            mBaiduMapFull.setMyLocationEnabled(true);
            mBaiduMap.setMyLocationEnabled(false);
        } else {
            mBaiduMapFull.setMyLocationEnabled(false);
            mBaiduMap.setMyLocationEnabled(true);
        }
    }
}
