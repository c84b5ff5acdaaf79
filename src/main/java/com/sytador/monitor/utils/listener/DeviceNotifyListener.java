/*
 * Listener with three string callbacks; one of the two onDeviceReceived overloads also takes an
 * isAutoLogin flag.
 */
package com.sytador.monitor.utils.listener;

public interface DeviceNotifyListener {

    /**
     * 获取Object
     * @param object
     */
    public void onDeviceReceived(String object);

    public void onDeviceReceived(String object, Boolean isAutoLogin);

    public void onDeviceNotifyReceived(String object);
}
