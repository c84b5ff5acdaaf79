/*
 * Callback for a clicked item that passes only its position.
 */
package com.dratelix.rudez.npmarket.listent;

public interface OnClickListener {

    /**
     * item click事件
     */
    void onItemClick(int position);
}
