/*
 * Fills a grid with square rounded thumbnails, one per entry of the files array. Each entry is a
 * relative path appended to the host.files system property, or its default base, to form the image
 * URL. getView inflates or reuses a cell, sizes new cells from width_dp, and loads the image
 * through the shared ImageLoader. Tapping a .png or .jpg entry opens the picture preview over the
 * whole list. Any other entry opens its local copy under the app path, downloading it first behind
 * a spinner if it is not there.
 */
package com.dratelix.rudez.npmarket.widgit;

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

import com.sytador.monitor.activity.PicPreviewActivity;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.Xutils;
import com.sytador.monitor.utils.listener.OnItemClickListener;
import com.dratelix.rudez.npmarket.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DynamicGridAdapter extends BaseAdapter {
    String[] files;
    Activity context;
    LayoutInflater mLayoutInflater;
    OnItemClickListener onItemClickListener;
    /**
     * Cell side in dp; the constructor always replaces this default with its width argument.
     */
    int width_dp = 78;

    public DynamicGridAdapter(String[] files, Activity context, int width) {
        this.files = files;
        this.context = context;
        this.width_dp = width;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null array gives an empty grid rather than an exception.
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
        // A new holder is only kept for freshly inflated cells; recycled cells get back the holder
        // stored in their tag.
        MyGridViewHolder viewHolder = new MyGridViewHolder();
        int width = MiscUtil.dp2px(context, width_dp);

        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_image_view, parent, false);
            AbsListView.LayoutParams params = (AbsListView.LayoutParams) convertView.getLayoutParams();
            // When inflation leaves the view without layout params, square ones are created;
            // otherwise the existing params are resized in place.
            if (params == null) {
                params = new AbsListView.LayoutParams(width, width);

                convertView.setLayoutParams(params);
            } else {
                params.height = width;
                params.width = width;
            }
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyGridViewHolder) convertView.getTag();
        }
        // The view is looked up and the listener replaced on every bind, so a recycled cell always
        // acts on its current position.
        viewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_addPic);
        /*根据位置添加对应按钮对应事件*/
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //预览页面
                Bundle pBundle = new Bundle();
                // The preview gets the full list plus the tapped index, so it can page through
                // every entry.
                List<String> pics = MiscUtil.strToList(files);
                pBundle.putStringArrayList("url", new ArrayList<>(pics));
                pBundle.putInt("postion", position);
                pBundle.putBoolean("local", false);
                pBundle.putBoolean("old", false);
                String wd = files[position];
                // Entries that are not pictures are treated as downloadable files.
                if (isPic(files[position])) {
                    MiscUtil.openActivity(context, PicPreviewActivity.class, pBundle);
                } else {
                    //判断有没有下载
                    File file = new File(MiscUtil.init_app_path(context) + MiscUtil.getFileNames(wd));
                    if (file.exists()) {
                        MiscUtil.openFile(context, file);
                    } else {
                        // The dialog cannot be dismissed by the user; only the download callbacks
                        // close it.
                        final ProgressDialog progressDialog = new ProgressDialog(context);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.setCancelable(false);
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.setMessage("文件获取中，请稍候.....");
                        progressDialog.show();
                        // The remote URL is built from the same base as the thumbnail URL, and the
                        // file is saved straight to the checked local path.
                        Xutils.getInstance().downLoadFile(context, System.getProperty("host.files", "http://files.example:9087/") + wd, null,
                                new Xutils.XDownLoadCallBack() {
                                    @Override
                                    public void onSuccess(String result) {

                                    }

                                    @Override
                                    public void onFinished() {
                                        if (progressDialog != null)
                                            progressDialog.cancel();
                                        File file = new File(MiscUtil.init_app_path(context) + MiscUtil.getFileNames(wd));
                                        MiscUtil.openFile(context, file);
                                    }

                                    @Override
                                    public void onFail(String result) {
                                        // On failure the spinner is closed and nothing is opened.
                                        if (progressDialog != null)
                                            progressDialog.cancel();
                                    }
                                }, MiscUtil.init_app_path(context) + MiscUtil.getFileNames(wd));
                    }
                }
            }
        });
        // Options are rebuilt on every bind: a placeholder shows while loading, results are cached
        // in memory and on disk, and corners are rounded with radius 20.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.jiazai)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new RoundedBitmapDisplayer(20))
                .build();
        ImageLoader.getInstance().displayImage(System.getProperty("host.files", "http://files.example:9087/") + getItem(position), viewHolder.imageView, options);
        return convertView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Case-sensitive substring test: "a.jpg" and "a.jpg?s=1" match, "a.JPG" does not.
     */
    boolean isPic(String url) {
        return url.indexOf(".png") > -1 || url.indexOf(".jpg") > -1;
    }

    /**
     * Holds the cell's image view and is kept as the cell's tag for reuse.
     */
    private static class MyGridViewHolder {
        ImageView imageView;
    }
}
