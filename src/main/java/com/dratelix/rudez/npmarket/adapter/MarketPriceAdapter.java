/*
 * Lists market prices as an expandable two-level table. Each MarketPriceObj row shows one offer
 * type with its average prices and toggles its PriceList children when tapped. Each child row
 * shows one offer with its own prices and a change value colored by its sign. Every price is the
 * stored value doubled and then formatted by MiscUtil.setPrice, and a null price prints "-". The
 * Activity passed in supplies the color resources.
 */
package com.dratelix.rudez.npmarket.adapter;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sytador.monitor.utils.MiscUtil;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.mvp.model.MarketPriceObj;

import java.util.List;

public class MarketPriceAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    Activity context;

    public MarketPriceAdapter(List<MultiItemEntity> data, Activity context) {
        super(data);
        this.context = context;
        addItemType(TYPE_LEVEL_0, R.layout.item_price_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.item_price_lv1);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                final MarketPriceObj item0 = (MarketPriceObj) item;

                helper.setText(R.id.tv_goodsName, item0.offerType);
                // Example: a typeAvgPrice of 3.5 becomes 7.0 before formatting, and appending ""
                // turns the formatted result into a String.
                helper.setText(R.id.tv_price_thisWeek, item0.typeAvgPrice == null ? "-" : MiscUtil.setPrice(Double.valueOf(item0.typeAvgPrice * 2.0)) + "");
                helper.setText(R.id.tv_price_lastWeek, item0.typeLastAvgPrice == null ? "-" : MiscUtil.setPrice(Double.valueOf(item0.typeLastAvgPrice * 2.0)) + "");
                // The top-level change value is set as text only and keeps the layout's own color;
                // only child rows are recolored.
                helper.setText(R.id.tv_change, item0.typeHb == null ? "-" : item0.typeHb + "");

                // Top-level rows only toggle and have no leaf action. The position is read at
                // click time because toggling shifts the rows below.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = helper.getAdapterPosition();
                        if (item0.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                MarketPriceObj.PriceList item1 = (MarketPriceObj.PriceList) item;

                helper.setText(R.id.tv_goodsName, item1.offerName);
                helper.setText(R.id.tv_price_thisWeek, item1.avgPrice == null ? "-" : MiscUtil.setPrice(Double.valueOf(item1.avgPrice * 2.0)) + "");
                helper.setText(R.id.tv_price_lastWeek, item1.lastAvgPrice == null ? "-" : MiscUtil.setPrice(Double.valueOf(item1.lastAvgPrice * 2.0)) + "");
                helper.setText(R.id.tv_change, item1.hb == null ? "-" : item1.hb + "");

                // The color is chosen by substring, checked in order. Any "-" gives color_23C993.
                // Otherwise "+0.00" is rewritten to "0.00%" in black. Anything else, including a
                // null hb, is red. For example, "-1.20%" becomes color_23C993, "+0.00%" becomes
                // "0.00%" in black, and "+2.10%" is red. Every branch sets a color, so a recycled
                // row never keeps the previous item's color.
                if (item1.hb != null && item1.hb.indexOf("-") > -1) {
                    helper.setTextColor(R.id.tv_change, context.getResources().getColor(R.color.color_23C993));
                } else if (item1.hb != null && item1.hb.indexOf("+0.00") > -1) {
                    helper.setText(R.id.tv_change, "0.00%");
                    helper.setTextColor(R.id.tv_change, context.getResources().getColor(R.color.black_222222));
                } else {
                    helper.setTextColor(R.id.tv_change, context.getResources().getColor(R.color.red));
                }
                break;
        }
    }

}
