/*
 * Callback for a position that is either selected, with its list of warning messages, or
 * cancelled.
 */
package com.dratelix.rudez.npmarket.util;

import com.dratelix.rudez.npmarket.mvp.model.WarningMsgObj;

import java.util.List;

public interface CallbackAlarm {
    void onSelected(int postion, List<WarningMsgObj.WarningMsg> warningMsgList);
    void onCancel(int postion);
}
