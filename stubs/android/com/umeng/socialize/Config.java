/*
 * Stand-in for the UMeng share SDK settings (com.umeng.socialize.Config): holds the Weibo
 * redirect URL the app sets.
 */
package com.umeng.socialize;

public class Config {
    public static String REDIRECT_URL = "";
}
