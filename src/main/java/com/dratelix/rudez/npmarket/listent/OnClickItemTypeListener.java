/*
 * Callback for a clicked item with its fastjson JSONObject, an int type and position.
 */
package com.dratelix.rudez.npmarket.listent;

import com.alibaba.fastjson.JSONObject;

public interface OnClickItemTypeListener {

    /**
     * item click事件
     */
    void onItemClick(JSONObject jsonObject, int type, int position);
}
