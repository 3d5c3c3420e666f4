/*
 * Stand-in for JPush's push service (cn.jpush.android.service.PushService): an empty Service so
 * that the Intent built in cn.jiguang.c.d.i can name it. No push connection is opened.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
