/*
 * Application subclass that, when the process starts, sets up social sharing, preferences, a
 * Volley queue, xUtils, the local database, push, a file downloader with 15-second timeouts and no
 * proxy, and analytics. Its static members expose the shared preferences for login and settings
 * values, and keep two lists of activities that can be finished in bulk. Every static getter and
 * setter uses sp, so they work only after onCreate has run.
 */
package com.belraro.ngsp;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.belraro.ngsp.db.NSDb;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

public class MyApp extends Application {
	public static SharedPreferences sp;
	public static MyApp application;
	public static RequestQueue queue;

	@Override
	public void onCreate() {
		super.onCreate();
		UMShareAPI.get(MyApp.this);
		sp = getSharedPreferences("goddessTribe", MODE_PRIVATE);
		queue = Volley.newRequestQueue(getApplicationContext());
		x.Ext.init(this);

		NSDb mNSDb = new NSDb(this);

		{
			PlatformConfig.setWeixin("", "");

			//微信 appid appsecret
			PlatformConfig.setSinaWeibo("", "");

			//新浪微博 appid appsecret

			PlatformConfig.setQQZone("", "")	;

			//QQ和Qzone appid appkey
			Config.REDIRECT_URL = "http://sns.whalecloud.com/sina2/callback";
		}


		JPushInterface.init(this);
		JPushInterface.setDebugMode(true);

		//初始化下载器
		FileDownloader.init(getApplicationContext(),
				new DownloadMgrInitialParams.InitCustomMaker()
						.connectionCreator(new FileDownloadUrlConnection
								.Creator(new FileDownloadUrlConnection.Configuration()
								.connectTimeout(15_000) // set connection timeout.
								.readTimeout(15_000) // set read timeout.
								.proxy(Proxy.NO_PROXY) // set proxy
						)));

		UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
		UMConfigure.setLogEnabled(false);

	}

	public static RequestQueue getHttpQueue() {
		return queue;
	}

	/**
	 * Activities registered through addActivity; removeAllActivity finishes them without removing
	 * them, so they leave the list only through removeActivity.
	 */
	private static List<Activity> activity = new ArrayList<Activity>();
	private static List<Activity> activityadd = new ArrayList<Activity>();

	public static void addActivity(Activity Activity) {
		activity.add(Activity);
	}

	public static void addActivityadd(Activity Activity) {
		activityadd.add(Activity);
	}

	/** A destroyed activity leaves both lists. */
	public static void removeActivity(Activity Activity) {
		activity.remove(Activity);
		activityadd.remove(Activity);
	}

	/**
	 * Calls finish on each listed activity that is not already finishing; the list itself is left
	 * unchanged.
	 */
	public static void removeAllActivity() {
		for (int i = 0; i < activity.size(); i++) {
			if (!activity.get(i).isFinishing()) {
				activity.get(i).finish();
			}
		}
	}

	public static void removeAllActivityadd() {
		for (int i = 0; i < activityadd.size(); i++) {
			if (!activityadd.get(i).isFinishing()) {
				activityadd.get(i).finish();
			}
		}
	}

	/**
	 * commit writes synchronously and returns whether it succeeded; the result is ignored here.
	 */
	public static void setActAndPwd(String phone, String pwd, String uid) {
		SharedPreferences.Editor param = sp.edit();
		param.putString("phone", phone);
		param.putString("", pwd);
		param.putString("uid", uid);
		param.commit();
	}
	
	/**
	 * Returns null when no uid was stored.
	 */
	public static String getUid() {
	    return sp.getString("uid", null);
	}
	
	public static String getPhone() {
		return sp.getString("phone", null);
	}
	
	public static String getPwd() {
		return sp.getString("", null);
	}

	/**
	 * Defaults to false, so a fresh install counts as logged out.
	 */
	public static Boolean isLogin() {
		return sp.getBoolean("loginState", false);
	}

	public static void SetLoginState(boolean isLogin) {
		SharedPreferences.Editor param = sp.edit();
		param.putBoolean("loginState", isLogin);
		param.commit();
	}

	public static void setWifiOr4G(boolean b){
		SharedPreferences.Editor param = sp.edit();
		param.putBoolean("wifi_or_4g", b);
		param.commit();
	}
	/**
	 * Returns false when the setting was never stored.
	 */
	public static Boolean getWifiOr4G() {
		return sp.getBoolean("wifi_or_4g", false);
	}

	public static void setSplshUrrl(String url) {
		SharedPreferences.Editor param = sp.edit();
		param.putString("", url);
		param.commit();
	}

	public static String getSplshUrrl() {
		return sp.getString("", null);
	}
}
