/*
 * Reports the outcome of a batch approval in which handCount of allCount items succeeded. init
 * fills a title and a top note from the two counts, and the OK button closes the dialog and
 * reports 0 to the callback. When the counts are equal, only a plain title shows. Otherwise the
 * title shows handCount/allCount with handCount highlighted, and the note gives the remaining
 * count.
 */
package com.sytador.monitor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sytador.monitor.R;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.listener.Callback;

public class WorkCheckDialog extends Dialog implements View.OnClickListener {
    Context context ;
    TextView tvTitle, tv_ok,tvTopTitle;
    String allCount,handCount;
    Callback mCallback;
    public WorkCheckDialog(Context activity,String handCount,String allCount,Callback callback) {
        super(activity, R.style.dialognew);
        this.context = activity;
        this.allCount = allCount;
        this.handCount = handCount;
        this.mCallback = callback;
        init();
    }

    void init() {
        setContentView(R.layout.dialog_work_check);
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setAttributes(lp);
        }

        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTopTitle = (TextView) findViewById(R.id.tvTopTitle);
        // An empty allCount leaves both texts as the layout defines them; otherwise both values
        // must parse as integers.
        if(!MiscUtil.empty(allCount)) {
            // Example: allCount "5" and handCount "3" differ by 2, so the title shows 3/5 and the
            // note appears with 2; "4" and "4" give the plain title and a hidden note.
            if(Integer.parseInt(allCount)-Integer.parseInt(handCount) == 0) {
                tvTitle.setText("审批成功");
            }else {
                tvTitle.setText(Html.fromHtml("审批成功:<font color='#23C993'>" + handCount + "</font>/" + allCount));
            }
            if(Integer.parseInt(allCount)-Integer.parseInt(handCount) == 0) {
                tvTopTitle.setVisibility(View.GONE);
            }else {
                tvTopTitle.setVisibility(View.VISIBLE);
            }
            // The note text is set even when the note is hidden.
            tvTopTitle.setText(Html.fromHtml("有<font color='#FF3115'>" + (Integer.parseInt(allCount)-Integer.parseInt(handCount)) + "</font>个工单需要您手动审批"));
        }
        tv_ok = (TextView) findViewById(R.id.tv_ok) ;
        tv_ok.setOnClickListener(this);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_ok) {
            // The dialog closes before the callback runs.
            dismiss();
            if (mCallback != null) {
                mCallback.onSelected(0);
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
