/*
 * Callback for a clicked list item, passing its Standard entry and position.
 */
package com.dratelix.rudez.npmarket.listent;

import com.dratelix.rudez.npmarket.mvp.model.work.Standard;

public interface OnClickItemStandardListener {

    /**
     * item click事件
     */
    void onItemClick(Standard entity, int position);
}
