// Stand-in for the Baidu map SDK's MapStatusUpdate: a change of map status waiting to be applied.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    final MapStatus change;

    MapStatusUpdate(MapStatus change) {
        this.change = change;
    }
}
