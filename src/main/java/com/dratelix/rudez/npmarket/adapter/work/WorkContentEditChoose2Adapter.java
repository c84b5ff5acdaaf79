/*
 * Lists JSON records that can be chosen several at a time, keeping the chosen ones in chooseList.
 * Each tap toggles a record and then rebuilds the Standard passed at construction. Its fileIds
 * become the comma-split fileIds of every chosen record, and its remark the chosen records'
 * errorDesc values joined by newlines, in the order they were chosen. The updated Standard and the
 * row position then go to the listener, and all rows are redrawn.
 */
package com.dratelix.rudez.npmarket.adapter.work;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytador.monitor.utils.MiscUtil;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.listent.OnClickItemStandardListener;
import com.dratelix.rudez.npmarket.mvp.model.work.Standard;

import java.util.ArrayList;
import java.util.List;

/**
 * 报修整改选择列表
 */
public class WorkContentEditChoose2Adapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    Activity context;
    /**
     * contains and remove match records by JSONObject equals, and the list order is the order in
     * which records were chosen.
     */
    List<JSONObject> chooseList = new ArrayList<>();
    Standard standard;
    OnClickItemStandardListener onItemClickListener;

    public WorkContentEditChoose2Adapter(int layoutResId, Activity context, Standard standard) {
        super(layoutResId);
        this.context = context;
        this.standard = standard;
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject jsonObject) {
        helper.setText(R.id.tv_name, jsonObject.getString("itemName"));
        // The icon is set on every bind, so a recycled row never keeps another record's mark.
        if(chooseList.contains(jsonObject)){
            helper.setBackgroundRes(R.id.iv_choose, R.drawable.select_ed);
        }else{
            helper.setBackgroundRes(R.id.iv_choose, R.drawable.select_un);
        }
        helper.getView(R.id.ll_name).setOnClickListener((v)->{
            if(chooseList.contains(jsonObject)){
                chooseList.remove(jsonObject);
            }else{
                chooseList.add(jsonObject);
            }
            // 汇总所有已选项的附件和描述
            List<String> files=new ArrayList<>();
            List<String> remarkets=new ArrayList<>();
            // The totals are rebuilt from scratch on each tap, so a deselected record drops out.
            // With A (fileIds "1,2", errorDesc "x") chosen and then B ("3", "y"), fileIds become
            // [1, 2, 3] and the remark "x\ny".
            for(JSONObject object1:chooseList){
                files.addAll(MiscUtil.strToList(object1.getString("fileIds"),","));
                remarkets.add(object1.getString("errorDesc"));
            }
            // Only fileIds and remark are replaced on the shared Standard; its other fields are
            // left as they were.
            standard.setFileIds(files);
            standard.setRemark(MiscUtil.listToStr(remarkets,"\n"));
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(standard, helper.getPosition());
            }
            // A full redraw runs after the listener so every row's icon reflects the new
            // chooseList.
            notifyDataSetChanged();
        });
    }

    public void setOnItemStandardClickListener(OnClickItemStandardListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
