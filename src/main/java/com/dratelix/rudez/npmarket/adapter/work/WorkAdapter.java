/*
 * Binds ticket JSON objects into list rows, reading name, type, creation time and creator mobile
 * directly, and urgency and object name from a nested formDTO object. The type given at
 * construction picks each row's action button. Under type 0 an evaluate button shows for items not
 * yet evaluated, and under 1 and 2 an accept or process button shows when the item carries
 * myUserTask. Button taps report the item, its position and that type to one listener, and taps
 * elsewhere on the row report to a second listener.
 */
package com.dratelix.rudez.npmarket.adapter.work;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.listent.OnClickItemTypeListener;
import com.dratelix.rudez.npmarket.listent.OnItemClickItemListener;
import com.dratelix.rudez.npmarket.util.SPUtils;

/**
 * 工单列表
 */
public class WorkAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    Activity activity;   //活动对象
    int type = 0;     //父级工单菜单类型  0 已完结 ； 1 待受理 ； 2 处理中
    OnClickItemTypeListener onClickButtonListener;
    OnItemClickItemListener onItemClickListener;

    /**
     * @param layoutResId 布局文件
     * @param activity    上下文对象
     * @param type        父级工单栏标
     */
    public WorkAdapter(int layoutResId, Activity activity, int type) {
        super(layoutResId);
        this.activity = activity;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject jsonObject) {
        helper.setText(R.id.tv_name, jsonObject.getString("name"));  //设置工单名称
        // Every item needs a formDTO object, because the chained calls here and below read it
        // without a null check.
        SPUtils.setTicketUrgency(activity, (TextView) helper.getView(R.id.tv_level), jsonObject.getJSONObject("formDTO").getString("urgency"));  //设置工单紧急程度
        // setTicketUrgency gets the raw urgency code first, and the readable urgency name is then
        // written as this view's text.
        helper.setText(R.id.tv_level, jsonObject.getJSONObject("formDTO").getString("urgencyName"));  //设置工单紧急程度名称
        helper.setText(R.id.tv_work_type, jsonObject.getString("typeName"));  //设置工单类型名称
        helper.setText(R.id.tv_create_time, jsonObject.getString("createTime"));   //设置工单创建时间
        helper.setText(R.id.tv_user_value, jsonObject.getString("createByMobile"));  //设置工单创建人手机号
        helper.setText(R.id.tv_work_object, jsonObject.getJSONObject("formDTO").getString("ticketObjectName"));  //设置工单关联资产
        // A type other than 0, 1 or 2 matches no case, so rl_option keeps whatever state the
        // recycled row last had.
        switch (type) {
            case 0:
                 // The button shows only when evaluated is present and false; a missing flag hides
                 // it, just as true does.
                 if(jsonObject.getBoolean("evaluated")!=null&&jsonObject.getBoolean("evaluated").booleanValue()==false){
                     helper.setText(R.id.tv_work, "评价");
                     helper.setVisible(R.id.rl_option, true);
                 }else{
                     helper.setGone(R.id.rl_option,false);
                 }
                // The finished-ticket list hides the creator phone label and its value.
                helper.setGone(R.id.tv_user_name,false);
                helper.setGone(R.id.tv_user_value,false);
                break;
            case 1:
                // myUserTask being present marks a ticket the current user can act on; without it
                // the action area is removed.
                if (jsonObject.getJSONObject("myUserTask") != null) {   //设置是否为 接受 工单
                    helper.setText(R.id.tv_work, "接受");
                    helper.setVisible(R.id.rl_option, true);
                } else {
                    helper.setGone(R.id.rl_option, false);
                }
                break;
            case 2:
                if (jsonObject.getJSONObject("myUserTask") != null) {   //设置是否为 处理 工单
                    helper.setText(R.id.tv_work, "处理");
                    helper.setVisible(R.id.rl_option, true);
                } else {
                    helper.setGone(R.id.rl_option, false);
                }
                break;
        }
        // Passing type lets one listener tell evaluate, accept and process taps apart, and the
        // position is read when the tap happens.
        helper.getView(R.id.tv_work).setOnClickListener((v) -> {
            if (onClickButtonListener != null) {
                onClickButtonListener.onItemClick(jsonObject, helper.getPosition(), type);
            }
        });
        // Unlike the button listener, this one is called without a null check, so
        // setOnItemClickListener must run before any row is tapped.
        helper.itemView.setOnClickListener((v) -> {
            onItemClickListener.onItemClick(jsonObject, helper.getPosition());
        });
    }

    //设置接受或处理按钮点击事件
    public void setOnClickButtonListener(OnClickItemTypeListener onClickItemTypeListener) {
        this.onClickButtonListener = onClickItemTypeListener;
    }

    //设置列表点击事件
    public void setOnItemClickListener(OnItemClickItemListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
