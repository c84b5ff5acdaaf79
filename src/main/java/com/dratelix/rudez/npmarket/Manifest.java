/*
 * Holds the custom permission name strings for the prod application id as constants, so code can
 * name the push-related permissions without repeating the literal strings.
 */
package com.dratelix.rudez.npmarket;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.dratelix.rudez.npmarket.prod.permission.JPUSH_MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.dratelix.rudez.npmarket.prod.permission.MIPUSH_RECEIVE";
    public static final String PROCESS_PUSH_MSG = "com.dratelix.rudez.npmarket.prod.permission.PROCESS_PUSH_MSG";
    public static final String PUSH_PROVIDER = "com.dratelix.rudez.npmarket.prod.permission.PUSH_PROVIDER";
    public static final String PUSH_WRITE_PROVIDER = "com.dratelix.rudez.npmarket.prod.permission.PUSH_WRITE_PROVIDER";
  }
}
