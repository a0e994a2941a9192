package com.cyvidex.express.tongchenghui;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * The application: sets up what every screen uses before the first one opens. Fresco backs the
 * SimpleDraweeView of the start tab's banner and of many lists.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
    }
}
