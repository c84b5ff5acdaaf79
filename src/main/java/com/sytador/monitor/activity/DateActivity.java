/*
 * Lets the user pick a date range on a calendar list that opens on the range passed in. Each
 * selection overwrites startTime and endTime. The confirm button posts both EventDate, carrying
 * the caller's position, and EventDateTime with that range, then closes the screen. If no start
 * date is set, the screen closes without posting anything.
 */
package com.sytador.monitor.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.sytador.monitor.R;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.event.EventDate;
import com.sytador.monitor.utils.event.EventDateTime;
import com.sytador.monitor.view.cdate.CalendarList;

import org.greenrobot.eventbus.EventBus;

public class DateActivity extends BaseActivity {

    //当前item
    int postion = 0;
    /**
     * Start with the values passed in; the calendar's selection callback overwrites them.
     */
    String startTime, endTime;


    Toolbar view_toolbar;
    TextView tvRightText;
    CalendarList calendarList;//datepicker

    TextView tv_start_time, tv_end_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            postion = bundle.getInt("postion");
            startTime = bundle.getString("startTime");
            endTime = bundle.getString("endTime");

        }
        view_toolbar = (Toolbar) findViewById(R.id.view_toolbar);
        setToolBar(view_toolbar, "日期选择");
        tvRightText = (TextView) findViewById(R.id.tvRightText);
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        tvRightText.setVisibility(View.VISIBLE);
        tvRightText.setText("确定");

        tvRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a start date nothing is posted, so listeners keep their previous range.
                if (!MiscUtil.empty(startTime)) {
                    EventBus.getDefault().post(new EventDate(postion, startTime, endTime));
                    EventBus.getDefault().post(new EventDateTime(startTime, endTime));
                }
                DateActivity.this.finish();

            }
        });


        calendarList = (CalendarList) findViewById(R.id.calendarList);
        calendarList.setOnDateSelected(new CalendarList.OnDateSelected() {
            @Override
            public void selected(String beenStart, String beenEnd) {
                startTime = beenStart;
                endTime = beenEnd;
            }
        });
        // The initial range is set on the class itself before the list scrolls to it.
        CalendarList.setInitDate(startTime, endTime);
        calendarList.moveToPosition();

    }
}
