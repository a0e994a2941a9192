// Stand-in for the Baidu search SDK's OnGetRoutePlanResultListener, cut to the cycling route, the
// only kind the code plans.
package com.baidu.mapapi.search.route;

public interface OnGetRoutePlanResultListener {
    void onGetBikingRouteResult(BikingRouteResult result);
}
