/*
 * Lists Standard entries as toggleable rows, where each chosen row expands a nested list of
 * dataLists. chooseList records the open rows: tapping a row's name adds or removes it and
 * redraws. Clicks inside a nested list also redraw this list. Every nested adapter is fed the same
 * dataLists instance, so a change to that list shows in every expanded row.
 */
package com.dratelix.rudez.npmarket.adapter.work;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.listent.OnItemClickItemListener;
import com.dratelix.rudez.npmarket.mvp.model.work.Standard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkContentEditErro2Adapter extends BaseQuickAdapter<Standard, BaseViewHolder> {

    /**
     * Membership is tested with contains and remove, so it follows Standard's equals.
     */
    public List<Standard> chooseList = new ArrayList<Standard>();
    public List<JSONObject> dataLists = new ArrayList<JSONObject>();
    /**
     * Nested adapters are cached per standard, and entries stay after a row is closed, so
     * reopening a row reuses its adapter.
     */
    private final Map<Standard, WorkContentEditChoose2Adapter> nestedAdapters = new HashMap<>();
    OnItemClickItemListener onItemClickListener;
    Activity context;

    public WorkContentEditErro2Adapter(int layoutResId, Activity context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Standard item) {
        helper.setText(R.id.tv_name, item.getName());
        if (chooseList.contains(item)) {
            helper.setBackgroundRes(R.id.iv_choose, R.drawable.x_c);
            helper.setVisible(R.id.rv_list, true);
            helper.setVisible(R.id.v_line10, true);
            RecyclerView rv_list = helper.getView(R.id.rv_list);
            // A fresh layout manager is set on each bind of an expanded row.
            rv_list.setLayoutManager(new LinearLayoutManager(context));
            // One nested adapter is kept per standard and reused on later binds. Its item clicks only redraw this list.
            WorkContentEditChoose2Adapter adapter = nestedAdapters.get(item);
            if (adapter == null) {
                adapter = new WorkContentEditChoose2Adapter(R.layout.item_work_repair_content_edit_choose_one, context,item);
                adapter.setOnItemStandardClickListener((standard, postion1) -> notifyDataSetChanged());
                nestedAdapters.put(item, adapter);
            }
            // The identity checks skip resetting the adapter or its data when the recycled view
            // already holds them. For example, the first bind of a row sets both, and later binds
            // of that row skip both.
            if (rv_list.getAdapter() != adapter) {
                rv_list.setAdapter(adapter);
            }
            if (adapter.getData() != dataLists) {
                adapter.setNewData(dataLists);
            }
        } else {
            // setGone with false removes the list and divider from layout, so collapsed rows take
            // no height.
            helper.setBackgroundRes(R.id.iv_choose, R.drawable.x_no);
            helper.setGone(R.id.rv_list, false);
            helper.setGone(R.id.v_line10, false);
        }

        // The handler is attached again on each bind because recycled views get a different item.
        helper.getView(R.id.ll_name).setOnClickListener(v -> {
            if (chooseList.contains(item)) {
                chooseList.remove(item);
            } else {
                chooseList.add(item);
            }
            notifyDataSetChanged();
        });
    }

    public List<Standard> chooseList() {
        return chooseList;
    }

    public void setOnItemClickListener(OnItemClickItemListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
