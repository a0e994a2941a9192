// Stand-in for the Baidu search SDK's BikingRouteResult, cut to what a straight-line route has:
// its points (start, end) and its length in metres.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class BikingRouteResult {
    private final List<LatLng> points;
    private final int distance;

    BikingRouteResult(List<LatLng> points, int distance) {
        this.points = points;
        this.distance = distance;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getDistance() {
        return distance;
    }
}
