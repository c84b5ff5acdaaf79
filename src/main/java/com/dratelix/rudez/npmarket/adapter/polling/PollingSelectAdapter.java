/*
 * Binds task JSON objects to rows showing name, urgency, type, a progress count, and start and end
 * times, with a single-choice marker. The public chooseList holds the selected tasks as ChooseTask
 * keys built from "id" and "taskName". convert rebuilds the same key to pick the marker, and a tap
 * toggles it. Taps keep the list at zero or one entry, and the host reads chooseList to learn the
 * choice.
 */
package com.dratelix.rudez.npmarket.adapter.polling;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytador.monitor.model.ChooseTask;
import com.sytador.monitor.utils.MiscUtil;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class PollingSelectAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    /**
     * Public so the host can read or preset the selection. contains and remove compare by
     * ChooseTask's own equals, so whether two keys match depends on what that method compares.
     */
    public List<ChooseTask> chooseList = new ArrayList<>();
    Activity context;


    public PollingSelectAdapter(int layoutResId, Activity context) {
        super(layoutResId);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject jsonObject) {
        helper.setText(R.id.tv_task_name,jsonObject.getString("taskName"));
        // SPUtils.setUrgency styles the level view from the "taskLevel" code, and the next line
        // fills in the readable "taskLevelName".
        SPUtils.setUrgency(context, (TextView) helper.getView(R.id.tv_level),jsonObject.getString("taskLevel"));
        helper.setText(R.id.tv_level,jsonObject.getString("taskLevelName"));
        helper.setText(R.id.tv_task_type,jsonObject.getString("taskTypeName"));
        // For a "checkDetail" value such as "3/10", the part before the slash is wrapped in a
        // #222222 font tag and then rejoined with "/10". Only the first two slash-separated parts
        // are shown. An empty value clears the view so a recycled row does not keep old text.
        if(!MiscUtil.empty( jsonObject.getString("checkDetail"))){
            helper.setText(R.id.tv_count, Html.fromHtml("<font color=\"#222222\">" +  jsonObject.getString("checkDetail") .split("/")[0] + "</font>" + "/" + jsonObject.getString("checkDetail") .split("/")[1]));

        }else {
            helper.setText(R.id.tv_count,"");
        }

        helper.setText(R.id.tv_start_time,jsonObject.getString("createTime"));
        helper.setText(R.id.tv_end_time,jsonObject.getString("completeTime"));

        // The end-time row is set visible on every bind because views are reused between rows.
        helper.setVisible(R.id.ll_end, true);

        // A fresh key is built for this row so contains can compare it against the stored
        // selection.
        ChooseTask choose = new ChooseTask();
        choose.setID(jsonObject.getString("id").toString());
        choose.setName(jsonObject.getString("taskName"));
        if (chooseList.contains(choose)) {
            helper.setBackgroundRes(R.id.iv_choose, R.drawable.select_ed);
        } else {
            helper.setBackgroundRes(R.id.iv_choose, R.drawable.select_un);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseTask choose = new ChooseTask();
                choose.setID(jsonObject.getString("id").toString());
                choose.setName(jsonObject.getString("taskName"));
                // Tapping the selected task empties the selection. Tapping any other task clears
                // the list with removeAll(chooseList) and then adds it, so it becomes the only
                // choice.
                if (chooseList.contains(choose)) {
                    chooseList.remove(choose);
                } else {
                    chooseList.removeAll(chooseList);
                    chooseList.add(choose);
                }
                // The whole list is redrawn so the previously chosen row also switches back to the
                // unselected marker.
                notifyDataSetChanged();
            }
        });
    }
}
