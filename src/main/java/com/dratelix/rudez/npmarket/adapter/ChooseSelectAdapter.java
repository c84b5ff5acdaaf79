/*
 * Lists JSON records as selectable rows, each showing a short avatar text, name, phone and card
 * number, and keeps the user's pick in chooseList. Each bind and each click builds a ChooseTask
 * from the record's id and name and checks it against chooseList. The click handler keeps at most
 * one entry and redraws the whole list, so the selected icon follows the pick.
 */
package com.dratelix.rudez.npmarket.adapter;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytador.monitor.model.ChooseTask;
import com.dratelix.rudez.npmarket.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseSelectAdapter extends
        BaseQuickAdapter<JSONObject, BaseViewHolder> {

    Activity context;
    /**
     * Public so callers can read the current pick. Because contains and remove use
     * ChooseTask.equals, a fresh object built from the same id and name must compare equal for the
     * match to work.
     */
    public List<ChooseTask> chooseList = new ArrayList<ChooseTask>();

    @Override
    protected void convert(final BaseViewHolder helper, final JSONObject item) {

        // The avatar text is the last two characters of the name, via strNmae.
        helper.setText(R.id.tv_name_sim, strNmae(item.getString("name")));
        helper.setText(R.id.tv_name, item.getString("name"));
        helper.setText(R.id.tv_contact, item.getString("phone"));
        helper.setText(R.id.tv_num, item.getString("cardNo"));
        // Every row gets the same fixed duty label, whatever the record holds.
        helper.setText(R.id.tv_duty, "档主");

        ChooseTask choose = new ChooseTask();
        choose.setID(item.getString("id").toString());
        choose.setName(item.getString("name"));

        if (chooseList.contains(choose)) {
            helper.setBackgroundRes(R.id.iv_choose, R.drawable.select_ed);
        }else{
            helper.setBackgroundRes(R.id.iv_choose, R.drawable.select_un);
        }

        // single selection: clicking a selected item clears it, otherwise it replaces the selection
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseTask choose = new ChooseTask();
                choose.setID(item.getString("id").toString());
                choose.setName(item.getString("name"));

                // Tapping the selected row clears the pick. Tapping any other row first empties
                // the list (removeAll with itself) and then adds the new one, so at most one entry
                // remains.
                if (chooseList.contains(choose)) {
                    chooseList.remove(choose);
                } else {
                    chooseList.removeAll(chooseList);
                    chooseList.add(choose);
                }
                notifyDataSetChanged();
            }

        });

    }

    public ChooseSelectAdapter(int layoutResId, Activity context) {
        super(layoutResId);
        this.context = context;

    }

    /**
     * Returns the last two characters for names longer than two, for example "ABCD" becomes "CD".
     * Shorter or empty names come back unchanged, and a null name throws NullPointerException from
     * length().
     */
    String strNmae(String name) {
        if (name.length() > 0) {
            if (name.length() > 2) {
                return name.substring(name.length() - 2);

            } else {
                return name;
            }
        }
        return name;
    }

}
