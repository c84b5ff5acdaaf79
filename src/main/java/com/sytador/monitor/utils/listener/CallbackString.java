/*
 * Callback that reports either a selected string or a cancellation.
 */
package com.sytador.monitor.utils.listener;

public interface CallbackString {

    /**
     * 获取String
     * @param string
     */
    public void onSelected(String string);

    public void onCancel();

}
