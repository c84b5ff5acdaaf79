/*
 * Backs a grid of picked images with at most limit (3) entries, plus a trailing "add" cell while
 * there is room. setData and addData change the list and refresh. getView builds each cell and
 * reports taps back through the two listener fields by position. Image cells load their picture
 * from BuildConfig.HOST_PIC plus each Files path. picType only changes which icon the add cell
 * shows.
 */
package com.dratelix.rudez.npmarket.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sytador.monitor.utils.listener.OnItemClickListener;
import com.sytador.monitor.utils.listener.OnItemDelClickListener;
import com.dratelix.rudez.npmarket.BuildConfig;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.mvp.model.polling.Files;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class ChooseGridViewAdapter extends BaseAdapter {
    //定义Context
    Context mContext;

    //定义一个变量，表示所有的数据
    List<Files> imageList = new ArrayList<>();
    /**
     * Cap on images. It sets both the grid length in getCount and whether the add cell appears in
     * getView.
     */
    int limit = 3;

    public List<Files> getData() {
        return  imageList;
    }

    /**
     * A null argument is ignored, leaving the current images. Otherwise the contents are replaced
     * in place, so the list object itself is never swapped.
     */
    public void setData(List<Files> images) {
        if (images != null) {
            imageList.clear();
            imageList.addAll(images);
            this.notifyDataSetChanged();

        }


    }

    /**
     * Appends one item and refreshes; null is ignored.
     */
    public void addData(Files images) {
        if (images != null) {
            imageList.add(images);
            this.notifyDataSetChanged();

        }


    }

    /**
     * 0 gives the add cell a camera icon; any other value gives it a file icon.
     */
    int picType = 0;

    //定义构造器，ChooseGridViewAdapter将传入Context
    public ChooseGridViewAdapter(Context context) {
        mContext = context;
        picType = 0;
    }
    public ChooseGridViewAdapter(Context context, int pt) {
        mContext = context;
        picType = pt;
    }
    // 下面是BaseAdapter必须重载的方法


    @Override
    public int getCount() {
        // Adds one slot for the add cell unless the list is full. For example, 2 images give 3
        // cells (the last is "add"), and 3 images give 3 cells with no add cell.
        return imageList.size() == limit ? imageList.size() : imageList
                .size() + 1;

    }


    @Override
    public Object getItem(int position) {
        return imageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new view and holder are inflated on every call, and convertView is not used, so each
        // cell's listeners are bound fresh with the current position.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_image_selected, parent, false);

        final ViewHolder viewHolder = new ViewHolder(view);
        // The same iv_addPic view serves as the add button on the trailing cell and as the picture
        // on image cells, so a tap on either reaches onItemClickListener with its position. The
        // listener tells the two apart by comparing the position with the list size.
        viewHolder.iv_addPic.setOnClickListener(v -> {
            //监听添加图片按钮
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, v);
            }

        });

        viewHolder.iv_delete.setOnClickListener(v -> {
            //监听删除图片按钮
            if (onItemDelClickListener != null) {
                onItemDelClickListener.onItemDelClick(position, v);
            }
        });

        //如果position等于imageList的大小，那么添加添加图片按钮，并且隐藏删除按钮
        if ((imageList.size() < limit) && position == imageList.size()) {
            if(picType==0){
                viewHolder.iv_addPic.setImageResource(R.drawable.img_camera);

            }else{
                viewHolder.iv_addPic.setImageResource(R.drawable.img_file);

            }
            viewHolder.iv_delete.setVisibility(View.GONE);
        }else if(position<limit){
            //如果不是，那么就根据当前的position设置图片
            //  显示删除按钮
            viewHolder.iv_delete.setVisibility(View.VISIBLE);
            //  使用universal加载图片
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .considerExifParams(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .displayer(new RoundedBitmapDisplayer(20))
                    .build();


            // getPath is appended to the HOST_PIC base, so it is expected to be a path relative to
            // that host.
            ImageLoader.getInstance().displayImage(BuildConfig.HOST_PIC+imageList.get(position).getPath(), viewHolder.iv_addPic, options);
        }
        return view;

    }

    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    OnItemDelClickListener onItemDelClickListener;

    public void setOnItemDelClickListener(OnItemDelClickListener onItemDelClickListener) {
        this.onItemDelClickListener = onItemDelClickListener;
    }


    //定义一个工具类，负责图片添加布局的实例化
    class ViewHolder {
        ImageView iv_addPic;
        ImageView iv_delete;

        public ViewHolder(View view) {
            iv_addPic = (ImageView) view.findViewById(R.id.iv_addPic);
            iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        }
    }

}
