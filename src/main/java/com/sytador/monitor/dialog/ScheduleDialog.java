/*
 * Shows a full-width dialog listing Schedule items through AttendanceScheduleAdapter in a
 * MyListView. It preselects the first item and lets a row click replace the choice. The OK button
 * reports the chosen id and name through the nested Callback, and the close icon dismisses without
 * reporting.
 */
package com.sytador.monitor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytador.monitor.R;
import com.sytador.monitor.adapter.AttendanceScheduleAdapter;
import com.sytador.monitor.dto.res.Schedule;
import com.sytador.monitor.utils.listener.OnItemClickListener;
import com.sytador.monitor.view.MyListView;

import java.util.List;

public class ScheduleDialog extends Dialog implements View.OnClickListener {
    ImageView iv_finish;
    TextView  tv_ok;
    MyListView xListView;
    Context context;
    /**
     * The caller's list, passed to the adapter as given.
     */
    List<Schedule> listp;
    Callback mCallback;
    int typeId;
    String typeName;

    AttendanceScheduleAdapter sadapter;

    public ScheduleDialog(Context activity, List<Schedule> list, Callback callback) {
        super(activity, R.style.dialognew);
        context = activity;
        listp=list;
        mCallback=callback;
        // The list must not be null. If it is empty, typeId stays 0 and typeName stays null, and
        // those are the values OK reports.
        if(list.size()>0){
            typeId=listp.get(0).getId();
            typeName=listp.get(0).getName();
        }
        init();
    }

    void init() {
        setContentView(R.layout.dialog_schedule);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setBackgroundDrawableResource(
                    android.R.color.transparent);
            window.setAttributes(lp);
        }
        iv_finish = (ImageView) findViewById(R.id.iv_finish);
        xListView = findViewById(R.id.xrv_data);
        tv_ok=findViewById(R.id.tv_ok);
        iv_finish.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        sadapter=new AttendanceScheduleAdapter(context,listp);
        // A row click only records the row's id and name. Nothing is reported until OK is pressed.
        sadapter.setOnClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                typeId=sadapter.getData().get(position).getId();
                typeName=sadapter.getData().get(position).getName();
            }
        });
        xListView.setAdapter(sadapter);

    }

    @Override
    public void onClick(View v) {
        // The close icon dismisses without a callback. OK dismisses first and then sends the last
        // recorded id and name.
        if (v.getId() == R.id.iv_finish) {
            dismiss();
        }else if (v.getId() == R.id.tv_ok) {
            dismiss();
            if(mCallback!=null){
                mCallback.onItmeSelected(typeId,typeName);
            }
        }
    }

    @Override
    public void dismiss() {
        // Checking isShowing first makes a dismiss on a dialog that is not showing a no-op.
        if (isShowing()) {
            super.dismiss();
        }
    }

    /**
     * Receives the chosen schedule's id and name when OK is pressed.
     */
    public interface Callback{
        void onItmeSelected(int typeId, String typeName);
    }
}
