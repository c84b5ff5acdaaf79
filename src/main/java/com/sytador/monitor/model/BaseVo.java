package com.sytador.monitor.model;

import java.io.Serializable;

/**
 * 基础VO
 */
public class BaseVo implements Serializable {
}
