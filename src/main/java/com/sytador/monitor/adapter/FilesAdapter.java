/*
 * Lists remote file paths by file name and opens the tapped file with MiscUtil.openFile. A tap
 * first looks for a copy under the app path named by MiscUtil.getFileNames. If the copy is absent,
 * the file is downloaded from the host.monitor_files base plus the path to that same location, and
 * opened once the download reports finished. The constructor keeps the caller's list itself, so
 * setData, addData and clear also change that list.
 */
package com.sytador.monitor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytador.monitor.R;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.Xutils;
import com.sytador.monitor.utils.listener.OnItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FilesAdapter extends BaseAdapter {
    List<String> mData = new ArrayList<String>();
    LayoutInflater inflater;
    Activity context;
    OnItemClickListener onClickListener;
    OnItemClickListener onItemClickListener;

    public FilesAdapter(List<String> mData, Activity context) {
        this.context = context;
        // Holds the caller's list, not a copy. Clearing in setData empties it for the caller too,
        // and calling setData(getData()) leaves it empty because the clear runs before the copy.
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
        final String wd = mData.get(position);
        // Shows MiscUtil.getFileNames of the path rather than the raw path, matching the name used
        // for the local copy.
        viewHodler.tv_name.setText(MiscUtil.getFileNames(wd));
        // The listener is set on each bind so it captures this row's path. A recycled row gets its
        // old listener replaced.
        viewHodler.ll_list.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The same local path is checked here and passed as the download destination, so a
                // file downloaded once is opened directly on later taps.
                final File file = new File(MiscUtil.init_app_path(context) + MiscUtil.getFileNames(wd));
                if (file.exists()) {
                    MiscUtil.openFile(context, file);
                } else {
                    // No progress dialog is shown here, and a failed download gives no visible
                    // result.
                    Xutils.getInstance().downLoadFile(context, System.getProperty("host.monitor_files", "http://203.0.113.1:6711/") + wd, null, new Xutils.XDownLoadCallBack() {

                        @Override
                        public void onSuccess(String result) {
                        }

                        // Opens the file at the destination path once the download reports
                        // finished.
                        @Override
                        public void onFinished() {
                            File file = new File(MiscUtil.init_app_path(context) + MiscUtil.getFileNames(wd));
                            MiscUtil.openFile(context, file);
                        }

                        @Override
                        public void onFail(String result) {
                        }
                    }, MiscUtil.init_app_path(context) + MiscUtil.getFileNames(wd));
                }
            }
        });
        return view;
    }

    public void setData(List<String> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<String> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public List<String> getData() {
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

    public void setOnClickListener(OnItemClickListener onItemClickListener) {
        onClickListener = onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
