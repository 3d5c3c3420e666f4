/*
 * Stand-in for the JPush core task beside cn/jiguang/c/d/i.java, written just as that file
 * builds it: kind 0 starts the push service (i.access$5700), kind 1 handles the action
 * (i.access$5500).
 */
package cn.jiguang.c.d;

import android.content.Context;
import android.os.Bundle;

final class j implements Runnable {
    private final i bridge;
    private final Context context;
    private final String action;
    private final Bundle bundle;
    private final int kind;

    j(i bridge, Context context, String action, Bundle bundle, int kind) {
        this.bridge = bridge;
        this.context = context;
        this.action = action;
        this.bundle = bundle;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            i.access$5700(bridge, context, action, bundle);
        } else {
            i.access$5500(bridge, action, bundle);
        }
    }
}
