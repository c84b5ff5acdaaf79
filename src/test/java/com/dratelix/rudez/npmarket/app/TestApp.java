package com.dratelix.rudez.npmarket.app;

import com.facebook.soloader.SoLoader;

import org.robolectric.shadows.ShadowEnvironment;

/**
 * Robolectric picks this up for App: Fresco's SoLoader has no native library dir here, and the
 * device needs its shared storage (HomeActivity asks Environment about it).
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        ShadowEnvironment.addExternalDir(getFilesDir() + "/sdcard");
        super.onCreate();
    }
}
