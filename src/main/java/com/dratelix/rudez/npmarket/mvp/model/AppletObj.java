/*
 * Two lists of applets, split into the ones already chosen and the ones not chosen.
 */
package com.dratelix.rudez.npmarket.mvp.model;

import java.util.List;

public class AppletObj {

    public List<AppletModel> hasChooseList;
    public List<AppletModel> noChooseList;
}
