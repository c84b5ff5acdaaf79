/*
 * Shows a centered, full-width modal message with one OK button, whose text is the title given to
 * the constructor. The constructor runs init at once, so the views are ready before show is
 * called. Tapping OK closes the dialog and then reports 0 to the callback when one was given.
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
import com.sytador.monitor.utils.listener.Callback;

public class SignInSuccessDialog extends Dialog implements View.OnClickListener {
    Context context;
    TextView tv_message_title ;
    Button btn_ok ;
    String title;
    Callback callback;
    public SignInSuccessDialog(Context activity,String message_title,Callback callback) {
        super(activity, R.style.dialognew);
        context = activity;
        title=message_title;
        this.callback = callback;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_signin_success);
        Window window=getWindow();
        if(null!=window) {
            WindowManager.LayoutParams lp= window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Replacing the theme's window background with a transparent one leaves only what the
            // layout itself draws.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            window.setAttributes(lp);
        }
        tv_message_title= (TextView) findViewById(R.id.tv_message_title) ;
        btn_ok= (Button) findViewById(R.id.btn_ok) ;
        btn_ok.setOnClickListener(this);
        // Back-press and outside touches are both disabled, so the OK button is the only way for
        // the user to close it.
        setCancelable(false);
        tv_message_title.setText(title);
        setCanceledOnTouchOutside(false);
    }
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_ok) {
            dismiss();
            if (callback != null) {
                callback.onSelected(0);
            }
        }
    }

    /**
     * Dismissing only while showing turns a repeated dismiss into a no-op.
     */
    @Override
    public void dismiss() {
        if (isShowing()) {
            super.dismiss();
        }
    }

}
