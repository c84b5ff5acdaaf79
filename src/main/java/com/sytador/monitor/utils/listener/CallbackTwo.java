package com.sytador.monitor.utils.listener;

/**
 * Unlike CallbackString, cancellation here also reports the position it concerns.
 */
public interface CallbackTwo{

    /**
     * 获取Position
     * @param position
     */
    public void onSelected(int position);
    /**
     * 获取Position
     * @param position
     */
    public void onCancel(int position);

}
