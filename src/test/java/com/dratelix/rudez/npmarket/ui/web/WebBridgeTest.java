package com.dratelix.rudez.npmarket.ui.web;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** J11: the page's JavaScript bridge hands its calls on as events on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void on(String event) { events.add(event); }

    @Test
    public void bridgeCallsArePostedOnTheMainThread() {
        EventBus.getDefault().register(this);
        try {
            PublicJavaScriptInterface js = new PublicJavaScriptInterface(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()));
            js.finishWeb();
            js.gotoIndex();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(java.util.Arrays.asList("finishWeb", "gotoIndex"), events);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
