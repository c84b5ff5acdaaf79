/*
 * Shows a centred two-button confirmation dialog whose message comes from the caller. Back press
 * and outside touches are ignored, and either button dismisses the dialog before reporting through
 * CallbackTwo: OK as onSelected(0), cancel as onCancel(0).
 */
package com.sytador.monitor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.sytador.monitor.R;
import com.sytador.monitor.utils.listener.CallbackTwo;

public class RepairsTipDialog extends Dialog implements View.OnClickListener {
    Button btn_ok, btn_cancel;
    Context context;
    CallbackTwo callback;
    TextView tv_message_title;
    String title;


    public RepairsTipDialog(Context activity, String message_title, CallbackTwo callback) {
        super(activity, R.style.dialognew);
        context = activity;
        // The message is stored here and applied to tv_message_title in init, after the layout has
        // been inflated.
        title = message_title;
        this.callback = callback;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_tip_choose);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;// 设置位置
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            getWindow().setBackgroundDrawableResource(
                    android.R.color.transparent);
            window.setAttributes(lp);
        }
        tv_message_title = (TextView) findViewById(R.id.tv_message_title);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);

        btn_ok.setOnClickListener(this);
        // This and setCanceledOnTouchOutside(false) leave the two buttons as the only way to
        // close, so the callback always hears the outcome.
        setCancelable(false);
        btn_cancel.setOnClickListener(this);
        tv_message_title.setText(title);

        setCanceledOnTouchOutside(false);
    }


    @Override
    public void onClick(View v) {
        // Both buttons pass 0. The outcome is told apart by which callback method is called, not
        // by the code.
        if (v.getId() == R.id.btn_ok) {
            dismiss();
            if (callback != null) {
                callback.onSelected(0);
            }
        } else if (v.getId() == R.id.btn_cancel) {
            dismiss();
            if (callback != null) {
                callback.onCancel(0);
            }
        }
    }

    @Override
    public void dismiss() {
        // Checking isShowing first makes a dismiss on a dialog that is not showing a no-op.
        if (isShowing()) {
            super.dismiss();
        }
    }
}
