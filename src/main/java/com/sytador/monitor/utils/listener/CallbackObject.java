/*
 * Callback reporting a selection as an untyped Object, which receivers must cast.
 */
package com.sytador.monitor.utils.listener;

public interface CallbackObject {

    /**
     * 获取Object
     * @param object
     */
    public void onSelected(Object object);
}
