/*
 * Lets the user pick a place and returns its name and coordinates to the caller. The user can
 * accept the current location, pan the map, pick a typed-keyword suggestion, or pick a nearby
 * place. onCreate runs init(), which builds the tab titles, the map, a GeoCoder and a location
 * client, then initView(), which binds views, the pager and the suggestion list, then
 * initSuggestionSearch(). The field point holds the chosen coordinate and is overwritten by the
 * first location fix, each finished map move, a tapped suggestion and a picked nearby place.
 * Reverse geocoding of point refreshes the two address labels through onGetReverseGeoCodeResult.
 * The confirm button reads point and the labels, then finishes with result code 200. Map movement
 * is broadcast locally under one action with a state extra.
 */
package com.cyvidex.express.controllers.activitys;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cc.eltanix.Listener.RecyclerItemClickListener;
import cc.eltanix.utils.Storage;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.cyvidex.express.adapters.SearchAddressAdapter;
import com.cyvidex.express.controllers.fragments.AllPoiFragment;
import com.cyvidex.express.controllers.fragments.ShouCangFragment;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.utils.KeyboardUtils;
import com.cyvidex.express.widget.VerticalImageSpan;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择地址Activity
 */
public class LocationAndPoiSearchActivity extends AppCompatActivity implements OnGetGeoCoderResultListener, View.OnClickListener, AllPoiFragment.GetPoiInfo {

