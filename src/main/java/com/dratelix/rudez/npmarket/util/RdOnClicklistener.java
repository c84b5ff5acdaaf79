/*
 * Forwards clicks to onRdClick at most once per 1000 ms, e.g. clicks at t, t+400 and t+1000 run
 * only the first and the last.
 */
package com.dratelix.rudez.npmarket.util;

import android.view.View;

public abstract class RdOnClicklistener implements View.OnClickListener {

    private long interval = 1000;
    private long last;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - last >= interval) {
            last = now;
            onRdClick(v);
        }
    }

    public abstract void onRdClick(View v);
}
