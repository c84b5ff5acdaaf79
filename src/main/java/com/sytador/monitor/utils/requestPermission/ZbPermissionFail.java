/*
 * Method marker kept at runtime so that reflection can find it. The request code picks which
 * refused permission request the marked method handles.
 */
package com.sytador.monitor.utils.requestPermission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 功能：权限拒绝了则调用这个方法,也许你要弹框提醒用户授权 在这里
 */

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ZbPermissionFail {

    /**
     * A handler that reads this annotation matches this value against the code of the refused
     * request.
     */
    int requestCode();

}
