/*
 * Binds the operation history of one alarm as a vertical timeline. Each row shows status,
 * description, notification details built as HTML, date and time, remark and an image grid. The
 * last row drops the connecting line, and its dot turns green unless its operateCategory is "add".
 * Notification details come from pushRecordResponses and are hidden for "接收报警" and for "已完成" rows.
 */
package com.dratelix.rudez.npmarket.adapter.alarm;

import android.app.Activity;
import android.text.Html;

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

public class AlarmDetailAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    Activity activity;
    public AlarmDetailAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        // Only a last row whose operateCategory is not "add" gets the green dot; every other row
        // gets a white dot and a visible line. alarmStatus and operateCategory must be non-null.
        if (helper.getPosition() == getData().size() - 1&& !item.getString("operateCategory").equals("add")) {
            helper.setGone(R.id.v_line1, false);
            helper.setBackgroundRes(R.id.tv_color, R.drawable.txt_circle_23c993);
        } else {
            helper.setBackgroundRes(R.id.tv_color, R.drawable.txt_circle_wihte);
            helper.setVisible(R.id.v_line1, true);
        }
        // The line is removed on the last row in both branches, including the "add" case that the
        // first check routes to the white dot.
        if (helper.getPosition() == getData().size() - 1) {
            helper.setGone(R.id.v_line1, false);
        }
        helper.setText(R.id.tv_state,  item.getString("alarmStatus"));

        if(MiscUtil.empty(item.getString("operateDesc"))){
            helper.setGone(R.id.tv_desc,false);
        }else {
            helper.setGone(R.id.tv_desc,true);
        }
        helper.setText(R.id.tv_desc,  item.getString("operateDesc"));
        // Copies the push records into plain JSONObjects; a missing array yields null and hides
        // the details.
        List<JSONObject> jsonObjects = item.getJSONArray("pushRecordResponses") == null ? null : JSONArray.parseArray(item.getJSONArray("pushRecordResponses").toJSONString(),JSONObject.class);
        if(jsonObjects!=null && !jsonObjects.isEmpty()){
            String desc = "";
            for(JSONObject obj:jsonObjects){
                // Builds one HTML string over all records. The view is set inside the loop, but
                // since desc accumulates, the final set shows every record.
                desc +="通知方式："+obj.getString("pushChannel")+"<br/>";
                List<String> userNames = MiscUtil.strToList(obj.getString("userNames"), ",");
                List<String> knowStatus = MiscUtil.strToList(obj.getString("knowStatus"), ",");
                int i = 0;
                for(String user:userNames){
                    desc+="通知用户："+obj.getString("pushTypeCodeName")+"--"+user;
                    if(obj.getString("pushCondition").indexOf("receive_0")>-1){
                        desc+="<br/>";
                    }else if(userNames.size() == knowStatus.size()){
                        if(knowStatus.get(i).indexOf("true")>-1)
                            desc+="<font color=\"#00BA8B\">已知晓</font><br/>";
                        else desc+="<br/>";
                    }
                    i++;

                }
                // "sms" in any part of the text becomes the label "短信通知" before the HTML is
                // rendered.
                helper.setText(R.id.tv_desc_desc, Html.fromHtml(desc.replace("sms","短信通知")));
            }
            helper.setGone(R.id.tv_desc_desc,true);
        }else {
            helper.setGone(R.id.tv_desc_desc,false);
        }
        // A receive step shows the operator name and hides push details; this runs after the
        // details were set, so it overrides them.
        if("接收报警".equals(item.getString("operateDesc"))) {
            helper.setText(R.id.tv_desc,  item.getString("userName")+"--"+item.getString("operateDesc"));
            helper.setGone(R.id.tv_desc_desc,false);
        }
        if(item.getString("alarmStatus").equals("已完成")) {
            helper.setGone(R.id.tv_desc_desc,false);
        }
        // operateTime must contain a space: the text before it fills the date view and the text
        // after it fills the time view.
        helper.setText(R.id.tv_time,  item.getString("operateTime").split(" ")[0]);
        helper.setText(R.id.tv_times,  item.getString("operateTime").split(" ")[1]);
        if(MiscUtil.empty(item.getString("remark"))){
            helper.setGone(R.id.tv_bz, false);
            helper.setGone(R.id.tv_desc_name, false);
        }else {
            helper.setGone(R.id.tv_desc_name, true);
            helper.setGone(R.id.tv_bz, true);
            helper.setText(R.id.tv_bz, item.getString("remark"));
        }
        // Collects each file's path into an array for the grid adapter; rows without files remove
        // the picture area.
        if(!MiscUtil.empty(item.getJSONArray("files"))){
            helper.setGone(R.id.ll_pic,true);
            List<Files> stringList = JSONArray.parseArray(item.getJSONArray("files").toJSONString(),Files.class);
            List<String> flist = new ArrayList<>();
            for(Files file:stringList){
                flist.add(file.getPath());
            }

            String[] tImages = MiscUtil.listToString(flist);
            MyGridView myGridView = helper.getView(R.id.mgv_pic);
            myGridView.setAdapter(new DynamicGridAdapter(tImages, activity, 58));
        }else helper.setGone(R.id.ll_pic,false);
    }
}
