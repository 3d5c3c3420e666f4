/*
 * Fetches an introduction text with a POST request and shows it as HTML in a WebView, asking again
 * if a pause cancelled the fetch before the text arrived. initViews configures the WebView, and
 * initData styles the title bar and starts the request. The success callback loads the first
 * returned entry's introduction. onPause cancels the requests tagged "abouts" and records whether
 * the text was ever shown, and onResume reads that flag to decide on a new request.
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
import com.belraro.ngsp.beans.AboutUsBean;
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
 * 关于我们
 */

public class AboutUsActivity extends BaseTitleActivity {

    @BindView(R.id.wb_about_us)
    WebView wbAboutUs;
    /**
     * Set only by a response carrying code "40000" and never cleared, so once the text is shown
     * later pauses stop triggering refetches.
     */
    private boolean aboutsShown;
    /**
     * True only between a pause that cancelled an unshown fetch and the following resume, which
     * clears it.
     */
    private boolean aboutsCancelled;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initData() {

        titleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.white));

        setTtle("关于我们");
        titleBar.LeftPadding(10,10,10,10);
        titleBar.CenterPadding(0,0,20,0);

        GetAboutUs();
    }

    @Override
    protected void initViews() {
        super.initViews();

       initWebView();

    }

    private void initWebView()
    {
        WebSettings webSettings = wbAboutUs.getSettings();
        //进行WebWiew启用脚本的支持
        webSettings.setJavaScriptEnabled(true);
        //链接在当前WebView内打开
        wbAboutUs.setWebViewClient(new WebViewClient(){
            // Loads each clicked link in this same view and returns true so the URL is not handed
            // to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        //允许访问文件
        webSettings.setAllowFileAccess(true);
        //不显示缩放工具
        webSettings.setBuiltInZoomControls(false);
        //webwiew 透明背景
        wbAboutUs.setBackgroundColor(Color.TRANSPARENT);
    }

    private void GetAboutUs()
    {

        Map<String, String> params = new HashMap<>();
        // The tag "abouts" is what onPause cancels by; the parameter map is sent empty.
        HttpVolley.RequestPost(this, "http://video-service.example/appSysAboutUs/searchAll.ph", "abouts", params, new VolleyListener() {
            @Override
            public void onSuccess(String result) {
                ResBean res = FastJsonUtils.parseBean(result,ResBean.class);
                // Any other code leaves the view untouched and aboutsShown false, as does onError,
                // so the next pause and resume ask again.
                if ("40000".equals(res.getCode())){
                    List<AboutUsBean> abouts = FastJsonUtils.parseBeanList(res.getResobj(),AboutUsBean.class);
                    // An empty list and an empty introduction both fall back to the placeholder,
                    // e.g. a resobj of [] shows 暂无简介.
                    String introduction = abouts.isEmpty() ? null : abouts.get(0).getAuIntrodution();
                    wbAboutUs.loadData(TextUtils.isEmpty(introduction) ? "暂无简介" : introduction, "text/html; charset=UTF-8", null);
                    aboutsShown = true;
                }
            }

            @Override
            public void onError(VolleyError error) {
                ToastUtil.showShort(context,"网络不给力");
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApp.getHttpQueue().cancelAll("abouts");
        // a text not yet shown is asked again on resume
        aboutsCancelled = !aboutsShown;
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the request, so one resume issues at most one new fetch.
        if (aboutsCancelled) {
            aboutsCancelled = false;
            GetAboutUs();
        }
        MobclickAgent.onResume(this);
    }
}
