/*
 * Renders a scrolling calendar as a 7-column RecyclerView grid covering every month from January
 * of startYear to December of the later of startYear and the current year. days() flattens this
 * range into one list: for each month, a header row spanning all 7 columns, blank placeholders
 * that push the 1st under its weekday column, one cell per day, and trailing blanks that complete
 * the last week. Tapping a day toggles its selection and reports it as yyyy-MM-dd through
 * OnDateSelected. When scrolling settles, the month string of the first visible item goes to a
 * separate listener. startDate, thisYM, startDateBean, currPostion and position are static, so
 * every instance of the view shares them; each constructor sets startDate and thisYM before
 * init(), which depends on them.
 */
package com.sytador.monitor.view.cdate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sytador.monitor.R;
import com.sytador.monitor.utils.MiscUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Columns run Sunday first. Leading and trailing placeholders bring each month's day rows to a
 * multiple of 7, so the grid never carries a week across two month headers.
 */
@SuppressLint("WrongConstant")
public class CalendarSecond extends FrameLayout {

    //设置开始年份
    public static int startYear = 2018;
    private static final String TAG = "_LOG";
    RecyclerView recyclerView;
    GridLayoutManager gridLayoutManager;
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Today as yyyy-MM-dd. Cells find "today" by comparing this against their month string, a
     * dash, and MiscUtil.dataMonth of their day, so those pieces must rebuild the same format.
     */
    public static String startDate;
    Handler handler;
    /**
     * Current month with "-01" appended. setState compares it against a cell's month string plus
     * "-01", so it matches only when MiscUtil.getYM yields the same yyyy-MM form that days()
     * writes.
     */
    public static String thisYM;
    /**
     * Per instance: lets setState work out currPostion only on the first cell it meets in the
     * current month, and only on the first pass.
     */
    Boolean isFirst = true;
    /**
     * Scroll target used by moveToPosition. setState fills it in during init, through setInitDate.
     */
    public static int currPostion;
    /**
     * Set by the adapter to the index of the last month header it bound, so it follows recycling
     * order and not what is on screen.
     */
    public static int position;


    public CalendarSecond(@NonNull Context context) {
        super(context);
        startDate = getYYMMDD();
        thisYM = MiscUtil.getYM() + "-01";
        intHandle();
        init(context);
    }

