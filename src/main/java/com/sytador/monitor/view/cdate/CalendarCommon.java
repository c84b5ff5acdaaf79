/*
 * Shows a scrollable month-by-month calendar grid and reports which day the user taps and which
 * month is at the top after scrolling. On construction, init fills CalendarAdapter.data through
 * days with, for each month from January of startYear through December of the current year, a
 * full-width month header, blank placeholders that align day 1 under its weekday column, one entry
 * per day, and trailing placeholders that complete the last week row. setInitDate then passes a
 * bean for today into setState. Taps go from the adapter's click listener into onClick, which
 * toggles the tapped day, resets the others through setState, redraws the list and passes the date
 * to OnDateSelected. When scrolling stops, the top month goes through the handler to the scroll
 * listener.
 */
package com.sytador.monitor.view.cdate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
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
 * 日历列表,可以滚动到指定位置,设置是否查找相差的月
 * 获取点击的日期
 */
@SuppressLint("WrongConstant")
public class CalendarCommon extends FrameLayout {
    private static final String TAG = "_LOG";
    /**
     * position is overwritten by onBindViewHolder with the index of the last month header bound;
     * currPostion is set once by setState and read by moveToPosition.
     */
    public static int position, currPostion;
    /**
     * Holds the current month's first day as "yyyy-MM-01"; setState compares each entry's monthStr
     * plus "-01" with it.
     */
    public static String thisYM;
    RecyclerView recyclerView;
    GridLayoutManager gridLayoutManager;
    /**
     * position, currPostion and the date fields are static. Every CalendarCommon shares them, and
     * the most recently constructed instance wins.
     */
    CalendarAdapter adapter;
    /**
     * init reads this static value, so a value set from XML by one view also applies to views
     * built later with the other constructors.
     */
    public static int startYear = 2018;
    /**
     * Today as "yyyy-MM-dd", set in init; the adapter and both setState methods compare it with
     * each day to find today.
     */
    public static String startDate;
    /**
     * Either the day last tapped or the bean built by setInitDate; onClick formats its date for
     * the listener and clearState looks it up in the list.
     */
    static DateBeanAttendance startDateBean;

    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * onDateSelected receives a tapped day as "yyyy-MM-dd"; onScroll receives the top month as
     * "yyyy-MM" when scrolling stops.
     */
    OnDateSelected onDateSelected;
    OnDateSelected onScroll;
    /**
     * Lets setState record currPostion only on the first pass that finds the current month; later
     * calls leave it alone.
     */
    Boolean isFirst = true;

    public CalendarCommon(Context context) {
        super(context);
        init(context);
    }

    public CalendarCommon(Context context, AttributeSet attrs) {
        super(context, attrs);
        // startYear falls back to 2018 when the CalendarList attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CalendarList);
        startYear = typedArray.getInteger(R.styleable.CalendarList_startYear, 2018);
        startDate = getYYMMDD();
        thisYM = MiscUtil.getYM() + "-01";
        typedArray.recycle();
        // Only this constructor reads startYear and sets thisYM; init sets startDate and the
        // handler for every constructor.
        init(context);
    }

    public CalendarCommon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Routes scroll results to onScroll; only what 100 is handled and any other message is
     * ignored.
     */
    Handler handler;