    private MapView mapView;
    private BaiduMap baiduMap;
    private EditText location_name;
    private GeoCoder geoCoder;
    /**
     * GeoCoder of the latest suggestion batch; a new batch destroys the previous one, and
     * callbacks from an older coder are dropped by comparing against this field.
     */
    private GeoCoder sugGeoCoder;
    private ViewPager viewPager;          //地址选择ViewPager
    private LinearLayout layout;       //base地址栏上层布局
    private RelativeLayout back;
    private RecyclerView inputPoiListView;
    private LinearLayout inputPoiSearchLayout;
    /**
     * Tracks whether the search box has focus; the back key and the title back button use it to
     * choose between leaving search mode and finishing.
     */
    private boolean isFocus;
    private LinearLayoutManager rvSearchlayoutManager;
    private SearchAddressAdapter rvSearchAdapter;          //输入搜索的地址列表Adapter
    /**
     * Null until the first location fix or another source sets it; confirm does nothing while it
     * is null, and nearByAllPoiSearch reads it.
     */
    private LatLng point;
    private PoiSearch allpoiSearch;
    private RelativeLayout relaLocationSearch, relaMenPai;                     //地址搜索布局
    private TabLayout tabLayout;
    private LinearLayout addressTitleLayout;
    private RelativeLayout relaTitle;
    private ImageView ivTitleBack, ivMarker;
    private TextView tvTitle;
    /**
     * Filled by nearByAllPoiSearch and given to the nearby fragment through its arguments bundle
     * in the pager adapter.
     */
    private List<PoiInfo> allPoiData;                    //所有的Poi数据
    private List<PoiInfo> buildPoiData;
    private List<SuggestionResult.SuggestionInfo> keyWordPoiData;
    /**
     * Tab titles in pager order: nearby first, favourites second.
     */
    private List<SpannableString> fragmentTitle;
    private SpannableString sb, sb2;
    private Button btnSearchArea, btnLocationSure;
    private EditText etLocationExtra;
    private LocationClient mLocClient;
    /**
     * The location client reports every 1000 ms, and this flag lets only the first report be acted
     * on.
     */
    private boolean IsFirstLoc = true; // 是否首次定位
    private TextView tvLocationDesc, tvPlace, tvSearching;
    /**
     * City of the first fix, passed to every suggestion request; it is null until that fix
     * arrives.
     */
    private String currentCity;
    private SuggestionSearch keyWordsPoiSearch;
    private View blackView;
    private Storage storage;
    private double lastLatitude, lastLongitude;
    /**
     * Shows the searching hint on each change and requests suggestions for non-empty text; the
     * list itself is filled later by the suggestion callback.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Starts from the loading state; for empty text, both views end up hidden.
            tvSearching.setVisibility(View.VISIBLE);
            inputPoiListView.setVisibility(View.GONE);
            int len = s.length();
            if (len > 0) {
                inputPoiListView.setVisibility(View.VISIBLE);
                String cs = s.toString();
                // A new suggestion request goes out on every text change. currentCity holds
                // the city from the first location fix.
                keyWordsPoiSearch.requestSuggestion((new SuggestionSearchOption()).city(currentCity).keyword(cs));
            } else {
                inputPoiListView.setVisibility(View.GONE);
                tvSearching.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView because the inflated layout contains a MapView.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_location_and_poi_search);

        Window window = this.getWindow();
        // On API 21 and up, the window draws the status bar background so the colour set below
        // takes effect.
        if (Build.VERSION.SDK_INT > 20) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // API 23 and up use the theme-aware getColor overload; API 21 and 22 use the older one.
        if (Build.VERSION.SDK_INT > 22) {
            window.setStatusBarColor(getResources().getColor(R.color.darkSkyBlue, getTheme()));
        } else if (Build.VERSION.SDK_INT > 20) {
            window.setStatusBarColor(getResources().getColor(R.color.darkSkyBlue));
        }
        // init() comes first because the pager adapter made in initView() reads fragmentTitle and
        // allPoiData, which init() creates.
        init();
        initView();
        // This relies on the views and adapter that initView() creates.
        initSuggestionSearch();
    }

    //according input and city to search poi with names
    private void initSuggestionSearch() {
        keyWordsPoiSearch = SuggestionSearch.newInstance();
        // Turns a suggestion list into adapter rows by reverse geocoding each suggestion's point,
        // one at a time in list order, on a fresh GeoCoder.
        OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {
            public void onGetSuggestionResult(SuggestionResult res) {
                // A null result or a null list leaves the previous rows in place.
                if (res != null && res.getAllSuggestions() != null) {
                    final List<SuggestionResult.SuggestionInfo> resl = res.getAllSuggestions();

                    final List<JSONObject> items = new ArrayList<>();

                    // An empty list also leaves the adapter unchanged.
                    if (resl.size() > 0) {
                        LatLng latLng = resl.get(0).pt;
                        // The previous batch's coder is released so that only the newest chain
                        // runs; any late answer from it fails the identity check below.
                        if (sugGeoCoder != null) {
                            sugGeoCoder.destroy();
                        }
                        final GeoCoder coder = GeoCoder.newInstance();
                        sugGeoCoder = coder;
                        // Each suggestion search resolves its points on its own GeoCoder, so the
                        // activity's geoCoder keeps the listener set in init().
                        coder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                            // Index of the suggestion whose answer is expected next; it starts at
                            // 0 because the first request is for the first suggestion.
                            int i = 0;

                            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                            }

                            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                                // Answers from a coder replaced by a newer batch are ignored.
                                if (coder != sugGeoCoder) {
                                    return;
                                }
                                JSONObject item = new JSONObject();
                                try {
                                    item.put("name", resl.get(i).key);
                                    item.put("address", reverseGeoCodeResult.getAddress());
                                    if (resl.get(i).pt != null) {
                                        item.put("mLongitude", "" + resl.get(i).pt.longitude);
                                        item.put("mLatitude", "" + resl.get(i).pt.latitude);
                                    }
                                    // A row is kept only if its reverse-geocoded address contains
                                    // a fixed province-and-city string; rejected places still
                                    // advance the chain.
                                    if (reverseGeoCodeResult.getAddress() != null && reverseGeoCodeResult.getAddress().contains("江苏省泰州市")) {
                                        items.add(item);
                                    }
                                    // Suggestions without a point are skipped, and the chain moves
                                    // on to the next one that has a point.
                                    do {
                                        i++;
                                    } while (i < resl.size() && resl.get(i).pt == null);
                                    // Example: with three suggestions where the second has no
                                    // point, i goes 0 then 2; after the answer for index 2, i
                                    // becomes 3 and the collected rows go to the adapter.
                                    if (i < resl.size()) {
                                        coder.reverseGeoCode(new ReverseGeoCodeOption().location(resl.get(i).pt));
                                    } else {
                                        // Rows reach the adapter only when the chain ends, so the
                                        // list shows the old rows while answers arrive.
                                        rvSearchAdapter.setItems(items);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Runs after every answer, not only after the last one.
                                inputPoiListView.setVisibility(View.VISIBLE);
                                tvSearching.setVisibility(View.GONE);
                            }
                        });
                        // If the first suggestion has no point, no request is sent and the chain
                        // never starts, so the adapter keeps its old rows.
                        if (latLng != null) {
                            coder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
                        }
                    }
                }
            }
        };
        keyWordsPoiSearch.setOnGetSuggestionResultListener(listener);

    }

    /**
     * 1.准备poiData 数据
     * 2.准备Title图标
     * 3.初始化地图定位
     */
    private void init() {

        // These lists must exist before initView builds the pager adapter that reads them.
        allPoiData = new ArrayList<>();
        buildPoiData = new ArrayList<>();
        keyWordPoiData = new ArrayList<>();
        fragmentTitle = new ArrayList<>();
        storage = new Storage(getApplicationContext());

        //准备Title图标

        Drawable image = getResources().getDrawable(R.mipmap.unshoucang);
        Drawable image2 = getResources().getDrawable(R.mipmap.shoucang);
        image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
        image2.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
        // The two leading spaces give the image span a character to cover; the span runs from
        // index 0 to 1.
        String str = "  附近地址";
        String str2 = "  收藏地址";
        sb = new SpannableString(str);
        sb2 = new SpannableString(str2);
        VerticalImageSpan imageSpan = new VerticalImageSpan(image, 1);
        // These plain titles are what the pager shows until the tab listener restyles a tab.
        sb.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb2.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        fragmentTitle.add(sb);
        fragmentTitle.add(sb2);

        //初始化地图具体效果设置
        mapView = (MapView) findViewById(R.id.address_MapView);
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        // This GeoCoder answers into the activity's own onGetReverseGeoCodeResult, which rewrites
        // the address labels.
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        MapStatus status = new MapStatus.Builder().zoom(15f).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
                .newMapStatus(status);
        baiduMap.setMapStatus(mMapStatusUpdate); //放大地图到15级

        //显示自身定位
        baiduMap.setMyLocationEnabled(true);

        mLocClient = new LocationClient(this);
        MyLocationListener myLoc = new MyLocationListener();
        mLocClient.registerLocationListener(myLoc);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Fixes come in bd09ll coordinates, and point is built from them directly with no
        // conversion.
        option.setCoorType("bd09ll");
        // A fix is requested every 1000 ms; MyLocationListener ignores all but the first.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();

        // Confirm is disabled when a map move starts and re-enabled when it ends, so it stays off
        // while the centre is changing.
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
                btnLocationSure.setClickable(false);
                btnLocationSure.setEnabled(false);
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
                // Each intermediate change broadcasts the loading state.
                Intent intent = new Intent("com.map.status.changed");
                intent.putExtra("state", "loading");
                LocalBroadcastManager.getInstance(LocationAndPoiSearchActivity.this).sendBroadcast(intent);
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // The new map centre becomes the chosen point; the reverse geocode answer later
                // refreshes the labels.
                LatLng ptCenter = baiduMap.getMapStatus().target;
                point = ptCenter;

                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));

                Intent intent = new Intent("com.map.status.changed");
                intent.putExtra("Position", point);
                intent.putExtra("state", "loadingComplete");
                LocalBroadcastManager.getInstance(LocationAndPoiSearchActivity.this).sendBroadcast(intent);
                btnLocationSure.setClickable(true);
                btnLocationSure.setEnabled(true);

            }
        });


    }

    /**
     * Binds views and wires tab restyling, the confirm and search buttons, a title chosen by the
     * side extra, the pager, focus handling and the suggestion list.
     */
    private void initView() {
        blackView = findViewById(R.id.viewblack);
        layout = (LinearLayout) findViewById(R.id.address_title_layout);
        back = (RelativeLayout) findViewById(R.id.rl_back);
        location_name = (EditText) findViewById(R.id.et_serch);
        viewPager = (ViewPager) findViewById(R.id.address_viewpager);
        inputPoiSearchLayout = (LinearLayout) findViewById(R.id.edit_search_poi);
        inputPoiListView = (RecyclerView) findViewById(R.id.edit_search_poi_list);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        tvTitle = (TextView) findViewById(R.id.tv_title);

        //设置ViewPager Tab页面状态改变事件
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A selected tab gets the shoucang icon and blue text; unselected tabs are handled
                // in the method below.
                if (tab.getPosition() == 0) {
                    Drawable image = getResources().getDrawable(R.mipmap.shoucang);
                    image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
                    String str = "  附近地址";
                    SpannableString sb = new SpannableString(str);
                    SpannableStringBuilder ssb = new SpannableStringBuilder(sb);
                    ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkSkyBlue)), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    VerticalImageSpan imageSpan = new VerticalImageSpan(image, 1);
                    ssb.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tab.setText(ssb);

                }
                if (tab.getPosition() == 1) {
                    Drawable image = getResources().getDrawable(R.mipmap.shoucang);
                    image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
                    String str = "  收藏地址";
                    SpannableString sb = new SpannableString(str);
                    SpannableStringBuilder ssb = new SpannableStringBuilder(sb);
                    ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkSkyBlue)), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    VerticalImageSpan imageSpan = new VerticalImageSpan(image, 1);
                    ssb.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tab.setText(ssb);
                }
            }

            // An unselected tab goes back to the unshoucang icon and black text; only positions 0
            // and 1 exist.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    Drawable image = getResources().getDrawable(R.mipmap.unshoucang);
                    image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
                    String str = "  附近地址";
                    SpannableString sb = new SpannableString(str);
                    VerticalImageSpan imageSpan = new VerticalImageSpan(image, 1);
                    sb.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    SpannableStringBuilder ssb = new SpannableStringBuilder(sb);
                    ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    tab.setText(ssb);

                }
                if (tab.getPosition() == 1) {
                    Drawable image = getResources().getDrawable(R.mipmap.unshoucang);
                    image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
                    String str = "  收藏地址";
                    SpannableString sb = new SpannableString(str);
                    VerticalImageSpan imageSpan = new VerticalImageSpan(image, 1);
                    sb.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    SpannableStringBuilder ssb = new SpannableStringBuilder(sb);
                    ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    tab.setText(ssb);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        btnSearchArea = (Button) findViewById(R.id.btn_search_area);
        relaLocationSearch = (RelativeLayout) findViewById(R.id.rela_location_search);
        relaMenPai = (RelativeLayout) findViewById(R.id.rela_menpai);
        addressTitleLayout = (LinearLayout) findViewById(R.id.address_title_layout);
        ivMarker = (ImageView) findViewById(R.id.marker);
        btnLocationSure = (Button) findViewById(R.id.btn_location_sure);
        etLocationExtra = (EditText) findViewById(R.id.et_location_extra);
        tvSearching = (TextView) findViewById(R.id.tv_searching);

        // Returns the chosen place to the caller and finishes.
        btnLocationSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                /** 传回选中地址的经纬度以及地址信息  */
                Intent intent = new Intent();

                // The chosen point: the location fix, the map centre after a move, a searched place
                // or a tapped nearby place.
                LatLng centerNow = point;
                // Before the first fix or any other source sets point, a tap does nothing.
                if (centerNow == null) {
                    return;
                }


                // The name is the description up to its first '(', then the extra text, then the
                // place label up to its first '(' in parentheses. Example: description "Main St
                // 1(east)", extra "Floor 3" and place "Tower" give "Main St 1Floor 3(Tower)".
                intent.putExtra("name", tvLocationDesc.getText().toString().split("\\(")[0] +
                        etLocationExtra.getText().toString() +
                        "(" +
                        tvPlace.getText().toString().split("\\(")[0] +
                        ")");
                // The coordinates travel as strings made by concatenation; for example, latitude
                // 31.5 becomes "31.5".
                intent.putExtra("mLongitude", centerNow.longitude + "");
                intent.putExtra("mLatitude", centerNow.latitude + "");


                // The caller receives result code 200; the keyboard is hidden before finishing.
                LocationAndPoiSearchActivity.this.setResult(200, intent);


                KeyboardUtils.hideSoftInput(LocationAndPoiSearchActivity.this);
                LocationAndPoiSearchActivity.this.finish();

            }
        });

        // Enters search mode: hides the map, marker, tabs, pager and both info panels, shows the
        // search title bar and focuses the box, whose focus listener then shows the results panel.
        btnSearchArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relaLocationSearch.setVisibility(View.GONE);
                relaMenPai.setVisibility(View.GONE);
                mapView.setVisibility(View.GONE);
                tabLayout.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
                addressTitleLayout.setVisibility(View.VISIBLE);
                ivMarker.setVisibility(View.GONE);
                blackView.setVisibility(View.GONE);

                location_name.requestFocus();
                KeyboardUtils.showSoftInput(LocationAndPoiSearchActivity.this, location_name);
            }
        });


        //根据来源设置标题
        if (getIntent() != null) {
            // The side extra picks the title; an absent or unmatched value keeps the layout's own
            // title.
            if (getIntent().getStringExtra("side") != null && getIntent().getStringExtra("side").equals("fahuo")) {

                tvTitle.setText("选择发货地址");

            } else if (getIntent().getStringExtra("side") != null && getIntent().getStringExtra("side").equals("shouhuo")) {

                tvTitle.setText("选择收货地址");

            } else if (getIntent().getStringExtra("side") != null && getIntent().getStringExtra("side").equals("jianzhi")) {

                tvTitle.setText("选择兼职地址");
            } else if (getIntent().getStringExtra("side") != null && getIntent().getStringExtra("side").equals("yuehui")) {

                tvTitle.setText("选择约会地址");
            }
        }
        relaTitle = (RelativeLayout) findViewById(R.id.rela_title);
        relaTitle.setBackgroundResource(R.color.white);
        ((TextView) findViewById(R.id.tv_right)).setVisibility(View.GONE);

        tvPlace = (TextView) findViewById(R.id.tv_place);
        tvLocationDesc = (TextView) findViewById(R.id.tv_location_desc);

        ivTitleBack = (ImageView) findViewById(R.id.iv_title_back);
        relaTitle.setBackgroundColor(getResources().getColor(R.color.darkSkyBlue));
        ivTitleBack.setBackgroundResource(R.mipmap.white_jiantou);
        tvTitle.setTextColor(getResources().getColor(R.color.white));


        // Page 0 is the nearby list and page 1 is favourites, matching the order of fragmentTitle.
        viewPager.setAdapter(new MyOrderInformationPagerAdapter(getSupportFragmentManager(), fragmentTitle));
        viewPager.setCurrentItem(0, true);
        //绑定viewpager与tablayout
        tabLayout.setupWithViewPager(viewPager);

        // Focus is parked on the outer layout so the search box starts unfocused with its results
        // panel hidden; isFocus matches that.
        layout.setFocusable(true);
        layout.setFocusableInTouchMode(true);//把焦点放到 base 层
        layout.requestFocus();
        isFocus = false;

        back.setOnClickListener(this);

        //输入栏事件添加
        location_name.addTextChangedListener(watcher);   //搜索框添加监听事件
        // Keeps isFocus in step with the box and shows the results panel only while the box has
        // focus.
        location_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    inputPoiSearchLayout.setVisibility(View.VISIBLE);
                } else
                    inputPoiSearchLayout.setVisibility(View.GONE);
                isFocus = hasFocus;
            }
        });

        //搜索地址列表
        rvSearchlayoutManager = new LinearLayoutManager(this);
        rvSearchlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        inputPoiListView.setLayoutManager(rvSearchlayoutManager);
        // Item taps go through getSearchRecyclerItemClickListener, which reads the JSON rows built
        // in initSuggestionSearch.
        rvSearchAdapter = new SearchAddressAdapter(this, getSearchRecyclerItemClickListener());
        inputPoiListView.setAdapter(rvSearchAdapter);
    }

    //按下事件处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while the box is focused leaves search mode instead of finishing. Clearing the text
        // fires the watcher, which hides the list; the outer layout takes focus back and the map
        // views return. Returning true consumes the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && isFocus) {
            inputPoiSearchLayout.setVisibility(View.GONE); //隐藏搜索结果布局


            location_name.setText("");
            location_name.clearFocus();
            keyWordPoiData.clear();
            layout.setFocusable(true);
            layout.setFocusableInTouchMode(true);//把焦点放到 base 层
            layout.requestFocus();
            isFocus = false;

            relaLocationSearch.setVisibility(View.VISIBLE);
            relaMenPai.setVisibility(View.VISIBLE);
            mapView.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            addressTitleLayout.setVisibility(View.GONE);
            ivMarker.setVisibility(View.VISIBLE);
            blackView.setVisibility(View.VISIBLE);

            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    //setup RecyclerItemClickListener
    public RecyclerItemClickListener getSearchRecyclerItemClickListener() {
        // A tap reads the row, moves point and the map there, starts a nearby search and leaves
        // search mode.
        return new RecyclerItemClickListener(this, inputPoiListView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) throws JSONException {

                JSONObject item = rvSearchAdapter.getItem(position);
                String name = item.getString("name");
                String address = item.getString("address");
                String mLongitude = item.getString("mLongitude");
                // Each row has all four keys: only suggestions with a point are geocoded, and only
                // rows with a non-null address are kept.
                String mLatitude = item.getString("mLatitude");
                tvPlace.setText(name);
                tvLocationDesc.setText(address);

                // LatLng takes latitude first; both values are parsed back from the row's strings.
                point = new LatLng(Double.parseDouble(mLatitude), Double.parseDouble(mLongitude));
                // The answer to this request will overwrite the labels just set from the row.
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point));
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(point).zoom(15.0f);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                // nearByAllPoiSearch reads point, so point must be set before this call.
                nearByAllPoiSearch();

                relaLocationSearch.setVisibility(View.VISIBLE);
                relaMenPai.setVisibility(View.VISIBLE);
                mapView.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.VISIBLE);
                addressTitleLayout.setVisibility(View.GONE);
                ivMarker.setVisibility(View.VISIBLE);
                blackView.setVisibility(View.VISIBLE);
                // The empty text fires the watcher, which hides the list; focus is not cleared
                // here, so isFocus keeps its last value.
                location_name.setText("");
                KeyboardUtils.hideSoftInput(LocationAndPoiSearchActivity.this);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        });
    }

    //根据附近搜索 拿到所有Poi
    private void nearByAllPoiSearch() {
        // Replaces the previous search object and empties allPoiData; the new results are added
        // when they arrive.
        if (allpoiSearch != null) {
            allpoiSearch.destroy();
        }
        allpoiSearch = PoiSearch.newInstance();
        allPoiData.clear();
        /** 设置所有的Poi */
        OnGetPoiSearchResultListener listener = new OnGetPoiSearchResultListener() {

            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // A null POI list shows a failure toast and leaves allPoiData empty.
                if (poiResult.getAllPoi() == null) {
                    Toast.makeText(getApplicationContext(), "定位失败,暂无数据信息", Toast.LENGTH_SHORT).show();

                } else {
                    allPoiData.addAll(poiResult.getAllPoi());
                }
            }

            public void onGetPoiDetailResult(PoiDetailResult result) {
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        };
        allpoiSearch.setOnGetPoiSearchResultListener(listener);
        PoiNearbySearchOption nearbySearchOption = new PoiNearbySearchOption();
        // Centred on point, which every caller sets before calling.
        nearbySearchOption.location(new LatLng(point.latitude, point.longitude));
        // The search uses a fixed keyword within 2000 m and returns one page of at most 15
        // results.
        nearbySearchOption.keyword("房子");
        nearbySearchOption.radius(2000);
        nearbySearchOption.pageCapacity(15);
        allpoiSearch.searchNearby(nearbySearchOption);

    }


    /**
     * Acts only on the first fix. It stores the city and fills the labels when both location texts
     * exist. It then sets point, reverse geocodes it, broadcasts loadingComplete, centres the map
     * at zoom 15 and starts the nearby search.
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (IsFirstLoc) {
                currentCity = location.getCity();
                if (location.getLocationDescribe() != null && location.getAddrStr() != null) {
                    tvPlace.setText(location.getLocationDescribe());
                    tvLocationDesc.setText(location.getAddrStr());
                }
                IsFirstLoc = false;
                point = new LatLng(location.getLatitude(), location.getLongitude());
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point));

                Intent intent = new Intent("com.map.status.changed");
                intent.putExtra("Position", point);
                intent.putExtra("state", "loadingComplete");
                LocalBroadcastManager.getInstance(LocationAndPoiSearchActivity.this).sendBroadcast(intent);

                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(point).zoom(15.0f);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

                nearByAllPoiSearch();


            }
        }


    }

    /**
     * Holds two fragments created once along with the adapter; page titles come from the list
     * passed in.
     */
    private class MyOrderInformationPagerAdapter extends FragmentPagerAdapter {

        private List<SpannableString> fragmentTitle;

        private List<Fragment> list;
        private AllPoiFragment allPoiFragment = new AllPoiFragment();
        private ShouCangFragment shouCangFragment = new ShouCangFragment();

        public MyOrderInformationPagerAdapter(FragmentManager fm, List<SpannableString> fragmentTitle) {
            super(fm);
            this.fragmentTitle = fragmentTitle;
            Bundle bundle = new Bundle();
            // allPoiData goes into the nearby fragment's arguments, cast to ArrayList because
            // putParcelableArrayList takes that type.
            bundle.putParcelableArrayList("allPoiData", (ArrayList) allPoiData);
            allPoiFragment.setArguments(bundle);

            list = new ArrayList<>();

            list.add(allPoiFragment);


            list.add(shouCangFragment);

        }

        @Override
        public Fragment getItem(int position) {

            return list.get(position);
        }

        @Override
        public int getCount() {

            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fragmentTitle.get(position);
        }
    }

    /**
     * Only reverse geocoding is requested on geoCoder, so this callback has no work.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    /**
     * Receives the answers for point after the first fix, a finished map move or a suggestion tap.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // currentCity keeps the city from the first location fix; only the address label changes.
        tvLocationDesc.setText("" + reverseGeoCodeResult.getAddress());
        // The place label changes only when the answer carries a non-empty POI list, and it takes
        // that list's first entry.
        if (reverseGeoCodeResult.getPoiList() != null && !reverseGeoCodeResult.getPoiList().isEmpty()) {
            tvPlace.setText("" + reverseGeoCodeResult.getPoiList().get(0).name);
        }

    }

    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        mLocClient.stop();
        // 关闭定位图层
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        // sugGeoCoder and allpoiSearch exist only after the first suggestion answer and the first
        // nearby search, which is why they are null-checked.
        geoCoder.destroy();
        keyWordsPoiSearch.destroy();
        if (sugGeoCoder != null) {
            sugGeoCoder.destroy();
        }
        if (allpoiSearch != null) {
            allpoiSearch.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView receives the activity's resume and pause calls, as the map SDK expects.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * Callback of AllPoiFragment.GetPoiInfo: it sets the labels and point straight from the place
     * with no reverse geocoding, so confirm returns this place.
     */
    @Override
    public void getPoiInfo(PoiInfo item) {
        tvLocationDesc.setText("" + item.address);
        tvPlace.setText(item.name + "");
        point = new LatLng(item.location.latitude, item.location.longitude);
        lastLatitude = item.location.latitude;
        lastLongitude = item.location.longitude;
    }


    /**
     * The title back button works like the back key in search mode and also hides the keyboard;
     * otherwise it finishes without setting a result.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:

                if (isFocus) {
                    inputPoiSearchLayout.setVisibility(View.GONE);
                    location_name.setText("");
                    location_name.clearFocus();
                    keyWordPoiData.clear();
                    layout.setFocusable(true);
                    layout.setFocusableInTouchMode(true);
                    layout.requestFocus();
                    KeyboardUtils.hideSoftInput(LocationAndPoiSearchActivity.this);
                    relaLocationSearch.setVisibility(View.VISIBLE);
                    relaMenPai.setVisibility(View.VISIBLE);
                    mapView.setVisibility(View.VISIBLE);
                    tabLayout.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.VISIBLE);
                    addressTitleLayout.setVisibility(View.GONE);
                    ivMarker.setVisibility(View.VISIBLE);
                    blackView.setVisibility(View.VISIBLE);
                    isFocus = false;
                } else {
                    LocationAndPoiSearchActivity.this.finish();
                }
                break;

        }
    }
}
