// Stand-in for the Baidu map SDK's Overlay: something added on a map (markers and route lines).
package com.baidu.mapapi.map;

public abstract class Overlay {
    BaiduMap map;

    /** Takes this overlay off the map it was added to. */
    public void remove() {
        if (map != null) {
            map.remove(this);
        }
    }
}
