/*
 * Centered, full-width prompt built on the dialog_tip_content layout that shows a caller's title
 * and answers through CallbackTwo. The constructor saves the title and callback and then calls
 * init, which sizes the window, finds the title and both buttons, and routes the clicks to
 * onClick. Back press and touches outside are ignored, so only a button or an outside dismiss
 * closes it.
 */
package com.dratelix.rudez.npmarket.widgit.bottomDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.sytador.monitor.utils.listener.CallbackTwo;
import com.dratelix.rudez.npmarket.R;

/**
 * Description:删除现金项提示弹框
 */

public class DelCashTipDialog extends Dialog implements View.OnClickListener {

    Context context;
    TextView tv_message_title;
    Button btn_ok;
    Button btn_cancel;

    CallbackTwo callback;
    String title;

    /**
     * @param message_title 标题
     * @param callback      回调
     */
    public DelCashTipDialog(Context activity, String message_title, CallbackTwo callback) {
        super(activity, R.style.dialognew);
        context = activity;
        this.title = message_title;
        this.callback = callback;
        // init fills the title view from the title field, so the assignments above must come
        // first.
        init();
    }


    private void init() {
        setContentView(R.layout.dialog_tip_content);

        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // With a transparent window background, only the views inflated from the layout are
            // drawn.
            this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            window.setAttributes(lp);
        }

        tv_message_title = (TextView) findViewById(R.id.tv_message_title);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_ok.setOnClickListener(this);
        setCancelable(false);
        btn_cancel.setOnClickListener(this);
        tv_message_title.setText(title);

        setCanceledOnTouchOutside(false);

    }


    @Override
    public void onClick(View view) {
        // OK calls onSelected(0) and Cancel calls onCancel(0), each after the dialog is dismissed;
        // a null callback only closes the dialog.
        if (view.getId() == R.id.btn_ok) {
            dismiss();
            if (callback != null) {
                callback.onSelected(0);
            }

        } else if (view.getId() == R.id.btn_cancel) {
            dismiss();
            if (callback != null) {
                callback.onCancel(0);
            }

        }
    }

    @Override
    public void dismiss() {
        // Calling super.dismiss only while showing turns a repeated dismiss into a no-op.
        if (isShowing())
            super.dismiss();
    }
}
