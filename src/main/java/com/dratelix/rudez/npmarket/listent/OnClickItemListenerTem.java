/*
 * Callback for a clicked list item, passing its ResultResponses entry and position.
 */
package com.dratelix.rudez.npmarket.listent;

import com.dratelix.rudez.npmarket.mvp.model.pollingtem.ResultResponses;

public interface OnClickItemListenerTem {

    /**
     * item click事件
     */
    void onItemClick(ResultResponses resultResponses, int position);
}
