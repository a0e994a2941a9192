package com.cyvidex.express.tongchenghui;

import com.facebook.soloader.SoLoader;

/** The host's part under Robolectric: SoLoader has no native library dir here. */
public class TestApp extends App {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