    /**
     * Reads startYear from XML (default 2018) before init(), because days() reads the static field
     * to build the range. The write changes the range for any instance created afterwards.
     */
    public CalendarSecond(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalendarList);
        startYear = a.getInteger(R.styleable.CalendarList_startYear, 2018);
        startDate = getYYMMDD();
        thisYM = MiscUtil.getYM() + "-01";
        a.recycle();
        intHandle();
        init(context);
    }

    public CalendarSecond(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        startDate = getYYMMDD();
        thisYM = MiscUtil.getYM() + "-01";
        intHandle();
        init(context);
    }

    /**
     * The handler must exist before init() registers the scroll listener. Only what == 100 is
     * acted on: it forwards msg.obj as a string to onScroll when one is set.
     */
    void intHandle() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 100:
                        if (onScroll != null) {
                            onScroll.selected(msg.obj.toString());
                        }
                        break;
                }
            }
        };
    }

    private void init(Context context) {
        // Inflates the layout that holds the RecyclerView. findViewById below searches this frame,
        // so the inflated child has to be added first.
        addView(LayoutInflater.from(context).inflate(R.layout.item_date_calendar, this, false));
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new CalendarAdapter();
        gridLayoutManager = new GridLayoutManager(context, 7);
        // The span lookup reads adapter.data, which is why the adapter is created just above.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // Month headers take all 7 spans and every other item takes 1. days() sets an item
                // type only on month rows.
                return DateBeanAttendance.item_type_month == adapter.data.get(i).getItemType() ? 7 : 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        //初始化数据
        adapter.data.addAll(days(startYear + "-01-01", Math.max(startYear, Calendar.getInstance().get(Calendar.YEAR)) + "-12-31"));
        adapter.setOnRecyclerviewItemClick(new CalendarAdapter.OnRecyclerviewItemClick() {
            @Override
            public void onItemClick(View v, int position) {

                // Receives the adapter position taken at tap time, so header and placeholder taps
                // reach onClick too and are filtered out there.
                onClick(adapter.data.get(position));
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // 0 is RecyclerView's idle state, so the month is reported once per settled scroll
                // and not on every frame.
                if (newState == 0) {
                    Message message = new Message();
                    message.what = 100;
                    // Reports the month of the first visible item.
                    message.obj = adapter.data.get(gridLayoutManager.findFirstVisibleItemPosition()).getMonthStr();
                    // handleMessage is called directly instead of sending the message, so the
                    // listener runs at once on this thread rather than from the handler's queue.
                    handler.handleMessage(message);
                }

            }
        });

        // Must come last. It scans adapter.data, which has to be filled already, to swap in and
        // select today's cell.
        setInitDate();
    }


    //=========================选中的日期监听=========================
    OnDateSelected onDateSelected;
    /**
     * The same interface serves two roles. Taps pass a full yyyy-MM-dd date, while the scroll
     * listener gets only a cell's yyyy-MM month string.
     */
    public interface OnDateSelected {
        void selected(String date);
    }


    OnDateSelected onScroll;
    public void setOnScollDateSelected(OnDateSelected onScroll) {
        this.onScroll = onScroll;
    }
    public void setOnDateSelected(OnDateSelected onDateSelected) {
        this.onDateSelected = onDateSelected;
    }

    //======================================================


    /**
     * 选中 值
     */
    private void onClick(DateBeanAttendance dateBean) {
        // Ignores month headers and placeholders. Placeholders never get a day, so
        // TextUtils.isEmpty catches both null and empty. startDateBean is replaced before the
        // branch, so clearState below resets the tapped cell itself.
        if (dateBean.getItemType() == DateBeanAttendance.item_type_month || TextUtils.isEmpty(dateBean.getDay())) {
            return;
        }
        startDateBean = dateBean;
        // Works as a toggle. Tapping a selected day clears it without any callback; tapping any
        // other day selects it, setState resets every other day, and the listener gets its date.
        if (dateBean.getItemState() == DateBeanAttendance.ITEM_STATE_SELECTED) {
            dateBean.setItemState(DateBeanAttendance.ITEM_STATE_NORMAL);
            clearState();
        } else {
            dateBean.setItemState(DateBeanAttendance.ITEM_STATE_SELECTED);
            setState(dateBean);
            if (onDateSelected != null) {
                onDateSelected.selected(simpleDateFormat.format(startDateBean.getDate()));
            }
        }

        // Redraws all cells, because selection can change anywhere in the list.
        adapter.notifyDataSetChanged();

    }


    /**
     * Merges a batch of beans into the grid. Each non-placeholder cell whose day and month match a
     * bean is replaced by that bean object, and a bean for today is marked selected first. An
     * empty list returns at once; otherwise the cost is cells times beans.
     */
    private void setState(List<DateBeanAttendance> dateBeans) {

        if (dateBeans.size() == 0) return;
        for (int i = 0; i < adapter.data.size(); i++) {
            if (adapter.data.get(i).getDay() == null) continue;
            for (int j = 0; j < dateBeans.size(); j++) {
                DateBeanAttendance attendanceDateBeanTemp = dateBeans.get(j);
                if (adapter.data.get(i).getDay().equals(attendanceDateBeanTemp.getDay()) && adapter.data.get(i).getMonthStr().equals(attendanceDateBeanTemp.getMonthStr())) {
                    if (startDate.equals(attendanceDateBeanTemp.getMonthStr() + "-" + MiscUtil.dataMonth(attendanceDateBeanTemp.getDay()))) {
                        attendanceDateBeanTemp.setItemState(DateBeanAttendance.ITEM_STATE_SELECTED);
                    }
                    adapter.data.set(i, attendanceDateBeanTemp);
                }
            }
        }
    }

    /**
     * 置状态
     */
    private void setState(DateBeanAttendance dateBean) {
        // Rebuilds the key that compares against startDate, so the replacing bean is marked
        // selected only when it is today.
        String currDate = dateBean.getMonthStr() + "-" + MiscUtil.dataMonth(dateBean.getDay());
        for (int i = 0; i < adapter.data.size(); i++) {
            if (adapter.data.get(i).getDay() == null) continue;
            // Cells are matched on day string plus month string, because day numbers repeat across
            // months. Every non-matching day is reset to normal, which keeps at most one day per
            // month selected.
            if (adapter.data.get(i).getDay().equals(dateBean.getDay()) && adapter.data.get(i).getMonthStr().equals(dateBean.getMonthStr())) {
                if (startDate.equals(currDate)) {
                    dateBean.setItemState(DateBeanAttendance.ITEM_STATE_SELECTED);
                }
                // Stores the passed object itself in the list. This is what lets clearState later
                // find startDateBean through indexOf.
                adapter.data.set(i, dateBean);
            } else {
                adapter.data.get(i).setItemState(DateBeanAttendance.ITEM_STATE_NORMAL);
            }
            // Runs once per instance, on the first cell with a day in the current month. The
            // target is that cell's index, less MiscUtil.getYYMMOne(thisYM) and one more.
            if (isFirst && (adapter.data.get(i).getMonthStr() + "-01").equals(thisYM)) {
                currPostion = i - MiscUtil.getYYMMOne(thisYM)-1;
                isFirst = false;
            }
        }

    }

    /**
     * 清除
     */
    private void clearState() {
        // startDateBean is shared by all instances and reset on every tap. indexOf relies on the
        // equals of DateBeanAttendance to find it among the cells.
        if (startDateBean != null) {
            int oldStart = adapter.data.indexOf(startDateBean);
            adapter.data.get(oldStart).setItemState(DateBeanAttendance.ITEM_STATE_NORMAL);
        }
    }

    /**
     * 当前 年-月-日
     */
    public String getYYMMDD() {
        // Uses the device's default time zone and locale, as does the startDate value built from
        // it.
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
        String data = "";
        try {
            data = sd.format(new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }


    /**
     * 2010-07-12 00:00:00 转换为日期对象
     *
     * @param date 传递过来的 年月日
     */
    public Date getOkYYMMDDMMDDSS(String date) {
        // Pins the time to midnight so that day arithmetic in days() starts from the beginning of
        // the day. A parse failure is only printed, and null is returned.
        String dateStr = date + " 00:00:00";
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date data = null;
        try {
            data = sd.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * One per instance of this view.
     */
    CalendarAdapter adapter;

    /**
     * 设置当天时间
     */
    public void setInitDate() {
        // Builds a stand-alone bean for today and runs it through setState. That replaces the
        // matching cell with this object and marks it selected, so today starts out selected and
        // startDateBean points at an object held in the list.
        startDateBean = new DateBeanAttendance();
        startDateBean.setDate(new Date());
        // Characters 0 to 7 of yyyy-MM-dd give yyyy-MM, the same form as the month strings from
        // days().
        startDateBean.setMonthStr(startDate.substring(0, 7));
        // Characters 8 to 10 are the two-digit day. Day strings in days() come from the plain
        // integer without padding, so this part goes through MiscUtil.dataMonthTo before it is
        // compared.
        startDateBean.setDay(MiscUtil.dataMonthTo(startDate.substring(8, 10)));
        startDateBean.setItemStatus(DateBeanAttendance.ITEM_STATE_NORMAL);
        startDateBean.setItemState(DateBeanAttendance.ITEM_STATE_NORMAL);
        startDateBean.setItemType(DateBeanAttendance.item_type_day);

        setState(startDateBean);

        adapter.notifyDataSetChanged();
    }

    //当前日期
    static DateBeanAttendance startDateBean;

    /**
     * 返回 srartStr 到 endStr 的日期list
     *
     * @param sDate 开始值
     * @param eDate 结束值
     */
    private List<DateBeanAttendance> days(String sDate, String eDate) {
        // Any exception below ends generation silently, and the list built so far is returned.
        List<DateBeanAttendance> attendanceDateBeanList = new ArrayList<>();
        try {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");

            Date startDateBean = getOkYYMMDDMMDDSS(sDate);
            calendar.setTime(startDateBean);
            // The end date is the start plus daysBetween(sDate, eDate) days. The format and parse
            // round trips that follow drop the time of day from both ends.
            calendar.add(Calendar.DAY_OF_YEAR, daysBetween(sDate, eDate));
            Date endDateBean = new Date(calendar.getTimeInMillis());
            String endFormat = simpleDateFormat.format(endDateBean);
            endDateBean = simpleDateFormat.parse(endFormat);
            String startFormat = simpleDateFormat.format(startDateBean);
            startDateBean = simpleDateFormat.parse(startFormat);
            calendar.setTime(startDateBean);
            // Moving to day 1 makes the outer loop step whole months, and each step adds one
            // header and all of that month's days.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            Calendar monthCalendar = Calendar.getInstance();
            // 循环便利 几个月
            while (calendar.getTimeInMillis() <= endDateBean.getTime()) {
                DateBeanAttendance monthDateBean = new DateBeanAttendance();
                monthDateBean.setDate(calendar.getTime());
                monthDateBean.setMonthStr(monthFormat.format(monthDateBean.getDate()));
                monthDateBean.setItemType(DateBeanAttendance.item_type_month);
                monthDateBean.setItemState(DateBeanAttendance.ITEM_STATE_NORMAL);
                monthDateBean.setItemStatus(DateBeanAttendance.ITEM_STATE_NORMAL);

                attendanceDateBeanList.add(monthDateBean);
                // 月份 第一天
                monthCalendar.setTime(calendar.getTime());
                monthCalendar.set(Calendar.DAY_OF_MONTH, 1);

                // 月份最后一天
                Date start = calendar.getTime();
                // One month forward and one day back gives the month's last day at the same time
                // of day. That is why the exact millisecond comparison further down can find it.
                monthCalendar.add(Calendar.MONTH, 1);
                monthCalendar.add(Calendar.DATE, -1);
                Date endMonthDay = monthCalendar.getTime();
                // Back to the 1st, so the inner loop starts from the month's first day.
                monthCalendar.set(Calendar.DAY_OF_MONTH, 1);
                //遍历获取以上为止 每天的日期
                while (monthCalendar.getTimeInMillis() <= endMonthDay.getTime()) {

                    // 对日期进行分组，日期对象
                    //增加占位
                    if (monthCalendar.get(Calendar.DAY_OF_MONTH) == 1) {
                        int dayInWeek = monthCalendar.get(Calendar.DAY_OF_WEEK);
                        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7. The 1st gets (value -
                        // 1) leading blanks: a Wednesday (4) gets 3, a Sunday gets none, through
                        // the default branch.
                        switch (dayInWeek) {
                            case 2:
                                addDatePlaceholder(attendanceDateBeanList, 1, monthDateBean.getMonthStr());
                                break;
                            case 3:
                                addDatePlaceholder(attendanceDateBeanList, 2, monthDateBean.getMonthStr());
                                break;
                            case 4:
                                addDatePlaceholder(attendanceDateBeanList, 3, monthDateBean.getMonthStr());
                                break;
                            case 5:
                                addDatePlaceholder(attendanceDateBeanList, 4, monthDateBean.getMonthStr());
                                break;
                            case 6:
                                addDatePlaceholder(attendanceDateBeanList, 5, monthDateBean.getMonthStr());
                                break;
                            case 7:
                                addDatePlaceholder(attendanceDateBeanList, 6, monthDateBean.getMonthStr());
                                break;
                            default:
                                break;
                        }
                    }

                    DateBeanAttendance dateBean = new DateBeanAttendance();
                    dateBean.setDate(monthCalendar.getTime());
                    // Built from the plain integer, so day 5 is stored as "5" with no leading
                    // zero.
                    dateBean.setDay("" + monthCalendar.get(Calendar.DAY_OF_MONTH));
                    dateBean.setMonthStr(monthDateBean.getMonthStr());
                    dateBean.setItemState(DateBeanAttendance.ITEM_STATE_NORMAL);
                    dateBean.setItemStatus(DateBeanAttendance.ITEM_STATE_NORMAL);
                    attendanceDateBeanList.add(dateBean);

                    // 最后一天补齐占位
                    if (monthCalendar.getTimeInMillis() == endMonthDay.getTime()) {
                        int dayInWeek = monthCalendar.get(Calendar.DAY_OF_WEEK);
                        // The last day gets (7 - value) trailing blanks, and a Saturday gets none.
                        // For example, a 30-day month starting on a Wednesday has 3 blanks and 30
                        // days; day 30 lands on a Thursday (5), so 2 more blanks make 35 cells,
                        // five full rows.
                        switch (dayInWeek) {
                            case 1:
                                addDatePlaceholder(attendanceDateBeanList, 6, monthDateBean.getMonthStr());
                                break;
                            case 2:
                                addDatePlaceholder(attendanceDateBeanList, 5, monthDateBean.getMonthStr());
                                break;
                            case 3:
                                addDatePlaceholder(attendanceDateBeanList, 4, monthDateBean.getMonthStr());
                                break;
                            case 4:
                                addDatePlaceholder(attendanceDateBeanList, 3, monthDateBean.getMonthStr());
                                break;
                            case 5:
                                addDatePlaceholder(attendanceDateBeanList, 2, monthDateBean.getMonthStr());
                                break;
                            case 6:
                                addDatePlaceholder(attendanceDateBeanList, 1, monthDateBean.getMonthStr());
                                break;
                        }
                    }

                    //循环递增
                    monthCalendar.add(Calendar.DATE, 1);

                }
                // Debug log of each month's first date and its weekday label from getWeekStr.
                Log.d(TAG, "日期" + simpleDateFormat.format(calendar.getTime()) + "----周几" + getWeekStr("" + calendar.get(Calendar.DAY_OF_WEEK)));
                calendar.add(Calendar.MONTH, 1);
            }
        } catch (Exception e) {

        }
        return attendanceDateBeanList;
    }

    /**
     * 计算两个日期之间相差的天数
     */
    public int daysBetween(String smdate, String bdate) throws ParseException {
        // An empty start string yields 0 days, so the range then covers only the start month.
        if (MiscUtil.empty(smdate)) {
            return 0;
        } else {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Calendar cal = Calendar.getInstance();
            cal.setTime(sdf.parse(smdate));
            long time1 = cal.getTimeInMillis();
            cal.setTime(sdf.parse(bdate));
            long time2 = cal.getTimeInMillis();
            // The millisecond difference is divided by 86,400,000 with truncation, so any part of
            // a day is dropped. The step through String and parseInt throws NumberFormatException
            // if the count is out of int range.
            long between_days = (time2 - time1) / (1000 * 3600 * 24);

            return Integer.parseInt(String.valueOf(between_days));
        }

    }


    /**
     * Scrolls to the shared currPostion that setState set during init.
     */
    public void moveToPosition(int postion) {
        recyclerView.scrollToPosition(currPostion);

    }

    /**
     * @return 日期月份差
     */
    public int getMonth(String startTime, String endTime) {
        // An unparsable start or end falls back to the current moment instead of failing.
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
        Date start;
        try {
            start = sd.parse(startTime);
        } catch (ParseException e) {
            start = new Date();
        }
        Date end;
        try {
            end = sd.parse(endTime);
        } catch (ParseException e) {
            end = new Date();
        }

        // Swapping the two guarantees start is not after end, so the year and month differences
        // below combine into a non-negative total.
        if (start.after(end)) {
            Date t = start;
            start = end;
            end = t;
        }
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(start);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(end);
        Calendar temp = Calendar.getInstance();
        temp.setTime(end);
        // The day after end falls on the 1st exactly when end is the last day of its month.
        temp.add(Calendar.DATE, 1);

        int year = endCalendar.get(Calendar.YEAR) - startCalendar.get(Calendar.YEAR);
        int month = endCalendar.get(Calendar.MONTH) - startCalendar.get(Calendar.MONTH);

        // Only a span from a month's 1st to a month's last day counts both end months in full. For
        // example, the 1st of month m to the last day of month m+2 in the same year gives 0*12 + 2
        // + 1 = 3; any other pairing gives year*12 + month without the +1.
        if ((startCalendar.get(Calendar.DATE) == 1) && (temp.get(Calendar.DATE) == 1)) {
            return year * 12 + month + 1;
        } else if ((startCalendar.get(Calendar.DATE) != 1) && (temp.get(Calendar.DATE) == 1)) {
            return year * 12 + month;
        } else if ((startCalendar.get(Calendar.DATE) == 1) && (temp.get(Calendar.DATE) != 1)) {
            return year * 12 + month;
        } else {
            // Reaches this only when neither end sits on a month boundary. The check sends a zero
            // or negative total to 0.
            int m_month = year * 12 + month - 1;
            if (m_month < 0) {
                return 0;
            }
            return year * 12 + month;
        }
    }


    /**
     * Placeholders carry only the month string. With no day, onClick ignores them, setState skips
     * them, and they bind as empty cells.
     */
    private void addDatePlaceholder(List<DateBeanAttendance> attendanceDateBeanList, int num, String monthStr) {
        for (int i = 0; i < num; i++) {
            DateBeanAttendance dateBean = new DateBeanAttendance();
            dateBean.setMonthStr(monthStr);
            attendanceDateBeanList.add(dateBean);
        }
    }

    /**
     * Maps Calendar's DAY_OF_WEEK digits "1" to "7", Sunday first, to Chinese weekday characters.
     * Any other input is returned unchanged.
     */
    private String getWeekStr(String mWay) {
        if ("1".equals(mWay)) {
            mWay = "天";
        } else if ("2".equals(mWay)) {
            mWay = "一";
        } else if ("3".equals(mWay)) {
            mWay = "二";
        } else if ("4".equals(mWay)) {
            mWay = "三";
        } else if ("5".equals(mWay)) {
            mWay = "四";
        } else if ("6".equals(mWay)) {
            mWay = "五";
        } else if ("7".equals(mWay)) {
            mWay = "六";
        }
        return mWay;
    }


    /**
     * Static, so it holds no reference to the view. The outer class still edits data directly, so
     * each change must be followed by a notify call there.
     */
    public static class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Holds headers, placeholders and days in display order. The span lookup, the click
         * handling and getItemViewType all index into this same list.
         */
        public ArrayList<DateBeanAttendance> data = new ArrayList<>();

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * Only the day and month view types get a holder here. The click listeners read
         * getLayoutPosition when the tap happens, so the position is still right after the list
         * changes.
         */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            RecyclerView.ViewHolder viewHolder = null;

            if (i == DateBeanAttendance.item_type_day) {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_date_day, viewGroup, false);
                final DayViewHolder dayViewHolder = new DayViewHolder(view);
                viewHolder = dayViewHolder;
                dayViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onRecyclerviewItemClick != null) {
                            onRecyclerviewItemClick.onItemClick(v, dayViewHolder.getLayoutPosition());
                        }
                    }
                });
            } else if (i == DateBeanAttendance.item_type_month) {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_date_month, viewGroup, false);
                final MonthViewHolder monthViewHolder = new MonthViewHolder(view);
                viewHolder = monthViewHolder;
                monthViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onRecyclerviewItemClick != null) {
                            onRecyclerviewItemClick.onItemClick(v, monthViewHolder.getLayoutPosition());
                        }
                    }
                });
            }
            return viewHolder;
        }

        /**
         * Holders are recycled, so every bind first resets the text colour, the label visibility
         * and the background before applying this cell's state.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            //判断如果是月份
            if (viewHolder instanceof MonthViewHolder) {
                MonthViewHolder monthViewHolder = (MonthViewHolder) viewHolder;
                TextView tv_month = monthViewHolder.tv_month;
                // Turns yyyy-MM into a header by putting the year character after the year and
                // adding the month character at the end.
                tv_month.setText(data.get(i).getMonthStr().replace("-", "年") + "月");
                position = i;
            } else {
                DayViewHolder dayViewHolder = (DayViewHolder) viewHolder;
                // Placeholders have no day, and TextView shows null as empty. The empty text then
                // stops the rest-label branch further down.
                dayViewHolder.tv_day.setText(data.get(i).getDay());
                dayViewHolder.tv_day.setTextColor(0xFF000000);
                dayViewHolder.tv_check_in_check_out.setVisibility(View.GONE);

                DateBeanAttendance dateBean = data.get(i);

                //还原
                dayViewHolder.itemView.setBackgroundColor(0xffffffff);

                //设置 正常签到 和 异常
                if (dateBean.getItemStatus() == DateBeanAttendance.ITEM_STATE_NORMAL_ATTENDANCE) {
                    dayViewHolder.tv_check_in_check_out.setVisibility(View.VISIBLE);
                    dayViewHolder.tv_check_in_check_out.setTextColor(Color.parseColor("#23C993"));
                    dayViewHolder.tv_check_in_check_out.setText("班");
                } else if (dateBean.getItemStatus() == DateBeanAttendance.ITEM_STATE_UN_NORMAL_ATTENDANCE) {
                    dayViewHolder.tv_check_in_check_out.setVisibility(View.VISIBLE);
                    dayViewHolder.tv_check_in_check_out.setTextColor(Color.parseColor("#F53030"));
                    dayViewHolder.tv_check_in_check_out.setText("班");
                } else {
                    if (!dayViewHolder.tv_day.getText().toString().equals("")) {
                        dayViewHolder.tv_check_in_check_out.setVisibility(View.GONE);
                        dayViewHolder.tv_check_in_check_out.setTextColor(Color.parseColor("#888888"));
                        dayViewHolder.tv_check_in_check_out.setText("休");
                    }
                }

                //设置 选中 and 今日正常情况下 显示文字
                if (dateBean.getItemState() == DateBeanAttendance.ITEM_STATE_SELECTED) {
                    dayViewHolder.tv_day.setTextColor(0xFFFFFFFF);
                    dayViewHolder.tv_check_in_check_out.setTextColor(0xFFFFFFFF);
                    dayViewHolder.tv_check_in_check_out.setVisibility(View.VISIBLE);
                    dayViewHolder.itemView.setBackgroundColor(Color.parseColor("#23C993"));
                    if (startDate.equals(dateBean.getMonthStr() + "-" + MiscUtil.dataMonth(dateBean.getDay()))) {
                        dayViewHolder.tv_check_in_check_out.setText("今日");

                    } else {
                        if (dateBean.getItemStatus() == DateBeanAttendance.ITEM_STATE_UN_NORMAL_ATTENDANCE) {
                            dayViewHolder.tv_check_in_check_out.setText("班");
                        } else if (dateBean.getItemStatus() == DateBeanAttendance.ITEM_STATE_NORMAL_ATTENDANCE) {
                            dayViewHolder.tv_check_in_check_out.setText("班");
                        } else {
                            dayViewHolder.tv_check_in_check_out.setText("休");
                        }
                    }

                } else {
                    //否则 就全部 还原
                    dayViewHolder.itemView.setBackgroundColor(0xffffffff);
                    dayViewHolder.tv_day.setTextColor(0xFF000000);
                    // An unselected today still shows the "today" label, in dark grey, so today
                    // stays marked after the selection moves.
                    if (startDate.equals(dateBean.getMonthStr() + "-" + MiscUtil.dataMonth(dateBean.getDay()))) {
                        dayViewHolder.tv_check_in_check_out.setTextColor(Color.parseColor("#222222"));
                        dayViewHolder.tv_check_in_check_out.setText("今日");
                        dayViewHolder.tv_check_in_check_out.setVisibility(View.VISIBLE);
                    }
                }
            }

        }

        /**
         * Returns the bean's own item type, and onCreateViewHolder matches on that same value.
         */
        @Override
        public int getItemViewType(int position) {
            return data.get(position).getItemType();
        }

        private OnRecyclerviewItemClick onRecyclerviewItemClick;

        public OnRecyclerviewItemClick getOnRecyclerviewItemClick() {
            return onRecyclerviewItemClick;
        }

        public void setOnRecyclerviewItemClick(OnRecyclerviewItemClick onRecyclerviewItemClick) {
            this.onRecyclerviewItemClick = onRecyclerviewItemClick;
        }

        public interface OnRecyclerviewItemClick {
            void onItemClick(View v, int position);
        }

        public class MonthViewHolder extends RecyclerView.ViewHolder {
            public TextView tv_month;

            public MonthViewHolder(@NonNull View itemView) {
                super(itemView);
                tv_month = itemView.findViewById(R.id.tv_month);
            }
        }

        /**
         * Holds the day number and the label view that shows attendance, rest or today.
         */
        public class DayViewHolder extends RecyclerView.ViewHolder {
            public TextView tv_day, tv_check_in_check_out;

            public DayViewHolder(@NonNull View itemView) {
                super(itemView);
                tv_day = itemView.findViewById(R.id.tv_day);
                tv_check_in_check_out = itemView.findViewById(R.id.tv_check_in_check_out);
            }
        }
    }
}
