/*
 * Shows a stall-holder card from JSON: name, short name, phone, card number, a fixed duty label
 * and up to two pictures taken from the files array. Pictures load through Glide from a host read
 * from the host.files system property. Tapping either picture opens PicPreviewActivity with all
 * file paths, starting at index 0 or 1.
 */
package com.dratelix.rudez.npmarket.adapter.polling;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytador.monitor.activity.PicPreviewActivity;
import com.sytador.monitor.utils.MiscUtil;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.mvp.model.polling.Files;

import java.util.ArrayList;
import java.util.List;

public class RelationStallAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    Context context;


    public RelationStallAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final JSONObject info) {

        // Starts empty, so the click handlers below see no paths when the record has no files.
        List<Files> files = new ArrayList<>();
        helper.setText(R.id.tv_name_sim, strNmae(info.getString("name")));
        helper.setText(R.id.tv_name, info.getString("name"));
        helper.setText(R.id.tv_contact, info.getString("phone"));
        helper.setText(R.id.tv_num, info.getString("cardNo"));
        helper.setText(R.id.tv_duty, "档主");

        ImageView iv_z = helper.getView(R.id.iv_z);
        ImageView iv_f = helper.getView(R.id.iv_f);

        // Both views are cleared first because list rows are recycled; without this, a row with no
        // files would keep the pictures of an earlier record.
        Glide.with(context).load((String) null).into(iv_z);
        Glide.with(context).load((String) null).into(iv_f);
        if (!MiscUtil.empty(info.getJSONArray("files"))) {
            files = JSONArray.parseArray(info.getJSONArray("files").toJSONString(), Files.class);

            // One file fills only the first view and two fill both; with three or more files
            // neither branch runs, and both views stay cleared.
            if (files.size() == 1) {
                // The URL is the host.files system property, or the built-in default when it is
                // unset, followed by the file path.
                Glide.with(context).load(System.getProperty("host.files", "http://files.example:9087/") + files.get(0).getPath()).into(iv_z);

            } else if (files.size() == 2) {
                Glide.with(context).load(System.getProperty("host.files", "http://files.example:9087/") + files.get(0).getPath()).into(iv_z);
                Glide.with(context).load(System.getProperty("host.files", "http://files.example:9087/") + files.get(1).getPath()).into(iv_f);

            }
        }
        // This final copy lets the anonymous listeners capture the list.
        final List<Files> finalFiles = files;
        iv_z.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle pBundle = new Bundle();
                List<String> pics = new ArrayList<>();
                for (Files file : finalFiles) {
                    pics.add(file.getPath());
                }
                // With no files no preview is opened, so a tap on an empty picture does nothing.
                if (pics.size() != 0) {
                    pBundle.putStringArrayList("url", new ArrayList<>(pics));
                    pBundle.putInt("postion", 0);
                    pBundle.putBoolean("local", false);
                    pBundle.putBoolean("old", false);
                    MiscUtil.openActivity(context, PicPreviewActivity.class, pBundle);
                }

            }
        });
        iv_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle pBundle = new Bundle();
                List<String> pics = new ArrayList<>();
                for (Files file : finalFiles) {
                    pics.add(file.getPath());
                }
                if (pics.size() != 0) {
                    pBundle.putStringArrayList("url", new ArrayList<>(pics));
                    // Same bundle as the first picture, but the preview starts at index 1.
                    pBundle.putInt("postion", 1);
                    pBundle.putBoolean("local", false);
                    pBundle.putBoolean("old", false);
                    MiscUtil.openActivity(context, PicPreviewActivity.class, pBundle);
                }
            }
        });
    }

    // Short form of the name: its last two characters
    String strNmae(String name) {
        // Names longer than two characters are cut to their last two, so a four-character name
        // keeps its third and fourth characters; one- or two-character names come back unchanged,
        // and a null name would throw.
        if (name.length() > 0 && name.length() > 2) {
            return name.substring(name.length() - 2);
        } else {
            return name;
        }
    }
}
