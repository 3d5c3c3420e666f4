/*
 * Stand-in for JPush core's device checks, written just as cn/jiguang/c/d/i.java calls them.
 */
package cn.jiguang.f;

import android.content.Context;

public class a {

    /** Whether the push service can run here: yes when a context is given. */
    public static boolean p(Context context) {
        return context != null;
    }

    /** Whether the push service runs in its own process: not in this stand-in. */
    public static boolean q(Context context) {
        return false;
    }
}
