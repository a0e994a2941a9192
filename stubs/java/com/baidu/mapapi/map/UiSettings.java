// Stand-in for the Baidu map SDK's UiSettings: keeps the map's gesture switch (the stand-in map
// does not pan or zoom on touch either way).
package com.baidu.mapapi.map;

public final class UiSettings {
    boolean allGesturesEnabled = true;

    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
        this.allGesturesEnabled = enabled;
    }
}
