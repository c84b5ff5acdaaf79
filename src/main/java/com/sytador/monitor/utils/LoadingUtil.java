/*
 * Keeps one loading dialog in a static field. createLoadingDialog returns that dialog while it is
 * showing and its owner activity is alive. Otherwise it builds a new one with an endlessly
 * spinning image and an optional message. Neither create method calls show, so the caller must.
 * closeLoadingDialog dismisses the dialog and clears the field.
 */
package com.sytador.monitor.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytador.monitor.R;

public class LoadingUtil {

    public static Dialog loadingDialog;

    /**
     * 得到自定义的加载弹窗，已在显示时直接返回当前弹窗
     */
    public static Dialog createLoadingDialog(Activity context, int layout, boolean cancelable, String message) {
        if (loadingDialog != null && loadingDialog.isShowing()
                && !loadingDialog.getOwnerActivity().isFinishing()
                && !loadingDialog.getOwnerActivity().isDestroyed()) {
            return loadingDialog;
        }
        // A dialog that is not showing, or whose activity is finishing or gone, is replaced, not
        // reused.
        loadingDialog = new Dialog(context, R.style.custom_dialog);
        loadingDialog.setOwnerActivity(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(layout, null);// 得到加载view
        loadingDialog.setContentView(v, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
        // 加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
                context, R.anim.rotate_anim);
        // 使用ImageView显示动画
        hyperspaceJumpAnimation
                .setInterpolator(new LinearInterpolator());
        // One full turn per second at constant speed, repeated until the dialog goes away.
        hyperspaceJumpAnimation.setDuration(1000);
        hyperspaceJumpAnimation.setRepeatCount(Animation.INFINITE);
        ((ImageView) v.findViewById(R.id.image)).setAnimation(hyperspaceJumpAnimation);
        ((ImageView) v.findViewById(R.id.image)).startAnimation(hyperspaceJumpAnimation);
        // 提示文字
        TextView txt = ((TextView) v.findViewById(R.id.text));
        // message must not be null, since equals is called on it; an empty message hides the text
        // view.
        if (message.equals("")) {//内容为空隐藏文字显示
            txt.setVisibility(View.GONE);
        } else {
            txt.setVisibility(View.VISIBLE);
        }
        txt.setText(message);
        // cancelable controls only the back key; touching outside never closes the dialog.
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setCanceledOnTouchOutside(false);
        return loadingDialog;
    }

    /**
     * Default spinner with no text that the back key can't cancel.
     */
    public static Dialog creatDefault(Activity context) {
        return createLoadingDialog(context, R.layout.loading_default,
                false, "");
    }

    public static Dialog creatDefault(Activity context, String txt) {
        return createLoadingDialog(context, R.layout.loading_default,
                false, txt);
    }

    /**
     * 关闭弹窗
     */
    public static void closeLoadingDialog() {
        // With no dialog, dismiss throws a NullPointerException that is caught, so the call does
        // nothing. The field is cleared only after a dismiss succeeds.
        try {
            loadingDialog.dismiss();
            loadingDialog = null;
        } catch (Exception ex) {
        }
    }

}
