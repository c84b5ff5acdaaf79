/*
 * Builds a non-cancelable loading indicator: a centered, full-width transparent window holding an
 * image that animates without end, with its text hidden. The constructor does all the setup, so
 * the caller only has to show it. It must be dismissed in code, because neither the back key nor
 * an outside touch closes it.
 */
package com.sytador.monitor.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytador.monitor.R;

public class TipDialog extends Dialog {
    Activity context;

    public TipDialog(Activity activity) {
        super(activity, R.style.custom_dialog);
        context = activity;
        init();
    }


    private void init() {
        setContentView(R.layout.loading_default);

        Window window = getWindow();
        if(null!=window) {
            WindowManager.LayoutParams lp= window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            window.setAttributes(lp);
        }

        Animation mHyperspaceJumpAnimation = AnimationUtils.loadAnimation(context,R.anim.rotate_anim);
        // Use a LinearInterpolator for the hyperspace jump
        mHyperspaceJumpAnimation.setInterpolator(new LinearInterpolator());
        // Each run of the loaded animation lasts 1000 ms and repeats indefinitely, so the image
        // keeps moving until the dialog goes away.
        mHyperspaceJumpAnimation.setDuration(1000);
        mHyperspaceJumpAnimation.setRepeatCount(Animation.INFINITE);
        ((ImageView)findViewById(R.id.image)).setAnimation(mHyperspaceJumpAnimation);
        ((ImageView)findViewById(R.id.image)).startAnimation(mHyperspaceJumpAnimation);
        ((TextView)findViewById(R.id.text)).setVisibility(View.GONE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * A guarded dismiss lets callers dismiss more than once without effect.
     */
    @Override
    public void dismiss() {
        if (isShowing()) {
            super.dismiss();
        }
    }

}
