/*
 * Method marker kept at runtime so that reflection can find it. The request code picks which
 * granted permission request the marked method handles.
 */
package com.sytador.monitor.utils.requestPermission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 功能：动态请求权限成功的注解方法
 */

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ZbPermissionSuccess {

    /**
     * The marked method runs only for the request that carries this same code.
     */
    int requestCode();


}
