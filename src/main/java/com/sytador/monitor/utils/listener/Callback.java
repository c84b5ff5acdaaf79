/*
 * Single-method callback that reports a selected integer position.
 */
package com.sytador.monitor.utils.listener;

public interface Callback{

    /**
     * 获取Position
     * @param position
     */
    public void onSelected(int position);

}
