/*
 * Shows one delivery order's detail screen, chosen by the "id" intent extra, with a small preview
 * map and a full-screen map that show pickup and drop-off markers, a biking route and the
 * courier's own position. onCreate binds views, sets up both maps and the route search, starts
 * location updates and requests delivery types. Once that request succeeds, handler message 0
 * starts a loop that calls loadData every 10 seconds; onResume also calls it. Location fixes are
 * written to storage, and loadData sends nothing until they exist. The action buttons call the
 * order API and mostly reload data on a success flag.
 */
package com.cyvidex.express.controllers.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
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
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.BikingRoutePlanOption;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.cyvidex.express.model.Order;
import com.cyvidex.express.module.Type;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.utils.BaiduMapUtils;
import com.cyvidex.express.utils.StringUtils;
import com.cyvidex.express.viewholders.SendOutDetailHolder;
import com.cyvidex.express.widget.VerticalImageSpan;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Handler.Callback so that handler, created in initView with this as callback, delivers
 * message 0 to handleMessage, which drives the polling loop.
 */
public class SendOutDetailActivity extends BaseActivity implements Handler.Callback {
    public static final int REQUEST = 0;
    SendOutDetailHolder sendOutDetailHolder;
    public List<Type> typeList;
    /**
     * Order id from the "id" intent extra, set in initView; loadData and every action skip their
     * request while it is empty.
     */
    public String id = "";

    public LocationClient mLocationClient;
    /**
     * Registered on mLocationClient in initLocat; each fix updates storage, both maps and
     * currentLatng.
     */
    public BDLocationListener myListener = new MyLocationListener();
    public String mLatitude;
    public String mLongitude;
    public BaiduMap mBaiduMap;
    /**
     * Map of the full-screen view shown after a tap on the small map; mBaiduMap is the preview,
     * with all gestures disabled.
     */
    private BaiduMap mBaiduMapFull;

    /**
     * Null until the first location fix and rebuilt on each later one, so the map-switch code
     * checks it before applying it.
     */
    private MyLocationConfiguration config;
    /**
     * Marker options for llQu and llSong, built in loadData when the status changes and re-added
     * on every view switch, because a switch clears the target map first.
     */
    private OverlayOptions positionQu;
    private OverlayOptions positionSong;
    /**
     * Camera update centring on the latest fix; it is applied only on the first fix.
     */
    private MapStatusUpdate u;

    /**
     * Point built from the response's get_y as latitude and get_x as longitude; kept across polls
     * until new non-empty values arrive.
     */
    private LatLng llQu;
    /**
     * Point built from send_y as latitude and send_x as longitude, kept like llQu.
     */
    private LatLng llSong;
    /**
     * Distance text produced by StringUtils.getDistance from the response's "distance" field.
     */
    private String distance;

    Handler handler;
    LayoutInflater inflater;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;

