// Stand-in for the Baidu map SDK's Overlay: something added on a map (markers and route lines).
package com.baidu.mapapi.map;

public abstract class Overlay {
}
