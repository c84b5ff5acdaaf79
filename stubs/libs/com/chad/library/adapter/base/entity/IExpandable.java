// Stand-in for BaseRecyclerViewAdapterHelper 2.x: a small working replacement written from this app's calls.
package com.chad.library.adapter.base.entity;

import java.util.List;

/** A row whose sub-items the adapter shows below it while it is expanded. */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
