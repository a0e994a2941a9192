// Stand-in for the Baidu map SDK's MapPoi: a place tapped on the map's base layer. The stand-in map
// draws no base layer, so none is ever reported.
package com.baidu.mapapi.map;

public final class MapPoi {
}
