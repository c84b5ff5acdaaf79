/*
 * Item-click callback that passes only the position, without a view.
 */
package com.sytador.monitor.utils.listener;

public interface OnItemClickPostionListener {
    /**
     * 带参
     *
     * @param position
     */
    void onItemClick(int position);
}
