/*
 * Shows a single-choice list of Standard rows built from one JSON record. The constructor reads
 * the record's file ids, error description and currently chosen standard. convert marks the row
 * whose name matches that choice. A tap copies the file ids and description onto the tapped
 * standard, reports it to the listener, then makes it the new choice and redraws.
 */
package com.dratelix.rudez.npmarket.adapter.work;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytador.monitor.utils.MiscUtil;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.listent.OnClickItemStandardListener;
import com.dratelix.rudez.npmarket.mvp.model.work.Standard;

import java.util.ArrayList;
import java.util.List;

public class WorkContentEditChooseAdapter extends BaseQuickAdapter<Standard, BaseViewHolder> {

    /**
     * Current choice; rows are matched to it by name only, so every row sharing that name is
     * marked.
     */
    public Standard standard=new Standard();
    OnClickItemStandardListener onItemClickListener;
    Activity context;
    List<String> fileIds = new ArrayList<>();
    String remark;

    public WorkContentEditChooseAdapter(int layoutResId, Activity context, JSONObject jsonObject) {
        super(layoutResId);

        // The "fileIds" value is turned into a list by MiscUtil.strToList, with "," passed as the
        // separator.
        this.fileIds = MiscUtil.strToList(jsonObject.getString("fileIds"), ",");
        this.remark = jsonObject.getString("errorDesc");
        // "standard" holds a JSON string, so it is parsed once more before being mapped to
        // Standard.
        JSONObject json = JSONObject.parseObject(jsonObject.getString("standard"));
        standard=JSONObject.toJavaObject(json,Standard.class);

        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Standard sd) {
        helper.setText(R.id.tv_name, sd.getName());

        if (standard!=null&&standard.getName()!=null&&standard.getName().equals(sd.getName())) {
            helper.setBackgroundRes(R.id.iv_choose, R.drawable.select_ed);
        } else {
            helper.setBackgroundRes(R.id.iv_choose, R.drawable.select_un);
        }

        helper.getView(R.id.ll_name).setOnClickListener(v -> {
            // The tapped Standard object is changed in place, so any other list holding the same
            // object sees these values too.
            sd.setFileIds(fileIds);
            sd.setRemark(remark);
            if (onItemClickListener != null) {
                // The listener runs before the choice below is updated, so during the call this
                // adapter still marks the old row.
                onItemClickListener.onItemClick(sd, helper.getPosition());
            }
            standard = sd;
            notifyDataSetChanged();
        });
    }

    public void setOnItemStandardClickListener(OnClickItemStandardListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
