package com.dratelix.rudez.npmarket.util;

import android.content.Context;
import android.content.Intent;

public class ActivityUtil {

    public static void startAty(Context context, Class<?> cls, Intent intent) {
        intent.setClass(context, cls);
        context.startActivity(intent);
    }

    /**
     * Drops the push alias set at sign-in (LoginActivity.setAlias), so a signed-out device gets no
     * more pushes for that user.
     */
    public static void setAlias(Context context) {
        TagAliasOperatorHelper.TagAliasBean bean = new TagAliasOperatorHelper.TagAliasBean();
        bean.action = TagAliasOperatorHelper.ACTION_DELETE;
        bean.isAliasAction = true;
        TagAliasOperatorHelper.sequence++;
        TagAliasOperatorHelper.getInstance().handleAction(context, TagAliasOperatorHelper.sequence, bean);
    }
}
