// Stand-in for the Baidu search SDK's PoiSearch (a remote service): a nearby search answers, on the
// main thread, with the places of the place list within the radius that match the keyword (name,
// address or category words), nearest first, at most one page.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceList;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** Ends this search: no answer comes after it. */
    public void destroy() {
        listener = null;
    }

    public boolean searchNearby(final PoiNearbySearchOption option) {
        if (option.location == null) {
            return false;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<PoiInfo> pois = new ArrayList<>();
                for (PlaceList.Place place : PlaceList.byDistance(option.location)) {
                    if (pois.size() < option.pageCapacity && place.matches(option.keyword)
                            && PlaceList.distance(option.location, place.location) <= option.radius) {
                        pois.add(place.toPoi());
                    }
                }
                if (listener != null) {
                    listener.onGetPoiResult(new PoiResult(pois.isEmpty() ? null : pois));
                }
            }
        });
        return true;
    }
}
