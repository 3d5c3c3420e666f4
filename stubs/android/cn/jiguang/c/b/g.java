/*
 * Stand-in for a JPush core connection holder, written just as cn/jiguang/c/d/i.java uses it:
 * a_3 holds the connection id, 0 while not connected.
 */
package cn.jiguang.c.b;

import java.util.concurrent.atomic.AtomicLong;

public class g {
    public static final AtomicLong a_3 = new AtomicLong(0L);
}
