package com.sytador.monitor.dto.res;

/**
 * Element of SysTaskDetailResult (its fields are not read anywhere).
 */
public class SheetDetailDataDTO {
}
