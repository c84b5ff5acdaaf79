/*
 * Binds goods search results as two lines of text. The first line is the goods name with an
 * optional alias. The second line is the merchant name followed by the stall name.
 */
package com.dratelix.rudez.npmarket.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.mvp.model.GoodsListObj;

public class SearchGoodsAdapter extends BaseQuickAdapter<GoodsListObj.GoodsObj, BaseViewHolder> {
    Context context;

    public SearchGoodsAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListObj.GoodsObj item) {
        ImageView mImageView = helper.getView(R.id.img_icon);

        // The alias label is added after four spaces, and only when the alias is not null. For
        // example, a null alias leaves just offerName. A null offerName appears as the text
        // "null", because StringBuilder appends it that way.
        helper.setText(R.id.tv_goodsName, new StringBuilder().append(item.offerName).append(item.offerAlias == null ? "" : "    别名" + item.offerAlias).toString());
        // The separator is always added, so a null stall name leaves the merchant name followed by
        // trailing spaces.
        helper.setText(R.id.tv_merchantName, new StringBuilder().append(item.custName).append("    ").append(item.shopStallsName == null ? "" : item.shopStallsName).toString());

    }
}
