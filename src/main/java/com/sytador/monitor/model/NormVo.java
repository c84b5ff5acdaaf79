/*
 * One scored indicator node, serializable through BaseVo, whose children list nests further nodes
 * of the same shape.
 */
package com.sytador.monitor.model;

import java.util.List;

/**
 * 指标VO
 */
public class NormVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    public String id;
	public String label;
	public  int score;
	public List<NormVo> children;
	
}
