/*
 * Fetches the disclaimer text from the settings endpoint with setType "1" and renders it as HTML
 * in a WebView. If the text is empty it shows the placeholder "暂无简介" instead. The two boolean
 * flags link onPause to onResume: if the screen pauses before the text has been shown, the tagged
 * request is cancelled and sent again on the next resume.
 */
package com.belraro.ngsp.activities;

import android.graphics.Color;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.belraro.ngsp.MyApp;
import com.belraro.ngsp.R;
import com.belraro.ngsp.base.activity.BaseTitleActivity;
import com.belraro.ngsp.beans.MianZenBean;
import com.belraro.ngsp.beans.ResBean;
import com.belraro.ngsp.http.HttpVolley;
import com.belraro.ngsp.http.VolleyListener;
import com.belraro.ngsp.utils.FastJsonUtils;
import com.belraro.ngsp.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 免责声明
 */
public class MianZeShengMingActivity extends BaseTitleActivity {

	@BindView(R.id.wb_about_us)
	WebView wbAboutUs;
	/**
	 * Set only after a "40000" reply has been loaded into the WebView, and never reset. Once the
	 * text is shown, later pauses never trigger a refetch.
	 */
	private boolean textShown;
	/**
	 * Records that onPause cancelled the request before any text was shown. onResume reads it to
	 * decide whether to ask again.
	 */
	private boolean textCancelled;


	@Override
	protected int getLayoutId() {
		return R.layout.activity_about_us;
	}


	@Override
	protected void initData() {

		titleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.white));
		setTtle("免责声明");
		titleBar.LeftPadding(10, 10, 10, 10);
		titleBar.CenterPadding(0, 0, 20, 0);

		MianZe();
	}

	@Override
	protected void initViews() {
		super.initViews();
		initWebView();
	}

	private void initWebView() {
		WebSettings webSettings = wbAboutUs.getSettings();
		webSettings.setJavaScriptEnabled(false);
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

	private void MianZe() {
		Map<String, String> params = new HashMap<>();
		// The value "1" selects which settings entry the endpoint returns.
		params.put("setType", "1");
		HttpVolley.RequestPost(this, "http://ngsp.example/appSysSet/searchAll.ph", "mianzeshengming", params, new VolleyListener() {
			@Override
			public void onSuccess(String result) {
				ResBean res = FastJsonUtils.parseBean(result, ResBean.class);
				if ("40000".equals(res.getCode())) {
					List<MianZenBean> texts = FastJsonUtils.parseBeanList(res.getResobj(), MianZenBean.class);
					// Only the first entry's setContent is used. An empty list gives null, which
					// becomes the placeholder on the next line.
					String intro = texts.isEmpty() ? null : texts.get(0).getSetContent();
					wbAboutUs.loadData(TextUtils.isEmpty(intro)?"暂无简介":intro, "text/html; charset=UTF-8", null);
					// An error reply or a non-"40000" code leaves this false, so a later pause and
					// resume will retry.
					textShown = true;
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
		MyApp.getHttpQueue().cancelAll("mianzeshengming");
		// a text not yet shown is asked again on resume
		textCancelled = !textShown;
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clearing the flag before calling MianZe means one resume sends one request. For example,
		// pausing before the reply sets the flag, resuming resends the request, and a successful
		// reply then sets textShown, so the next pause leaves textCancelled false.
		if (textCancelled) {
			textCancelled = false;
			MianZe();
		}
		MobclickAgent.onResume(this);
	}


}
