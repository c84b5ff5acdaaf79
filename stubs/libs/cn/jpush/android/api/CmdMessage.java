// Stand-in for the JPush Android client (cn.jpush.android): the push service and its server can't be had here; written from this app's calls.
package cn.jpush.android.api;

import android.os.Bundle;

/** The result of a client command; extra holds its details. */
public class CmdMessage {
    public Bundle extra;
}
