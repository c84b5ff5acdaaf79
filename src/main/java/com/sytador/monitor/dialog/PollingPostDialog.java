/*
 * Shows a centred dialog with three buttons that cannot be closed by back press or an outside
 * touch. Each button dismisses the dialog and then reports a fixed code to a CallbackTwo: 0 or 1
 * through onSelected, or 2 through onCancel.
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

import com.sytador.monitor.R;
import com.sytador.monitor.utils.listener.CallbackTwo;

public class PollingPostDialog extends Dialog implements View.OnClickListener {
    Button btn_ok_repair,btn_ok, btn_cancel;
    Context context;
    CallbackTwo callback;

    public PollingPostDialog(Context activity, CallbackTwo callback) {
        super(activity, R.style.dialognew);
        context = activity;
        this.callback = callback;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_post_polling);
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
        btn_ok_repair = (Button) findViewById(R.id.btn_ok_repair);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);

        btn_ok.setOnClickListener(this);
        btn_ok_repair.setOnClickListener(this);
        // Together with setCanceledOnTouchOutside(false) below, this leaves the buttons as the
        // only way out, so every close reaches the callback.
        setCancelable(false);
        btn_cancel.setOnClickListener(this);

        setCanceledOnTouchOutside(false);
    }


    @Override
    public void onClick(View v) {
        // btn_ok maps to 0, btn_ok_repair to 1 and btn_cancel to 2. The dialog is dismissed before
        // the callback so the callback can show further UI.
        if (v.getId() == R.id.btn_ok) {
            dismiss();
            if (callback != null) {
                callback.onSelected(0);
            }
        }if (v.getId() == R.id.btn_ok_repair) {
            dismiss();
            if (callback != null) {
                callback.onSelected(1);
            }
        } else if (v.getId() == R.id.btn_cancel) {
            dismiss();
            if (callback != null) {
                callback.onCancel(2);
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
