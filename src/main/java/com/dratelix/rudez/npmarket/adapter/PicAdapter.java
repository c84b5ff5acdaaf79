/*
 * Shows each address string in the list as an image: the string is parsed as a URI and handed to a
 * Fresco drawee view, which fetches and draws it itself.
 */
package com.dratelix.rudez.npmarket.adapter;

import android.content.Context;
import android.net.Uri;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dratelix.rudez.npmarket.R;

/**
 * 图片展示（只看不删）
 */
public class PicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    Context context;

    public PicAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // No delete button is wired here, unlike the picking adapter.
        SimpleDraweeView img = helper.getView(R.id.img_pic);
        img.setImageURI(Uri.parse(item));
    }
}
