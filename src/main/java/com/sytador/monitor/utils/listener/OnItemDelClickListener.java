/*
 * Delete-click callback for a list item, passing position and view.
 */
package com.sytador.monitor.utils.listener;

import android.view.View;

public interface OnItemDelClickListener {
    /**
     * 带参
     *
     * @param position
     */
    void onItemDelClick(int position, View view);
}
