/*
 * Shows each locally picked album file as an image and gives every row a delete button. A tap on
 * that button goes to the item-child click listener set on the adapter, so removing the picture is
 * up to that listener, not to this adapter.
 */
package com.dratelix.rudez.npmarket.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dratelix.rudez.npmarket.R;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;

/**
 * 本地选中的图片，带删除按钮
 */
public class PicPickAdapter extends BaseQuickAdapter<AlbumFile, BaseViewHolder> {

    Activity activity;

    public PicPickAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumFile item) {
        SimpleDraweeView img = helper.getView(R.id.img_pic);
        ImageView delete = helper.getView(R.id.img_delete);
        // The album file's local path becomes a file URI so the drawee view can load it from disk.
        img.setImageURI(Uri.fromFile(new File(item.getPath())));

        helper.addOnClickListener(R.id.img_delete);
        // Set on every bind, so the button shows whatever the row layout's default visibility is.
        delete.setVisibility(View.VISIBLE);
    }
}
