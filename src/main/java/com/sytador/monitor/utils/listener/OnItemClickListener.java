/*
 * Item-click callback passing the clicked position and its view.
 */
package com.sytador.monitor.utils.listener;

import android.view.View;

public interface OnItemClickListener {
    /**
     * 带参
     *
     * @param position
     */
    void onItemClick(int position, View view);
}