    public String pdTel = "";
    public String shTel = "";
    /**
     * Biking route search whose result listener, from BaiduMapUtils, receives both maps; released
     * in onDestroy.
     */
    private RoutePlanSearch mSearch;
    private Bitmap bitmap;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_out_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initTitle();
        initView();
        initLocat();
        loadType();
    }

    private void initView() {
        handler = new Handler(this);
        typeList = new ArrayList<>();
        inflater = LayoutInflater.from(this);
        // The holder finds its views in the window's decor view, so it is created after the
        // content view is set.
        sendOutDetailHolder = new SendOutDetailHolder(this, getWindow().getDecorView());
        id = getIntent().getStringExtra("id");
        BaiduMapUtils.initBaiduMap(sendOutDetailHolder.mapViewSmall);
        BaiduMapUtils.initBaiduMap(sendOutDetailHolder.mapViewFull);
        mBaiduMap = sendOutDetailHolder.mapViewSmall.getMap();
        mBaiduMapFull = sendOutDetailHolder.mapViewFull.getMap();
        // The preview map is fixed: all gestures are off here, while the full map keeps its
        // gestures.
        BaiduMapUtils.getUiSetting(mBaiduMap).setAllGesturesEnabled(false);
        // Zoom 15 is applied to both maps before any fix, so the first animateMapStatus only moves
        // the centre.
        MapStatus status = new MapStatus.Builder().zoom(15f).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(status);
        mBaiduMap.setMapStatus(mMapStatusUpdate);
        mBaiduMapFull.setMapStatus(mMapStatusUpdate);
        // A tap on the preview switches to full-screen mode: the scroll view and header hide, and
        // the full map and its close icon show. The full map is cleared and refilled with the
        // markers, route and location layer, since overlays belong to one map.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                sendOutDetailHolder.scrollView.setVisibility(View.GONE);
                sendOutDetailHolder.relaHeader.setVisibility(View.GONE);
                sendOutDetailHolder.mapViewFull.setVisibility(View.VISIBLE);
                sendOutDetailHolder.ivCloseMap.setVisibility(View.VISIBLE);
                mBaiduMapFull.clear();
                if (positionQu != null) {
                    mBaiduMapFull.addOverlay(positionQu);
                }
                if (positionSong != null) {
                    mBaiduMapFull.addOverlay(positionSong);
                }
                guihua();
                // Must follow the visibility changes above, because changeLocation picks the map
                // to enable by reading mapViewFull's visibility.
                changeLocation();
                if (config != null) {
                    mBaiduMapFull.setMyLocationConfigeration(config);
                }
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                // POI taps are not handled and return false.
                return false;
            }
        });
        mSearch = RoutePlanSearch.newInstance();
        // Set once here; each guihua call then only starts a search, and the result arrives in
        // this listener.
        mSearch.setOnGetRoutePlanResultListener(BaiduMapUtils.getRoutePlanResultListener(this, mBaiduMap, mBaiduMapFull));
    }

    private void initLocat() {
        // Uses the application context. The listener is registered before start() so the first fix
        // reaches it; the interval argument is 10 * 1000, i.e. 10000.
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(myListener);
        BaiduMapUtils.initLocation(mLocationClient, 10 * 1000);
        mLocationClient.start();
    }

    private void loadType() {
        Order order = new Order(this);
        // Requests delivery types for the stored user "id" with the argument "10". On status "1"
        // each "distribute" entry becomes a Type holding its id and class_name, and message 0
        // starts the 10-second loadData loop. On another status or a failure the loop never
        // starts, leaving only onResume and action-triggered reloads.
        order.getdeliveryType(storage.get("id"), "10", new Response() {
            @Override
            public Response success() throws JSONException {
                JSONObject result = getJsonResult();
                if (result.getString("status").equals("1")) {
                    JSONArray distribute = result.getJSONArray("distribute");
                    // An empty "distribute" array adds no types but still starts the loop.
                    for (int i = 0; i < distribute.length(); i++) {
                        JSONObject jsonObject = distribute.getJSONObject(i);
                        String id = jsonObject.getString("id");
                        String className = jsonObject.getString("class_name");
                        Type type = new Type();
                        type.setId(id);
                        type.setClassName(className);
                        typeList.add(type);
                    }
                    handler.sendEmptyMessage(0);
                }
                return null;
            }

            @Override
            public Response failure() {
                return null;
            }
        });
    }

    @OnClick(R.id.iv_close_map)
    void closeMap() {
        sendOutDetailHolder.mapViewFull.setVisibility(View.GONE);
        sendOutDetailHolder.ivCloseMap.setVisibility(View.GONE);
        sendOutDetailHolder.scrollView.setVisibility(View.VISIBLE);
        sendOutDetailHolder.relaHeader.setVisibility(View.VISIBLE);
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


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (sendOutDetailHolder.mapViewFull.getVisibility() == View.VISIBLE) {
                closeMap();
            } else {
                if (isGrab) {
                    setResult(990);
                }
                if(bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                    bitmap = null;
                }
                finish();
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Removes pending message 0 so the 10-second loop stops with the activity. Also stops
        // location updates and releases the route search and both map views, following the MapView
        // lifecycle.
        super.onDestroy();
        if (handler.hasMessages(0)) {
            handler.removeMessages(0);
        }
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
        mSearch.destroy();
        sendOutDetailHolder.mapViewSmall.onDestroy();
        sendOutDetailHolder.mapViewFull.onDestroy();
        if(bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    public void onResume() {
        // Both map views get the resume callback, and the order is reloaded each time the screen
        // comes back to the front.
        super.onResume();
        sendOutDetailHolder.mapViewSmall.onResume();
        sendOutDetailHolder.mapViewFull.onResume();
        loadData();
    }

    @Override
    public void onPause() {
        // Forwards the pause to both map views, as their lifecycle expects.
        super.onPause();
        sendOutDetailHolder.mapViewSmall.onPause();
        sendOutDetailHolder.mapViewFull.onPause();
    }

    private void initTitle() {
        tvTitle.setText("订单详情");
        tvRight.setVisibility(View.GONE);
    }

    /**
     * Each fix is stored as strings under "latitude" and "longitude", which loadData needs before
     * it sends a request and the confirm actions send to the server.
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                mLatitude = String.valueOf(location.getLatitude());
                mLongitude = String.valueOf(location.getLongitude());
                storage.set("latitude", mLatitude);
                storage.set("longitude", mLongitude);
                changeLocation();
                mBaiduMap.setMyLocationEnabled(true);
                // Both maps get the same position data, with the accuracy taken from the fix
                // radius and a fixed direction of 100. The icon is drawn from the map_me layout.
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        .direction(100)
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                mBaiduMap.setMyLocationData(locData);
                mBaiduMapFull.setMyLocationData(locData);
                View mapMe = inflater.inflate(R.layout.map_me, null);
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(mapMe);
                config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, bitmapDescriptor);
                // The configuration goes only to the visible map; the other one gets it on the
                // next view switch in onMapClick or closeMap.
                if (sendOutDetailHolder.mapViewFull.getVisibility() == View.VISIBLE) {
                    mBaiduMapFull.setMyLocationConfigeration(config);
                } else {
                    mBaiduMap.setMyLocationConfigeration(config);
                }
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                // currentLatng is the start point of the routes guihua plans for statuses "5" and
                // "6".
                currentLatng = ll;
                u = MapStatusUpdateFactory.newLatLng(ll);
                // Only the first fix moves both cameras; later fixes update the location layer and
                // leave the camera where it is.
                if (isFirstLoacation) {
                    isFirstLoacation = false;
                    mBaiduMap.animateMapStatus(u);
                    mBaiduMapFull.animateMapStatus(u);
                }
            }
        }
    }

    /**
     * Keeps the location layer on only for the map being shown: if the full map is visible it is
     * enabled and the preview disabled, otherwise the reverse.
     */
    public void changeLocation() {
        if (sendOutDetailHolder.mapViewFull.getVisibility() == View.VISIBLE) {
            mBaiduMapFull.setMyLocationEnabled(true);
            mBaiduMap.setMyLocationEnabled(false);
        } else {
            mBaiduMapFull.setMyLocationEnabled(false);
            mBaiduMap.setMyLocationEnabled(true);
        }
    }

    private String avatarUrl;
    /**
     * Latest status string from is_taking; loadData compares it with orderStatus to decide whether
     * to redraw the maps.
     */
    private String isTaking;
    /**
     * Refund cause and description from the last response, passed on to AppealActivity.
     */
    private String refundCause;
    private String refundDesc;
    /**
     * Number dialled by linkOrder, taken from pd_mobile.
     */
    private String pdMobile;
    /**
     * Starts a biking search whose endpoints depend on orderStatus: "5" runs from currentLatng to
     * llQu, "6" from currentLatng to llSong, and "0" or any other value from llQu to llSong. If an
     * endpoint is null no search starts; before the first fix, statuses "5" and "6" draw nothing.
     * With the initial "-1" and no points yet, the final branch is taken and skipped.
     */
    public void guihua() {
        if (orderStatus.equals("0")) {
            if (llSong != null && llQu != null) {
                PlanNode stNode = PlanNode.withLocation(llQu);
                PlanNode enNode = PlanNode.withLocation(llSong);
                mSearch.bikingSearch((new BikingRoutePlanOption())
                        .from(stNode).to(enNode));
            }
        } else if (orderStatus.equals("5")) {
            if (currentLatng != null && llQu != null) {
                PlanNode stNode = PlanNode.withLocation(currentLatng);
                PlanNode enNode = PlanNode.withLocation(llQu);
                mSearch.bikingSearch((new BikingRoutePlanOption())
                        .from(stNode).to(enNode));
            }
        } else if (orderStatus.equals("6")) {
            if (currentLatng != null && llSong != null) {
                PlanNode stNode = PlanNode.withLocation(currentLatng);
                PlanNode enNode = PlanNode.withLocation(llSong);
                mSearch.bikingSearch((new BikingRoutePlanOption())
                        .from(stNode).to(enNode));
            }
        } else {
            if (llSong != null && llQu != null) {
                PlanNode stNode = PlanNode.withLocation(llQu);
                PlanNode enNode = PlanNode.withLocation(llSong);
                mSearch.bikingSearch((new BikingRoutePlanOption())
                        .from(stNode).to(enNode));
            }
        }
    }

    private void loadData() {
        // Returns without a request unless latitude, longitude and a non-empty id are all present.
        // The response's "distribute" object fills the views field by field; most fields are
        // guarded by has(), so an absent field leaves the previous text in place.
        if (storage.has("latitude") && storage.has("longitude") && !id.equals("")) {
            Order order = new Order();
            order.getOrderById(id, storage.get("longitude"), storage.get("latitude"), storage.get("id"), new Response() {
                @Override
                public Response success() throws JSONException {
                    JSONObject order = getJsonResult();
                    LogUtils.e("getOrderById", order);
                    JSONObject distribute = order.getJSONObject("distribute");
                    if (distribute.has("id")) {
                        // Kept for shenSu, which passes it to AppealActivity.
                        orderId = distribute.getString("id");
                    }
                    if (distribute.has("user_name")) {
                        sendOutDetailHolder.tvBusinessName.setText(distribute.getString("user_name"));
                        sendOutDetailHolder.tvEmployer.setText(distribute.getString("user_name"));
                    }
                    if (distribute.has("money")) {
                        sendOutDetailHolder.tvMoney.setText("￥" + StringUtils.formatMoney(distribute.getString("money")));
                    }
                    // A fee that parses to exactly 0, such as "0" or "0.00", hides the tip label;
                    // any other value is shown as the string received.
                    if (Double.parseDouble(distribute.getString("fee")) == 0) {
                        sendOutDetailHolder.tvFee.setVisibility(View.GONE);
                    } else {
                        sendOutDetailHolder.tvFee.setVisibility(View.VISIBLE);
                        sendOutDetailHolder.tvFee.setText("(含" + distribute.getString("fee") + "元小费)");
                    }
                    if (distribute.has("get_location")) {
                        VerticalImageSpan getSpan = new VerticalImageSpan(SendOutDetailActivity.this, R.mipmap.list_get_2);
                        // The text gets two leading spaces. The icon span covers index 0 to 1 and
                        // replaces the first space, while the second leaves a gap before the
                        // address.
                        SpannableString sS = new SpannableString("  " + distribute.getString("get_location"));
                        sS.setSpan(getSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        sendOutDetailHolder.tvGetLocation.setText(sS);
                    }
                    if (distribute.has("send_location")) {
                        VerticalImageSpan sendSpan = new VerticalImageSpan(SendOutDetailActivity.this, R.mipmap.list_send_2);
                        SpannableString spannableString = new SpannableString("  " + distribute.getString("send_location"));
                        spannableString.setSpan(sendSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        sendOutDetailHolder.tvSendLocation.setText(spannableString);
                    }
                    if (distribute.has("wm_price")) {
                        sendOutDetailHolder.tvEachPrice
                                .setText("单价:" + distribute.getString("wm_price") + "元");
                    }
                    if (distribute.has("wm_count")) {
                        sendOutDetailHolder.tvNum.setText("数量:" + distribute.getString("wm_count") + "份");
                    }
                    if (distribute.has("user_id")) {
                        userId = distribute.getString("user_id");
                    }
                    if (distribute.has("fh_time")) {
                        sendOutDetailHolder.tvCreateTime.setText(distribute.getString("fh_time") + "");
                    }
                    if (distribute.has("upstairs")) {
                        String upstairs = distribute.getString("upstairs");
                        // Values other than "0" and "1" leave the upstairs text unchanged.
                        if (upstairs.equals("0")) {
                            sendOutDetailHolder.tvUpstairs.setText("不需要上楼");
                        } else if (upstairs.equals("1")) {
                            sendOutDetailHolder.tvUpstairs.setText("需要上楼");
                        }
                    }
                    if (distribute.has("wait_time")) {
                        sendOutDetailHolder.tvEmployerWaitTime.setText(distribute.getString("wait_time") + "");
                    }
                    if (distribute.has("avatar_url")) {
                        Uri uri = Uri.parse(distribute.getString("avatar_url"));
                        sendOutDetailHolder.sdvHead.setImageURI(uri);
                    }
                    if (distribute.has("refundcause")) {
                        refundCause = distribute.getString("refundcause");
                    }
                    if (distribute.has("refunddescribe")) {
                        refundDesc = distribute.getString("refunddescribe");
                    }
                    if (distribute.has("is_taking")) {
                        isTaking = distribute.getString("is_taking");
                        sendOutDetailHolder.changeLayout(isTaking);
                    }

                    if(distribute.has("taking_msg")) {
                        String takingMsg = distribute.getString("taking_msg");
                        sendOutDetailHolder.tvState.setText(takingMsg);
                    }
                    // Status "17" overrides any taking_msg set just above with a fixed state text.
                    if(isTaking.equals("17")) {
                        sendOutDetailHolder.tvState.setText("e到平台正在为您服务");
                    }
                    if (distribute.has("pd_mobile")) {
                        pdMobile = distribute.getString("pd_mobile");
                    }

                    if (distribute.has("distance")) {
                        String dis = distribute.getString("distance");
                        distance = StringUtils.getDistance(dis);
                        // The label depends on status: "0", "5" and "17" show the distance after
                        // one prefix and "6" after another. "7", "8" and "11" to "14" replace it
                        // with fixed texts, and other statuses leave the label unchanged.
                        if (isTaking.equals("0")) {
                            sendOutDetailHolder.tvDistance.setText("距商家" + distance);
                        } else if (isTaking.equals("5")) {
                            sendOutDetailHolder.tvDistance.setText("距商家" + distance);
                        } else if (isTaking.equals("6")) {
                            sendOutDetailHolder.tvDistance.setText("距收货地" + distance);
                        } else if (isTaking.equals("7")) {
                            sendOutDetailHolder.tvDistance.setText("本次配送已完成");
                        } else if (isTaking.equals("8")) {
                            sendOutDetailHolder.tvDistance.setText("已评价");
                        } else if (isTaking.equals("11")) {
                            sendOutDetailHolder.tvDistance.setText("申请退款中");
                        } else if (isTaking.equals("12")) {
                            sendOutDetailHolder.tvDistance.setText("申诉中");
                        } else if (isTaking.equals("13")) {
                            sendOutDetailHolder.tvDistance.setText("已被抢");
                        } else if (isTaking.equals("14")) {
                            sendOutDetailHolder.tvDistance.setText("已失效");
                        } else if (isTaking.equals("17")) {
                            sendOutDetailHolder.tvDistance.setText("距店家" + distance);
                        }
                    }
                    // Markers and route are rebuilt only when the status differs from the last one
                    // seen. orderStatus starts at "-1", so the first response rebuilds them, and
                    // later polls with the same status leave the maps alone. The new status is
                    // recorded before the coordinate check, so missing coordinates are not looked
                    // at again until the status changes.
                    if (!orderStatus.equals(isTaking)) {
                        orderStatus = isTaking;
                        if (distribute.has("get_x") && distribute.has("get_y") && distribute.has("send_x") && distribute.has("send_y")) {
                            // Both maps are cleared before the markers are rebuilt, so a status
                            // change never stacks old markers and routes under new ones.
                            mBaiduMap.clear();
                            mBaiduMapFull.clear();
                            String get_x = distribute.getString("get_x");
                            String get_y = distribute.getString("get_y");
                            String send_x = distribute.getString("send_x");
                            String send_y = distribute.getString("send_y");
                            if (get_x != null && get_y != null) {
                                if (!get_x.isEmpty() && !get_y.isEmpty()) {
                                    // LatLng takes latitude first, so get_x "116.40" with get_y
                                    // "39.90" gives LatLng(39.90, 116.40). Empty strings keep the
                                    // previous llQu.
                                    llQu = new LatLng(Double.parseDouble(get_y), Double.parseDouble(get_x));
                                }
                            }
                            if (send_x != null && send_y != null) {
                                if (!send_x.isEmpty() && !send_y.isEmpty()) {
                                    llSong = new LatLng(Double.parseDouble(send_y), Double.parseDouble(send_x));
                                }
                            }
                            View viewQu = inflater.inflate(R.layout.map_qu, null);
                            View viewSong = inflater.inflate(R.layout.map_song, null);
                            BitmapDescriptor bdQu = BitmapDescriptorFactory.fromView(viewQu);
                            BitmapDescriptor bdSong = BitmapDescriptorFactory.fromView(viewSong);
                            // Each marker is built only when its point exists; otherwise the
                            // earlier options remain.
                            if (llQu != null) {
                                positionQu = new MarkerOptions().position(llQu).icon(bdQu).zIndex(0).period(10).perspective(true);
                            }
                            if (llSong != null) {
                                positionSong = new MarkerOptions().position(llSong).icon(bdSong).zIndex(0).period(10).perspective(true);
                            }
                            // Markers are added only when both exist, and only to the visible map;
                            // the other map receives them on the next view switch.
                            if (positionQu != null && positionSong != null) {
                                if (sendOutDetailHolder.mapViewFull.getVisibility() == View.VISIBLE) {
                                    mBaiduMapFull.addOverlay(positionQu);
                                    mBaiduMapFull.addOverlay(positionSong);
                                } else {
                                    mBaiduMap.addOverlay(positionQu);
                                    mBaiduMap.addOverlay(positionSong);
                                }
                            }
                            // Runs after orderStatus is updated, so the route matches the new
                            // status.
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


    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                loadData();
                handler.sendEmptyMessageDelayed(0, 10 * 1000);
                break;
            default:
                break;
        }
        return false;
    }

    @OnClick(R.id.tv_link_order)
    void linkOrder() {
        // ACTION_DIAL opens the dialer with pdMobile filled in, without placing the call.
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + pdMobile));
        startActivity(intent);
    }

    /**
     * orderId and userId come from the last response and are sent to AppealActivity as "orderId"
     * and "senderId".
     */
    private String orderId;
    private String userId = "";

    /**
     * Set on any grab tap, before the response arrives; back and close then return result 990.
     */
    private boolean isGrab = false;

    @OnClick(R.id.tv_sure)
    void grab() {
        isGrab = true;
        if (!id.equals("")) {
            Order order = new Order();
            order.grab(id, storage.get("id"), new Response() {
                @Override
                public Response success() throws JSONException {
                    JSONObject result = getJsonResult();
                    if (result.has("qd_flag")) {
                        String qdFlag = result.getString("qd_flag");
                        if (qdFlag.equals("3")) {

                            Intent intent = new Intent(mContext, FindDeliveryActivity.class);
                            startActivity(intent);
                        }
                        if (qdFlag.equals("1")) {
                            loadData();
                        }
                    }
                    if (result.has("qd_msg")) {
                        String qd_msg = result.getString("qd_msg");
                        ToastUI.show(qd_msg, SendOutDetailActivity.this);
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

    @OnClick(R.id.iv_close)
    void close() {
        if (isGrab) {
            setResult(990);
        }
        finish();
    }

    /**
     * 确认取货
     */
    @OnClick(R.id.tv_confirm_pick)
    void confirmPick() {
        if (!id.equals("")) {
            Order order = new Order();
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
                        ToastUI.show(qh_msg, SendOutDetailActivity.this);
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
     * 确认送达
     */
    @OnClick(R.id.tv_confirm_delivery)
    void confirmDelivery() {
        if (!id.equals("")) {
            Order order = new Order();
            order.confirDelivery(id, storage.get("id"), storage.get("longitude"), storage.get("latitude"), new Response() {
                @Override
                public Response success() throws JSONException {
                    JSONObject result = getJsonResult();
                    Log.e("base view", result.toString());
                    if (result.has("sd_flag")) {
                        if (result.getString("sd_flag").equals("1")) {
                            loadData();
                        }
                    }
                    if (result.has("sd_msg")) {
                        String sd_msg = result.getString("sd_msg");
                        ToastUI.show(sd_msg, SendOutDetailActivity.this);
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

    @OnClick(R.id.tv_shen_su)
    void shenSu() {
        Intent intent = new Intent(this, AppealActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("senderId", userId);
        intent.putExtra("refundCause", refundCause);
        intent.putExtra("refundDesc", refundDesc);
        startActivity(intent);
    }


    @OnClick(R.id.tv_cancel)
    void cancel() {
        if(!id.equals("")) {
            Order order = new Order();
            order.cancelOrderById(id, storage.get("id"), new Response() {
                @Override
                public Response success() throws JSONException {
                    JSONObject jsonObject = getJsonResult();
                    LogUtils.e("cancelOrderById", jsonObject);
                    JSONObject result = jsonObject.getJSONObject("dis");
                    LogUtils.e("cancelOrderByIdDis", result);
                    if (result.has("qx_status")) {
                        int qxStatus = result.getInt("qx_status");
                        if(qxStatus == 1 || qxStatus == 3) {
                            finish();
                        }
                    }
                    if(result.has("msg")) {
                        String msg = result.getString("msg");
                        if(msg.equals("取消成功")) {
                            finish();
                        }
                        ToastUI.show(msg, SendOutDetailActivity.this);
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
     * Latest position fix, set by MyLocationListener; null until the first fix.
     */
    private LatLng currentLatng = null;
    /**
     * Cleared by the first fix, so only that fix moves the cameras.
     */
    private boolean isFirstLoacation = true;
    /**
     * Status that the markers and route were last drawn for; the "-1" start value makes the first
     * response redraw them.
     */
    private String orderStatus = "-1";
}
