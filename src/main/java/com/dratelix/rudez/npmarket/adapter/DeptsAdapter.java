/*
 * Renders a two-level department list in one RecyclerView. Top-level DepObjs rows expand or
 * collapse their DepObj1 children in place. A row that cannot expand reports its department id and
 * name through the listener given to setOnDeptClickLintener. The listener has to be set before
 * rows are tapped, because both click handlers call it directly.
 */
package com.dratelix.rudez.npmarket.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.mvp.model.DepObjs;

import java.util.List;

public class DeptsAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * View-type keys: the constructor binds each one to its own layout, and convert's switch
     * matches on them again.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    OnDeptClickLintener onDeptClickLintener;

    public DeptsAdapter(List<MultiItemEntity> data) {
        super(data);

        addItemType(TYPE_LEVEL_0, R.layout.item_dept0);
        addItemType(TYPE_LEVEL_1, R.layout.item_dept1);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Switches on the holder's view type, so an item of any other type is bound to no text and
        // gets no click handler.
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                DepObjs depObj0 = (DepObjs) item;
                helper.setText(R.id.tv_dept0, depObj0.deptName);
                helper.setVisible(R.id.tv_num, false);

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the row is clicked, not when it is bound,
                        // because expanding or collapsing rows above it shifts it.
                        int pos = helper.getAdapterPosition();
                        if (depObj0.isExpanded()) {
                            collapse(pos);
                        } else {
                            // A top-level department whose child list is null or empty acts as a
                            // leaf and is reported instead of expanded. For example, 0 children
                            // calls onDeptClick(deptId, deptName), while 3 children calls
                            // expand(pos), which inserts those three rows below it.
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
                final DepObjs.DepObj1 depObj1 = (DepObjs.DepObj1) item;

                helper.setText(R.id.tv_dept1, depObj1.deptName);
                helper.setVisible(R.id.tv_num, false);

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDeptClickLintener.onDeptClick(depObj1.deptId, depObj1.deptName);
                    }
                });
                break;
        }
    }

    public void setOnDeptClickLintener(OnDeptClickLintener onDeptClickLintener) {
        this.onDeptClickLintener = onDeptClickLintener;
    }

    public interface OnDeptClickLintener {
        void onDeptClick(String id, String name);
    }
}
