/*
 * Stand-in for JPush core's task runner, written just as cn/jiguang/c/d/i.java calls it:
 * runs each task on one background thread, in order.
 */
package cn.jiguang.c.f;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class d {
    private static d instance;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static synchronized d a() {
        if (instance == null) {
            instance = new d();
        }
        return instance;
    }

    public void a(Runnable task) {
        executor.execute(task);
    }
}
