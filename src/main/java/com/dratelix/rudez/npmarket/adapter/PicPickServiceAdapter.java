/*
 * Shows picked pictures as a grid of URI strings, each with a visible delete button. Taps on the
 * picture or the button go to the adapter's child-click listener. setDataList replaces the
 * contents of the list given at construction in place.
 */
package com.dratelix.rudez.npmarket.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dratelix.rudez.npmarket.R;

import java.util.List;

public class PicPickServiceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    Context context;
    List<String> dataList;

    public PicPickServiceAdapter(int layoutResId, @Nullable List<String> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        dataList = data;
    }

    public PicPickServiceAdapter(@Nullable List<String> data, Context context) {
        super(data);
        this.context = context;
        dataList = data;
    }

    public PicPickServiceAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    /**
     * Clears and refills the existing list instead of swapping it, so everything holding that list
     * reference sees the new items. No notify call is made here.
     */
    public void setDataList(List<String> list) {
        dataList.clear();
        dataList.addAll(list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        SimpleDraweeView img = helper.getView(R.id.img_pic);
        ImageView delete = helper.getView(R.id.img_delete);
        // Each string is parsed as a URI and loaded into the picture view.
        img.setImageURI(Uri.parse(item));

        helper.addOnClickListener(R.id.img_delete);
        helper.addOnClickListener(R.id.img_pic);
        delete.setVisibility(View.VISIBLE);
    }
}
