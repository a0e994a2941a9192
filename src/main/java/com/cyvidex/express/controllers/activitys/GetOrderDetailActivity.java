/*
 * Shows one delivery order on a detail screen with two Baidu maps: a small preview that cannot be
 * panned or zoomed, and a full-screen map that replaces the scroll view when the preview is
 * tapped. onCreate builds the views and maps, starts location updates and requests the delivery
 * types. Once the types arrive, a Handler message loop reloads the order every 10 seconds until
 * onDestroy, and onResume also reloads it. Each location fix writes latitude and longitude into
 * storage, and loadData does nothing until both are there, so the first order request waits on a
 * fix. When the order's is_taking status changes, loadData redraws the get and send markers and
 * plans a biking route through guihua; the button handlers post order actions and reload on a
 * success flag.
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
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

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
import com.cyvidex.express.utils.StringUtils;
import com.cyvidex.express.viewholders.GetOrderDetailHolder;
import com.cyvidex.express.widget.VerticalImageSpan;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Handler.Callback so that handleMessage, run by the handler created in initView,
 * drives the polling loop.
 */
public class GetOrderDetailActivity extends BaseActivity implements Handler.Callback {

    public GetOrderDetailHolder mOrderDetailHolder;
    public LocationClient mLocationClient;

    /**
     * Order id taken from the intent extra "id" in initView; every request that needs it checks it
     * is non-empty first.
     */
    public String id = "";
    public BDLocationListener myListener = new MyLocationListener();
    public String mLatitude;
    public String mLongitude;
    public String pdTel = "";
    public String shTel = "";
    public BaiduMap mBaiduMap;
    private BaiduMap mBaiduMapFull;
    LayoutInflater inflater;
    /**
     * Device position from the latest fix; it stays null until the first one, so guihua skips the
     * status 5 and 6 routes until then.
     */
    private LatLng currentLatng = null;
    private RoutePlanSearch mSearch;
    private boolean destroyed = false;

