// Stand-in for the Baidu map SDK's TextureMapView (the map view drawn into a texture, for maps in
// scrolling layouts): without a renderer it is the same plain view as the stand-in MapView.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;

public class TextureMapView extends MapView {
    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
