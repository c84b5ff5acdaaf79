/*
 * Binds merchant search results, showing each merchant's name and stall name. A null value is
 * shown as empty text.
 */
package com.dratelix.rudez.npmarket.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.mvp.model.MerchantListObj;

public class SearchMerchantAdapter extends BaseQuickAdapter<MerchantListObj.MerchantObj, BaseViewHolder> {
    Context context;

    public SearchMerchantAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantListObj.MerchantObj item) {
        ImageView mImageView = helper.getView(R.id.img_icon);

        // Each field is checked for null on its own, so a row can show a name with a blank stall,
        // or the reverse.
        helper.setText(R.id.tv_MerchantName, item.name == null ? "" : item.name);
        helper.setText(R.id.tv_type_booth, item.shopStallsName == null ? "" : item.shopStallsName);

    }
}
