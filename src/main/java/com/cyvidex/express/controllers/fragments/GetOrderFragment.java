/*
 * Drives an order home page made of a banner carousel, a tab strip over a ViewPager of order
 * categories loaded from the server, and a location display. onCreateView builds the holder,
 * starts the location client, wires the views and then calls lodaData, which shows the refresh
 * spinner and requests the categories and the banners. Collapsing the app bar turns the host
 * HomeActivity's title alpha up and turns pull-to-refresh off. Each location fix updates the
 * address text, is saved to storage and is sent to the server for the stored "id". The location
 * client is stopped in onDestroyView and again in onDestroy.
 */
package com.cyvidex.express.controllers.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.eltanix.services.Phone;
import cc.eltanix.utils.LogUtils;
import cc.eltanix.utils.Response;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.facebook.drawee.view.SimpleDraweeView;
import com.synnapps.carouselview.ViewListener;
import com.cyvidex.express.adapters.GetOrderPagerAdapter;
import com.cyvidex.express.controllers.activitys.HomeActivity;
import com.cyvidex.express.model.Member;
import com.cyvidex.express.model.Order;
import com.cyvidex.express.model.Others;
import com.cyvidex.express.module.Type;
import com.cyvidex.express.tongchenghui.R;
import com.cyvidex.express.utils.BaiduMapUtils;
import com.cyvidex.express.viewholders.GetOrderHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetOrderFragment extends BaseFragment implements Handler.Callback {
    public Handler handler;
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();
    public GetOrderHolder viewholder;
    public GetOrderPagerAdapter orderPagerAdapter;
    /**
     * Pixel height of 126 dp, computed in setContext and again in initviews; it is the app bar
     * offset at which the title becomes fully opaque.
     */
    public float offy;//阈值
    Context context;
    /**
     * banners and bannerIdList are parallel: index i in both lists refers to the same advert.
     */
    public List<String> banners = new ArrayList<>();
    public List<String> bannerIdList = new ArrayList<>();
    /**
     * The pager adapter is given this same list, so getDeliveryType refills it in place and then
     * notifies the adapter.
     */
    public List<Type> typeList = new ArrayList<>();
    boolean lock = false;
    float alpha = 1;

    /**
     * 刷新当前页的订单列表
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Refreshes the category page at the ViewPager's current index.
            orderPagerAdapter.update(viewholder.vpOrder.getCurrentItem(), false);
        }
    };

    public static GetOrderFragment newInstance(Context context) {
        GetOrderFragment fragment = new GetOrderFragment();
        fragment.setContext(context);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_get_order, container, false);
        viewholder = new GetOrderHolder(getActivity(), view);
        // The order matters because lodaData uses the refresher and the orderPagerAdapter, and
        // initviews creates the adapter.
        initlocat();
        initviews();
        lodaData();
        return view;
    }


    private void initlocat() {
        mLocationClient = new LocationClient(getActivity().getApplicationContext());     //声明LocationClient类
        mLocationClient.registerLocationListener(myListener);    //注册监听函数
        BaiduMapUtils.initLocation(mLocationClient, 5000);
        mLocationClient.start();
    }

    public void initviews() {
        // When the fragment is first created banners is empty, so the carousel has no pages until
        // getBanner fills the list and resets the count.
        viewholder.adv.setPageCount(banners.size());
        viewholder.adv.setViewListener(new ViewListener() {
            @Override
            public View setViewForPosition(int position) {
                SimpleDraweeView sv = new SimpleDraweeView(getContext());
                sv.setImageURI(Uri.parse(banners.get(position)));
                return sv;
            }
        });
        handler = new Handler(this);
        orderPagerAdapter = new GetOrderPagerAdapter(getChildFragmentManager(), typeList);
        viewholder.vpOrder.setAdapter(orderPagerAdapter);

        viewholder.refresher.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                lodaData();
            }
        });

        // Example: at a density of 2.0, offy is 126 * 2 = 252 px.
        offy = 126 * Phone.density(getActivity());

        viewholder.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Example with offy 252: an offset of -126 gives alpha 126/252 = 0.5. Any offset
                // beyond 252 pins alpha at 1. The casts assume the host is a HomeActivity.
                if (Math.abs(verticalOffset) <= offy) {
                    alpha = Math.abs(verticalOffset) / offy;
                    if (((HomeActivity) getActivity()).fragmentTag == 1) {
                        ((HomeActivity) getActivity()).homeHolder.settitlealpha(alpha);
                    }
                } else {
                    alpha = 1;
                    ((HomeActivity) getActivity()).homeHolder.settitlealpha(1);
                }
                // Pull-to-refresh is allowed only while the app bar is fully expanded (offset 0),
                // so a downward swipe on a collapsed bar scrolls instead of refreshing.
                if (Math.abs(verticalOffset) > 0) {
                    viewholder.refresher.setEnabled(false);

                } else {
                    viewholder.refresher.setEnabled(true);
                }

            }
        });

    }

    @Override
    public void onPause() {
        // Stops the spinner so it is not left running while the page is off screen.
        viewholder.refresher.setRefreshing(false);
        super.onPause();
    }

    public void getDeliveryType() {
        Order order = new Order();
        order.getdeliveryTypeMain(new Response() {
            @Override
            public Response success() throws JSONException {

                JSONArray distributes = getJsonResult().getJSONArray("sys_class");
                // The limit equals the number of categories, so every category page stays alive
                // off screen.
                viewholder.vpOrder.setOffscreenPageLimit(distributes.length());
                List<JSONObject> items = new ArrayList<JSONObject>();
                // The list is emptied and the adapter notified before refilling, so the pager sees
                // the empty state before the new categories arrive.
                typeList.clear();
                orderPagerAdapter.notifyDataSetChanged();
                for (int i = 0; i < distributes.length(); i++) {
                    viewholder.refresher.setRefreshing(false);
                    JSONObject object = distributes.getJSONObject(i);
                    items.add(object);

                    String id = object.getString("id");
                    String className = object.getString("class_name");
                    Type type = new Type();
                    type.setClassName(className);
                    type.setId(id);
                    typeList.add(type);

                }
                // Tabs are rebuilt from the pager only when at least one category came back.
                if (items.size() > 0) {
                    orderPagerAdapter.notifyDataSetChanged();
                    viewholder.tablayout.setupWithViewPager(viewholder.vpOrder);
                } else {
                    viewholder.refresher.setRefreshing(false);
                }
                return null;
            }

            @Override
            public Response failure() {

                viewholder.refresher.setRefreshing(false);

                return null;
            }
        });
    }

    public void lodaData() {

        // Only the getDeliveryType callbacks turn this spinner off; the banner request never
        // touches it.
        viewholder.refresher.setRefreshing(true);

        getDeliveryType();

        getBanner();
    }

    /**
     * 获取banner图
     */
    private void getBanner() {
        Others others = new Others();
        others.getBanner(new Response() {
            @Override
            public Response success() throws JSONException {
                JSONObject result = getJsonResult();
                LogUtils.e("getBanner", result);
                // Banners are replaced only when status is "1"; any other status keeps the
                // previous banners.
                if (result.getString("status").equals("1")) {
                    JSONArray advs = result.getJSONArray("advs");
                    banners.clear();
                    bannerIdList.clear();
                    for (int i = 0; i < advs.length(); i++) {
                        JSONObject jsonObject = advs.getJSONObject(i);
                        String code = jsonObject.getString("code");
                        String id = jsonObject.getString("id");
                        banners.add(code);
                        bannerIdList.add(id);
                    }

                    viewholder.adv.setPageCount(banners.size());
                    // Setting a new view listener makes the carousel draw from the refreshed
                    // lists; position is final so the click handler can read it.
                    viewholder.adv.setViewListener(new ViewListener() {
                        @Override
                        public View setViewForPosition(final int position) {
                            SimpleDraweeView sv = new SimpleDraweeView(getContext());
                            sv.setImageURI(Uri.parse(banners.get(position)));
                            sv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String id = bannerIdList.get(position);
                                    // Only the advert with id "1" has a click action, which
                                    // switches HomeActivity to tab 4; other adverts ignore clicks.
                                    if (id.equals("1")) {
                                        LogUtils.e("id", id);
                                        ((HomeActivity) getActivity()).changeTab(4,false);
                                    }
                                }
                            });
                            return sv;
                        }
                    });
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
    public void setContext(Context context) {
        this.context = context;
        offy = 126 * Phone.density(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }


    /**
     * Registered in initlocat. Each fix overwrites the shown address and the stored coordinates,
     * then reports them to the server.
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            viewholder.tvLocation.setText(location.getAddrStr());

            String latitude = String.valueOf(location.getLatitude());
            // Coordinates are stored as strings under "latitude" and "longitude" for other code
            // that reads storage.
            storage.set("latitude", latitude);
            String longitude = String.valueOf(location.getLongitude());
            storage.set("longitude", longitude);

            refreshLocation(latitude, longitude);
        }
    }

    /**
     * 刷新当前位置
     */
    private void refreshLocation(String latitude, String longitude) {
        Member member = new Member();

        // Member.refreshLocation takes longitude before latitude; both the success and the failure
        // results are ignored.
        member.refreshLocation(storage.get("id"), longitude, latitude, new Response() {
            @Override
            public Response success() throws JSONException {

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
        mLocationClient.stop();
        super.onDestroy();
    }
}
