// Stand-in for the Baidu search SDK's PoiIndoorResult: the answer to an indoor search, which the
// code never asks for.
package com.baidu.mapapi.search.poi;

public class PoiIndoorResult {
}
