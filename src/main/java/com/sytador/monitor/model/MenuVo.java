/*
 * One menu node, serializable through BaseVo, that nests child menus of the same shape in subMenu.
 */
package com.sytador.monitor.model;

import java.util.List;

/**
 * 菜单VO
 */
public class MenuVo extends BaseVo {
	
	private static final long serialVersionUID = 1L;
	
	public String id;
	public String name;
	public List<MenuVo> subMenu;
	public String selected;

}
