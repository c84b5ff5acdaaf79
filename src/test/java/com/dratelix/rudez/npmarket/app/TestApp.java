package com.dratelix.rudez.npmarket.app;

import com.facebook.soloader.SoLoader;

/** Robolectric picks this up for App: Fresco's SoLoader has no native library dir here. */
public class TestApp extends App {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
