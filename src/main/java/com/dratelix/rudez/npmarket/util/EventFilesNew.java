/*
 * Carries three index values, which their comments mark as large, small and file, plus a json
 * string, all set by the constructor.
 */
package com.dratelix.rudez.npmarket.util;

public class EventFilesNew {

    public int dex_postio;// 大
    public int postion_stand;// 小
    public int postion;// 文件
    public String json;

    public EventFilesNew(int dex_postio, int postion_stand, int postion, String json) {
        this.dex_postio = dex_postio;
        this.postion_stand = postion_stand;
        this.postion = postion;
        this.json = json;
    }
}
