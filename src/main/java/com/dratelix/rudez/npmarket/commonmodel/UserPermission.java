/*
 * Two permission strings in colon-separated form, for resource ledger and grant.
 */
package com.dratelix.rudez.npmarket.commonmodel;

public class UserPermission {
    public static final String GETLEDGER = "portal:resource:getLedger";
    public static final String GRANTRESOURCE = "portal:resource:grantResource";
}
