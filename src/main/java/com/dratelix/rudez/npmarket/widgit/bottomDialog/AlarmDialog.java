/*
 * Shows a centered dialog listing alarm records parsed from JSON array strings, newest first. The
 * constructor builds the views through init and loads the first payload. Later payloads arrive
 * through the main-thread event subscriber and follow the same initCurrRealData path, which skips
 * repeated strings, converts each record and pushes the growing warningList to the adapter. OK
 * dismisses the dialog and passes the adapter's data to the callback with code 1, while Cancel
 * dismisses it and reports code 2.
 */
package com.dratelix.rudez.npmarket.widgit.bottomDialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.event.EventMsgString;
import com.sytador.monitor.utils.signalr.DeviceAlmResult;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.AlarmAdapter;
import com.dratelix.rudez.npmarket.mvp.model.WarningMsgObj;
import com.dratelix.rudez.npmarket.util.CallbackAlarm;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlarmDialog extends Dialog implements View.OnClickListener {
    Context context;
    Button btn_ok,btn_cancel;

    RecyclerView rv_alarm;
    List<WarningMsgObj.WarningMsg> warningList = new ArrayList<>();
    AlarmAdapter alarmAdapter;
    CallbackAlarm callback;
    /**
     * Holds every raw payload string already handled; matching is by exact text, so the same
     * alarms with different JSON formatting are added again.
     */
    public HashSet hashSet = new HashSet();


    public AlarmDialog(Context activity, String  warnings, CallbackAlarm callback) {
        super(activity,R.style.dialognew);
        this.context = activity;
        this.callback = callback;
        init();
        initCurrRealData(warnings);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventMsgString eventMsg){
        initCurrRealData(eventMsg.message);
    }

    public void initCurrRealData(String deviceResult){

        // Makes sure the adapter exists before setNewData is called below.
        if (alarmAdapter == null) {
          init();
        }
        // A null parse result adds no entries, but the string is still recorded in hashSet and so
        // will be skipped if it arrives again.
        List<DeviceAlmResult> realList = JSONObject.parseArray(deviceResult,DeviceAlmResult.class);

        // Skip payloads that were already shown
        if (!hashSet.contains(deviceResult)) {
            hashSet.add(deviceResult);
            if (realList != null) {
                for (DeviceAlmResult dalm : realList) {
                    WarningMsgObj.WarningMsg warningMsgs = new WarningMsgObj.WarningMsg();
                    warningMsgs.Id = dalm.getGuid();
                    warningMsgs.AlarmLevel  = dalm.getAlarmLevel();
                    warningMsgs.TimeTicks  = dalm.TimeTicks;
                    // The title falls back to the alarm variable when no variable name is present.
                    warningMsgs.title = dalm.getVariableName() ==null?dalm.getAlarmVariable():dalm.getVariableName();
                    warningMsgs.state = "0";
                    warningMsgs.AlarmSource = dalm.getAlarmSource();
                    warningMsgs.AlarmValue = dalm.getAlarmValue();
                    warningMsgs.content =dalm.getAlarmDesc();
                    warningMsgs.createdDate = MiscUtil.formatDate(dalm.DateStamp);
                    // Inserting each record at index 0 reverses payload order: records A then B
                    // end up as B, A, ahead of all earlier alarms.
                    warningList.add(0,warningMsgs);
                }
            }

            if (realList != null){
                // Hands the adapter the same list object that later payloads keep prepending to.
                alarmAdapter.setNewData(warningList);
            }
        }


    }
    void init(){
        setContentView(R.layout.dialog_tip_alarm);

        Window window = getWindow();

        // Without a window the layout parameters are skipped and only the views are set up.
        if (window == null) {
        } else {
            WindowManager.LayoutParams lp = window.getAttributes();

                lp.gravity = Gravity.CENTER;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            window.setAttributes(lp);
        }


        rv_alarm = (RecyclerView) this.findViewById(R.id.rv_alarm);
        rv_alarm.setLayoutManager(new LinearLayoutManager(context));
        alarmAdapter = new AlarmAdapter(R.layout.item_alarm_msg);
        rv_alarm.setAdapter(alarmAdapter);

        // On the constructor's first call warningList is still empty, so this only attaches the
        // list.
        alarmAdapter.addDatas(warningList);


        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);

        btn_ok.setOnClickListener(this);
        // Together with setCanceledOnTouchOutside(false), this leaves the two buttons as the only
        // way to close the dialog.
        setCancelable(false);
        btn_cancel.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {


        if (v.getId() == R.id.btn_ok){

            // The dialog is dismissed before the callback runs, so the callback sees it already
            // closed.
            dismiss();
            if (callback!=null){
                callback.onSelected(1,alarmAdapter.getData());
            }
        }else if (v.getId() == R.id.btn_cancel){
            dismiss();
            if (callback!=null){
                callback.onCancel(2);
            }
        }
    }


    @Override
    public void dismiss() {
        // Forwards only while the dialog is showing, so repeated dismiss calls do nothing.
        if (isShowing()){
            super.dismiss();
        }
    }
}
