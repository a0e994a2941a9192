// Stand-in for the Baidu map SDK's OverlayOptions: the description an overlay is made from when it
// is added to a map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay create();
}
