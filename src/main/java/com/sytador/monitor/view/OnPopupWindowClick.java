/*
 * Callback for a picked menu entry or a time range.
 */
package com.sytador.monitor.view;

public interface OnPopupWindowClick {
	void onPopupMenuClick(int parentPosition,int subPosition,String type);
	void onPopupMenuTimeClick(String beginTime,String endTime);
}
