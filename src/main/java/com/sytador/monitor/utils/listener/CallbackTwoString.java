/*
 * Callback reporting a selection as two strings, the second named smsText, or a cancellation.
 */
package com.sytador.monitor.utils.listener;

public interface CallbackTwoString {

    /**
     * 获取String
     *
     * @param string
     */
    public void onSelected(String string, String smsText);

    public void onCancel();

}
