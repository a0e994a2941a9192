// Stand-in for the Baidu search SDK's GeoCoder (a remote service): a reverse geocode answers, on
// the main thread, with the address of the nearest place in the place list and the places within
// 1000 m, nearest first.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceList;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class GeoCoder {
    private static final int NEARBY_METRES = 1000;
    private static final int MAX_POIS = 10;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** Ends this search: no answer comes after it. */
    public void destroy() {
        listener = null;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final LatLng at = option.location;
        if (at == null) {
            return false;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<PlaceList.Place> places = PlaceList.byDistance(at);
                List<PoiInfo> pois = new ArrayList<>();
                for (PlaceList.Place place : places) {
                    if (pois.size() < MAX_POIS && PlaceList.distance(at, place.location) <= NEARBY_METRES) {
                        pois.add(place.toPoi());
                    }
                }
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(places.get(0).address,
                            pois.isEmpty() ? null : pois));
                }
            }
        });
        return true;
    }
}
