/*
 * Lists JSON check items with their name and result, and each row can expand to show the standards
 * in dataLists through a WorkContentEditChooseAdapter built from that item. Picking a standard
 * writes it into the item under "standard" and adds the item to chooseList, which getDataLists
 * returns. isViewLists holds one expanded flag per position. Both convert and the tap handler
 * index it by position, so it needs an entry for every row before binding.
 */
package com.dratelix.rudez.npmarket.adapter.work;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.listent.OnItemClickItemListener;
import com.dratelix.rudez.npmarket.mvp.model.work.Standard;

import java.util.ArrayList;
import java.util.List;

public class WorkContentEditErroAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    OnItemClickItemListener onItemClickListener;
    /**
     * Chosen items, each carrying its picked standard as a JSON string.
     */
    public List<JSONObject> chooseList = new ArrayList<JSONObject>();
    public List<Standard> dataLists = new ArrayList<Standard>();
    public List<Boolean> isViewLists = new ArrayList<Boolean>();
    Activity context;

    public WorkContentEditErroAdapter(int layoutResId, Activity context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        helper.setText(R.id.tv_name, item.getString("itemName"));
        helper.setText(R.id.tv_resultName, item.getString("resultName"));

        // Expansion comes from isViewLists, while the check icon follows membership in chooseList;
        // the two are independent.
        if (isViewLists.get(helper.getPosition())) {
            if (chooseList.contains(item)) {
                helper.setBackgroundRes(R.id.iv_choose, R.drawable.x_c);
            } else {
                helper.setBackgroundRes(R.id.iv_choose, R.drawable.x_no);
            }
            RecyclerView rv_list = helper.getView(R.id.rv_list);
            helper.setVisible(R.id.rv_list, true);
            helper.setVisible(R.id.v_line10, true);
            rv_list.setLayoutManager(new LinearLayoutManager(context));
            // A new nested adapter is built on each bind, so it reads the item's fileIds,
            // errorDesc and standard again. After a pick, the redraw below makes the marked row
            // follow the newly stored "standard".
            WorkContentEditChooseAdapter adapter1 = new WorkContentEditChooseAdapter(R.layout.item_work_repair_content_edit_choose_one, context,item);
            adapter1.setOnItemStandardClickListener((standard, postion1) -> {
                int choo = 0;
                if (!chooseList.contains(item)) {
                    chooseList.add(item);
                }
                // store the chosen standard on the matching entry by item name
                for (JSONObject ss : chooseList) {
                    if (!ss.getString("itemName").equals(item.getString("itemName"))) {
                        choo++;
                        continue;
                    }
                    if (standard != null) {
                        // Circular-reference detection is turned off, so repeated objects are
                        // written out in full rather than as "$ref" markers.
                        item.put("standard", JSON.toJSONString(standard, SerializerFeature.DisableCircularReferenceDetect));
                    } else {
                        item.put("standard", "");
                    }
                    chooseList.set(choo, item);
                    break;
                }
                notifyDataSetChanged();
            });
            rv_list.setAdapter(adapter1);
            adapter1.setNewData(dataLists);

        } else {
            // Collapsed rows differ only in the icon; both branches hide the list and divider.
            if (chooseList.contains(item)) {
                helper.setBackgroundRes(R.id.iv_choose, R.drawable.x_c);
                helper.setGone(R.id.rv_list, false);
                helper.setGone(R.id.v_line10, false);
            } else {
                helper.setBackgroundRes(R.id.iv_choose, R.drawable.x_no);
                helper.setGone(R.id.rv_list, false);
                helper.setGone(R.id.v_line10, false);
            }
        }

        // Tapping the name only flips the row's expanded flag and leaves chooseList unchanged.
        helper.getView(R.id.ll_name).setOnClickListener(v -> {
            if (isViewLists.get(helper.getPosition())) {
                isViewLists.set(helper.getPosition(),false);
            } else {
                isViewLists.set(helper.getPosition(),true);
            }
            notifyDataSetChanged();
        });

    }

    public List<JSONObject> getDataLists() {
        return chooseList;
    }

    public void setOnItemClickListener(OnItemClickItemListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