    void intHandle() {
        // The looper-less Handler constructor binds to the looper of the thread building the view,
        // but the scroll listener calls handleMessage directly, so delivery is synchronous and
        // never queued.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 100:
                        if (onScroll != null)
                            onScroll.selected(msg.obj.toString());
                        break;
                }
            }
        };
    }


    /**
     * Builds the whole calendar at once. The order matters: adapter must exist before the span
     * lookup runs, and adapter.data must be filled before setInitDate searches it.
     */
    private void init(Context context) {
        startDate = getYYMMDD();
        intHandle();
        // The inflated layout must contain a RecyclerView with id recyclerView, which is looked up
        // next.
        addView(LayoutInflater.from(context).inflate(R.layout.item_date_calendar, this, false));
        recyclerView = this.findViewById(R.id.recyclerView);
        adapter = new CalendarAdapter();
        gridLayoutManager = new GridLayoutManager(context, 7);
        // Month headers take all 7 columns so each month starts on a fresh row; days and
        // placeholders take one column each, giving seven per week row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return DateBeanAttendance.item_type_month == adapter.data.get(position).getItemType() ? 7 : 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        // The list runs from January 1 of startYear to the end of the current year.
        adapter.data.addAll(days(startYear + "-01-01", Calendar.getInstance().get(Calendar.YEAR) + "-12-31"));
        // Clicks come back as adapter positions and are resolved to the bean at that index.
        adapter.setOnRecyclerviewItemClick(new CalendarAdapter.OnRecyclerviewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                onClick(adapter.data.get(position));
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == 0) {
                    Message message = new Message();
                    message.what = 100;
                    // When scrolling stops (state 0 is idle), the listener reports the month of the
                    // first visible item.
                    message.obj = adapter.data.get(gridLayoutManager.findFirstVisibleItemPosition()).getMonthStr();
                    // Calling handleMessage directly runs onScroll at once inside the scroll
                    // callback, on the same thread.
                    handler.handleMessage(message);
                }
            }
        });

        setInitDate();
    }


    /**
     * Month headers and placeholders have no day text and are ignored. Tapping a selected day
     * deselects it without notifying the listener; tapping any other day selects it, resets every
     * other day through setState and reports it. Example: tapping 2021-03-05 while today is
     * selected leaves only 2021-03-05 selected and sends "2021-03-05".
     */
    private void onClick(DateBeanAttendance dateBean) {
        if (dateBean.getItemType() != DateBeanAttendance.item_type_month && !TextUtils.isEmpty(dateBean.getDay())) {
            // Set before the branch so that both clearState and the listener work on the tapped
            // bean.
            startDateBean = dateBean;
            if (dateBean.getItemState() == DateBeanAttendance.ITEM_STATE_SELECTED) {
                dateBean.setItemState(DateBeanAttendance.ITEM_STATE_NORMAL);
                clearState();
            } else {
                dateBean.setItemState(DateBeanAttendance.ITEM_STATE_SELECTED);
                setState(dateBean);
                if (onDateSelected != null)
                    onDateSelected.selected(simpleDateFormat.format(startDateBean.getDate()));
            }
            // A full refresh is needed because setState can change the state of every day entry,
            // not only the tapped one.
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Replaces each list entry whose day and month match one of dateBeans with that bean, and
     * marks it selected if it is today; entries that match nothing are left as they are. An empty
     * list returns at once. The nested loop makes list size times dateBeans size comparisons.
     */
    private void setState(List<DateBeanAttendance> dateBeans) {
        if (dateBeans.size() == 0) {
            return;
        }
        for (int i = 0; i < adapter.data.size(); i++) {
            if (adapter.data.get(i).getDay() == null) {
                continue;
            }
            for (int j = 0; j < dateBeans.size(); j++) {
                DateBeanAttendance attendance = dateBeans.get(j);
                // Both the day string and the "yyyy-MM" month string must match, since the same
                // day number appears in every month.
                if (adapter.data.get(i).getDay().equals(attendance.getDay()) && adapter.data.get(i).getMonthStr().equals(attendance.getMonthStr())) {
                    //判断是否为当前时间如果是 ,改变背景色
                    if (startDate.equals(attendance.getMonthStr() + "-" + MiscUtil.dataMonth(attendance.getDay())))
                        attendance.setItemState(DateBeanAttendance.ITEM_STATE_SELECTED);
                    adapter.data.set(i, attendance);
                }
            }
        }
    }


    /**
     * Makes dateBean the single selection: the entry with the same day and month is replaced by
     * dateBean, and every other day entry is set to normal. dateBean keeps the state the caller
     * gave it unless it is today, when it is forced to selected. It also records currPostion on
     * the first pass that reaches the current month.
     */
    private void setState(DateBeanAttendance dateBean) {
        // Built once outside the loop and compared with startDate through the same
        // MiscUtil.dataMonth conversion that the adapter uses for its today check.
        String date = dateBean.getMonthStr() + "-" + MiscUtil.dataMonth(dateBean.getDay());
        for (int i = 0; i < adapter.data.size(); i++) {
            // Month headers and placeholders have no day and are skipped, both for matching and
            // for the currPostion check below.
            if (adapter.data.get(i).getDay() == null) {
                continue;
            }
            if (adapter.data.get(i).getDay().equals(dateBean.getDay()) && adapter.data.get(i).getMonthStr().equals(dateBean.getMonthStr())) {
                if (startDate.equals(date))
                    dateBean.setItemState(DateBeanAttendance.ITEM_STATE_SELECTED);
                // Putting the caller's own instance into the list, rather than copying its state,
                // lets clearState's indexOf find startDateBean after onClick.
                adapter.data.set(i, dateBean);
            } else
                adapter.data.get(i).setItemState(DateBeanAttendance.ITEM_STATE_NORMAL);
            // Because headers and placeholders were skipped above, the first entry matching thisYM
            // is the day-1 entry of the current month, and currPostion is derived from its index.
            if (isFirst) {
                if ((adapter.data.get(i).getMonthStr() + "-01").equals(thisYM)) {
                    currPostion = i - MiscUtil.getYYMMOne(thisYM) - 1;
                    isFirst = false;
                }
            }
        }
    }

    /**
     * Sets startDateBean's entry back to normal. It relies on startDateBean being in adapter.data,
     * which holds when onClick has just taken it from the list.
     */
    private void clearState() {

        if (startDateBean != null) {
            int start = adapter.data.indexOf(startDateBean);
            DateBeanAttendance dateBean = adapter.data.get(start);
            dateBean.setItemState(DateBeanAttendance.ITEM_STATE_NORMAL);
        }
    }

    /**
     * Returns today as "yyyy-MM-dd", or an empty string if formatting throws.
     */
    public String getYYMMDD() {
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
        String s = "";
        try {
            s = sd.format(new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Parses a "yyyy-MM-dd" string as local midnight; returns null when the string does not parse,
     * for example "2021/03/05".
     */
    public Date getOkYYMMDDMMDDSS(String ymd) {
        String time = ymd + " 00:00:00";
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = null;
        try {
            d = sd.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * Keeps the flat list of month headers, placeholders and days, and picks a view holder by each
     * item's type. Clicks on either holder type go to a single OnRecyclerviewItemClick along with
     * the holder's position.
     */
    public static class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Public and changed directly by CalendarCommon, which calls notifyDataSetChanged after
         * its changes.
         */
        public ArrayList<DateBeanAttendance> data = new ArrayList<>();

        private CalendarAdapter.OnRecyclerviewItemClick onRecyclerviewItemClick;

        public CalendarAdapter.OnRecyclerviewItemClick getOnRecyclerviewItemClick() {
            return onRecyclerviewItemClick;
        }

        public void setOnRecyclerviewItemClick(CalendarAdapter.OnRecyclerviewItemClick onRecyclerviewItemClick) {
            this.onRecyclerviewItemClick = onRecyclerviewItemClick;
        }

        public interface OnRecyclerviewItemClick {
            void onItemClick(View view, int position);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            RecyclerView.ViewHolder holder = null;
            // Only the two item types get a holder, and each holder gets its click listener once
            // here rather than on every bind.
            if (viewType == DateBeanAttendance.item_type_day) {
                View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_date_day, viewGroup, false);
                final DayViewHolder dayViewHolder = new DayViewHolder(rootView);
                holder = dayViewHolder;
                // getLayoutPosition is read at click time, so a recycled holder reports the
                // position it shows now.
                dayViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onRecyclerviewItemClick != null)
                            onRecyclerviewItemClick.onItemClick(view, dayViewHolder.getLayoutPosition());
                    }
                });
            } else if (viewType == DateBeanAttendance.item_type_month) {
                View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_date_month, viewGroup, false);
                final MonthViewHolder monthViewHolder = new MonthViewHolder(rootView);
                monthViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onRecyclerviewItemClick != null)
                            onRecyclerviewItemClick.onItemClick(view, monthViewHolder.getLayoutPosition());
                    }
                });
                holder = monthViewHolder;
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            // A month header shows "yyyy-MM" as year and month text, so "2021-03" becomes
            // "2021年03月".
            if (viewHolder instanceof MonthViewHolder) {
                MonthViewHolder monthViewHolder = (MonthViewHolder) viewHolder;
                TextView tv_month = monthViewHolder.tv_month;
                tv_month.setText(data.get(position).getMonthStr().replace("-", "年") + "月");
                // Written on every header bind, so it holds the index of whichever header was
                // bound most recently.
                CalendarCommon.position = position;
            } else {
                DayViewHolder vh = (DayViewHolder) viewHolder;
                vh.tv_day.setText(data.get(position).getDay());
                // Colors, text and visibility are reset first because holders are reused and would
                // otherwise keep the previous day's look.
                vh.tv_day.setTextColor(Color.BLACK);
                vh.tv_check_in_check_out.setVisibility(View.GONE);
                DateBeanAttendance dateBean = data.get(position);
                vh.itemView.setBackgroundColor(Color.WHITE);
                // Attendance status picks the tag: normal attendance shows a green tag, abnormal
                // shows a red one, and any other real day gets the rest tag set up but hidden.
                // Placeholders have empty day text and match none of these.
                if (dateBean.getItemStatus() == DateBeanAttendance.ITEM_STATE_NORMAL_ATTENDANCE) {
                    vh.tv_check_in_check_out.setVisibility(View.VISIBLE);
                    vh.tv_check_in_check_out.setTextColor(Color.parseColor("#23C993"));
                    vh.tv_check_in_check_out.setText("班");
                } else if (dateBean.getItemStatus() == DateBeanAttendance.ITEM_STATE_UN_NORMAL_ATTENDANCE) {
                    vh.tv_check_in_check_out.setVisibility(View.VISIBLE);
                    vh.tv_check_in_check_out.setTextColor(Color.parseColor("#F53030"));
                    vh.tv_check_in_check_out.setText("班");
                } else if (!vh.tv_day.getText().toString().equals("")) {
                    vh.tv_check_in_check_out.setVisibility(View.GONE);
                    vh.tv_check_in_check_out.setTextColor(Color.parseColor("#888888"));
                    vh.tv_check_in_check_out.setText("休");
                }
                // A selected day gets a green background with white text and always shows its tag;
                // the tag shows the today label for today and otherwise follows the attendance
                // status.
                if (dateBean.getItemState() == DateBeanAttendance.ITEM_STATE_SELECTED) {
                    vh.tv_day.setTextColor(Color.WHITE);
                    vh.tv_check_in_check_out.setTextColor(Color.WHITE);
                    vh.tv_check_in_check_out.setVisibility(View.VISIBLE);
                    vh.itemView.setBackgroundColor(Color.parseColor("#23C993"));
                    if (startDate.equals(dateBean.getMonthStr() + "-" + MiscUtil.dataMonth(dateBean.getDay())))
                        vh.tv_check_in_check_out.setText("今日");
                    else if (dateBean.getItemStatus() == DateBeanAttendance.ITEM_STATE_UN_NORMAL_ATTENDANCE)
                        vh.tv_check_in_check_out.setText("班");
                    else if (dateBean.getItemStatus() == DateBeanAttendance.ITEM_STATE_NORMAL_ATTENDANCE)
                        vh.tv_check_in_check_out.setText("班");
                    else vh.tv_check_in_check_out.setText("休");
                } else {
                    // An unselected day keeps the white background, and its tag becomes visible
                    // only when the day is today.
                    vh.itemView.setBackgroundColor(Color.WHITE);
                    vh.tv_day.setTextColor(Color.BLACK);
                    if (startDate.equals(dateBean.getMonthStr() + "-" + MiscUtil.dataMonth(dateBean.getDay()))) {
                        vh.tv_check_in_check_out.setTextColor(Color.parseColor("#222222"));
                        vh.tv_check_in_check_out.setText("今日");
                        vh.tv_check_in_check_out.setVisibility(View.VISIBLE);
                    }
                }
            }

        }


        @Override
        public int getItemViewType(int position) {
            return data.get(position).getItemType();
        }

        public class MonthViewHolder extends RecyclerView.ViewHolder {
            public TextView tv_month;

            public MonthViewHolder(@NonNull View itemView) {
                super(itemView);
                tv_month = itemView.findViewById(R.id.tv_month);
            }
        }

        public class DayViewHolder extends RecyclerView.ViewHolder {
            public TextView tv_day;
            public TextView tv_check_in_check_out;

            public DayViewHolder(@NonNull View itemView) {
                super(itemView);
                tv_day = itemView.findViewById(R.id.tv_day);
                tv_check_in_check_out = itemView.findViewById(R.id.tv_check_in_check_out);
            }
        }
    }


    /**
     * Builds a new bean for today from startDate and makes it the selection. For startDate
     * "2021-03-05", monthStr is "2021-03" and the day comes from MiscUtil.dataMonthTo("05"). It
     * must run after adapter.data is filled, because setState searches that list.
     */
    public void setInitDate() {
        startDateBean = new DateBeanAttendance();
        startDateBean.setDate(new Date());
        startDateBean.setMonthStr(startDate.substring(0, 7));
        startDateBean.setDay(MiscUtil.dataMonthTo(startDate.substring(8, 10)));
        startDateBean.setItemStatus(DateBeanAttendance.ITEM_STATE_NORMAL);
        startDateBean.setItemState(DateBeanAttendance.ITEM_STATE_NORMAL);
        startDateBean.setItemType(DateBeanAttendance.item_type_day);
        // setState puts this bean into the list at today's position, so the list entry for today
        // is startDateBean itself.
        setState(startDateBean);
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the grid entries for every month from sDate's month through eDate's month, with weeks
     * starting on Sunday. Example: January 2018 starts on a Monday and ends on a Wednesday, which
     * gives a header, 1 leading placeholder, 31 days and 3 trailing placeholders, five rows of
     * seven. Any exception ends the build, and the entries added so far are returned.
     */
    private List<DateBeanAttendance> days(String sDate, String eDate) {
        List<DateBeanAttendance> dateBeans = new ArrayList<>();
        try {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat formatYYYYMM = new SimpleDateFormat("yyyy-MM");

            // If sDate does not parse this is null, calendar.setTime then throws, and the catch
            // returns an empty list.
            Date startDateBean = getOkYYMMDDMMDDSS(sDate);
            calendar.setTime(startDateBean);
            // The end is found by adding the whole-day count from daysBetween to the start; from
            // 2018-01-01, adding 364 days reaches 2018-12-31.
            calendar.add(Calendar.DAY_OF_YEAR, daysBetween(sDate, eDate));
            Date endDateBean = new Date(calendar.getTimeInMillis());

            // Formatting and parsing again drops the time of day, so the end is compared at
            // midnight.
            String endDateStr = format.format(endDateBean);
            endDateBean = format.parse(endDateStr);


            String startDateStr = format.format(startDateBean);
            startDateBean = format.parse(startDateStr);
            calendar.setTime(startDateBean);
            //设置每月的第一天
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            // This second calendar walks the days of each month while calendar stays on the
            // month's first day.
            Calendar monthCalendar = Calendar.getInstance();

            // Runs while the first of the month is not after the end date, so a final month that
            // is only partly in range is still built in full.
            while (calendar.getTimeInMillis() <= endDateBean.getTime()) {
                //月份
                DateBeanAttendance monthDateBean = new DateBeanAttendance();
                monthDateBean.setDate(calendar.getTime());
                monthDateBean.setMonthStr(formatYYYYMM.format(monthDateBean.getDate()));
                monthDateBean.setItemType(DateBeanAttendance.item_type_month);
                monthDateBean.setItemState(DateBeanAttendance.ITEM_STATE_NORMAL);
                monthDateBean.setItemStatus(DateBeanAttendance.ITEM_STATE_NORMAL);
                dateBeans.add(monthDateBean);
                monthCalendar.setTime(calendar.getTime());
                //设置每月的第一天
                monthCalendar.set(Calendar.DAY_OF_MONTH, 1);

                Date curMonthDate = calendar.getTime();
                //把时间日历切换到下一月份
                monthCalendar.add(Calendar.MONTH, 1);
                //把时间日历切换到下一月份第一天前一天(月份天数)
                monthCalendar.add(Calendar.DAY_OF_MONTH, -1);
                // The month's last day, for example 2018-02-28 for February 2018.
                Date endMonthDate = monthCalendar.getTime();
                //把日期切换到第一天
                monthCalendar.set(Calendar.DAY_OF_MONTH, 1);
                while (monthCalendar.getTimeInMillis() <= endMonthDate.getTime()) {
                    // Leading placeholders count the weekdays before day 1 in a Sunday-first week:
                    // Monday needs 1 and Saturday 6, and Sunday needs none, so it has no case.
                    if (monthCalendar.get(Calendar.DAY_OF_MONTH) == 1) {
                        int weekDay = monthCalendar.get(Calendar.DAY_OF_WEEK);
                        switch (weekDay) {
                            case Calendar.MONDAY:
                                addDatePlaceholder(dateBeans, 1, monthDateBean.getMonthStr());
                                break;
                            case Calendar.TUESDAY:
                                addDatePlaceholder(dateBeans, 2, monthDateBean.getMonthStr());
                                break;
                            case Calendar.WEDNESDAY:
                                addDatePlaceholder(dateBeans, 3, monthDateBean.getMonthStr());
                                break;
                            case Calendar.THURSDAY:
                                addDatePlaceholder(dateBeans, 4, monthDateBean.getMonthStr());
                                break;
                            case Calendar.FRIDAY:
                                addDatePlaceholder(dateBeans, 5, monthDateBean.getMonthStr());
                                break;
                            case Calendar.SATURDAY:
                                addDatePlaceholder(dateBeans, 6, monthDateBean.getMonthStr());
                                break;
                        }
                    }
                    // A day bean gets its day number as an unpadded string such as "5" and shares
                    // the header's monthStr.
                    DateBeanAttendance dateBean = new DateBeanAttendance();
                    dateBean.setDate(monthCalendar.getTime());
                    dateBean.setDay(monthCalendar.get(Calendar.DAY_OF_MONTH) + "");
                    dateBean.setMonthStr(monthDateBean.getMonthStr());
                    dateBean.setItemState(DateBeanAttendance.ITEM_STATE_NORMAL);
                    dateBean.setItemStatus(DateBeanAttendance.ITEM_STATE_NORMAL);
                    dateBeans.add(dateBean);

                    // On the month's last day, trailing placeholders fill the row to seven: Sunday
                    // needs 6 and Friday 1, and Saturday needs none.
                    if (monthCalendar.getTimeInMillis() == endMonthDate.getTime()) {
                        int weekDay = (monthCalendar.get(Calendar.DAY_OF_WEEK));
                        switch (weekDay) {
                            case Calendar.SUNDAY:
                                addDatePlaceholder(dateBeans, 6, monthDateBean.getMonthStr());
                                break;
                            case Calendar.MONDAY:
                                addDatePlaceholder(dateBeans, 5, monthDateBean.getMonthStr());
                                break;
                            case Calendar.TUESDAY:
                                addDatePlaceholder(dateBeans, 4, monthDateBean.getMonthStr());
                                break;
                            case Calendar.WEDNESDAY:
                                addDatePlaceholder(dateBeans, 3, monthDateBean.getMonthStr());
                                break;
                            case Calendar.THURSDAY:
                                addDatePlaceholder(dateBeans, 2, monthDateBean.getMonthStr());
                                break;
                            case Calendar.FRIDAY:
                                addDatePlaceholder(dateBeans, 1, monthDateBean.getMonthStr());
                                break;
                        }
                    }
                    monthCalendar.add(Calendar.DAY_OF_MONTH, 1);

                }

                // Logs each month's first date and weekday name through getWeekStr; this does not
                // change the list.
                Log.d(TAG, "日期" + format.format(calendar.getTime()) + "----周几" + getWeekStr(calendar.get(Calendar.DAY_OF_WEEK) + ""));

                // Moves to the first of the next month; the day stays 1 because it was set before
                // the loop.
                calendar.add(Calendar.MONTH, 1);
            }


        } catch (Exception e) {
        }
        return dateBeans;
    }


    /**
     * Counts whole days between two "yyyy-MM-dd" dates by dividing the millisecond difference by
     * 86,400,000 with integer division; a later smdate gives a negative count. Throws
     * ParseException if either date does not parse.
     */
    public int daysBetween(String smdate, String bdate) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.setTime(sdf.parse(smdate));
        long time1 = cal.getTimeInMillis();
        cal.setTime(sdf.parse(bdate));
        long time2 = cal.getTimeInMillis();
        long between_days = (time2 - time1) / (1000 * 3600 * 24);
        // parseInt throws NumberFormatException if the count does not fit in an int.
        return Integer.parseInt(String.valueOf(between_days));
    }

    /**
     * Scrolls to currPostion, the index recorded on setState's first pass.
     */
    public void moveToPosition(int postion) {
        recyclerView.scrollToPosition(currPostion);
    }


    /**
     * 取得开始到结束 中间间隔的月
     * startTime开始时间
     * endTime 结束时间
     */
    public int getMonth(String startTime, String endTime) {
        // An empty start returns 0 before any parsing.
        if (MiscUtil.empty(startTime))
            return 0;
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
        Date start;
        try {
            start = sd.parse(startTime);
        } catch (ParseException e) {
            // A date that does not parse falls back to the current moment, so the count is
            // measured against now instead of failing.
            start = new Date();
        }
        Date end;
        try {
            end = sd.parse(endTime);
        } catch (ParseException e1) {
            end = new Date();
        }
        // Swapping gives the same result whichever date is passed first.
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
        // temp is the day after end; if it falls on the 1st, end is the last day of its month.
        temp.add(Calendar.DATE, 1);


        // A month at either end counts only if the range covers it from its first day or to its
        // last day. Examples: 2021-01-01 to 2021-03-31 gives 0*12+2+1 = 3, 2021-01-15 to
        // 2021-03-31 gives 2, and 2021-01-01 to 2021-03-10 gives 2.
        int year = endCalendar.get(Calendar.YEAR)
                - startCalendar.get(Calendar.YEAR);
        int month = endCalendar.get(Calendar.MONTH)
                - startCalendar.get(Calendar.MONTH);
        int mouth;
        if ((startCalendar.get(Calendar.DATE) == 1) && (temp.get(Calendar.DATE) == 1)) {
            mouth = year * 12 + month + 1;
        } else if ((startCalendar.get(Calendar.DATE) != 1)
                && (temp.get(Calendar.DATE) == 1)) {
            mouth = year * 12 + month;
        } else if ((startCalendar.get(Calendar.DATE) == 1)
                && (temp.get(Calendar.DATE) != 1)) {
            mouth = year * 12 + month;
        } else {
            // Here neither date is on a month boundary. 2021-01-15 to 2021-03-10 gives 1, and two
            // dates in the same month give 0.
            mouth = (year * 12 + month - 1) < 0 ? 0 : (year * 12 + month - 1);
        }
        return mouth;

    }


    /**
     * Appends count beans that carry only monthStr; onClick, setState and the adapter tell them
     * apart from real days by their missing day.
     */
    private void addDatePlaceholder(List<DateBeanAttendance> dateBeans, int count, String monthStr) {
        for (int i = 0; i < count; i++) {
            DateBeanAttendance dateBean = new DateBeanAttendance();
            dateBean.setMonthStr(monthStr);
            dateBeans.add(dateBean);
        }
    }


    /**
     * Maps Calendar.DAY_OF_WEEK values given as strings, "1" for Sunday through "7" for Saturday,
     * to Chinese weekday characters for the log; any other string is returned unchanged.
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
     * Until this is set, the handler skips the callback when scrolling stops.
     */
    public void setOnScollDateSelected(OnDateSelected onScroll) {
        this.onScroll = onScroll;
    }

    public void setOnDateSelected(OnDateSelected onDateSelected) {
        this.onDateSelected = onDateSelected;
    }

    /**
     * Used by both tap and scroll callbacks; taps pass "yyyy-MM-dd" and scroll reports pass
     * "yyyy-MM".
     */
    public interface OnDateSelected {
        void selected(String date);
    }
}
