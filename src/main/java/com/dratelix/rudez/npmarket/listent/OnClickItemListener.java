/*
 * Callback for a clicked list item, passing its RecordResultResponses entry and position.
 */
package com.dratelix.rudez.npmarket.listent;

import com.dratelix.rudez.npmarket.mvp.model.polling.RecordResultResponses;

public interface OnClickItemListener {

    /**
     * item click事件
     */
    void onItemClick(RecordResultResponses entity, int position);
}
