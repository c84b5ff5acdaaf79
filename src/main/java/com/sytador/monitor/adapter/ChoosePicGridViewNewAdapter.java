/*
 * Backs a picture-picking grid with a list of AlbumFile entries. addData appends and setData
 * replaces, each refreshing the grid, while getData hands out the live list. Every cell reports
 * taps on its image to the OnItemClickListener and taps on its delete icon to the
 * OnItemDelClickListener, passing the cell position. The click handlers do not change the list
 * themselves; whoever owns the listeners updates it through addData or setData.
 */
package com.sytador.monitor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sytador.monitor.R;
import com.sytador.monitor.utils.listener.OnItemClickListener;
import com.sytador.monitor.utils.listener.OnItemDelClickListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked images capped at limit (6). While fewer than limit images are present, a trailing
 * cell offers adding another.
 */
public class ChoosePicGridViewNewAdapter extends BaseAdapter {
    Context mContext;
    /**
     * Picked files in display order; cell i shows imageList.get(i).
     */
    ArrayList<AlbumFile> imageList = new ArrayList<>();
    int limit = 6;//图片最大限制

    OnItemClickListener onItemClickListener;
    OnItemDelClickListener onItemDelClickListener;

    public ChoosePicGridViewNewAdapter(Context context) {
        mContext = context;
    }

    public List<AlbumFile> getData() {
        return imageList;
    }

    /**
     * A null argument is ignored and leaves the grid unchanged. setData does the same; for a
     * non-null argument it clears the list before copying.
     */
    public void addData(List<AlbumFile> images) {
        if (images != null) {
            imageList.addAll(images);
            notifyDataSetChanged();
        }
    }

    public void setData(List<AlbumFile> images) {
        if (images != null) {
            imageList.clear();
            imageList.addAll(images);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {

        // The count includes the add cell until the list holds exactly limit images. For example,
        // 0 images give 1 cell, 2 images give 3 cells, and 6 images give 6 cells.
        return imageList.size() == limit ? imageList.size() : imageList.size() + 1;
    }

    @Override
    public Object getItem(int position) {

        return imageList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    class ViewHolder {
        ImageView iv_addPic;
        ImageView iv_delete;

        public ViewHolder(View view) {
            iv_addPic = (ImageView) view.findViewById(R.id.iv_addPic);
            iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        }
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        // Each call inflates a fresh cell and builds a new holder, ignoring the recycled view, so
        // listeners and image state never carry over from another position.
        View view1 = LayoutInflater.from(mContext).inflate(R.layout.item_image_selected, arg2, false);
        final ViewHolder holder = new ViewHolder(view1);
        // On the add cell the position equals imageList.size(), so the listener can tell an add
        // request from a tap on an existing picture by comparing the position with the list size.
        holder.iv_addPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, view);
                }
            }
        });
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemDelClickListener != null) {
                    onItemDelClickListener.onItemDelClick(position, view);
                }
            }
        });

        if (imageList.size() < limit && position == imageList.size()) {//少于limit张显示加上“图片加载”那个样式
            holder.iv_addPic.setImageResource(R.drawable.img_file);
            holder.iv_delete.setVisibility(View.GONE);
        } else if (position < limit) {
            holder.iv_delete.setVisibility(View.VISIBLE);
            // The picture is cached in memory and on disk, EXIF orientation is applied, it is
            // scaled exactly to the view and decoded as ARGB_8888, and it is drawn with rounded
            // corners of radius 20.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true).cacheOnDisc(true)
                    .considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .displayer(new RoundedBitmapDisplayer(20)).build();
            ImageLoader.getInstance().displayImage("file://" + imageList.get(position).getPath(), holder.iv_addPic, options);
        }
        return view1;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemDelClickListener(OnItemDelClickListener onItemDelClickListener) {
        this.onItemDelClickListener = onItemDelClickListener;
    }
}
