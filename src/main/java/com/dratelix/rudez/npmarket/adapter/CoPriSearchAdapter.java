/*
 * Shows one kind of search result per adapter, chosen by the type given to the constructor. Type 1
 * shows an offer name with the goods icon, type 2 a customer with avatar, sign name and stall ids,
 * and type 3 a province, city and area row. Every row in one adapter runs the same branch, so
 * views are only switched on, never hidden again.
 */
package com.dratelix.rudez.npmarket.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.mvp.model.CoPriSearchObj;

public class CoPriSearchAdapter extends BaseQuickAdapter<CoPriSearchObj.Record, BaseViewHolder> {

    /**
     * Fixed at construction. A value outside 1 to 3 binds nothing, so rows keep the layout
     * defaults.
     */
    int type;
    Context context;


    public CoPriSearchAdapter(int layoutResId, int t,Context context) {
        super(layoutResId);
        this.type = t;
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, CoPriSearchObj.Record item) {

        switch (type){
            case 1:
                // The icon is set to the goods image on the same line as the name.
                helper.setVisible(R.id.ll_price,true);
                helper.setVisible(R.id.v_line,true);
                helper.setVisible(R.id.img_icon,true);
                helper.setText(R.id.tv_name, item.offerName);                helper.setImageResource(R.id.img_icon, R.mipmap.icon_goods);
                break;
            case 2:
                helper.setVisible(R.id.ll_price,true);
                helper.setVisible(R.id.v_line,true);
                helper.setVisible(R.id.img_icon,true);
                helper.setVisible(R.id.tv_client,true);
                helper.setVisible(R.id.tv_dw,true);
                helper.setText(R.id.tv_name, item.custName);
                helper.setImageResource(R.id.img_icon, R.mipmap.avatar);
                // The sign name and stall ids get fixed prefixes, and a null field is rendered as
                // the text "null" by string concatenation.
                helper.setText(R.id.tv_client, "招牌：" + item.signName);
                helper.setText(R.id.tv_dw,"档位："+item.shopStallsIds);
                break;
            case 3:
                helper.setVisible(R.id.ll_price,true);
                helper.setVisible(R.id.v_line,true);
                // Type 3 leaves img_icon untouched and uses the area block instead.
                helper.setVisible(R.id.tv_city,true);
                helper.setVisible(R.id.tv_area,true);
                helper.setVisible(R.id.ll_area,true);
                helper.setText(R.id.tv_name, item.provinceName);
                helper.setText(R.id.tv_city, item.cityName);
                helper.setText(R.id.tv_area, item.areaName);
                break;
        }
    }


}
