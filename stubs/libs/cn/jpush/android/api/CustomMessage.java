// Stand-in for the JPush Android client (cn.jpush.android): the push service and its server can't be had here; written from this app's calls.
package cn.jpush.android.api;

/** A custom (pass-through) message. */
public class CustomMessage {
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{message=" + message + ", extra=" + extra + "}";
    }
}
