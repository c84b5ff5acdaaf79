/*
 * Lists departure request records in item_departure rows: requester, type, start and end times,
 * and remark, plus a nested MyGridView of pictures when the record has images. Expansion is
 * tracked by two fields shared across all rows, choosePostion and isExend. Only the row at
 * choosePostion can be expanded, and only while isExend is true; expanding reveals the remark and
 * the picture area. The arrow on any row flips isExend and moves choosePostion to that row.
 */
package com.sytador.monitor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytador.monitor.R;
import com.sytador.monitor.dto.res.DepartureLogResult;
import com.sytador.monitor.utils.MapNotNull;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class DepartureAdapter extends BaseAdapter {
    Activity activity;
    LayoutInflater inflater;
    List<DepartureLogResult> mData = new ArrayList<>();
    /**
     * One flag for the whole list, not one per row; see the trace on the click handler.
     */
    public boolean isExend = false;
    /**
     * -1 matches no position, so every row starts collapsed.
     */
    public int choosePostion = -1;

    public DepartureAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int arg0) {
        return mData.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        DepartureLogResult wd = mData.get(position);
        ViewHolder viewHodler;
        if (view == null) {
            view = inflater.inflate(R.layout.item_departure, null);
            viewHodler = new ViewHolder(view);
            view.setTag(viewHodler);
        } else {
            viewHodler = (ViewHolder) view.getTag();
        }
        // An empty creator name shows the first-person title; otherwise the name is prefixed.
        // getCreaterName must not be null, since equals is called on it.
        if (wd.getCreaterName().equals(""))
            viewHodler.tv_whow.setText("我的离岗申请");
        else
            viewHodler.tv_whow.setText(wd.getCreaterName() + "的离岗申请");
        viewHodler.tv_type.setText(MapNotNull.strNotNull(wd.getTypeName()));
        viewHodler.tv_start_time.setText(MapNotNull.strNotNull(wd.getStartTime()));
        viewHodler.tv_end_time.setText(MapNotNull.strNotNull(wd.getEndTime()));
        viewHodler.tv_desc.setText(MapNotNull.strNotNull(wd.getRemark()));

        DynamicGridAdapter dg = null;
        if (!MiscUtil.empty(wd.getImage())) {
            // The image field holds picture references joined by "|". The bar is escaped because
            // split takes a regex, so "a.jpg|b.jpg" gives two cells.
            String[] tImages = wd.getImage().split("\\|");
            dg = new DynamicGridAdapter(tImages, activity, 78);
            viewHodler.mgv_pic.setAdapter(dg);
            viewHodler.ll_pic.setVisibility(View.VISIBLE);
        } else {
            // Clearing the grid's adapter keeps a recycled row from showing another record's
            // pictures.
            viewHodler.mgv_pic.setAdapter(null);
            viewHodler.ll_pic.setVisibility(View.GONE);
        }
        // This block runs after the image check and sets ll_pic's final visibility. Pictures
        // therefore appear only in the expanded row, and the area is shown there even when the
        // record has no images.
        if (choosePostion == position) {
            if (isExend) {
                viewHodler.ll_pic.setVisibility(View.VISIBLE);
                viewHodler.tv_desc.setVisibility(View.VISIBLE);
                viewHodler.tv_des.setVisibility(View.VISIBLE);
                viewHodler.tv_show_txt.setText("收起");
                viewHodler.iv_extend.setBackgroundResource(R.drawable.r_s);
            } else {
                viewHodler.ll_pic.setVisibility(View.GONE);
                viewHodler.tv_desc.setVisibility(View.GONE);
                viewHodler.tv_des.setVisibility(View.GONE);
                viewHodler.tv_show_txt.setText("展开");
                viewHodler.iv_extend.setBackgroundResource(R.drawable.r_x);
            }
        } else {
            viewHodler.ll_pic.setVisibility(View.GONE);
            viewHodler.tv_desc.setVisibility(View.GONE);
            viewHodler.tv_des.setVisibility(View.GONE);
            viewHodler.tv_show_txt.setText("展开");
            viewHodler.iv_extend.setBackgroundResource(R.drawable.r_x);
        }
        // Effectively final copy, so the anonymous listener can capture the grid adapter built for
        // this row.
        DynamicGridAdapter finalDg = dg;
        viewHodler.iv_extend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Trace: row 2 is expanded (choosePostion 2, isExend true). Tapping row 5 sets
                // isExend to false and choosePostion to 5, so nothing is expanded; a second tap on
                // row 5 then opens it.
                isExend = !isExend;
                choosePostion = position;
                DepartureAdapter.this.notifyDataSetChanged();
                if (finalDg != null)
                    finalDg.notifyDataSetChanged();
            }
        });

        return view;
    }

    /**
     * daList must not be null.
     */
    public void setData(List<DepartureLogResult> daList) {
        mData.clear();
        mData.addAll(daList);
        notifyDataSetChanged();
    }

    public void addData(List<DepartureLogResult> daList) {
        mData.addAll(daList);
        notifyDataSetChanged();
    }


    public List<DepartureLogResult> getData() {
        return mData;
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView tv_whow, tv_type, tv_start_time, tv_end_time, tv_show_txt, tv_desc, tv_des;
        ImageView iv_extend;
        MyGridView mgv_pic;
        LinearLayout ll_pic;

        public ViewHolder(View v) {
            tv_whow = (TextView) v.findViewById(R.id.tv_whow);
            tv_type = (TextView) v.findViewById(R.id.tv_type);
            tv_start_time = (TextView) v.findViewById(R.id.tv_start_time);
            tv_end_time = (TextView) v.findViewById(R.id.tv_end_time);
            iv_extend = (ImageView) v.findViewById(R.id.iv_extend);
            mgv_pic = (MyGridView) v.findViewById(R.id.mgv_pic);
            tv_show_txt = (TextView) v.findViewById(R.id.tv_show_txt);
            // Applies MiscUtil's grid setup once per inflated row, since a holder is built only
            // for new views.
            MiscUtil.setMyGridView(mgv_pic, activity);
            ll_pic = (LinearLayout) v.findViewById(R.id.ll_pic);
            tv_desc = (TextView) v.findViewById(R.id.tv_desc);
            tv_des = (TextView) v.findViewById(R.id.tv_des);
        }
    }
}
