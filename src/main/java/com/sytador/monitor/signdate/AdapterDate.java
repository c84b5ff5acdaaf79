/*
 * Builds the cells of a month calendar for a grid adapter. setMonth fills two parallel lists: days
 * holds 0 for each blank cell before the 1st, then the numbers 1 to the month's length. status
 * holds one code per cell, taken from the matching "id"/"state" map or "1" when there is no match.
 * getView draws each cell: it hides blank cells, picks a status circle for "2", "3" or anything
 * else, and marks today (only in the current month) and the selected position. A tap moves the
 * selection, redraws and reports the day through OnSignedSuccess. The first time today is drawn,
 * the day is also reported once per adapter instance. setMonth must run before the grid shows, and
 * days and status must stay the same length because getView indexes both with one position.
 */
package com.sytador.monitor.signdate;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytador.monitor.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdapterDate extends BaseAdapter {

    private Context context;

    /**
     * Day number per cell; 0 marks a blank cell that pads the row before the 1st.
     */
    private List<Integer> days = new ArrayList<Integer>();
    /**
     * Status code per cell, at the same index as days; blank cells always get "1".
     */
    private List<String> status = new ArrayList<String>();
    private Boolean isCurrentMonth = false;
    private int toDay = 0;
    /**
     * Position of the highlighted cell. setMonth resets it to 0, which is a blank cell whenever
     * the month has leading padding.
     */
    private int selected = 0;
    /**
     * Guards the one-time report of today from getView; nothing resets it, so it fires once per
     * adapter.
     */
    private Boolean isFrist = true;
    private OnSignedSuccess onSignedSuccess;
    private  Boolean isPlan=false;
    private   List<Map<String, String>> daysList=new ArrayList<Map<String,String>>();
    public AdapterDate(Context context) {
        this.context = context;
    }

    /**
     * Same as the two-argument setMonth, but it also stores isPlan, which getView uses to grey the
     * day number of cells whose status is neither "2" nor "3".
     */
    public void setMonth(String yearMonth, List<Map<String, String>> daysList,Boolean isPlan) {
        this.isPlan=isPlan;
         days.clear();
         status.clear();
        selected = 0;
        days.clear();
        status.clear();
        int max_day = 0;
        try {
            // If the month can't be parsed, max_day stays 0 and the grid shows only padding cells.
            max_day = DateUtil.getDaysOfMonth(yearMonth);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        toDay = DateUtil.getToday();
        //月开始前是否有填充
        try {
            isCurrentMonth = DateUtil.isThisMonth(yearMonth);
            // The first day of the month is used as a 1-based column, so a value of 3 puts two
            // blank cells before day 1. If parsing fails here, no padding is added.
            int paddingCount = DateUtil.getFirstDayOfMonth(yearMonth) - 1;
            for (int i = 0; i < paddingCount; i++) {
                days.add(0);
                status.add("1");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }


        //填充
        for (int i = 0; i < max_day; i++) {
            days.add(i + 1);

            // Adds exactly one status per day. The first map with a non-empty "state" whose
            // numeric "id" equals the day wins; with no match, "1" is added after the last map.
            // With [{id:"5", state:"2"}], day 5 gets "2" and every other day gets "1".
            if (daysList.size() > 0) {
                for (int s = 0; s < daysList.size(); s++) {

                    String number = "";
                    if (!TextUtils.isEmpty(daysList.get(s).get("state"))) {
                        // Integer.valueOf throws NumberFormatException on an id that isn't a
                        // number; maps with an empty state skip this parse.
                        if (i + 1 == Integer.valueOf(daysList.get(s).get("id"))) {
                            number = daysList.get(s).get("state");
                        }

                    }

                    if (!TextUtils.isEmpty(number)) {
                        status.add(number);
                        // The break comes before the last-entry check, so a match on the final map
                        // still adds only one status.
                        break;
                    }

                    if (s == daysList.size() - 1) {

                        status.add("1");
                    }

                }


            } else {
                status.add("1");

            }


        }

        notifyDataSetChanged();
    }


    /**
     * Fills the month the same way but leaves isPlan at its previous value.
     */
    public void setMonth(String yearMonth, List<Map<String, String>> daysList) {

        days.clear();
        status.clear();
        selected = 0;
        days.clear();
        status.clear();
        int max_day = 0;
        try {
            max_day = DateUtil.getDaysOfMonth(yearMonth);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        toDay = DateUtil.getToday();
        //月开始前是否有填充
        try {
            isCurrentMonth = DateUtil.isThisMonth(yearMonth);
            int paddingCount = DateUtil.getFirstDayOfMonth(yearMonth) - 1;
            for (int i = 0; i < paddingCount; i++) {
                days.add(0);
                status.add("1");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }


        //填充
        for (int i = 0; i < max_day; i++) {
            days.add(i + 1);

            if (daysList.size() > 0) {
                for (int s = 0; s < daysList.size(); s++) {

                    String number = "";
                    if (!TextUtils.isEmpty(daysList.get(s).get("state"))) {
                        if (i + 1 == Integer.valueOf(daysList.get(s).get("id"))) {
                            number = daysList.get(s).get("state");
                        }

                    }

                    if (!TextUtils.isEmpty(number)) {
                        status.add(number);
                        break;
                    }

                    if (s == daysList.size() - 1) {

                        status.add("1");
                    }

                }


            } else {
                status.add("1");

            }


        }

        notifyDataSetChanged();
    }




    public void setDaysList(  List<Map<String, String>> daysList){


        this.daysList =daysList;





    }






    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public Object getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_gv, null);
            holder = new ViewHolder();
            holder.defaultTextColors = ((TextView) view.findViewById(R.id.tvWeek)).getTextColors();
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tv = (TextView) view.findViewById(R.id.tvWeek);
        holder.rlItem = (LinearLayout) view.findViewById(R.id.rlItem);
        holder.ivStatus = (TextView) view.findViewById(R.id.ivStatus);
        holder.isToDay = (TextView) view.findViewById(R.id.isToDay);
        holder.selected = (TextView) view.findViewById(R.id.selected);

        holder.tv.setText(days.get(i) + "");
        holder.tv.setTextColor(holder.defaultTextColors);
        holder.rlItem.setVisibility(View.VISIBLE);
        // Blank padding cells keep their slot in the grid but hide their content.
        if (days.get(i) == 0) {
            holder.rlItem.setVisibility(View.GONE);
        }
        //状态
        holder.ivStatus.setVisibility(View.VISIBLE);
        // Status "2" and "3" get their own circles; any other code, including the padding "1",
        // gets the first circle.
        if ("2".equals(status.get(i))) {
            holder.ivStatus.setBackground(context.getResources().getDrawable(R.drawable.tips_circle2));


        } else if ("3".equals(status.get(i))) {
            holder.ivStatus.setBackground(context.getResources().getDrawable(R.drawable.tips_circle3));

        } else {
            holder.ivStatus.setBackground(context.getResources().getDrawable(R.drawable.tips_circle1));

            if (isPlan){
                holder.tv.setTextColor(context.getResources().getColor(R.color.font_two));

            }


        }

            // The today and selected markers are cleared on every bind, because a recycled view
            // may still show the markers of another day.
            holder.isToDay.setVisibility(View.GONE);

            holder.selected.setVisibility(View.GONE);
            holder.selected.setTextColor(Color.BLACK);
            // toDay is only a day number, so the month check keeps the same day in other months
            // from being marked.
            if (isCurrentMonth && toDay == days.get(i)) {
                holder.isToDay.setVisibility(View.VISIBLE);

                // This report fires during layout the first time today's cell is bound, before any
                // tap happens.
                if (isFrist && onSignedSuccess != null) {
                    isFrist = false;
                    onSignedSuccess.OnSignedSuccess(toDay);
                }
            }

        if (selected == i) {
            holder.selected.setVisibility(View.VISIBLE);
            holder.selected.setTextColor(Color.WHITE);
        }


        // The listener captures position i. It moves the selection, redraws all cells and reports
        // days.get(i), which is 0 for a padding cell.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selected = i;
                notifyDataSetChanged();
                if (onSignedSuccess != null) {
                    onSignedSuccess.OnSignedSuccess(days.get(i));
                }

            }
        });
        return view;
    }

    public void setOnSignedSuccess(OnSignedSuccess onSignedSuccess) {
        this.onSignedSuccess = onSignedSuccess;
    }


    class ViewHolder {
        TextView tv;
        LinearLayout rlItem;
        TextView isToDay;
        TextView ivStatus;
        TextView selected;
        ColorStateList defaultTextColors;
    }
}
