/*
 * Sets up a bottom-anchored window and fills the list through WorkTipAdapter with the given
 * tickets. Both ways out go through one callback, and each dismisses the dialog first.
 */
package com.dratelix.rudez.npmarket.widgit.bottomDialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.fastjson.JSONObject;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.work.WorkTipAdapter;
import com.sytador.monitor.utils.listener.CallbackString;

import java.util.List;

/**
 * Bottom dialog listing several tickets by name; the tapped ticket's "id" goes to onSelected, the
 * cancel button to onCancel.
 */
public class WorkTipDialog extends Dialog {

    public WorkTipDialog(Activity activity, List<JSONObject> tickets, CallbackString callback) {
        super(activity, R.style.dialognew);
        setContentView(R.layout.dialog_work_tip);
        Window window = getWindow();
        // The window is pinned to the bottom, full width and as tall as its content. getWindow can
        // return null, so the attributes are only changed when a window exists.
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        WorkTipAdapter adapter = new WorkTipAdapter(R.layout.item_work_tip, activity);
        adapter.setOnItemClickItemListener((jsonObject, position) -> {
            dismiss();
            // Only the ticket's "id" string is passed on; for a ticket without "id", fastjson's
            // getString yields null.
            callback.onSelected(jsonObject.getString("id"));
        });
        RecyclerView rv_list = findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(activity));
        rv_list.setAdapter(adapter);
        adapter.setNewData(tickets);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            callback.onCancel();
        });
    }
}
