package com.sytador.monitor.view.cdate;

import android.content.Context;
import android.util.AttributeSet;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.utils.MiscUtil;

/**
 * 考勤日历: the common calendar list plus the month's schedule marks.
 */
public class CalendarAttendance extends CalendarCommon {

    public CalendarAttendance(Context context) {
        super(context);
    }

    public CalendarAttendance(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Marks the scheduled days of a GetUserSchedule answer: a JSON array of {Date:"yyyy-MM-dd...",
     * IsNormal:bool}. A day shows "班" in green, or in red when IsNormal is false.
     */
    public void setAttDate(String json) {
        JSONArray array = JSONArray.parseArray(json);
        if (array == null) return;
        for (int i = 0; i < array.size(); i++) {
            JSONObject o = array.getJSONObject(i);
            String date = o.getString("Date");
            if (date == null || date.length() < 10) continue;
            String month = date.substring(0, 7);
            String day = MiscUtil.dataMonthTo(date.substring(8, 10));
            int status = Boolean.FALSE.equals(o.getBoolean("IsNormal"))
                    ? DateBeanAttendance.ITEM_STATE_UN_NORMAL_ATTENDANCE : DateBeanAttendance.ITEM_STATE_NORMAL_ATTENDANCE;
            for (DateBeanAttendance bean : adapter.data) {
                if (day.equals(bean.getDay()) && month.equals(bean.getMonthStr())) {
                    bean.setItemStatus(status);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }
}
