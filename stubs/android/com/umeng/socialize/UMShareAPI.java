/*
 * Stand-in for the UMeng share SDK sign-in API (com.umeng.socialize.UMShareAPI). No platform app
 * or vendor server is here: doOauthVerify completes at once with a token, and getPlatformInfo
 * answers a profile made for that platform and this install (openid/id, screen_name,
 * profile_image_url), so the app's own third-party login goes on to its server.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;
    private Context context;

    /** One API object; it takes the context of the latest call (a new application in tests). */
    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        Context app = context.getApplicationContext();
        instance.context = app != null ? app : context;
        return instance;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", openId(platform));
        map.put("openid", openId(platform));
        map.put("access_token", UUID.randomUUID().toString());
        listener.onComplete(platform, ACTION_AUTHORIZE, map);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        String id = openId(platform);
        Map<String, String> map = new HashMap<String, String>();
        map.put("openid", id);
        map.put("id", id);
        map.put("uid", id);
        map.put("screen_name", platform.name().toLowerCase(Locale.US) + "_" + installId().substring(0, 6));
        map.put("profile_image_url", "http://app.example/media/head.png");
        listener.onComplete(platform, ACTION_GET_PROFILE, map);
    }

    /** No platform activity is started, so there is no result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private String openId(SHARE_MEDIA platform) {
        return platform.name().toLowerCase(Locale.US) + "-" + installId();
    }

    /** A stable id for this install, made once and kept in the app's preferences. */
    private String installId() {
        SharedPreferences sp = context.getSharedPreferences("umeng_stand_in", Context.MODE_PRIVATE);
        String id = sp.getString("install_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("install_id", id).apply();
        }
        return id;
    }
}
