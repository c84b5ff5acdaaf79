// Stand-in for BaseRecyclerViewAdapterHelper 2.x: a small working replacement written from this app's calls.
package com.chad.library.adapter.base;

import java.util.List;

/** The app builds it like a BaseQuickAdapter and turns no dragging on. */
public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
