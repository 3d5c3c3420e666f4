/*
 * Sends a POST through xUtils and hands the result to two abstract callbacks: success gets the
 * body as a string and failed runs on any error. The constructor builds one RequestParams from the
 * URL. addParameter and addIntParameter add fields to it and log them, so they must be called
 * before post. Cancel and finish events are ignored, and start and loading are empty hooks.
 */
package com.belraro.ngsp.http;

import android.content.Context;
import android.util.Log;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public abstract class AHttpClient {

    /**
     * Base address that callers put before an endpoint path to build the request URL.
     */
    public static final String HTTP_URL = "http://api.example/";
    private static final String TAG = "AHttpClient";
    private static final int conTimeOut = 5000;//网络请求超时限制时长
    private RequestParams params;
    private String url;
    private Context context;

    public AHttpClient(Context context, String Url) {
        this.url = Url;
        this.context = context;
        // Built once per client, so every parameter added afterwards goes into the single request
        // that post sends.
        params = new RequestParams(url);
    }


    public void addParameter(String key, String param) {
        params.addParameter(key, param);
        Log.i(TAG,"key ==="+key+" param == "+param);
    }

    public void addIntParameter(String key,int param){
        params.addParameter(key,param);
        Log.i(TAG,"key ==="+key+" param == "+param);
    }

    public void post(){
        Log.i(TAG, "url========="+url);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                success(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // failed runs before the exception is logged, so the subclass handles the error
                // first.
                failed();
                Log.e("TAGError", ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void start(){
    }

    public abstract void failed();

    public abstract void success(String result);

    public void loading(long total, long processD, boolean isDownloading){

    }
}
