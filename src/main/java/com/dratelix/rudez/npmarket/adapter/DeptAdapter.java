/*
 * Shows a two-level department tree. Level 0 departments expand or collapse to reveal level 1
 * children, and picking a leaf reports its id and name through onDeptClickLintener. The two item
 * types map to separate layouts in the constructor, and convert casts each item to DepObj or
 * DepObj.DepObj1 by view type. The listener must be set before the first leaf tap, because the
 * click handlers call it without a null check.
 */
package com.dratelix.rudez.npmarket.adapter;

import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.mvp.model.DepObj;

import java.util.List;

public class DeptAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * View type ids; each item's getItemType must return one of these for the cast in convert to
     * hold.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    public DeptAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_dept0);
        addItemType(TYPE_LEVEL_1, R.layout.item_dept1);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {

        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                final DepObj depObj0 = (DepObj)item;
                helper.setText(R.id.tv_dept0, depObj0.deptName);
                helper.setText(R.id.tv_num, depObj0.num + "");
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The position is read at click time, not at bind time, because expanding
                        // or collapsing rows above shifts it.
                        int pos = helper.getAdapterPosition();
                        Log.d(TAG, "Level 0 item pos: " + pos);
                        // An expanded parent collapses. A collapsed parent with no children acts
                        // as a leaf and reports itself, and one with children expands.
                        if (depObj0.isExpanded()) {
                            collapse(pos);
                        } else {
                            if (depObj0.children == null || depObj0.children.size() == 0) {
                                onDeptClickLintener.onDeptClick(depObj0.deptId, depObj0.deptName);
                            } else {
                                expand(pos);
                            }
                        }
                    }

                });

                break;
            case TYPE_LEVEL_1:
                final DepObj.DepObj1 depObj1 = (DepObj.DepObj1)item;
                helper.setText(R.id.tv_dept1, depObj1.deptName);
                helper.setText(R.id.tv_num, depObj1.num + "");
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Level 1 rows are always leaves, so a tap reports the child department
                        // straight away.
                        onDeptClickLintener.onDeptClick(depObj1.deptId, depObj1.deptName);
                    }

                });

                break;
        }

    }





    /**
     * Set through setOnDeptClickLintener. It is null until then, and a tap that reaches it throws
     * NullPointerException.
     */
    OnDeptClickLintener onDeptClickLintener;


    public void setOnDeptClickLintener(OnDeptClickLintener onDeptClickLintener) {
        this.onDeptClickLintener = onDeptClickLintener;
    }


    public interface OnDeptClickLintener {
        public void onDeptClick(String deptId, String deptName);

    }

}
