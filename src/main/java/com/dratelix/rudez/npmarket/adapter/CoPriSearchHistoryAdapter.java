/*
 * Binds history entries from CoPriHistoryObj for one record kind per adapter, set by the type
 * passed in. Type 1 shows an offer with origin, customer and stall, type 2 a customer with sign
 * name and stall, and type 3 only an origin area line. Each branch sets the visibility of the
 * views it depends on.
 */
package com.dratelix.rudez.npmarket.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.mvp.model.CoPriHistoryObj;

public class CoPriSearchHistoryAdapter extends BaseQuickAdapter<CoPriHistoryObj.Record, BaseViewHolder> {

    /**
     * Chosen once in the constructor. Values other than 1 to 3 bind nothing.
     */
    int type;
    Context context;


    public CoPriSearchHistoryAdapter(int layoutResId, int t, Context context) {
        super(layoutResId);
        this.type = t;
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, CoPriHistoryObj.Record item) {

        switch (type){
            case 1:
                helper.setText(R.id.tv_name, item.offerName);
                helper.setVisible(R.id.ll_price,true);
                helper.setVisible(R.id.v_line,true);
                helper.setVisible(R.id.img_icon,true);
                helper.setVisible(R.id.tv_address,true);
                helper.setVisible(R.id.tv_client,true);
                helper.setVisible(R.id.tv_dw,true);
                helper.setImageResource(R.id.img_icon, R.mipmap.icon_goods);
                // Concatenation turns a null productAreaName or shopStallsIds into the text
                // "null".
                helper.setText(R.id.tv_address, "产地：" + item.productAreaName);
                helper.setText(R.id.tv_client, item.custName);
                helper.setText(R.id.tv_dw,"档位："+item.shopStallsIds);
                break;
            case 2:
                helper.setVisible(R.id.ll_price,true);
                helper.setVisible(R.id.v_line,true);
                helper.setText(R.id.tv_name,  item.custName);
                helper.setVisible(R.id.img_icon,true);
                helper.setVisible(R.id.tv_client,true);
                helper.setVisible(R.id.tv_dw,true);
                // Type 2 reuses the type 1 layout but hides the origin line, since it shows no
                // product area.
                helper.setVisible(R.id.tv_address,false);
                helper.setImageResource(R.id.img_icon, R.mipmap.avatar);
                helper.setText(R.id.tv_client, "招牌：" + item.signName);
                helper.setText(R.id.tv_dw,"档位："+item.shopStallsIds);
                break;

            case 3:
                // setGone(id, false) removes the price block from the layout, while
                // setVisible(false) on v_line only makes it invisible and keeps its space.
                helper.setGone(R.id.ll_price,false);
                helper.setVisible(R.id.v_line,false);
                helper.setVisible(R.id.search_area,true);
                helper.setText(R.id.search_area,item.productAreaName);
                break;
        }
    }


}
