/*
 * Lists attachments given as maps with name and url entries. Each row is labelled with
 * MiscUtil.getFileType of the name followed by its one-based position. A tap on a url containing
 * .png or .jpg opens PicPreviewActivity with just that url. Any other url is opened from a local
 * copy named after the name entry; when that copy is missing, it is first downloaded from the
 * host.monitor_files base plus the url. The adapter keeps the caller's list rather than copying
 * it.
 */
package com.sytador.monitor.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytador.monitor.R;
import com.sytador.monitor.activity.PicPreviewActivity;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.Xutils;
import com.sytador.monitor.utils.listener.OnItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FilesOrImageAdapter extends BaseAdapter {
    /**
     * Each map needs non-null name and url entries, since getView and the click handler call
     * toString on them.
     */
    List<Map> mData = new ArrayList<>();
    LayoutInflater inflater;
    Activity context;
    OnItemClickListener onClickListener;
    OnItemClickListener onItemClickListener;

    public FilesOrImageAdapter(List<Map> mData, Activity context) {
        this.context = context;
        this.mData = mData;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int arg0) {
        return mData.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        View view = convertView;
        ViewHolder viewHodler;
        if (view == null) {
            view = inflater.inflate(R.layout.item_file, null);
            viewHodler = new ViewHolder(view);
            view.setTag(viewHodler);
        } else {
            viewHodler = (ViewHolder) view.getTag();
        }
        final Map wd = mData.get(position);
        // Label example: the row at position 2 gets the type text followed by 3.
        viewHodler.tv_name.setText(MiscUtil.getFileType(wd.get("name").toString())+(position+1));
        viewHodler.ll_list.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The preview receives a one-element list holding this url and index 0, so it
                // opens on the tapped picture alone.
                String[] files = new String[]{wd.get("url").toString()};
                Bundle pBundle = new Bundle();
                List<String> pics = MiscUtil.strToList(files);
                pBundle.putStringArrayList("url", new ArrayList<String>(pics));
                pBundle.putInt("postion", 0);
                pBundle.putBoolean("local", false);

                // Substring test on the url. The url entry decides the route and the download
                // source, while the name entry decides the local file name.
                if (isPic(wd.get("url").toString())) {
                    MiscUtil.openActivity(context, PicPreviewActivity.class, pBundle);
                } else {
                    // Any exception thrown while building the local path, checking it, opening the
                    // file or starting the download shows the tip that the phone cannot open the
                    // document.
                    try {
                        // The local name comes from the name entry but the download comes from the
                        // url entry, so both must refer to the same file for a cached copy to be
                        // found.
                        final File file = new File(MiscUtil.init_app_path(context) + MiscUtil.getFileNames(wd.get("name").toString()));
                        if (file.exists()) {
                            MiscUtil.openFile(context, file);
                        } else {
                            Xutils.getInstance().downLoadFile(context, System.getProperty("host.monitor_files", "http://203.0.113.1:6711/") + wd.get("url").toString(), null, new Xutils.XDownLoadCallBack() {

                                @Override
                                public void onSuccess(String result) {
                                }

                                // Opens the file at the destination path once the download reports
                                // finished. onSuccess and onFail do nothing.
                                @Override
                                public void onFinished() {
                                    File file = new File(MiscUtil.init_app_path(context) + MiscUtil.getFileNames(wd.get("name").toString()));
                                    MiscUtil.openFile(context, file);
                                }

                                @Override
                                public void onFail(String result) {
                                }
                            }, MiscUtil.init_app_path(context) + MiscUtil.getFileNames(wd.get("name").toString()));
                        }
                    } catch (Exception e) {
                        MiscUtil.tip(context, "手机不支持打开该文档");
                    }
                }
            }
        });
        return view;
    }

    /**
     * As in the constructor, mData may be the caller's own list. Clearing it also empties the
     * caller's list, and passing getData() here leaves it empty.
     */
    public void setData(List<Map> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<Map> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public List<Map> getData() {
        return mData;
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView tv_name;
        LinearLayout ll_list;

        public ViewHolder(View v) {
            tv_name = (TextView) v.findViewById(R.id.tv_name);
            ll_list = (LinearLayout) v.findViewById(R.id.ll_list);
        }
    }

    /**
     * True when the url contains .png or .jpg anywhere. Matching is case-sensitive.
     */
    boolean isPic(String url) {
        if (url.indexOf(".png") > -1 || url.indexOf(".jpg") > -1) {
            return true;
        }
        return false;
    }


    public void setOnClickListener(OnItemClickListener onItemClickListener) {
        onClickListener = onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
