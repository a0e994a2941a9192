// Stand-in for the Baidu search SDK's RoutePlanSearch (a remote route service): a cycling route
// answers, on the main thread, with the straight line from start to end.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceList;

import java.util.Arrays;

public class RoutePlanSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /** Ends this search: no answer comes after it. */
    public void destroy() {
        listener = null;
    }

    public boolean bikingSearch(BikingRoutePlanOption option) {
        if (option.from == null || option.to == null || option.from.location == null || option.to.location == null) {
            return false;
        }
        final LatLng from = option.from.location;
        final LatLng to = option.to.location;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetBikingRouteResult(new BikingRouteResult(Arrays.asList(from, to),
                            (int) Math.round(PlaceList.distance(from, to))));
                }
            }
        });
        return true;
    }
}
