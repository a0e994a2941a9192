// Stand-in for the Baidu search SDK's PoiDetailResult: the answer to a detail search, which the code
// never asks for.
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
}
