/*
 * Stand-in for JPush core's connection manager, written just as cn/jiguang/c/d/i.java calls it.
 * No server is reached: it keeps the context and the last bundles it was given.
 */
package cn.jiguang.c.b;

import android.content.Context;
import android.os.Bundle;

public class e {
    private static e instance;
    private Context context;
    private Bundle lastBundle;

    public static synchronized e a() {
        if (instance == null) {
            instance = new e();
        }
        return instance;
    }

    public void a(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }

    /** Would start a connection; there is none to start. */
    public void f() {
    }

    public void a(Bundle bundle) {
        lastBundle = bundle;
    }

    public void b(Bundle bundle) {
        lastBundle = bundle;
    }

    /** The current connection id (0: not connected). */
    public long b() {
        return g.a_3.get();
    }

    public void a(String name, Bundle bundle, String extra) {
        lastBundle = bundle;
    }

    public void a(String name, Bundle bundle) {
        lastBundle = bundle;
    }

    public static void a(byte[] data, String name, int count) {
    }
}
