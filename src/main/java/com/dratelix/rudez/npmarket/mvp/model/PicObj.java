/*
 * Holds one picture URL in a package-private field.
 */
package com.dratelix.rudez.npmarket.mvp.model;

public class PicObj {

    /**
     * staffId : staffId10
     * pictureUrl : https://img.zcool.cn/community/0163035b14740d0000018c1b89a8c0.jpg@1280w_1l_2o_100sh.jpg
     */

    String pictureUrl;

}
