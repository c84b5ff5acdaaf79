/*
 * Shows a centred dialog holding a CalendarList for choosing a date range. The range starts as the
 * values from MiscUtil.getLastMonthYYMMDD and MiscUtil.getCurrYMD, and the calendar's selection
 * listener overwrites both ends. Commit reports the range as one string; cancel just closes.
 */
package com.sytador.monitor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sytador.monitor.R;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.listener.CallbackString;
import com.sytador.monitor.view.cdate.CalendarList;

public class DateDialog extends Dialog implements View.OnClickListener {
    TextView tv_commit, tv_cancel;
    Context context;

    CalendarList calendarList;
    String startTime, endTime;

    CallbackString callback;

    public  DateDialog(Context activity, CallbackString callback) {
        super(activity, R.style.dialognew);
        this.context = activity;
        // These defaults are passed to setInitDate in init, so they must be set before init runs.
        startTime=MiscUtil.getLastMonthYYMMDD("");
        endTime=MiscUtil.getCurrYMD();
        this.callback = callback;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_date);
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
        tv_commit = (TextView) findViewById(R.id.tv_commit);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        calendarList = (CalendarList) findViewById(R.id.calendarList);

        // Each selection from the calendar replaces both ends. Commit then sends whatever pair was
        // set last.
        calendarList.setOnDateSelected(new CalendarList.OnDateSelected() {
            @Override
            public void selected(String startDate, String endDate) {
                startTime=startDate;
                endTime=endDate;
            }
        });

        // The listener is registered before the initial range is applied.
        calendarList.setInitDate(startTime,endTime);
        calendarList.moveToPosition();

        tv_commit.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Commit calls the callback before dismissing and joins the ends as start + "~" + end.
        // Cancel closes without any callback.
        if (v.getId() == R.id.tv_commit) {
            if (callback != null) {
                callback.onSelected(startTime+"~"+endTime);
            }
            dismiss();
        } else if (v.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }


}
