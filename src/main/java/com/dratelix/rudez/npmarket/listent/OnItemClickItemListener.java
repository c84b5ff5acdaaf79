/*
 * Callback for a clicked item with its fastjson JSONObject and its position.
 */
package com.dratelix.rudez.npmarket.listent;

import com.alibaba.fastjson.JSONObject;

public interface OnItemClickItemListener {

    /**
     * item click事件
     */
    void onItemClick(JSONObject jsonObject, int position);
}
