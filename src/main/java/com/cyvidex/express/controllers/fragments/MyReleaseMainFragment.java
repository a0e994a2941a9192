/*
 * Drives a home screen that combines a map centered on the device's location, two rotating
 * headline rows, a banner carousel and markers for nearby service providers. onCreateView sets
 * things up in a fixed order: initView finds views and creates the lists, initMap sets up the map,
 * geocoder and location client, loadData sends the category, headline and banner requests and
 * schedules the ticker, and only then are the TextSwitcher factories and click listeners
 * installed. Two repeating jobs run on main-thread Handlers: the headline ticker every 3 s and the
 * sender refresh (nearRunnable) every 30 s. Both are removed in onPause and posted again on
 * pull-to-refresh or in onResume, where the ticker is posted only after the first resume. The
 * first location fix also starts a background polling thread that appends each sender's newest
 * position to a per-sender list, and moveLooper threads walk markers along those lists; these
 * background loops end once onDestroy sets isDestroyed.
 */
package com.cyvidex.express.controllers.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import android.widget.ZoomControls;

import butterknife.ButterKnife;

import cc.eltanix.UIPlugins.ToastUI;
import cc.eltanix.utils.LogUtils;
import cc.eltanix.utils.Response;
import cc.eltanix.utils.Storage;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.facebook.drawee.view.SimpleDraweeView;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ViewListener;
import com.cyvidex.express.controllers.activitys.HomeActivity;
import com.cyvidex.express.controllers.activitys.MessageDetailsActivity;
import com.cyvidex.express.model.Address;
import com.cyvidex.express.model.MessageEntity;
import com.cyvidex.express.model.Order;
import com.cyvidex.express.model.Others;
import com.cyvidex.express.module.SenderEntity;
import com.cyvidex.express.module.Type;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.widget.CustomSwipeToRefresh;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as geoCoder's listener in initMap, so both reverse-geocode requests (the first
 * location fix and the end of each map gesture) report here; the two result callbacks below do
 * nothing with the results.
 */
public class MyReleaseMainFragment extends BaseFragment implements OnGetGeoCoderResultListener{
    private MapView releaseMapView;// 地图控件
    private MyReleaseMainFragment fragment;//当前fragment
    private BaiduMap baiduMap;//百度地图
    private LocationClient mLocClient;//定位
    private CustomSwipeToRefresh refresher;//刷新
    private String currentCity;
    private boolean IsFirstLoc = true;
    /**
     * Headline lists for the two ticker rows; getNews fills msgs1 with the first half of the
     * server's msgs array (the larger half when the count is odd) and msgs2 with the rest.
     */
    final List<MessageEntity> msgs1 = new ArrayList<>();
    final List<MessageEntity> msgs2 = new ArrayList<>();
    private TextSwitcher noticeOne, noticeTwo;
    private TextSwitcher tsTagOne,tsTagTwo;
    /**
     * Number of ticks each row has shown since the last getNews; the ticker shows index curStr %
     * size and then increments, so the visible item is (curStr - 1) % size, and 0 means nothing
     * has been shown yet.
     */
    private int curStrFirst, curStrSec;
    /**
     * Replaced, together with runnable, on every getNews call, so the old callback must be removed
     * before reloading, as the refresh listener does.
     */
    private  Handler handler;//每3秒切换一次头条
    private  Runnable runnable;//每3秒切换一次头条

    /**
     * Lets onResume skip posting the ticker the first time, because loadData in onCreateView has
     * already scheduled it.
     */
    private boolean isFirstResume = true;//第一次判断onresume
    /**
     * Last known map target: the first location fix, the center after a map gesture, or the stored
     * coordinates in onRefreshMap.
     */
    private LatLng point;
    private GeoCoder geoCoder; //地理编码对象

    private LinearLayout linearOne;
    private LinearLayout linearTwo;

