/*
 * Describes one applet or menu entry with its id, name, logo, code and URL.
 */
package com.dratelix.rudez.npmarket.mvp.model;

public class AppletModel {
    public int id;
    public String menuName;
    /**
     * A boxed Boolean that stays null until setCollect runs, because the constructor sets only
     * menuName.
     */
    private Boolean isCollect;

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public String menuLogo;
    public String menuCode;
    public String url;

    public AppletModel(String appName){
        menuName = appName;
    }

}
