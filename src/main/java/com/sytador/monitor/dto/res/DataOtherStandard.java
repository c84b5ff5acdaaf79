/*
 * Serializable tree node holding a standard's identifier and name, with children of the same type.
 */
package com.sytador.monitor.dto.res;

import java.io.Serializable;
import java.util.List;

public class DataOtherStandard implements Serializable {

    private String StandardId;//标准ID
    private String StandardName;//标准名称
    private List<DataOtherStandard> children;

}
