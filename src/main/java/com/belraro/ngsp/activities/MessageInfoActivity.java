/*
 * Shows one message's HTML content in a WebView that has JavaScript and file access turned off. It
 * also posts the message's id with newsIsRead "1" so the server marks it as read. The content and
 * id come from the "news" and "newsID" extras set by the message list screen. The read request is
 * tagged "newisread" so that onPause can cancel it.
 */
package com.belraro.ngsp.activities;

import android.graphics.Color;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.belraro.ngsp.MyApp;
import com.belraro.ngsp.R;
import com.belraro.ngsp.base.activity.BaseTitleActivity;
import com.belraro.ngsp.beans.ResBean;
import com.belraro.ngsp.http.HttpVolley;
import com.belraro.ngsp.http.VolleyListener;
import com.belraro.ngsp.utils.FastJsonUtils;
import com.belraro.ngsp.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息详情
 */
public class MessageInfoActivity extends BaseTitleActivity {

	@BindView(R.id.wb_about_us)
	WebView wbAboutUs;
	private String news, newsID;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_about_us;
	}


	@Override
	protected void initData() {
		// Both extras are null if the activity is started without them.
		news = getIntent().getStringExtra("news");
		newsID = getIntent().getStringExtra("newsID");

		titleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.white));
		setTtle("消息详情");
		titleBar.LeftPadding(10, 10, 10, 10);
		titleBar.CenterPadding(0, 0, 20, 0);

		// The charset is given inside the MIME type string, so the separate encoding argument is
		// null.
		wbAboutUs.loadData(news, "text/html; charset=UTF-8", null);
		// The read flag is sent each time initData runs, whether or not the message was already
		// read.
		SetIsRean();
	}

	@Override
	protected void initViews() {
		super.initViews();
		initWebView();

	}


	private void initWebView() {
		WebSettings webSettings = wbAboutUs.getSettings();
		webSettings.setJavaScriptEnabled(false);
		// Returning true after loadUrl keeps any clicked link inside this WebView instead of
		// handing it to another app.
		wbAboutUs.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});

		webSettings.setAllowFileAccess(false);
		webSettings.setAllowFileAccessFromFileURLs(false);
		webSettings.setAllowUniversalAccessFromFileURLs(false);
		webSettings.setBuiltInZoomControls(false);
		//背景透明
		wbAboutUs.setBackgroundColor(Color.TRANSPARENT);


	}



	private void SetIsRean() {
		Map<String, String> params = new HashMap<>();
		params.put("newsUuid", newsID);
		params.put("newsIsRead", "1");
		HttpVolley.RequestPost(this, "http://ngsp.example/appSysNews/updateById.ph", "newisread", params, new VolleyListener() {
			@Override
			public void onSuccess(String result) {
				ResBean res = FastJsonUtils.parseBean(result, ResBean.class);
				// A "40000" reply triggers nothing. Only a network error gives the user feedback,
				// through the toast.
				if ("40000".equals(res.getCode())) {

				}
			}

			@Override
			public void onError(VolleyError error) {
				ToastUtil.showShort(context, "网络不给力");
			}
		});


	}

	@Override
	protected void onPause() {
		super.onPause();
		// A read request still pending when the screen pauses is dropped and is not sent again.
		MyApp.getHttpQueue().cancelAll("newisread");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}


}
