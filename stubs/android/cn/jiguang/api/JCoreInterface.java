/*
 * Stand-in for JPush core's JCoreInterface, written just as cn/jiguang/c/d/i.java calls it.
 */
package cn.jiguang.api;

import android.content.Context;

public class JCoreInterface {

    /** Always succeeds when a context is given. */
    public static boolean init(Context context, boolean fromPush) {
        return context != null;
    }
}
