package com.dratelix.rudez.npmarket.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dratelix.rudez.npmarket.app.App;

/**
 * Short toast on the application context; callable from any thread.
 */
public class ToastUtil {
    public static void show(String msg) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show());
    }
}
