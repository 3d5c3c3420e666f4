/*
 * Level-named static methods v, d, i, w and e forward to Logger.log with the matching priority.
 * Each level has four overloads: a message-only form and a throwable form that check the print
 * flag, and secondShow versions of both that delegate to them. Output therefore needs secondShow
 * and print to be true together.
 */
package com.belraro.ngsp.utils;

import com.orhanobut.logger.Logger;

/**
 * Wrapper over Logger. A single global switch can silence every method here. Each line is logged
 * under its tag, with the stack trace of a throwable after the message.
 */
public class LogUtil {

    /**
     * Process-wide switch, on by default; disablePrintLog turns it off, and nothing in this class
     * turns it back on.
     */
    private static boolean print = true;

    public static void disablePrintLog() {
        print = false;
    }

    // print 为 false 时不输出日志; 带 secondShow 的方法仅在 secondShow 为 true 时输出

    public static void v(String tag, String msg) {
        if (print) {
            // A null throwable logs the message alone, with no stack trace.
            Logger.log(Logger.VERBOSE, tag, msg, null);
        }
    }

    public static void v(String tag, String msg, boolean secondShow) {
        if (secondShow){
            // Delegating rather than calling Logger directly means secondShow true still prints
            // nothing after disablePrintLog.
            v(tag, msg);
        }
    }

    public static void v(String tag, String msg, Throwable tr) {
        if (print) {
            Logger.log(Logger.VERBOSE, tag, msg, tr);
        }
    }

    public static void v(String tag, String msg, Throwable tr, boolean secondShow) {
        if (secondShow){
            v(tag, msg, tr);
        }
    }

    public static void d(String tag, String msg) {
        // Same print gate and null-throwable call as v, at DEBUG priority.
        if (print) {
            Logger.log(Logger.DEBUG, tag, msg, null);
        }
    }

    public static void d(String tag, String msg, boolean secondShow) {
        if (secondShow){
            d(tag, msg);
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (print) {
            Logger.log(Logger.DEBUG, tag, msg, tr);
        }
    }

    public static void d(String tag, String msg, Throwable tr, boolean secondShow) {
        if (secondShow){
            d(tag, msg, tr);
        }
    }

    public static void i(String tag, String msg) {
        if (print) {
            Logger.log(Logger.INFO, tag, msg, null);
        }
    }

    public static void i(String tag, String msg, boolean secondShow){
        if(secondShow){
            i(tag,msg);
        }
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (print) {
            Logger.log(Logger.INFO, tag, msg, tr);
        }
    }

    public static void i(String tag, String msg, Throwable tr, boolean secondShow) {
        if (secondShow){
            i(tag, msg, tr);
        }
    }

    public static void w(String tag, String msg) {
        // WARN priority, following the same four-overload pattern as the other levels.
        if (print) {
            Logger.log(Logger.WARN, tag, msg, null);
        }
    }

    public static void w(String tag, String msg, boolean secondShow) {
        if (secondShow){
            w(tag, msg);
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (print) {
            Logger.log(Logger.WARN, tag, msg, tr);
        }
    }

    public static void w(String tag, String msg, Throwable tr, boolean secondShow) {
        if (secondShow){
            w(tag, msg, tr);
        }
    }

    public static void e(String tag, String msg) {
        // ERROR priority; the throwable overload below passes tr through so that its trace follows
        // the message.
        if (print) {
            Logger.log(Logger.ERROR, tag, msg, null);
        }
    }

    public static void e(String tag, String msg, boolean secondShow) {
        if (secondShow){
            e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (print) {
            Logger.log(Logger.ERROR, tag, msg, tr);
        }
    }

    public static void e(String tag, String msg, Throwable tr, boolean secondShow) {
        if (secondShow){
            e(tag, msg, tr);
        }
    }
}
