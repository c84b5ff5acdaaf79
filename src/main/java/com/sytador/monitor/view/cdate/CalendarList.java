/*
 * Builds a scrolling seven-column grid of month headers and day cells, from January of startYear
 * through December of the later of startYear and the current year, and lets the user tap out a
 * date range. The range lives in static fields shared by every instance. init clears it,
 * setInitDate overwrites it and refreshes the newest instance, and onDayClick updates it and
 * reports it. Each bind reads those fields to colour the range and to label its ends and today.
 */
package com.sytador.monitor.view.cdate;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sytador.monitor.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 日期范围选择: months from startYear to the end of this year; the first tap picks the start,
 * the next later day the end ("yyyy-MM-dd"). setInitDate seeds the range of the last one built.
 */
public class CalendarList extends FrameLayout {

    /**
     * Called after every tap; end is null while only a start is chosen.
     */
    public interface OnDateSelected {
        void selected(String start, String end);
    }

    /**
     * The newest instance, which setInitDate refreshes; older instances still read the same static
     * range on their next bind.
     */
    static CalendarList current;
    static String startDate, endDate;

    /**
     * Dates are compared as these fixed-width strings, so string order matches calendar order.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private final List<DateBeanAttendance> data = new ArrayList<>();
    /**
     * Captured once at construction, so a view kept past midnight still marks the earlier day as
     * today.
     */
    private final String today = format.format(Calendar.getInstance().getTime());
    private RecyclerView recyclerView;
    private OnDateSelected onDateSelected;

    public CalendarList(Context context) {
        super(context);
        init(context, 2018);
    }

    public CalendarList(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CalendarList);
        int startYear = typedArray.getInteger(R.styleable.CalendarList_startYear, 2018);
        typedArray.recycle();
        init(context, startYear);
    }

    private void init(Context context, int startYear) {
        // Each new list resets the shared range, so setInitDate must be called after construction
        // for its values to survive.
        current = this;
        startDate = null;
        endDate = null;
        addView(LayoutInflater.from(context).inflate(R.layout.item_date_calendar, this, false));
        recyclerView = findViewById(R.id.recyclerView);
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(startYear, Calendar.JANUARY, 1);
        // Math.max keeps at least one year when startYear lies in the future.
        int lastYear = Math.max(startYear, Calendar.getInstance().get(Calendar.YEAR));
        SimpleDateFormat ym = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        while (month.get(Calendar.YEAR) <= lastYear) {
            DateBeanAttendance header = new DateBeanAttendance();
            header.setItemType(DateBeanAttendance.item_type_month);
            header.setMonthStr(ym.format(month.getTime()));
            data.add(header);
            // Adds one blank per weekday before the 1st, counting from Sunday: a month starting on
            // a Wednesday (DAY_OF_WEEK 4) gets three blanks, so the 1st lands in the fourth
            // column.
            for (int i = Calendar.SUNDAY; i < month.get(Calendar.DAY_OF_WEEK); i++) {
                DateBeanAttendance blank = new DateBeanAttendance();
                blank.setMonthStr(header.getMonthStr());
                data.add(blank);
            }
            // Walks a copy until the month rolls over, leaving month on the 1st for the step to
            // the next month.
            Calendar day = (Calendar) month.clone();
            while (day.get(Calendar.MONTH) == month.get(Calendar.MONTH)) {
                DateBeanAttendance bean = new DateBeanAttendance();
                bean.setMonthStr(header.getMonthStr());
                bean.setDay(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
                bean.setDate(day.getTime());
                data.add(bean);
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            month.add(Calendar.MONTH, 1);
        }
        GridLayoutManager manager = new GridLayoutManager(context, 7);
        // Headers span all seven columns so each month begins on a fresh row; days and blanks take
        // one column each.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return data.get(position).getItemType() == DateBeanAttendance.item_type_month ? 7 : 1;
            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(new Adapter());
    }

    public void setOnDateSelected(OnDateSelected onDateSelected) {
        this.onDateSelected = onDateSelected;
    }

    /** Seeds the chosen range ("yyyy-MM-dd", either may be null). */
    public static void setInitDate(String start, String end) {
        startDate = start;
        endDate = end;
        if (current != null) current.recyclerView.getAdapter().notifyDataSetChanged();
    }

    /** Scrolls to the month of the range start, or of today. */
    public void moveToPosition() {
        // Uses today's month when no start is set or the start is shorter than yyyy-MM; nothing
        // scrolls if that month lies outside the built range.
        String month = (startDate != null && startDate.length() >= 7 ? startDate : today).substring(0, 7);
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getItemType() == DateBeanAttendance.item_type_month && month.equals(data.get(i).getMonthStr())) {
                ((GridLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    private void onDayClick(DateBeanAttendance bean) {
        String date = format.format(bean.getDate());
        // A tap starts a new range when none is open, when a range is already complete, or when
        // the day comes before the start; otherwise it sets the end. With a start on the 5th,
        // tapping the 2nd moves the start, and tapping the 9th sets the end. Tapping the start day
        // again makes it the end too.
        if (startDate == null || endDate != null || date.compareTo(startDate) < 0) {
            startDate = date;
            endDate = null;
        } else {
            endDate = date;
        }
        // Rebinds every cell because the old and the new range can cover any positions.
        recyclerView.getAdapter().notifyDataSetChanged();
        if (onDateSelected != null) onDateSelected.selected(startDate, endDate);
    }

    class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return data.get(position).getItemType();
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int layout = viewType == DateBeanAttendance.item_type_month ? R.layout.item_date_month : R.layout.item_date_day;
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final DateBeanAttendance bean = data.get(position);
            View item = holder.itemView;
            if (bean.getItemType() == DateBeanAttendance.item_type_month) {
                ((TextView) item.findViewById(R.id.tv_month)).setText(bean.getMonthStr().replace("-", "年") + "月");
                return;
            }
            TextView tvDay = item.findViewById(R.id.tv_day);
            TextView tvMark = item.findViewById(R.id.tv_check_in_check_out);
            tvDay.setText(bean.getDay() == null ? "" : bean.getDay());
            // Clears the click, colours and mark first because recycled views keep what an earlier
            // cell set.
            item.setOnClickListener(null);
            item.setBackgroundColor(Color.WHITE);
            tvDay.setTextColor(Color.BLACK);
            tvMark.setText("");
            // Blank placeholders have no day and get no click handler.
            if (bean.getDay() == null) return;
            String date = format.format(bean.getDate());
            boolean isStart = date.equals(startDate), isEnd = date.equals(endDate);
            // Highlights either end or any day strictly between them; the between test needs both
            // ends, so with only a start set, just that day is coloured.
            if (isStart || isEnd || (startDate != null && endDate != null && date.compareTo(startDate) > 0 && date.compareTo(endDate) < 0)) {
                item.setBackgroundColor(Color.parseColor("#23C993"));
                tvDay.setTextColor(Color.WHITE);
                tvMark.setTextColor(Color.WHITE);
                tvMark.setText(isStart ? "开始" : isEnd ? "结束" : "");
            } else if (date.equals(today)) {
                tvMark.setTextColor(Color.parseColor("#222222"));
                tvMark.setText("今日");
            }
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDayClick(bean);
                }
            });
        }
    }
}
