/*
 * Shows a worker card from a WorkUserTable row: name, short name, phone, card number, a fixed duty
 * label and up to two pictures whose paths are stored comma-separated in getFilePaths. Tapping a
 * picture opens PicPreviewActivity with all paths at index 0 or 1. The delete view reports the row
 * position to an optional listener.
 */
package com.dratelix.rudez.npmarket.adapter.polling;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytador.monitor.activity.PicPreviewActivity;
import com.sytador.monitor.utils.MiscUtil;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.listent.OnClickListener;
import com.dratelix.rudez.npmarket.sqlite.entity.WorkUserTable;

import java.util.ArrayList;
import java.util.List;

public class RelationWorkUserAdapter extends BaseQuickAdapter<WorkUserTable, BaseViewHolder> {
    Context context;


    public RelationWorkUserAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final WorkUserTable info) {


        helper.setText(R.id.tv_name_sim, strNmae(info.getName()));
        helper.setText(R.id.tv_name, info.getName());
        helper.setText(R.id.tv_contact, info.getPhone());
        helper.setText(R.id.tv_num, info.getCardNo());
        helper.setText(R.id.tv_duty, "从业");

        ImageView iv_z = helper.getView(R.id.iv_z);
        ImageView iv_f = helper.getView(R.id.iv_f);
        // The first entry always goes to the first view; the second view loads path[1] only when
        // the split gives exactly two entries, while one or three entries clear it.
        if (!MiscUtil.empty(info.getFilePaths())) {
            String[] path = MiscUtil.strToArrry(info.getFilePaths(), ",");
            Glide.with(context).load(path[0]).into(iv_z);
            if (path.length == 2) {
                Glide.with(context).load(path[1]).into(iv_f);
            } else {
                Glide.with(context).load((String) null).into(iv_f);
            }
        } else {
            // Without paths both views are cleared, so a recycled row cannot keep an earlier
            // worker's pictures.
            Glide.with(context).load((String) null).into(iv_z);
            Glide.with(context).load((String) null).into(iv_f);
        }
        iv_z.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty path string opens nothing.
                if (MiscUtil.empty(info.getFilePaths())) {
                    return;
                }
                Bundle pBundle = new Bundle();
                List<String> pics = new ArrayList<>();
                // Every comma-separated path is passed on, so the preview receives all pictures
                // and opens at index 0.
                String[] files = info.getFilePaths().split(",");
                for (String file : files) {
                    pics.add(file);
                }
                pBundle.putStringArrayList("url", new ArrayList<>(pics));
                pBundle.putInt("postion", 0);
                pBundle.putBoolean("local", false);
                pBundle.putBoolean("old", false);
                MiscUtil.openActivity(context, PicPreviewActivity.class, pBundle);
            }
        });
        iv_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MiscUtil.empty(info.getFilePaths())) {
                    return;
                }
                Bundle pBundle = new Bundle();
                List<String> pics = new ArrayList<>();
                String[] files = info.getFilePaths().split(",");
                for (String file : files) {
                    pics.add(file);
                }
                pBundle.putStringArrayList("url", new ArrayList<>(pics));
                // Same bundle as the first picture, but the preview opens at index 1.
                pBundle.putInt("postion", 1);
                pBundle.putBoolean("local", false);
                pBundle.putBoolean("old", false);
                MiscUtil.openActivity(context, PicPreviewActivity.class, pBundle);
            }
        });
        // Delete only reports the position, and removing the row is left to the listener; with no
        // listener set, the tap is ignored.
        helper.getView(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClick( helper.getPosition());
                }

            }
        });
    }

    OnClickListener onItemClickListener;

    public void setOnItemClickListener(OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    // Short form of the name: its last two characters
    String strNmae(String name) {
        // For example, a three-character name keeps its last two characters, while one- or
        // two-character names are returned as they are; a null name would throw.
        if (name.length() > 0 && name.length() > 2) {
            return name.substring(name.length() - 2);
        } else {
            return name;
        }
    }

}
