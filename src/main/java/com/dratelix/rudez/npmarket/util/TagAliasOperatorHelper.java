/*
 * Forwards alias requests to the JPush SDK through one shared instance. handleAction reads the
 * bean's action code and either sets the bean's alias or deletes the current alias, tagging the
 * call with the caller's sequence number.
 */
package com.dratelix.rudez.npmarket.util;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * Sends push alias actions; action 2 sets the alias, 3 deletes it.
 */
public class TagAliasOperatorHelper {
    static final int ACTION_SET = 2;
    static final int ACTION_DELETE = 3;
    public static int sequence = 1;
    private static final TagAliasOperatorHelper instance = new TagAliasOperatorHelper();

    public static TagAliasOperatorHelper getInstance() {
        return instance;
    }

    /**
     * The sequence parameter hides the static field of the same name, so the value passed in goes
     * to JPush, not the field.
     */
    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        // A null bean or one not flagged as an alias action is ignored, and so is any action code
        // other than 2 or 3.
        if (tagAliasBean == null || !tagAliasBean.isAliasAction) {
            return;
        }
        if (tagAliasBean.action == ACTION_SET) {
            JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
        } else if (tagAliasBean.action == ACTION_DELETE) {
            JPushInterface.deleteAlias(context, sequence);
        }
    }

    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;
    }
}
