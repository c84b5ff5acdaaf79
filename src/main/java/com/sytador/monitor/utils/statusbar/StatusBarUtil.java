package com.sytador.monitor.utils.statusbar;

import android.view.View;
import android.view.ViewGroup;

/**
 * 状态栏占位
 */
public class StatusBarUtil {
    /** Sets the view's height in px, keeping its other layout params. */
    public static void setViewLayoutParams(View view, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        lp.height = height;
        view.setLayoutParams(lp);
    }
}
