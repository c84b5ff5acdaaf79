/*
 * Plain holder for one tip row; id maps to msgID.
 */
package com.sytador.monitor.db;

import com.sytador.monitor.model.BaseVo;

public class TipsVo extends BaseVo {
    public String id;
    public String msgTitle;
    public String msgContent;
}
