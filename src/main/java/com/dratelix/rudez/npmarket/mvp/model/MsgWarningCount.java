/*
 * Carries one warning count, set when the object is built.
 */
package com.dratelix.rudez.npmarket.mvp.model;

public class MsgWarningCount {

    public int warningCount;

    public MsgWarningCount(int cout) {
        warningCount = cout;
    }
}