    /**
     * Factory that stores the given Context through setContext; that context is used later for
     * Storage, toasts and the details Intent.
     */
    public static MyReleaseMainFragment newInstance(Context context) {
        MyReleaseMainFragment fragment = new MyReleaseMainFragment();
        fragment.setContext(context);
        return fragment;
    }
    /**
     * Builds the view and starts the data flow. initView must run first because initMap and
     * loadData use the views and lists it creates, and loadData creates handler and runnable
     * through getNews before posting them. The sender-refresh job is only defined here; its first
     * run comes from onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the host activity, not this fragment's inflated view.
        ButterKnife.bind(MyReleaseMainFragment.this.getActivity());
        // Inflated with a null parent, so the layout root's own layout params are not applied.
        View view = inflater.inflate(R.layout.activity_release_main, null);
        initView(view);
        initMap();
        loadData();
        setFactorys();
        initOnClick();
        // Main-thread handler for the sender refresh; each successful run posts nearRunnable again
        // after 30 s.
        nearHandler = new Handler();
        nearRunnable = new Runnable() {
            @Override
            public void run() {
            // The list is rebuilt on each run, so a sender missing from a response also loses its
            // marker below.
            senderList.clear();
                Address address = new Address();
                // The coordinates come from Storage as strings under the keys longitude and
                // latitude, not from the current location fix or the map center.
                address.getServiceLocations((storage.get("longitude")) + "", (storage.get("latitude")) + "", new
                        Response() {
                    @Override
                    public Response success() throws JSONException {
                        JSONObject json = getJsonResult();
                        JSONArray dis_senders = json.getJSONArray("dis_senders");
                        for (int i=0; i < dis_senders.length(); i++) {
                            JSONObject object = (JSONObject) dis_senders.get(i);
                            SenderEntity senderEntity = new SenderEntity();
                            Double xpoint = object.getDouble("xpoint");
                            Double ypoint = object.getDouble("ypoint");
                            String send_flag = object.getString("send_flag");
                            String property_flag = object.getString("property_flag");
                            String car_flag = object.getString("car_flag");
                            senderEntity.setXpoint(xpoint);
                            senderEntity.setYpoint(ypoint);
                            senderEntity.setSendFlag(send_flag);
                            senderEntity.setPropertyFlag(property_flag);
                            senderEntity.setCarFlag(car_flag);
                            senderList.add(senderEntity);
                        }
                        // Removes the markers of the previous run before adding the new set, so
                        // markers do not pile up across refreshes; nearOverlays is what lets them
                        // be removed.
                        for (Overlay overlay : nearOverlays) {
                            overlay.remove();
                        }
                        nearOverlays.clear();
                        for (int i =0;i<senderList.size();i++) {
                           SenderEntity entity = senderList.get(i);
                            Double xPoint = entity.getXpoint();
                            Double yPoint = entity.getYpoint();
                            String send_flag = entity.getSendFlag();
                            String property_flag = entity.getPropertyFlag();
                            String car_flag  = entity.getCarFlag();
                            // The server's ypoint is used as latitude and xpoint as longitude.
                            LatLng point = new LatLng(yPoint, xPoint);
                            // The icons are rendered from the views inflated in initView.
                            paotuiBit = BitmapDescriptorFactory.fromView(viewPaotui);
                            jiazhengBit = BitmapDescriptorFactory.fromView(viewJiaZheng);
                            carBit = BitmapDescriptorFactory.fromView(viewCar);
                            // A sender gets at most one marker, picked by the first flag equal to
                            // "1" in the order send_flag, property_flag, car_flag; flags 1/1/0
                            // give the viewPaotui icon, and a sender with none set gets no marker.
                            if (send_flag.equals("1")) {
                                options = new MarkerOptions()
                                        .position(point)
                                        .icon(paotuiBit);
                                nearOverlays.add(baiduMap.addOverlay(options));
                            }
                            else if (property_flag.equals("1")) {
                                options = new MarkerOptions()
                                        .position(point)
                                        .icon(jiazhengBit);
                                nearOverlays.add(baiduMap.addOverlay(options));
                            }
                            else if (car_flag.equals("1")) {
                                options = new MarkerOptions()
                                        .position(point)
                                        .icon(carBit);
                                nearOverlays.add(baiduMap.addOverlay(options));
                            }
                        }
                        // The next run is scheduled only after a successful response, so the chain
                        // is kept alive by each success rather than by a fixed timer.
                        nearHandler.postDelayed(nearRunnable,30000);
                        return null;
                    }
                    @Override
                    public Response failure() {
                        // Nothing is posted here, so after a failed request the sender refresh
                        // stays stopped until onResume or a pull-to-refresh posts nearRunnable
                        // again.
                        return null;
                    }
                });
            }
        };
        // Only the map view's second child is touched, and only when it is an ImageView or
        // ZoomControls; INVISIBLE keeps its layout space.
        View child = releaseMapView.getChildAt(1);//隐藏掉百度地图的LOGO
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls))
            child.setVisibility(View.INVISIBLE);
        return view;
    }
    private List<Type> typeList;
    /**
     * Loads the main categories from sys_class into typeList as Type objects holding id and
     * class_name; typeList must already exist, which initView ensures.
     */
    public void getMainType() {
        Order order = new Order();
        order.getdeliveryTypeMain(new Response() {
            @Override
            public Response success() throws JSONException {
                JSONObject json = getJsonResult();
                JSONArray distrabites = json.getJSONArray("sys_class");
                List<JSONObject> jsonList = new ArrayList<>();
                // Clearing first makes repeated loads, one per pull-to-refresh, replace the
                // categories instead of appending duplicates.
                typeList.clear();
                for (int i=0; i < distrabites.length(); i++) {
                    JSONObject object = distrabites.getJSONObject(i);
                    jsonList.add(object);
                    String id = object.getString("id");
                    String className = object.getString("class_name");
                    Type type = new Type();
                    type.setClassName(className);
                    type.setId(id);
                    typeList.add(type);
            }
                return null;
            }

            @Override
            public Response failure() {
                return null;
            }
        });
    }