    public List<Type> typeList;
    Handler handler;
    private ImageLoader imageLoader;
    /**
     * Last is_taking value that markers were drawn for; starting at "-1" makes the first load draw
     * them unless the server itself reports -1.
     */
    private String orderStatus = "-1";
    /**
     * True until the first fix, which is the only fix that recenters both maps.
     */
    private boolean isFirstLoacation = true;
    private String orderId;
    private String userId = "";
    private String refundCause;
    private String refundDesc;
    /**
     * Marker options for the get and send points, null until a load carries all four coordinates;
     * the map-toggle handlers re-add them to whichever map becomes visible.
     */
    private OverlayOptions positionQu;
    private OverlayOptions positionSong;
    private LatLng llQu;
    private LatLng llSong;
    private Bitmap bitmap;
    /**
     * Set as soon as the grab button is pressed, whether or not the request succeeds; leaving the
     * screen afterwards sets result code 990.
     */
    private boolean isGrab = false;
    private String type = "";
    public static final int REQUEST = 0;
    private String distance1;
    /**
     * Location-layer style rebuilt on every fix; it is null before the first fix, so the toggle
     * handlers check it before applying it.
     */
    private MyLocationConfiguration config;
    private MapStatusUpdate u;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initView must run before initLocat and loadType, because the location
        // listener and the type callback use the maps, inflater, typeList and handler it creates.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        initLocat();
        loadType();

    }

    private void initLocat() {
        mLocationClient = new LocationClient(this.getApplicationContext());
        mLocationClient.registerLocationListener(myListener);
        BaiduMapUtils.initLocation(mLocationClient,10000);
        // start() begins delivering fixes to MyLocationListener, which feeds storage for loadData
        // and currentLatng for guihua.
        mLocationClient.start();

    }

    /**
     * Fetches the order and refreshes the screen from its "distribute" object. It returns silently
     * unless storage holds both coordinates and id is non-empty, so a call from onResume before
     * the first fix does nothing and a later poll fills the screen. It is called from onResume,
     * the polling handler and after each successful action.
     */
    private void loadData() {

        if (storage.has("latitude") && storage.has("longitude") && !id.equals("")) {
            final Order order = new Order();
            // The order id, the stored longitude and latitude and the user id from storage are
            // sent; success() runs with the parsed reply.
            order.getOrderById(id, storage.get("longitude"), storage.get("latitude"),
                    storage.get("id"), new Response() {
                        @Override
                        public Response success() throws JSONException {
                            JSONObject order = getJsonResult();
                            LogUtils.e("getOrderById", order);
                            // getJSONObject throws JSONException if distribute is missing, which
                            // ends success() before any view is touched.
                            JSONObject distribute = order.getJSONObject("distribute");
                            if (distribute.has("id")) {
                                // Kept for the appeal screen; if the key is absent the value from
                                // an earlier load stays.
                                orderId = distribute.getString("id");
                            }
                            // Stays "" if is_taking is missing; the status check below then still
                            // sees a change from "-1", but guihua plans nothing for "".
                            String isTaking = "";
                            if(distribute.has("dis_type")){
                                String disType = distribute.getString("dis_type");
                                if(typeList.size()>0){
                                    for(int i=0;i<typeList.size();i++){
                                        Type type = typeList.get(i);
                                        if(type.equals(disType)){
                                            disType = type.getClassName();
                                        }
                                    }
                                }
                            }
                            // The fee must parse as a number, or parseDouble throws
                            // NumberFormatException. "0" or "0.00" hides the label, while "3"
                            // shows "(含3元小费)".
                            if (Double.parseDouble(distribute.getString("fee")) == 0) {
                                mOrderDetailHolder.tvFee.setVisibility((View.GONE));
                            } else {
                                mOrderDetailHolder.tvFee.setVisibility(View.VISIBLE);
                                mOrderDetailHolder.tvFee.setText("(含" + distribute.getString("fee") + "元小费)");
                            }

                            if (distribute.has("get_location")) {
                                VerticalImageSpan is = new VerticalImageSpan(GetOrderDetailActivity.this, R.mipmap.list_get_2);

                                // Two leading spaces are needed: the span over index 0 to 1
                                // replaces only the first space with the icon, and the second
                                // keeps a gap before the address. For "A Road" the text is "  A
                                // Road" and the icon covers the first character only.
                                SpannableString sS = new SpannableString("  " + distribute.getString("get_location"));
                                sS.setSpan(is, 0, 1,
                                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                mOrderDetailHolder.tvGetLocation.setText(sS);
                            }
                            if (distribute.has("send_location")) {
                                // Same icon-plus-text layout for the send address, with its own
                                // icon.
                                VerticalImageSpan imageSpan = new VerticalImageSpan(GetOrderDetailActivity.this, R.mipmap.list_send_2);

                                SpannableString spannableString = new SpannableString("  " + distribute.getString("send_location"));
                                spannableString.setSpan(imageSpan, 0, 1,
                                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                mOrderDetailHolder.tvSendLocation.setText(spannableString);
                            }
                            if (distribute.has("money")) {
                                mOrderDetailHolder.tvMoney.setText("￥" + StringUtils.formatMoney(distribute.getString("money")));
                            }
                            if (distribute.has("user_id")) {
                                // Read before is_taking because changeLayout below needs it; if
                                // absent, the value from an earlier load is reused.
                                userId = distribute.getString("user_id");
                            }
                            if (distribute.has("is_taking")) {
                                // getInt turns the status into text, so 5 becomes "5" and matches
                                // the string comparisons below and in guihua. changeLayout gets
                                // the status, the order owner's id and the current user's id.
                                isTaking = distribute.getInt("is_taking") + "";
                                mOrderDetailHolder.changeLayout(isTaking, userId, storage.get("id"));
                                if (distribute.has("distance")) {
                                    String distance = distribute.getString("distance");
                                    // distance1 is a field, so when distance is missing the
                                    // previous load's text is shown again.
                                    distance1 = StringUtils.getDistance(distance);
                                }
                                // The status picks the distance line: 0, 5 and 17 show distance1
                                // after the 距取货地 label, 6 after the 距收货地 label, and 2 hides the
                                // line. 7, 8, 11, 12, 13 and 14 replace it with fixed text, and
                                // any other value leaves the line as it was.
                                if(isTaking.equals("0")){
                                    mOrderDetailHolder.tvdistance2.setVisibility(View.VISIBLE);

                                    mOrderDetailHolder.tvdistance2.setText("距取货地" + distance1);
                                }else if(isTaking.equals("2")){
                                    mOrderDetailHolder.tvdistance2.setVisibility(View.GONE);
                                }else if(isTaking.equals("5")){
                                    mOrderDetailHolder.tvdistance2.setVisibility(View.VISIBLE);
                                    mOrderDetailHolder.tvdistance2.setText("距取货地" + distance1);
                                }else if(isTaking.equals("6")){
                                    mOrderDetailHolder.tvdistance2.setVisibility(View.VISIBLE);
                                    mOrderDetailHolder.tvdistance2.setText("距收货地" + distance1);
                                }else if(isTaking.equals("7")){
                                    mOrderDetailHolder.tvdistance2.setVisibility(View.VISIBLE);
                                    mOrderDetailHolder.tvdistance2.setText("本次配送已完成");
                                }else if(isTaking.equals("8")){
                                    mOrderDetailHolder.tvdistance2.setVisibility(View.VISIBLE);
                                    mOrderDetailHolder.tvdistance2.setText("已评价");
                                }else if(isTaking.equals("11")){
                                    LogUtils.e("申请退款中","申请退款中执行");
                                    mOrderDetailHolder.tvdistance2.setVisibility(View.VISIBLE);
                                    mOrderDetailHolder.tvdistance2.setText("申请退款中");
                                }else if(isTaking.equals("12")){
                                    LogUtils.e("申诉中","申诉中");
                                    mOrderDetailHolder.tvdistance2.setVisibility(View.VISIBLE);
                                    mOrderDetailHolder.tvdistance2.setText("申诉中");
                                }else if(isTaking.equals("14")){
                                    mOrderDetailHolder.tvdistance2.setVisibility(View.VISIBLE);
                                    mOrderDetailHolder.tvdistance2.setText("订单已失效");
                                }else if(isTaking.equals("13")){
                                    mOrderDetailHolder.tvdistance2.setVisibility(View.VISIBLE);
                                    mOrderDetailHolder.tvdistance2.setText("订单已被抢");
                                }else if(isTaking.equals("17")){
                                    LogUtils.e("自己的订单","自己的订单");
                                    mOrderDetailHolder.tvdistance2.setVisibility(View.VISIBLE);
                                    mOrderDetailHolder.tvdistance2.setText("距取货地" + distance1);
                                }

                            }
                            if (distribute.has("fh_user")) {
                                mOrderDetailHolder.tvEmployer.setText(distribute.getString("fh_user"));
                            }

                            if (distribute.has("sh_user")) {
                                String shUser = distribute.getString("sh_user");
                                // sh_sex is read with getString whenever sh_user exists, so a
                                // reply with sh_user but no sh_sex throws and skips every later
                                // update in this callback.
                                String shSex = distribute.getString("sh_sex");
                                mOrderDetailHolder.tvBuyer.setText(shUser + StringUtils.formatSex(shSex));
                            }
                            if (distribute.has("be_time")) {
                                mOrderDetailHolder.tvOrderTime.setText(distribute.getString("be_time"));
                            }
                            if (distribute.has("fh_wait_time")) {
                                // The wait-time rows are hidden when their key is absent, unlike
                                // most fields here, which keep their old text.
                                mOrderDetailHolder.tvEmployerWaitTime.setVisibility(View.VISIBLE);
                                mOrderDetailHolder.tvEmployerWaitTime.setText(distribute.getString("fh_wait_time"));
                            } else {
                                mOrderDetailHolder.tvEmployerWaitTime.setVisibility(View.GONE);
                            }
                            if (distribute.has("sh_wait_time")) {
                                mOrderDetailHolder.tvBuyerWaitTime.setVisibility(View.VISIBLE);
                                mOrderDetailHolder.tvBuyerWaitTime.setText(distribute.getString("sh_wait_time"));
                            } else {
                                mOrderDetailHolder.tvBuyerWaitTime.setVisibility(View.GONE);
                            }
                            if (distribute.has("fh_tel")) {
                                // Both numbers are kept for link(); until a load supplies them
                                // they stay "".
                                pdTel = distribute.getString("fh_tel");

                            }
                            if (distribute.has("sh_tel")) {
                                shTel = distribute.getString("sh_tel");
                            }
                            if (distribute.has("avatar_url")) {
                                Uri uri = Uri.parse(distribute.getString("avatar_url"));
                                mOrderDetailHolder.ivHead.setImageURI(uri);
                            }
                            if (distribute.has("user_name")) {
                                String userName = distribute.getString("user_name");
                                mOrderDetailHolder.tvUserName.setText(userName);
                            }
                            if (distribute.has("description")) {
                                String desc = distribute.getString("description");
                                // An empty description shows the 无备注 placeholder; a missing key
                                // leaves the view unchanged.
                                if (desc.isEmpty()) {
                                    mOrderDetailHolder.tvDescription.setText("无备注");
                                } else {
                                    mOrderDetailHolder.tvDescription.setText(desc);
                                }
                            }
                            if (distribute.has("refundcause")) {
                                // The refund cause and description are only stored here; shensu()
                                // passes them to the appeal screen.
                                refundCause = distribute.getString("refundcause");
                            }
                            if (distribute.has("refunddescribe")) {
                                refundDesc = distribute.getString("refunddescribe");
                            }
                            if (distribute.has("taking_msg")) {
                                String takingMsg = distribute.getString("taking_msg");
                                mOrderDetailHolder.tvState.setText(takingMsg);
                            }
                            // Markers and route are rebuilt only when the status changes, not on
                            // every 10-second poll, so the route is not re-planned as the device
                            // moves within one status. orderStatus is updated even when
                            // coordinates are missing, so they are not drawn until the status
                            // changes again.
                            if (!orderStatus.equals(isTaking)) {
                                orderStatus = isTaking;
                                if (distribute.has("get_x") && distribute.has("get_y") && distribute.has("send_x") && distribute.has("send_y")) {
                                    // Both maps are cleared so that markers from the previous
                                    // status do not remain on the hidden one.
                                    mBaiduMap.clear();
                                    mBaiduMapFull.clear();
                                    String get_x = distribute.getString("get_x");
                                    String get_y = distribute.getString("get_y");
                                    String send_x = distribute.getString("send_x");
                                    String send_y = distribute.getString("send_y");
                                    //设置纬度、经度
                                    llSong = new LatLng(Double.parseDouble(send_y), Double.parseDouble(send_x));
                                    llQu = new LatLng(Double.parseDouble(get_y), Double.parseDouble(get_x));

                                    // Marker icons come from the map_qu and map_song layouts,
                                    // converted to bitmap descriptors below.
                                    View viewQu = inflater.inflate(R.layout.map_qu, null);
                                    View viewSong = inflater.inflate(R.layout.map_song, null);


                                    BitmapDescriptor bdQu = BitmapDescriptorFactory.fromView(viewQu);
                                    BitmapDescriptor bdSong = BitmapDescriptorFactory.fromView(viewSong);


                                    positionQu = new MarkerOptions()
                                            .position(llQu)
                                            .icon(bdQu)
                                            .zIndex(0).period(10).perspective(true);

                                    positionSong = new MarkerOptions()
                                            .position(llSong)
                                            .icon(bdSong)
                                            .zIndex(0).period(10).perspective(true);
                                    // Markers go only on the visible map; the other map gets them
                                    // when onMapClick or closeMap re-adds positionQu and
                                    // positionSong.
                                    if (mOrderDetailHolder.mapViewFull.getVisibility() == View.VISIBLE) {
                                        mBaiduMapFull.addOverlay(positionQu);
                                        mBaiduMapFull.addOverlay(positionSong);
                                    } else {
                                        mBaiduMap.addOverlay(positionQu);
                                        mBaiduMap.addOverlay(positionSong);
                                    }
                                    // Plans the route for the new status; the result goes to the
                                    // listener registered in initView.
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

    /**
     * Creates the handler, type list, image loader, holder and both maps, reads the "id" and
     * "type" extras and registers the route listener; everything else in the activity relies on
     * these fields.
     */
    private void initView() {
        handler = new Handler(this);
        typeList = new ArrayList<>();
        imageLoader = ImageLoader.getInstance();
        // The shared ImageLoader is initialised with a default configuration built from this
        // activity.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        inflater = LayoutInflater.from(GetOrderDetailActivity.this);
        mOrderDetailHolder = new GetOrderDetailHolder(this, getWindow().getDecorView());
        mOrderDetailHolder.partialTitle.setText("订单详情");
        mOrderDetailHolder.ivOff.setVisibility(View.GONE);
        mOrderDetailHolder.ivBack.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        type = intent.getStringExtra("type");
        //获取BaiduMap对象
        BaiduMapUtils.initBaiduMap(mOrderDetailHolder.mapview);
        BaiduMapUtils.initBaiduMap(mOrderDetailHolder.mapViewFull);
        mBaiduMap = mOrderDetailHolder.mapview.getMap();
        mBaiduMapFull = mOrderDetailHolder.mapViewFull.getMap();
        // Only the preview has gestures turned off; a tap on it opens the full map through the
        // click listener below.
        BaiduMapUtils.getUiSetting(mBaiduMap).setAllGesturesEnabled(false);
        // Both maps start at zoom 15 from the same status update; the first location fix later
        // recenters them.
        MapStatus status = new MapStatus.Builder().zoom(15).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(status);
        mBaiduMap.setMapStatus(mMapStatusUpdate);
        mBaiduMapFull.setMapStatus(mMapStatusUpdate);
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Tapping the preview hides the scroll view and header and shows the full map.
                // Since markers are placed only on the visible map, the full map is cleared and
                // they are re-added, then the route is re-planned, the location layer is moved and
                // config is reapplied.
                mOrderDetailHolder.scrollView.setVisibility(View.GONE);
                mOrderDetailHolder.relaMyHeader.setVisibility(View.GONE);
                mOrderDetailHolder.mapViewFull.setVisibility(View.VISIBLE);
                mOrderDetailHolder.ivClosemap.setVisibility(View.VISIBLE);
                mBaiduMapFull.clear();
                if (positionQu != null) {
                    mBaiduMapFull.addOverlay(positionQu);
                }
                if (positionSong != null) {
                    mBaiduMapFull.addOverlay(positionSong);
                }
                guihua();
                changeLocation();
                if (config != null) {
                    mBaiduMapFull.setMyLocationConfigeration(config);
                }

            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                // Returning false leaves POI taps unhandled.
                return false;
            }
        });
        mSearch = RoutePlanSearch.newInstance();
        // The listener gets both maps, so route results from guihua can be drawn on either of
        // them.
        mSearch.setOnGetRoutePlanResultListener(BaiduMapUtils.getRoutePlanResultListener(this, mBaiduMap, mBaiduMapFull));

        // "tc" shows the money area and hides the confirm button, and "xy" does the reverse; other
        // values, including a missing extra, keep the layout's defaults. Calling equals on the
        // literal avoids a NullPointerException when type is null.
        if ("tc".equals(type)) {
            mOrderDetailHolder.linearMoneyArea.setVisibility(View.VISIBLE);
            mOrderDetailHolder.ivConfirm.setVisibility(View.GONE);
        } else if ("xy".equals(type)) {
            mOrderDetailHolder.linearMoneyArea.setVisibility(View.GONE);
            mOrderDetailHolder.ivConfirm.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail2;
    }

    /**
     * Plans a biking route for orderStatus: for 0 from the get point to the send point, for 5 from
     * the device to the get point, for 6 from the device to the send point. Any other status, or a
     * null endpoint, plans nothing; with status "5" and no fix yet, no route is requested until
     * the next status change or map toggle. The search is asynchronous.
     */
    public void guihua() {
        if (orderStatus.equals("0")) {
            if (llSong != null && llQu != null) {
                // 设置起终点信息
                PlanNode stNode = PlanNode.withLocation(llQu);
                PlanNode enNode = PlanNode.withLocation(llSong);
                mSearch.bikingSearch(new BikingRoutePlanOption().from(stNode).to(enNode));
            }
        } else if (orderStatus.equals("5")) {
            if (currentLatng != null && llQu != null) {
                // 设置起终点信息
                PlanNode stNode = PlanNode.withLocation(currentLatng);
                PlanNode enNode = PlanNode.withLocation(llQu);
                mSearch.bikingSearch(new BikingRoutePlanOption()
                        .from(stNode).to(enNode));

            }
        } else if (orderStatus.equals("6")) {
            if (currentLatng != null && llSong != null) {
                // 设置起终点信息
                PlanNode stNode = PlanNode.withLocation(currentLatng);
                PlanNode enNode = PlanNode.withLocation(llSong);
                mSearch.bikingSearch(new BikingRoutePlanOption()
                        .from(stNode).to(enNode));

            }
        }
    }

    /**
     * Requests the delivery types for the current user, passing "8". On status "1" it appends each
     * entry to typeList and posts the first REQUEST message, which starts the polling loop. With
     * any other status no loop starts, and the order loads only from onResume and the action
     * handlers.
     */
    private void loadType() {
        Order order = new Order(this);
        order.getdeliveryType(storage.get("id"), "8", new Response() {
            @Override
            public Response success() throws JSONException {
                JSONObject result = getJsonResult();
                if (result.getString("status").equals("1")) {
                    JSONArray distribute = result.getJSONArray("distribute");
                    for (int i = 0; i < distribute.length(); i++) {
                        JSONObject jsonObject = distribute.getJSONObject(i);
                        String id = jsonObject.getString("id");
                        String className = jsonObject.getString("class_name");
                        Type type = new Type();
                        type.setId(id);
                        type.setClassName(className);
                        typeList.add(type);
                    }
                    // Without this check a reply arriving after onDestroy would start a loop that
                    // keeps reloading a finished screen.
                    if (!destroyed) {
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

    @OnClick(R.id.iv_closemap)
    void closeMap() {
        mOrderDetailHolder.mapViewFull.setVisibility(View.GONE);
        mOrderDetailHolder.ivClosemap.setVisibility(View.GONE);
        mOrderDetailHolder.scrollView.setVisibility(View.VISIBLE);
        mOrderDetailHolder.relaMyHeader.setVisibility(View.VISIBLE);
        mBaiduMap.clear();
        if (positionQu != null) {
            mBaiduMap.addOverlay(positionQu);
        }
        if (positionSong != null) {
            mBaiduMap.addOverlay(positionSong);
        }
        guihua();
        changeLocation();
        if (config != null) {
            mBaiduMap.setMyLocationConfigeration(config);
        }
    }

    ;

    @OnClick(R.id.iv_back)
    void close() {
        if (isGrab) {
            setResult(990);
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the full map first if it is open, and otherwise does the same as close().
        // The method returns false for every key, so the event is never reported as consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mOrderDetailHolder.mapViewFull.getVisibility() == View.VISIBLE) {
                closeMap();
            } else {
                if (isGrab) {
                    setResult(990);
                }
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                    bitmap = null;
                }
                finish();
            }

        }
        return false;
    }

    @OnClick({R.id.tv_link_order, R.id.tv_link_buyer})
    void link(View v) {

        // number stays "" for any other view id. ACTION_DIAL opens the dialer with the number
        // filled in and does not place the call.
        String number = "";
        switch (v.getId()) {
            case R.id.tv_link_order:

                number = pdTel;
                break;
            case R.id.tv_link_buyer:

                number = shTel;
                break;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + number));
        startActivity(intent);
    }

    ;

    @OnClick(R.id.iv_grab)
    void grab() {
        // Set before the request, so even a failed or rejected grab makes leaving report result
        // 990.
        isGrab = true;
        if (!id.equals("")) {
            Order order = new Order();
            order.grab(id, storage.get("id"), new Response() {
                @Override
                public Response success() throws JSONException {
                    JSONObject result = getJsonResult();
                    if (result.has("qd_flag")) {
                        String qdFlag = result.getString("qd_flag");
                        // Flags are compared as strings: qd_flag "3" opens FindDeliveryActivity
                        // and "1" reloads the order. qd_msg is toasted whenever present, whatever
                        // the flag.
                        if (qdFlag.equals("3"))
                        {
                            Intent intent = new Intent(mContext, FindDeliveryActivity.class);
                            startActivity(intent);

                        }
                        if (qdFlag.equals("1")) {
                            loadData();
                        }
                    }
                    if (result.has("qd_msg")) {
                        String qd_msg = result.getString("qd_msg");
                        ToastUI.show(qd_msg, GetOrderDetailActivity.this);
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

    @OnClick(R.id.iv_confirm_pick)
    void confirmPick() {
        if (!id.equals("")) {
            Order order = new Order();
            // Pickup confirmation sends the stored location; qh_flag "1" reloads the order, so a
            // changed status redraws markers and route.
            order.confirPick(id, storage.get("id"), storage.get("longitude"), storage.get("latitude"), new Response() {
                @Override
                public Response success() throws JSONException {
                    JSONObject result = getJsonResult();
                    if (result.has("qh_flag")) {
                        if (result.getString("qh_flag").equals("1")) {
                            loadData();
                        }
                    }
                    if (result.has("qh_msg")) {
                        String qh_msg = result.getString("qh_msg");

                        ToastUI.show(qh_msg, GetOrderDetailActivity.this);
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

    @OnClick(R.id.iv_cancel)
    void cancel() {
        if (!id.equals("")) {
            Order order = new Order();
            // qx_flag "1" reloads the order after cancelling; qx_msg is toasted whenever present.
            order.cancelOrder(id, storage.get("id"), new Response() {
                @Override
                public Response success() throws JSONException {
                    JSONObject result = getJsonResult();
                    if (result.has("qx_flag")) {
                        if (result.getString("qx_flag").equals("1")) {
                            loadData();
                        }
                    }
                    if (result.has("qx_msg")) {
                        String qx_msg = result.getString("qx_msg");
                        ToastUI.show(qx_msg, GetOrderDetailActivity.this);
                    }

                    return null;
                }

                @Override
                public Response failure() {
                    return null;
                }
            });
        }
        ;
    }

    ;

    @OnClick(R.id.iv_shensu)
    void shensu() {
        Intent intent = new Intent(this, AppealActivity.class);
        // The extras come from the last successful loadData; before one completes orderId and the
        // refund fields are null and userId is "".
        intent.putExtra("orderId", orderId);
        intent.putExtra("senderId", userId);
        intent.putExtra("refundCause", refundCause);
        intent.putExtra("refundDesc", refundDesc);
        startActivity(intent);
    }

    ;

    @OnClick(R.id.iv_confirm)
    void confirmDelivery() {
        if (!id.equals("")) {
            Order order = new Order();
            // Delivery confirmation sends the stored location; sd_flag "1" reloads the order and
            // sd_msg is toasted whenever present.
            order.confirDelivery(id, storage.get("id"), storage.get("longitude"), storage.get("latitude"), new Response() {
                @Override
                public Response success() throws JSONException {
                    JSONObject result = getJsonResult();
                    Log.e("base view",result.toString());
                    if (result.has("sd_flag")) {
                        if (result.getString("sd_flag").equals("1")) {
                            loadData();
                        }
                    }
                    if (result.has("sd_msg")) {
                        String sd_msg = result.getString("sd_msg");
                        ToastUI.show(sd_msg, GetOrderDetailActivity.this);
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // destroyed stops a late loadType reply from restarting the loop. Pending REQUEST messages
        // are removed to end polling, then location updates, both map views and the route search
        // are released.
        destroyed = true;
        if (handler.hasMessages(REQUEST)) {
            handler.removeMessages(REQUEST);
        }
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
        mOrderDetailHolder.mapview.onDestroy();
        mOrderDetailHolder.mapViewFull.onDestroy();
        mSearch.destroy();

        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Both map views follow the activity's resume and pause. loadData here refreshes the order
        // on every return to the screen, even before polling has started.
        mOrderDetailHolder.mapview.onResume();
        mOrderDetailHolder.mapViewFull.onResume();
        loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        mOrderDetailHolder.mapview.onPause();
        mOrderDetailHolder.mapViewFull.onPause();

    }

    @Override
    public boolean handleMessage(Message message) {
        // REQUEST reloads the order and schedules itself again 10000 ms later, so polling runs
        // every 10 seconds until onDestroy removes the pending message.
        switch (message.what) {
            case REQUEST:
                loadData();
                handler.sendEmptyMessageDelayed(REQUEST, 10000);
                break;
        }
        return false;
    }

    /**
     * Receives each fix from mLocationClient. It stores latitude and longitude as strings in
     * storage for loadData and the action requests, updates both maps' location data, and keeps
     * currentLatng for guihua.
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            mLatitude = String.valueOf(location.getLatitude());
            mLongitude = String.valueOf(location.getLongitude());
            storage.set("latitude", mLatitude);
            storage.set("longitude", mLongitude);
            changeLocation();
            // This runs after changeLocation on every fix, so the small map's location layer is on
            // even while the full map is shown.
            mBaiduMap.setMyLocationEnabled(true);
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            mBaiduMapFull.setMyLocationData(locData);
            View map_me = inflater.inflate(R.layout.map_me, null);
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(map_me);
            // NORMAL mode with the map_me layout as the icon. config is applied only to the
            // visible map, and the toggle handlers apply it to the other one.
            config = new MyLocationConfiguration(
                    MyLocationConfiguration.LocationMode.NORMAL, true, bitmapDescriptor);
            if (mOrderDetailHolder.mapViewFull.getVisibility() == View.VISIBLE) {
                mBaiduMapFull.setMyLocationConfigeration(config);
            } else {
                mBaiduMap.setMyLocationConfigeration(config);
            }

            // 更新设定位置
            LatLng ll = new LatLng(location.getLatitude(),
                    location.getLongitude());
            currentLatng = ll;
            u = MapStatusUpdateFactory.newLatLng(ll);
            // Only the first fix animates both maps to the device; later fixes move the location
            // dot without moving the camera.
            if (isFirstLoacation) {
                isFirstLoacation = false;
                mBaiduMap.animateMapStatus(u);
                mBaiduMapFull.animateMapStatus(u);
            }


        }
    }

    /**
     * 切换地图显示情况
     */
    public void changeLocation() {
        // The location layer is enabled on whichever map is visible and disabled on the other.
        if (mOrderDetailHolder.mapViewFull.getVisibility() == View.VISIBLE) {
            mBaiduMapFull.setMyLocationEnabled(true);
            mBaiduMap.setMyLocationEnabled(false);
        } else {
            mBaiduMapFull.setMyLocationEnabled(false);
            mBaiduMap.setMyLocationEnabled(true);
        }
    }
    ;
}
