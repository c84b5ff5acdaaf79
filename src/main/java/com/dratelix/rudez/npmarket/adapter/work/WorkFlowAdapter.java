/*
 * Draws one step of a ticket's event timeline for each JSON record. A row shows a marker circle
 * and connector line, the actor's name and an optional phone link, the action, node, date and
 * time, an optional remark and an optional grid of attached images. The last row has no connector
 * line below it. It gets the txt_circle_23c993 marker unless its type is the completion or revoke
 * event. Records need non-null "type" and "time" values, because both are read without checks.
 */
package com.dratelix.rudez.npmarket.adapter.work;

import android.app.Activity;
import android.text.Html;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.view.MyGridView;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.mvp.model.polling.Files;
import com.dratelix.rudez.npmarket.widgit.DynamicGridAdapter;

import java.util.ArrayList;
import java.util.List;

public class WorkFlowAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    Activity activity;

    public WorkFlowAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {

        // Revoke events use the white marker even on the last row.
        if (item.getString("type").equals("ticketEventType_revoke")) {
            helper.setBackgroundRes(R.id.tv_color, R.drawable.txt_circle_wihte);
            helper.setVisible(R.id.v_line1, true);
        } else {
            if (helper.getPosition() == getData().size() - 1 && !item.getString("type").equals("ticketEventType_complete")) {
                helper.setGone(R.id.v_line1, false);
                helper.setBackgroundRes(R.id.tv_color, R.drawable.txt_circle_23c993);
            } else {
                helper.setBackgroundRes(R.id.tv_color, R.drawable.txt_circle_wihte);
                helper.setVisible(R.id.v_line1, true);
            }
        }

        // This runs after the branch above, so the last row hides its line whatever its type,
        // revoke included.
        if (helper.getPosition() == getData().size() - 1) {
            helper.setGone(R.id.v_line1, false);
        }

        // Visibility is set in both branches because recycled rows may carry the other state.
        if (MiscUtil.empty(item.getString("mobile"))) {
            helper.setGone(R.id.tv_phone, false);
        } else {
            helper.setText(R.id.tv_phone, Html.fromHtml("<u>" + item.getString("mobile") + "</u>"));
            helper.setGone(R.id.tv_phone, true);
        }

        String type = item.getString("type");
        // For these hand-off events the name shows dutyId and the phone is hidden, which overrides
        // the phone setup above.
        if (type.equals("ticketEventType_next_handler") || type.equals("ticketEventType_transfer") || type.equals("ticketEventType_addUser")) {
            helper.setText(R.id.tv_name, item.getString("dutyId"));
            helper.setGone(R.id.tv_phone, false);
        } else {
            helper.setText(R.id.tv_name, item.getString("nickname"));
        }

        helper.setText(R.id.tv_option, item.getString("name"));
        // The row at position 1 shows the fixed label "接受工单"; every other row shows the record's
        // node.
        helper.setText(R.id.tv_state, helper.getPosition() == 1 ? "接受工单" : item.getString("node"));
        // time must contain a space. For example, "D T" puts D in tv_time and T in tv_times; a
        // value with no space has no index 1 and fails.
        helper.setText(R.id.tv_time, item.getString("time").split(" ")[0]);
        helper.setText(R.id.tv_times, item.getString("time").split(" ")[1]);

        if (MiscUtil.empty(item.getString("remark"))) {
            helper.setGone(R.id.tv_bz, false);
            helper.setGone(R.id.tv_desc_name, false);
        } else {
            helper.setVisible(R.id.tv_desc_name, true);
            helper.setVisible(R.id.tv_bz, true);
            helper.setText(R.id.tv_bz, item.getString("remark"));
        }

        // Each fileDTOS entry is parsed as Files, and only its path is kept. The paths go as an
        // array into a new DynamicGridAdapter on every bind.
        if (!MiscUtil.empty(item.getJSONArray("fileDTOS"))) {
            helper.setVisible(R.id.ll_pic, true);

            List<Files> stringList = JSONArray.parseArray(item.getJSONArray("fileDTOS").toJSONString(), Files.class);
            List<String> flist = new ArrayList<>();
            for (Files str : stringList) {
                flist.add(str.getPath());
            }

            String[] tImages = MiscUtil.listToString(flist);
            MyGridView myGridView = helper.getView(R.id.mgv_pic);
            DynamicGridAdapter adapter = new DynamicGridAdapter(tImages, activity, 58);
            myGridView.setAdapter(adapter);
        } else {
            helper.setGone(R.id.ll_pic, false);
        }

        // The dial handler reads mobile when tapped. For hand-off rows the phone view is hidden,
        // so it cannot be tapped.
        helper.getView(R.id.tv_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MiscUtil.callDial(activity, item.getString("mobile"));
            }
        });
    }
}
