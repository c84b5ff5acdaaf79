/*
 * Builds a dialog of NumberPicker wheels for year, month, day, hour and minute, limited to the
 * span from begin to end, and reports the chosen time in milliseconds through a Callback. The
 * setters choose which wheels are shown and must be called before show, which reads them while it
 * builds the wheels. show clamps the opening time into the span and wires year and month to resize
 * the day wheel. Each of the two buttons dismisses the dialog and then passes selected() to the
 * callback.
 */
package com.sytador.monitor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期(时间)选择弹窗: year / month [/ day] [/ hour / minute] wheels between begin and end.
 * The picked time is clamped into that span before it is handed to the callback.
 */
public class CustomDatePicker {

    /**
     * Both methods receive milliseconds already clamped into begin..end. Only the two buttons call
     * them, so closing the dialog with back or a tap outside reports nothing.
     */
    public interface Callback {
        void onTimeSelected(long timestamp);

        void onTimeCancel(long timestamp);
    }

    private final Context context;
    private final Callback callback;
    private final long begin, end;
    /**
     * These are read only when show builds the dialog, so changing them while it is open has no
     * effect until the next show.
     */
    private boolean cancelable = true, canShowPreciseTime, canShowDay = true, scrollLoop = true;
    private Dialog dialog;
    private NumberPicker year, month, day, hour, minute;

    public CustomDatePicker(Context context, Callback callback, long beginTimestamp, long endTimestamp) {
        this.context = context;
        this.callback = callback;
        this.begin = beginTimestamp;
        this.end = endTimestamp;
    }

    public CustomDatePicker(Context context, Callback callback, String beginTime, String endTime) {
        this(context, callback, parse(beginTime), parse(endTime));
    }

    /** Accepts "yyyy-MM-dd HH:mm[:ss]" or "yyyy-MM-dd"; anything else gives now. */
    static long parse(String time) {
        if (time != null) {
            // The longer pattern must come first because parsing ignores trailing text:
            // "2020-05-01 10:30" read with the date pattern would lose 10:30. Seconds after HH:mm
            // are dropped the same way.
            for (String p : new String[]{"yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
                try {
                    return new SimpleDateFormat(p, Locale.CHINA).parse(time.trim()).getTime();
                } catch (ParseException e) {
                    // next pattern
                }
            }
        }
        return System.currentTimeMillis();
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        this.canShowPreciseTime = canShowPreciseTime;
    }

    public void setCanShowDay(boolean canShowDay) {
        this.canShowDay = canShowDay;
    }

    public void setScrollLoop(boolean scrollLoop) {
        this.scrollLoop = scrollLoop;
    }

    public void setCanShowAnim(boolean canShowAnim) {
    }

    public void show(String time) {
        show(parse(time));
    }

    public void show(long time) {
        // Closes a dialog this picker already shows, so repeated show calls do not stack dialogs.
        onDestroy();
        Calendar c = Calendar.getInstance();
        // For example, with begin at 2000-01-01 00:00, a time in 1990 opens at begin.
        c.setTimeInMillis(Math.max(begin, Math.min(end, time)));
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(begin);
        Calendar e = Calendar.getInstance();
        e.setTimeInMillis(end);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        // The upper bound never falls below the begin year, so an end before begin still gives a
        // one-year wheel.
        year = wheel(wheels, b.get(Calendar.YEAR), Math.max(b.get(Calendar.YEAR), e.get(Calendar.YEAR)), c.get(Calendar.YEAR), true);
        // Months span 1-12 even in the first and last year; selected() clamps a pick that falls
        // outside begin..end.
        month = wheel(wheels, 1, 12, c.get(Calendar.MONTH) + 1, true);
        day = wheel(wheels, 1, c.getActualMaximum(Calendar.DAY_OF_MONTH), c.get(Calendar.DAY_OF_MONTH), canShowDay);
        // Hidden wheels are still built so that selected() can read every field.
        hour = wheel(wheels, 0, 23, c.get(Calendar.HOUR_OF_DAY), canShowPreciseTime);
        minute = wheel(wheels, 0, 59, c.get(Calendar.MINUTE), canShowPreciseTime);
        NumberPicker.OnValueChangeListener monthDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar m = Calendar.getInstance();
                // clear() and day 1 stop the current date from spilling over, so February 2020
                // gives 29 and the day wheel shrinks to fit.
                m.clear();
                m.set(year.getValue(), month.getValue() - 1, 1);
                day.setMaxValue(m.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        year.setOnValueChangedListener(monthDays);
        month.setOnValueChangedListener(monthDays);

        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        Button ok = new Button(context);
        ok.setText("确定");
        // Zero width with weight 1 gives the two buttons equal halves.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(wheels);
        root.addView(buttons);

        dialog = new Dialog(context);
        dialog.setContentView(root);
        dialog.setCancelable(cancelable);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback lets the callback open another picker at once.
                dialog.dismiss();
                if (callback != null) callback.onTimeCancel(selected());
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) callback.onTimeSelected(selected());
            }
        });
        dialog.show();
    }

    private NumberPicker wheel(LinearLayout parent, int min, int max, int value, boolean visible) {
        NumberPicker p = new NumberPicker(context);
        p.setMinValue(min);
        p.setMaxValue(max);
        // The minimum and maximum are set first so that the value falls inside them.
        p.setValue(value);
        p.setWrapSelectorWheel(scrollLoop);
        p.setVisibility(visible ? View.VISIBLE : View.GONE);
        parent.addView(p);
        return p;
    }

    private long selected() {
        Calendar c = Calendar.getInstance();
        // clear() zeroes seconds and milliseconds, so a pick of 2020-05-01 10:30 yields exactly
        // that minute.
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, Math.min(day.getValue(), day.getMaxValue()),
                hour.getValue(), minute.getValue());
        // Hidden wheels fall back to the 1st at 00:00, so a year-month pick gives the first moment
        // of that month.
        if (!canShowDay) c.set(Calendar.DAY_OF_MONTH, 1);
        if (!canShowPreciseTime) {
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
        }
        return Math.max(begin, Math.min(end, c.getTimeInMillis()));
    }

    public void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // May be called repeatedly, or before any show.
        dialog = null;
    }
}
