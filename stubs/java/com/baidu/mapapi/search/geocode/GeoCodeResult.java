// Stand-in for the Baidu search SDK's GeoCodeResult: the answer to a forward geocode, which the
// code never asks for.
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