    /** 首页点击头条跳转到二级页面*/
    private void initOnClick() {
        // Opens the details screen for the headline currently shown in the first row, passing its
        // id and type as extras.
        linearOne.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // curStrFirst stays 0 until the ticker has run once after the last getNews, so a
                // tap before any headline appears does nothing.
                if (curStrFirst <= 0) {
                    return;
                }

                // The ticker increments after showing, so the visible item is one behind the
                // counter: with 3 messages and curStrFirst = 4 the shown index is (4 - 1) % 3 = 0,
                // the fourth tick having wrapped back to the start.
                MessageEntity messageEntity = msgs1.get((curStrFirst - 1) % msgs1.size());
                Intent intent = new Intent(context, MessageDetailsActivity.class);
                intent.putExtra("id", messageEntity.getId());
                intent.putExtra("type", messageEntity.getType());
                startActivity(intent);
            }
        });
        linearTwo.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (curStrSec <= 0) {
                    return;
                }
                // Same lookup for the second row, using curStrSec and msgs2.
                MessageEntity messageEntity = msgs2.get((curStrSec - 1) % msgs2.size());
                Intent intent = new Intent(context, MessageDetailsActivity.class);
                intent.putExtra("id", messageEntity.getId());
                intent.putExtra("type", messageEntity.getType());
                startActivity(intent);
            }
        });

        refresher.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Stops the running ticker before loadData builds a new ticker, so the old one
                // does not keep running next to it, and restarts the sender refresh.
                if (handler != null && runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                if (nearHandler != null && nearRunnable != null) {
                    nearHandler.removeCallbacks(nearRunnable);
                    nearHandler.post(nearRunnable);
                }
                loadData();
            }
        });
    }
    /**
     * Gives each TextSwitcher the factory that creates its two alternating TextViews; it must be
     * set before the first setText, which comes on the ticker's first run 3 s after loadData.
     */
    public void setFactorys() {
        noticeOne.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                // Headline rows: 14 sp, one line, cut off with an ellipsis at the end.
                TextView tv = new TextView(MyReleaseMainFragment.this.getActivity());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);//设置字体大小
                tv.setSingleLine(true); //强制只显示一行
                tv.setEllipsize(TextUtils.TruncateAt.END); //未显示下全部的省略
                tv.setTextAppearance(context, R.style.bold_text);          //set style
                return tv;
            }
        });
        noticeTwo.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView tv = new TextView(MyReleaseMainFragment.this.getActivity());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);//设置字体大小
                tv.setSingleLine(true); //强制只显示一行
                tv.setEllipsize(TextUtils.TruncateAt.END); //未显示下全部的省略
                tv.setTextAppearance(context, R.style.bold_text);          //set style
                return tv;
            }
        });
        tsTagOne.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                // Tag rows: 8 sp text in R.color.tag with padding on the corner background.
                TextView tv = new TextView(MyReleaseMainFragment.this.getActivity());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);//设置字体大小为8sp
                tv.setPadding(4,3,4,3);
                tv.setTextColor(getResources().getColor(R.color.tag));
                tv.setBackgroundResource(R.drawable.corner);
                return tv;
            }
        });
        tsTagTwo.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView tv = new TextView(MyReleaseMainFragment.this.getActivity());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);//设置字体大小为8sp
                tv.setPadding(4,3,4,3);
                tv.setTextColor(getResources().getColor(R.color.tag));
                tv.setBackgroundResource(R.drawable.corner);
                return tv;
            }
        });
    }

    /**
     * Starts a full reload: shows the refresh spinner, requests categories, headlines and banners,
     * and schedules the headline ticker. The spinner is turned off by the banner callbacks and by
     * the headline failure callback.
     */
    public void loadData() {
        refresher.setRefreshing(true);
        /** 获取分类*/
        getMainType();
        /** 获取头条信息*/
        getNews();
        /**获取轮播大图*/
        getBanner();
        // handler and runnable here are the ones getNews has just created. If the headlines have
        // not arrived when the ticker first runs, it returns without posting itself again and
        // waits for the next onResume or refresh.
        handler.postDelayed(runnable, 3000);
    }

    /**
     * Finds the views and creates the lists and handlers that later steps depend on; it must run
     * before initMap, loadData and the sender refresh.
     */
    public void initView(View view) {
        storage = new Storage(context);
        senderList = new ArrayList<>();
        tuoche = new ArrayList<>();
        // Bound to the main looper so that moveLooper's background threads can post to the UI
        // thread.
        mHandler = new Handler(Looper.getMainLooper());
        linearOne = (LinearLayout) view.findViewById(R.id.linear_one);
        linearTwo = (LinearLayout) view.findViewById(R.id.linear_two);
        noticeOne = (TextSwitcher) view.findViewById(R.id.notice_view_one);
        noticeTwo = (TextSwitcher) view.findViewById(R.id.notice_view_two);
        releaseMapView = (MapView) view.findViewById(R.id.release_mapview);
        refresher = (CustomSwipeToRefresh) view.findViewById(R.id.refresher);
        tsTagOne = (TextSwitcher) view.findViewById(R.id.ts_tag_one);
        tsTagTwo = (TextSwitcher) view.findViewById(R.id.ts_tag_two);
        adv = (CarouselView) view.findViewById(R.id.adv);
        tvLocation = (TextView) view.findViewById(R.id.tv_location);
        // Inflated once here; the sender refresh renders these views into marker icons on each
        // run.
        viewPaotui = getActivity().getLayoutInflater().inflate(R.layout.map_paotui, null);
        viewJiaZheng = getActivity().getLayoutInflater().inflate(R.layout.map_jiazheng, null);
        viewCar = getActivity().getLayoutInflater().inflate(R.layout.map_car, null);
        typeList = new ArrayList<>();
    }


    /**
     * Resets the ticker state, requests the headlines and builds a fresh ticker handler and
     * runnable. The reset comes before the request, so both rows count from the start of the new
     * lists.
     */
    public void getNews() {
        curStrFirst = 0;
        curStrSec = 0;
        msgs1.clear();
        msgs2.clear();
        Others other = new Others();
        other.getNews(new Response() {
            @Override
            public Response success() throws JSONException {
                JSONObject json = getJsonResult();
                LogUtils.e("getNews", json);
                JSONArray msgs = json.getJSONArray("msgs");
                // Splits the array into the two rows: with 4 items msgs1 gets indices 0-1 and
                // msgs2 gets 2-3.
                if (msgs.length() % 2 == 0) {
                    for (int i = 0; i < msgs.length() / 2; i++) {
                        JSONObject msgsJson = (JSONObject) msgs.get(i);
                        String id = msgsJson.getString("id");
                        String type = msgsJson.getString("type");
                        String className = msgsJson.getString("class_name");
                        String content = msgsJson.getString("content");
                        String title = msgsJson.getString("title");
                        String createTime = msgsJson.getString("create_time");
                        MessageEntity entity = new MessageEntity();
                        entity.setId(id);
                        entity.setType(type);
                        entity.setTitle(title);
                        entity.setContent(content);
                        entity.setCreateTime(createTime);
                        entity.setClassName(className);
                        msgs1.add(entity);
                    }
                    for (int i = msgs.length() / 2; i < msgs.length(); i++) {
                        JSONObject msgsJson = (JSONObject) msgs.get(i);
                        String id = msgsJson.getString("id");
                        String type = msgsJson.getString("type");
                        String className = msgsJson.getString("class_name");
                        String content = msgsJson.getString("content");
                        String createTime = msgsJson.getString("create_time");
                        String title = msgsJson.getString("title");
                        MessageEntity entity = new MessageEntity();
                        entity.setId(id);
                        entity.setType(type);
                        entity.setContent(content);
                        entity.setTitle(title);
                        entity.setCreateTime(createTime);
                        entity.setClassName(className);
                        msgs2.add(entity);
                    }
                } else {
                    // Odd count: the first row takes the extra item, so 5 items give msgs1 indices
                    // 0-2 and msgs2 indices 3-4, and a single item leaves msgs2 empty.
                    for (int i = 0; i < (msgs.length() + 1) / 2; i++) {
                        JSONObject msgsJson = (JSONObject) msgs.get(i);
                        String id = msgsJson.getString("id");
                        String type = msgsJson.getString("type");
                        String className = msgsJson.getString("class_name");
                        String content = msgsJson.getString("content");
                        String createTime = msgsJson.getString("create_time");
                        String title = msgsJson.getString("title");
                        MessageEntity entity = new MessageEntity();
                        entity.setType(type);
                        entity.setContent(content);
                        entity.setCreateTime(createTime);
                        entity.setTitle(title);
                        entity.setClassName(className);
                        entity.setId(id);
                        msgs1.add(entity);
                    }
                    for (int i = (msgs.length() + 1) / 2; i < msgs.length(); i++) {
                        JSONObject msgsJson = (JSONObject) msgs.get(i);
                        String id = msgsJson.getString("id");
                        String type = msgsJson.getString("type");
                        String className = msgsJson.getString("class_name");
                        String content = msgsJson.getString("content");
                        String createTime = msgsJson.getString("create_time");
                        String title = msgsJson.getString("title");
                        MessageEntity entity = new MessageEntity();
                        entity.setId(id);
                        entity.setType(type);
                        entity.setContent(content);
                        entity.setCreateTime(createTime);
                        entity.setTitle(title);
                        entity.setClassName(className);
                        msgs2.add(entity);
                    }
                }
                return null;
            }

            @Override
            public Response failure() {
                // On failure the spinner is stopped here; on success that is left to getBanner.
                ToastUI.show("获取头条失败,稍后重试", context);
                refresher.setRefreshing(false);
                return null;
            }
        });
        // Created after the request is issued; loadData posts this runnable right after getNews
        // returns.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // Both rows must have items; with either list empty the runnable returns without
                // posting itself again, so the ticker stops.
                if (msgs1.size() == 0 || msgs2.size() == 0) {
                    return;
                }
                // The modulo wraps the counter around each list, so rows of different lengths
                // cycle on their own: with 3 and 2 items, the third tick shows index 2 in the
                // first row and index 0 again in the second.
                String tagNowOne = msgs1.get(curStrFirst % msgs1.size()).getClassName();
                String contentNowOne = msgs1.get(curStrFirst % msgs1.size()).getContent();
                String tagNowTwo = msgs2.get(curStrSec % msgs2.size()).getClassName();
                String contentNowTwo = msgs2.get(curStrSec % msgs2.size()).getContent();
                curStrFirst++;
                curStrSec++;
                tsTagOne.setText(tagNowOne);
                tsTagTwo.setText(tagNowTwo);
                noticeOne.setText(contentNowOne);
                noticeTwo.setText(contentNowTwo);
                // Posting itself again keeps the rotation going every 3 s until onPause or a
                // refresh removes it.
                handler.postDelayed(this, 3000);
            }
        };
    }

    /**
     * Parallel to banners: entry i holds the id of the banner whose image URL is banners[i], read
     * by the click handler.
     */
    private List<String> bannerIdList = new ArrayList<>();
    /**获取banner*/
    public List<String> banners = new ArrayList<>();
    /**
     * Sets up the map at zoom 17, routes geocoding results to this fragment, starts the location
     * client and reverse-geocodes the map center after each gesture.
     */
    private void initMap() {
        releaseMapView.showScaleControl(false);//隐藏缩放比例尺
        releaseMapView.showZoomControls(false);// 隐藏缩放控件
        baiduMap  = releaseMapView.getMap();
        // While the map is touched the swipe-to-refresh is disabled, so vertical drags pan the
        // map; it is enabled again on ACTION_UP. A refresh already in progress is not disabled.
        baiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    refresher.setEnabled(true);
                }
                else if(!refresher.isRefreshing()) {
                    refresher.setEnabled(false);
                }
            }
        });
        //创建地理编码对象
        geoCoder = GeoCoder.newInstance();
        //设置地理编码检索监听者
        geoCoder.setOnGetGeoCodeResultListener(this);
        // Zoom 17 is applied before any fix; the first fix animates to the device position at the
        // same zoom.
        MapStatus mMapStatus = new MapStatus.Builder().zoom(17).build();
        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        //改变地图状态
        baiduMap.setMapStatus(mMapStatusUpdate);

        //开启定位图层
        baiduMap.setMyLocationEnabled(true);
        //定位初始化
        mLocClient = new LocationClient(getContext());
        mLocClient.registerLocationListener(new MyLocationListener());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开GPS
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Requests a fix every 1000 ms, so MyLocationListener is called repeatedly; only its first
        // call recenters the map.
        option.setScanSpan(1000); // 设置扫描间隔时间（单位：毫秒）
        mLocClient.setLocOption(option);
        mLocClient.start();

        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            //地图手势操作完成
            @Override
            public void onMapStatusChangeFinish(MapStatus arg0) {
                // The center is read from the map's current status rather than from the argument;
                // it becomes point and is reverse-geocoded.
                LatLng ptCenter = baiduMap.getMapStatus().target;
                point = ptCenter;
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
            }

            //地图手势操作将要开始

            @Override
            public void onMapStatusChangeStart(MapStatus arg0) {

            }
            //地图状态发生变化
            @Override
            public void onMapStatusChange(MapStatus arg0) {

            }
        });
    }
    /**
     * Geocoding results arrive in these two callbacks but are not used.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult mgeocodeResult) {
    }
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult arg0) {
    }
    private List<SenderEntity> senderList;
    /**
     * One list of positions per sender, in the order of the first dis_senders response; the same
     * list objects are stored in listMap.
     */
    private List<List<LatLng>> tuoche;
    private Storage storage;
    private OverlayOptions options;
    /**
     * Markers added by the sender refresh, kept so the next run can remove them.
     */
    private List<Overlay> nearOverlays = new ArrayList<>();
    private BitmapDescriptor paotuiBit;
    private BitmapDescriptor jiazhengBit;
    private BitmapDescriptor carBit;
    /**
     * View绘制点
     */
    private Marker mMoveMarker;
    /**
     * 距离
     */
    private static final double DISTANCE = .00009;
    /**
     * 移动间隔时间  600
     */
    private static final int TIME_INTERVAL = 600;
    /**
     * Main-looper handler created in initView; moveLooper posts to it from worker threads.
     */
    private Handler mHandler;
    /**
     * 在轨迹起点添加标记并开始移动
     */
    private void drawPolyLine(List<LatLng> polylines) {
        // Adds a flat marker centered on the first position of the trail and hands it to
        // moveLooper. get(0) needs at least one point; the callers here pass lists that start with
        // two.
        LogUtils.e("drawPloyLine","");
        OverlayOptions markerOptions = new MarkerOptions().flat(true)
                .anchor(.5f, .5f).icon(BitmapDescriptorFactory.fromResource(R.mipmap.near_marker))
                .position(polylines.get(0));

        // mMoveMarker keeps only the most recently added marker; each moveLooper call gets its own
        // marker as a parameter.
        mMoveMarker = (Marker)baiduMap.addOverlay(markerOptions);
        //开启移动动画
        moveLooper(polylines,mMoveMarker);
    }
    /**
     * 获取由斜率计算的x轴移动距离
     * @param slope 斜率
     * @return x轴移动距离
     */
    private double getXMoveDistance(double slope) {
        // Vertical segment (same longitude): the full step DISTANCE of 0.00009 degrees goes into
        // latitude.
        if (slope == Double.MAX_VALUE) {
            return DISTANCE;
        }
        // Splits the step DISTANCE along a line of slope k into its latitude share k / sqrt(1 +
        // k*k): for k = 1 this is 0.00009 / 1.414, about 0.0000636; for k = 0 it is 0, which
        // moveLooper handles separately.
        return Math.abs((DISTANCE * slope) / Math.sqrt(1 + slope * slope));
    }
    /** 获取两点之间直线的截距值
     * @param slope 斜率
     * @param point 点坐标
     * @return double
     */
    private double getInterception(double slope, LatLng point) {
        // Line y = kx + b with latitude as y and longitude as x; for the point (lat 30, lon 120)
        // and k = 0.5, b = 30 - 60 = -30.
        double interception = point.latitude - slope * point.longitude;
        return interception;
    }
    /**
     * 获取两点之间直线的斜率
     * @param fromPoint 开始位置坐标
     * @param toPoint 结束位置坐标
     * @return 两点经度相同时返回Double.MAX_VALUE，否则返回两点间直线的斜率
     */
    private double getSlope(LatLng fromPoint, LatLng toPoint) {
        // Equal longitudes would divide by zero, so Double.MAX_VALUE is returned as a flag that
        // callers compare against.
        if (toPoint.longitude == fromPoint.longitude) {
            return Double.MAX_VALUE;
        }
        // Latitude change per unit of longitude: from (lat 30, lon 120) to (lat 31, lon 122) it is
        // 1 / 2 = 0.5.
        double slope = ((toPoint.latitude - fromPoint.latitude) / (toPoint.longitude - fromPoint.longitude));
        return slope;
    }
    /**
     * Maps a sender's index in the first dis_senders response, as a decimal string, to that
     * sender's position list.
     */
    private Map<String, List<LatLng>> listMap = new HashMap<>();

    /**
     * new 一条子线程，并实现连续移动
     * @param polylines 轨迹点
     * @param mMoveMarker 要移动的标记
     */
    public void moveLooper(final List<LatLng> polylines, final Marker mMoveMarker) {
            // Runs on its own thread so the 600 ms sleeps between steps do not block the UI
            // thread; one thread per marker.
            new Thread() {
                @Override
                public void run() {
            // polylines.size() is read on every pass, so positions appended by the polling thread
            // lengthen the walk while it runs; the loop ends at the last point or when the
            // fragment is destroyed.
            for (int i = 0; !isDestroyed && i < polylines.size() - 1; i++) {
                final LatLng startPoint = polylines.get(i);
                final LatLng endPoint = polylines.get(i + 1);
                        Log.e("--",startPoint.latitude+"/"+startPoint.longitude);
                // Each segment starts by placing the marker on its start point; this call is made
                // from the worker thread.
                mMoveMarker.setPosition(startPoint);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                            if(releaseMapView==null) {
                                return;
                            }
                        }
                    });
                    //两点间距离很小，可以近似为直线，计算两点间的斜率
                    double slope = getSlope(startPoint, endPoint);
                    //在直线运动趋势上，当横坐标每次递增当前距离时，对应的纵坐标
                    //是一直递增还是递减，由前后两个坐标点的大小关系决定。
                    boolean isYAdd = false;
                    // isYAdd is true when latitude decreases along the segment; the sign of the
                    // step below follows from it.
                    if (startPoint.latitude > endPoint.latitude) {
                        isYAdd = true;
                    }
                    // Used only when the segment is not vertical; with slope Double.MAX_VALUE the
                    // longitude stays at the start point's.
                    double intercept = getInterception(slope, startPoint);
                    //已经求得直线方程为y=kx+b，b=intercept
                    double moveDistance = isYAdd ? getXMoveDistance(slope) : -1 * getXMoveDistance(slope);
                    // Same latitude: one pass, as for a sender standing still.
                    if (moveDistance == 0) {
                        moveDistance = -DISTANCE;
                    }
                    // j walks latitude by moveDistance while it stays on the start side of the end
                    // point: with isYAdd true it steps down while j > end, with false it steps up
                    // while j <= end. A vertical segment from lat 30.0 to 30.0002 steps 30.0,
                    // 30.00009, 30.00018 and stops at 30.00027, three steps taking 1.8 s.
                    for (double j = startPoint.latitude; !isDestroyed && !((j > endPoint.latitude) ^ isYAdd);
                         j = j - moveDistance) {
                        LatLng latLng;
                        if (slope == Double.MAX_VALUE) {
                            latLng = new LatLng(j, startPoint.longitude);
                        } else {
                            // Longitude solved from the line equation: x = (y - b) / k.
                            latLng = new LatLng(j, (j - intercept) / slope);
                        }
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (releaseMapView == null) {
                                    return;
                                }
                            }
                        });
                        /**
                         * 用于控制移动速度
                         */
                        try {
                            // TIME_INTERVAL of 600 ms per step sets the pace, one step of at most
                            // DISTANCE degrees every 0.6 s.
                            Thread.sleep(TIME_INTERVAL);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }.start();
    }
    private CarouselView adv;
    private int threadId = 1;
    /**
     * volatile because it is set on the UI thread in onDestroy and read by the polling and
     * moveLooper threads, which leave their loops once it is true.
     */
    private volatile boolean isDestroyed = false;
    private Handler nearHandler;
    private Runnable nearRunnable;
    /**
     * True until the polling thread's first successful response; that response creates the
     * per-sender lists and markers, and later ones only append positions.
     */
    private boolean isFirstLoadNear = true;
    private boolean isFirstAddMarker = true;

    /**
     * Receives the fixes that mLocClient delivers every 1000 ms.
     */
    public class MyLocationListener implements BDLocationListener {
          @Override
        public void onReceiveLocation(BDLocation location) {
              // Runs on every fix, so the address label follows the device.
              tvLocation.setText(location.getAddrStr());
              // The block runs only on the first fix: it keeps the city, centers and zooms the
              // map, and starts the sender polling thread.
              if(IsFirstLoc) {
                  currentCity = location.getCity();
                  IsFirstLoc = false;
                  point =new LatLng(location.getLatitude(),location.getLongitude());
                  LogUtils.e("latitude",location.getLatitude()+"");
                  LogUtils.e("longitude",location.getLongitude()+"");
                  //逆地理编码获取地址
                  geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point));
                  MapStatus.Builder builder = new MapStatus.Builder();
                  builder.target(point).zoom(17);
                  baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                  final Address address = new Address();
                  // clear() removes every overlay on the map before the moving markers are added.
                  baiduMap.clear();

                  // Started once per fragment instance, since IsFirstLoc is never set back to
                  // true.
                  new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Polls every 500 ms with the stored coordinates. The loop ends once the
                        // fragment is destroyed.
                        while (!isDestroyed) {
                            address.getServiceLocations((storage.get("longitude")) + "", (storage.get("latitude")) + "", new
                                    Response() {

                                @Override
                                public Response success() throws JSONException {
                                    JSONObject json = getJsonResult();
                                    JSONArray dis_senders = json.getJSONArray("dis_senders");
                                    // First success: each sender gets a synchronized list, because
                                    // the polling thread appends to it while a moveLooper thread
                                    // reads it.
                                    if(isFirstLoadNear) {
                                        for (int i = 0; i < dis_senders.length(); i++) {
                                            JSONObject object = (JSONObject) dis_senders.get(i);
                                            List<LatLng> list = Collections.synchronizedList(new ArrayList<LatLng>()); //对于一个送件员
                                            Double xpoint = object.getDouble("xpoint");
                                            Double ypoint = object.getDouble("ypoint");
                                            // The start position goes in twice so the list has one
                                            // segment from the start; moveLooper runs a
                                            // single-step walk on it and then goes on with any
                                            // points added later.
                                            list.add(new LatLng(ypoint, xpoint));
                                            list.add(new LatLng(ypoint, xpoint));
                                            listMap.put("" + i, list);
                                            tuoche.add(list);

                                        }
                                        isFirstLoadNear = false;
                                        // One moving marker per sender, each with its own thread.
                                        for (int i = 0; i < tuoche.size(); i++) {
                                            List<LatLng> list = tuoche.get(i);
                                            drawPolyLine(list);
                                        }
                                    }else{
                                        // Later responses are matched to senders by array
                                        // position: element i extends list i.
                                        for (int i = 0; i < dis_senders.length(); i++) {
                                            JSONObject object = (JSONObject) dis_senders.get(i);
                                            Double xpoint = object.getDouble("xpoint");
                                            Double ypoint = object.getDouble("ypoint");
                                            List<LatLng> list = listMap.get("" + i);
                                            // Senders beyond the count of the first response have
                                            // no list and are skipped.
                                            if(list!=null) {
                                                list.add(new LatLng(ypoint, xpoint));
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
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                }
            }).start();
        }
    }
    }


    /** 轮播图*/
    private void getBanner() {
        // Requests the carousel images; on success with status "1" it rebuilds banners and
        // bannerIdList together and binds the carousel again.
        Others others = new Others();
        others.getBanner(new Response() {
            @Override
            public Response success() throws JSONException {
                JSONObject json = getJsonResult();
                LogUtils.e("mainGetBanner", json);
                //判断返回状态是否正常
                if (json.getString("status").equals("1")) {
                    JSONArray advs = json.getJSONArray("advs");
                    banners.clear();
                    bannerIdList.clear();
                    for (int i=0; i<advs.length(); i++) {
                        JSONObject object = advs.getJSONObject(i);
                        String code = object.getString("code");
                        String id = object.getString("id");
                        banners.add(code);
                        bannerIdList.add(id);
                    }
                    refresher.setRefreshing(false);
                    adv.setPageCount(banners.size());
                    adv.setViewListener(new ViewListener() {
                        @Override
                        public View setViewForPosition(final int position) {
                            SimpleDraweeView sv = new SimpleDraweeView(getContext());
                            sv.setImageURI(Uri.parse(banners.get(position)));
                            sv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Taps act only on the banner with id "1", which switches
                                    // HomeActivity to tab index 4; the cast needs this fragment to
                                    // be hosted by HomeActivity.
                                    String id = bannerIdList.get(position);  //点击获取position
                                    if (id.equals("1")) {
                                        LogUtils.e("id",id);
                                        ((HomeActivity) getActivity()).changeTab(4,false);
                                    }
                                }
                            });
                            return sv;
                        }
                    });
                }
                // Stops the spinner whatever the status was.
                refresher.setRefreshing(false);
                return null;
            }

            @Override
            public Response failure() {
                ToastUI.show("刷新界面失败，请重试",context);
                refresher.setRefreshing(false);
                return null;
            }
        });
        // Binds the carousel to whatever banners holds when this line runs; the success path above
        // binds it again from the freshly loaded lists.
        adv.setPageCount(banners.size());
        adv.setViewListener(new ViewListener() {
            @Override
            public View setViewForPosition(final int position) {
                SimpleDraweeView sv = new SimpleDraweeView(getContext());
                sv.setImageURI(Uri.parse(banners.get(position)));
                sv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String id = bannerIdList.get(position);   //点击获取position
                        if (id.equals("1")) {
                            LogUtils.e("id",id);
                            ((HomeActivity) getActivity()).changeTab(4,false);
                        }
                    }
                });
                return sv;
            }
        });
    }
    private TextView tvLocation;//地址显示的控件
    /**
     * Forwards the lifecycle to the MapView and restarts the periodic jobs that onPause removed;
     * on the first resume the nearRunnable post is also the sender refresh's very first run.
     */
    @Override
    public void onResume() {
        LogUtils.e("mainOnResume","onResume");
        releaseMapView.onResume();
        // Skipped on the first resume, when loadData has already posted the ticker; posting twice
        // would run two rotations at once.
        if (!isFirstResume) {
            handler.postDelayed(runnable, 3000);
        }
        isFirstResume = false;
        // The sender refresh that onPause removes starts again here.
        nearHandler.post(nearRunnable);
        super.onResume();
    }

    /** 根据存储的经纬度，使地图回到当前位置*/
    public void onRefreshMap() {
        // Does nothing until both coordinates are stored, or when called before initView has
        // created storage.
        if (storage==null || !storage.has("latitude") || !storage.has("longitude")) {
            return;
        }
        MapStatus.Builder builder = new MapStatus.Builder();
        // The stored strings are parsed as doubles; a value that is not numeric throws
        // NumberFormatException.
        point =new LatLng(Double.parseDouble(storage.get("latitude")),Double.parseDouble(storage.get("longitude")));
        builder.target(point).zoom(17);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    private View viewPaotui;
    private View viewJiaZheng;
    private View viewCar;
    /**
     * Stops the spinner, pauses the map and removes both periodic callbacks; the polling and
     * moveLooper threads are not affected and keep running until onDestroy.
     */
    @Override
    public void onPause() {
        refresher.setRefreshing(false);//停止刷新动画
        releaseMapView.onPause();
        handler.removeCallbacks(runnable);
        nearHandler.removeCallbacks(nearRunnable);
        super.onPause();
    }

    /**
     * Shuts down location and geocoding, tells the worker threads to stop and destroys the map
     * view.
     */
    @Override
    public void onDestroy() {
        // 退出时销毁定位
        mLocClient.stop();
        // The threads check this flag only at the top of each loop pass or step, so one may still
        // be sleeping while the map is torn down.
        isDestroyed = true;
        geoCoder.destroy();
        baiduMap.setMyLocationEnabled(false);
        releaseMapView.onDestroy();
        // Set to null so that the runnables moveLooper posts, which test releaseMapView, return
        // without touching it.
        releaseMapView = null;
        super.onDestroy();
    }
}
