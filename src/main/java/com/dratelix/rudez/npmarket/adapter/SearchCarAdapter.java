/*
 * Binds car search results, showing each car's code and car type name. A null value is shown as
 * empty text.
 */
package com.dratelix.rudez.npmarket.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.mvp.model.CarListObj;

public class SearchCarAdapter extends BaseQuickAdapter<CarListObj.CarObj, BaseViewHolder> {
    Context context;

    public SearchCarAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CarListObj.CarObj item) {
        ImageView mImageView = helper.getView(R.id.img_icon);

        // Each row shows one car; the same null-to-empty rule applies to both text views.
        helper.setText(R.id.tv_carNum, item.code == null ? "" : item.code);
        helper.setText(R.id.tv_carType, item.carTypeName == null ? "" : item.carTypeName);
    }
}
