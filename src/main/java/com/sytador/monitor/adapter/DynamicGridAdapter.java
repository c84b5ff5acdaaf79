/*
 * Shows a grid of remote files as square thumbnails with rounded corners; each cell's side comes
 * from a dp width converted to pixels. Each cell loads its image through Universal Image Loader
 * from the base in the system property host.monitor_files followed by the file's relative path.
 * Tapping a path that contains .png or .jpg opens PicPreviewActivity with the whole path list.
 * Tapping any other path opens a copy kept under the app path; if no copy exists, it downloads one
 * first behind a spinner dialog.
 */
package com.sytador.monitor.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sytador.monitor.R;
import com.sytador.monitor.activity.PicPreviewActivity;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.Xutils;
import com.sytador.monitor.utils.listener.OnItemClickListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 动态调整GridView的宽度的Adapter;
 */
public class DynamicGridAdapter extends BaseAdapter {

    LayoutInflater mLayoutInflater;
    /**
     * while the width of the gridview adjusted; you can use this;
     */
    int width_dp = 78;
    Activity context;
    OnItemClickListener onItemClickListener;
    /**
     * Relative paths on the file server. A null array is allowed and counts as an empty grid.
     */
    String[] files;// 图片路径;

    /**
     * @param files
     * @param context
     * @param width_dp    你所需的图片的宽高--dp(内部做了计算);
     */
    public DynamicGridAdapter(String[] files, Activity context, int width_dp) {
        this.files = files;
        this.context = context;
        this.width_dp = width_dp;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Returns zero for a null array, so the grid can be attached before any paths arrive.
        return files == null ? 0 : files.length;
    }

    @Override
    public String getItem(int position) {
        return files[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // other settings can refer to the BaseAdapter
        MyGridViewHolder viewHolder = new MyGridViewHolder();
        // Pixel side of each square cell, computed from width_dp by MiscUtil.dp2px. It is computed
        // on every call but only applied to newly inflated cells.
        int width = MiscUtil.dp2px(context, width_dp);
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_image_more,
                    parent, false);
            // -------set the selected size;
            AbsListView.LayoutParams params = (AbsListView.LayoutParams) convertView
                    .getLayoutParams();
            // If the inflated root has no layout params, new square params are set. Otherwise the
            // existing ones are resized in place to the same width and height.
            if (params == null) {
                AbsListView.LayoutParams params1 = new AbsListView.LayoutParams(
                        width, width);
                convertView.setLayoutParams(params1);
            } else {
                params.height = width;
                params.width = width;
            }
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyGridViewHolder) convertView.getTag();
        }
        // The image view is looked up on every bind, because a holder created for a new cell
        // starts empty.
        viewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_addPic);
        // A new click listener is attached on each bind so it captures the current position. This
        // replaces the listener a recycled cell had for its earlier position.
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Extras for PicPreviewActivity: the tapped index under the key postion, the local
                // and old flags, and all grid paths as a string list.
                Bundle pBundle = new Bundle();
                List<String> pics = MiscUtil.strToList(files);
                pBundle.putInt("postion", position);
                pBundle.putBoolean("local", false);
                pBundle.putBoolean("old", true);
                pBundle.putStringArrayList("url", new ArrayList<String>(pics));
                final String wd = files[position];
                // This is a substring test, so the extension may appear anywhere in the path and
                // must be lowercase to match.
                if (isPic(files[position])) {
                    MiscUtil.openActivity(context,
                            PicPreviewActivity.class, pBundle);
                } else {
                    // The local copy is the app path plus MiscUtil.getFileNames of the path. The
                    // same expression is passed as the download destination, so a finished
                    // download lands where this check looks on the next tap.
                    final File file = new File(MiscUtil.init_app_path(context) + MiscUtil.getFileNames(wd));
                    if (file.exists()) {
                        MiscUtil.openFile(context, file);
                    } else {
                        // A non-cancelable spinner blocks touches, including outside taps, until a
                        // download callback dismisses it.
                        final ProgressDialog progressDialog = new ProgressDialog(context);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);//设置风格为圆形进度条
                        progressDialog.setCancelable(false);
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.setMessage("文件获取中，请稍候.....");
                        progressDialog.show();
                        // Download source is the host.monitor_files base followed by the relative
                        // path; the final argument is the local destination.
                        Xutils.getInstance().downLoadFile(context, System.getProperty("host.monitor_files", "http://203.0.113.1:6711/") + wd, null,
                                new Xutils.XDownLoadCallBack() {

                                    @Override
                                    public void onSuccess(String result) {
                                    }

                                    @Override
                                    public void onFinished() {
                                        // Dismisses the dialog, then opens the file from the
                                        // destination path. onSuccess does nothing, so opening
                                        // happens only here.
                                        if (progressDialog != null) {
                                            progressDialog.cancel();
                                        }
                                        File file = new File(MiscUtil.init_app_path(context)+ MiscUtil.getFileNames(wd));
                                        MiscUtil.openFile(context, file);
                                    }

                                    @Override
                                    public void onFail(String result) {
                                        // On failure the dialog is dismissed and nothing is
                                        // opened.
                                        if (progressDialog != null) {
                                            progressDialog.cancel();
                                        }
                                    }
                                }, MiscUtil.init_app_path(context)+ MiscUtil.getFileNames(wd));
                    }

                }

            }
        });
        // Built on each bind: memory and disk caching, ARGB_8888 decoding, 20 px rounded corners,
        // and a placeholder drawable while the image loads.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.jiazai) // resource
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new RoundedBitmapDisplayer(20))
                .build();
        ImageLoader.getInstance().displayImage(
                System.getProperty("host.monitor_files", "http://203.0.113.1:6711/") + getItem(position),
                viewHolder.imageView, options);
        return convertView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private static class MyGridViewHolder {
        ImageView imageView;
    }

    /**
     * True when the path contains .png or .jpg anywhere. Matching is case-sensitive, so a path
     * ending in .PNG takes the file route.
     */
    boolean isPic(String url) {
        if (url.indexOf(".png") > -1 || url.indexOf(".jpg") > -1) {
            return true;
        }
        return false;
    }

}
