/*
 * Shared setup for Baidu maps and location: hiding the logo child of a map view, returning the
 * map's UI settings, setting the options of a location client, and building a biking-route
 * listener that draws one route line on both a small and a full-screen map.
 */
package com.cyvidex.express.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;

/**
 * 百度地图、定位的公共设置
 */
public class BaiduMapUtils {

    // 隐藏地图上的百度 logo (地图的第 2 个子 View)
    public static void initBaiduMap(TextureMapView mapView) {
        // Index 1 is taken to be the logo; the instanceof check leaves the map alone when that
        // child is some other view or is absent, because getChildAt returns null past the last
        // child.
        View logo = mapView.getChildAt(1);
        if (logo instanceof ImageView) {
            logo.setVisibility(View.INVISIBLE);
        }
    }

    public static UiSettings getUiSetting(BaiduMap baiduMap) {
        // Callers use the returned settings object to switch map gestures and controls.
        return baiduMap.getUiSettings();
    }

    // 打开 GPS, 使用百度经纬度坐标, 每 scanSpan 毫秒定位一次
    public static void initLocation(LocationClient locationClient, int scanSpan) {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(scanSpan);
        locationClient.setLocOption(option);
    }

    // 骑行路线规划的结果监听. 起点终点的标注由调用方画在两张地图上, 路线画在这里 (两张地图各一条)
    public static OnGetRoutePlanResultListener getRoutePlanResultListener(Context context, final BaiduMap smallMap, final BaiduMap fullMap) {
        return new OnGetRoutePlanResultListener() {
            @Override
            public void onGetBikingRouteResult(BikingRouteResult result) {
                OverlayOptions route = new PolylineOptions().points(result.getPoints());
                smallMap.addOverlay(route);
                fullMap.addOverlay(route);
            }
        };
    }
}
