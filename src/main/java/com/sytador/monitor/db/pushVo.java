/*
 * Plain holder for one push-message row, each field matching a same-named column.
 */
package com.sytador.monitor.db;

import com.sytador.monitor.model.BaseVo;

public class pushVo extends BaseVo {
    public String alert;
    public String isURL;
    public String url;
    public String detailContent;
    public String messageID;
    public String pushTime;
    public String isRead;
}
