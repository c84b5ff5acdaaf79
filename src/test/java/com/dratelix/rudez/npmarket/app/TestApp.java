package com.dratelix.rudez.npmarket.app;

import com.facebook.soloader.SoLoader;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;

/**
 * Robolectric picks this up for App: Fresco's SoLoader has no native library dir here, and the
 * device needs its shared storage (HomeActivity asks Environment about it). Each test starts with a
 * new EventBus, as a new process would: screens an earlier test left open get no more events.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        ShadowEnvironment.addExternalDir(getFilesDir() + "/sdcard");
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
