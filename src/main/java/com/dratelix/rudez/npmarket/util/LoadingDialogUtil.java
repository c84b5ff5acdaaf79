/*
 * Keeps one shared loading dialog in static fields. createLoadingDialog builds it from a layout
 * whose ImageView with id image spins endlessly at one linear turn per second, and
 * closeLoadingDialog dismisses it and forgets it. Callers must show the returned dialog
 * themselves.
 */
package com.dratelix.rudez.npmarket.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dratelix.rudez.npmarket.R;

public class LoadingDialogUtil {
    static Dialog loadingDialog = null;
    static View view;
    static Animation rotate;

    public static Dialog createLoadingDialog(Context context, int vId, boolean isCanBack) {
        // A showing dialog is returned unchanged, and the new arguments are ignored; one that
        // exists but is hidden, e.g. after a back press, is replaced.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return loadingDialog;
        }
        loadingDialog = new Dialog(context, R.style.custom_dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(vId, null);
        loadingDialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        rotate = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        rotate.setInterpolator(lin);
        rotate.setDuration(1000);//设置动画持续时间
        rotate.setRepeatCount(Animation.INFINITE);
        ((ImageView) view.findViewById(R.id.image)).setAnimation(rotate);
        ((ImageView) view.findViewById(R.id.image)).startAnimation(rotate);

        loadingDialog.setCanceledOnTouchOutside(false);
        // Touches outside never close it; back closes it only when isCanBack is true.
        loadingDialog.setCancelable(isCanBack);
        return loadingDialog;
    }

    public static Dialog getInstance() {
        return loadingDialog;
    }

    public static Dialog creatDefault(Context context) {
        return createLoadingDialog(context, R.layout.loading_default, true);
    }

    public static void closeLoadingDialog() {
        // Acts only while the dialog is showing; a dialog already closed by back stays referenced
        // until the next create replaces it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
            view.setVisibility(View.GONE);
            rotate.cancel();
        }
    }
}
