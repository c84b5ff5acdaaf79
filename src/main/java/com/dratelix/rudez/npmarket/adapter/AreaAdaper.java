/*
 * Binds AreaObj rows into one list level of a province, city or area picker and marks at most one
 * row as chosen. The constructor's type argument fixes which name field every row shows. The
 * chosen row is the one whose adapter position equals curPosition, and setCur moves that mark and
 * redraws the list.
 */
package com.dratelix.rudez.npmarket.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.mvp.model.AreaObj;

import java.util.List;

public class AreaAdaper extends BaseQuickAdapter<AreaObj, BaseViewHolder> {

    int type;
    List<AreaObj> data;
    Context context;
    /**
     * Starts at -1, which matches no adapter position, so nothing is highlighted until setCur is
     * called.
     */
    int curPosition = -1;
    public AreaAdaper(Context context,int layoutResId, int t) {
        super(layoutResId);
        this.type = t;
        this.context = context;
    }

    public AreaAdaper(Context context,int layoutResId, @Nullable List<AreaObj> data, int t) {
        super(layoutResId, data);
        this.type = t;
        // Only this constructor fills data, and it keeps the same list reference given to the base
        // adapter; the other constructor leaves it null.
        this.data = data;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaObj item) {

        // A type other than 1, 2 or 3 leaves tv_areaName with whatever text the recycled view last
        // had.
        switch (type){
            case 1:
                helper.setText(R.id.tv_areaName, item.provinceName);
                break;
            case 2:
                helper.setText(R.id.tv_areaName, item.cityName);
                break;
            case 3:
                helper.setText(R.id.tv_areaName, item.areaName);
                break;
        }
        ImageView img_gou = helper.getView(R.id.img_gou);
        TextView tv_areaName = helper.getView(R.id.tv_areaName);

        // Both branches set color and check-mark visibility, so a recycled view never keeps a
        // stale highlight.
        if(helper.getAdapterPosition()==curPosition){
            tv_areaName.setTextColor(context.getResources().getColor(R.color.orange));
            img_gou.setVisibility(View.VISIBLE);
        }else {
            tv_areaName.setTextColor(context.getResources().getColor(R.color.black));
            img_gou.setVisibility(View.GONE);

        }
    }

    /**
     * Redraws every row because the old highlighted position is not tracked separately; for
     * example, setCur(2) after setCur(0) must clear row 0 and mark row 2.
     */
    public void setCur(int p){
        curPosition = p;
        notifyDataSetChanged();
    }


    public OnAreaClickListener onAreaClickListener;

    public void setOnAreaClickListener(OnAreaClickListener onAreaClickListener) {
        this.onAreaClickListener = onAreaClickListener;
    }

    public interface OnAreaClickListener {
        public void  onClick(String areaId);
    }
}
