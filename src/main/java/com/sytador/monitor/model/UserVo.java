package com.sytador.monitor.model;

/**
 * 登录用户; the app stores its own user JSON under USER, so this reads the same fields.
 */
public class UserVo extends com.dratelix.rudez.npmarket.mvp.model.User {
}
