/*
 * Shows a centred, full-width dialog with a given title and body and two buttons, and reports the
 * choice through a CallbackTwo. The constructor stores the text and callback before init inflates
 * the layout and fills the views, since init reads those fields. The user can only close it
 * through the buttons.
 */
package com.sytador.monitor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.sytador.monitor.R;
import com.sytador.monitor.utils.listener.CallbackTwo;

public class CommonContentTipDialog extends Dialog implements android.view.View.OnClickListener {
    Context context;
    Button btn_ok, btn_cancel;
    TextView tv_message_title,tv_message_content;
    String title, content;
    CallbackTwo callback;

    public CommonContentTipDialog(Context activity, String title, String content, CallbackTwo callback) {
        super(activity, R.style.dialognew);
        context = activity;
        this.title = title;
        this.content = content;
        this.callback = callback;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_tip_content);
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = LayoutParams.MATCH_PARENT;
            lp.height = LayoutParams.WRAP_CONTENT;
            // A transparent window background leaves only the layout's own drawn content visible.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            window.setAttributes(lp);
        }
        tv_message_title = (TextView) findViewById(R.id.tv_message_title);
        tv_message_content = (TextView) findViewById(R.id.tv_message_content);
        tv_message_title.setText(title);
        tv_message_content.setText(content);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_ok.setOnClickListener(this);
        // Back press and outside touches are both disabled, so the user can close the dialog only
        // with a button, which fires a callback when one is set.
        setCancelable(false);
        btn_cancel.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        // Dismisses before notifying, so the callback can open another dialog; both branches pass
        // 0.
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
        if (isShowing()) {
            super.dismiss();
        }
    }

}
