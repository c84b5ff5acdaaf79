/*
 * Shows a centered, full-width confirmation dialog with a title and OK and cancel buttons, then
 * reports which button was pressed through a CallbackTwo. The constructor stores the title and
 * callback, then init inflates the layout, sizes the window, wires both buttons and fills in the
 * title.
 */
package com.sytador.monitor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.sytador.monitor.R;
import com.sytador.monitor.utils.listener.CallbackTwo;

public class WorkTipDialog extends Dialog implements View.OnClickListener {

    Context context;
    CallbackTwo callback;
    Button btn_ok;
    Button btn_cancel;

    TextView tv_message_title; //标题

    String title;

    public WorkTipDialog(Context activity, String message_title, CallbackTwo callback) {
        super(activity, R.style.dialognew);
        context = activity;
        this.title = message_title;
        this.callback = callback;

        // init reads title, so it must run after the field assignments above or the title would
        // show as null.
        init();
    }

    private void init() {

        setContentView(R.layout.dialog_tip_work);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // A transparent window background lets the layout's own background show without the
            // default dialog frame.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            window.setAttributes(lp);
        }

        tv_message_title = findViewById(R.id.tv_message_title);

        btn_ok = findViewById(R.id.btn_ok);
        btn_cancel = findViewById(R.id.btn_cancel);

        btn_ok.setOnClickListener(this);
        // Together with setCanceledOnTouchOutside(false) below, the back key and outside touches
        // can't close the dialog, so the user closes it with the buttons.
        setCancelable(false);
        btn_cancel.setOnClickListener(this);

        tv_message_title.setText(title);

        setCanceledOnTouchOutside(false);

    }


    @Override
    public void onClick(View v) {
        // Each button dismisses the dialog first and then notifies the callback, which may be
        // null; both callbacks receive 0.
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
        // The isShowing guard makes a second dismiss call do nothing.
        if (isShowing()) {
            super.dismiss();
        }
    }

}
