/*
 * Marks fields and is kept at runtime so reflection can read it; message() holds the text to
 * report for an empty field.
 */
package com.dratelix.rudez.npmarket.util;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
@Documented

@Inherited
public @interface NotEmpty {
    String message() default "不能为空！";
}
