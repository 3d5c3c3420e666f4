/*
 * Static helpers that send string requests on the app-wide Volley queue from MyApp. Each one
 * cancels queued requests that carry the same tag, builds a GET or POST request whose form fields
 * come from getParams, tags it, adds it and starts the queue. Responses and errors reach the
 * caller through the two listener fields of VolleyListener.
 */
package com.belraro.ngsp.http;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.belraro.ngsp.MyApp;

import java.util.Map;

public class HttpVolley {
    /**
     * Holds the last request built by RequestGet, RequestPostOnlyOne or RequestPost; every call
     * overwrites it, and cachePost does not set it.
     */
    public static StringRequest stringRequest;
    public static Context context;

    public static void RequestGet(Context context, String url, String tag, VolleyListener volleyListener) {
        // Cancelling before adding means that, for each tag, only the newest request delivers a
        // result.
        MyApp.getHttpQueue().cancelAll(tag);
        stringRequest = new StringRequest(Request.Method.GET, url, volleyListener.stringListener, volleyListener.errorListener);
        stringRequest.setTag(tag);
        MyApp.getHttpQueue().add(stringRequest);
        MyApp.getHttpQueue().start();
    }

    public static void RequestPostOnlyOne(Context context, final String url, String tag, final Map<String, String> params, VolleyListener volleyListener) {
        MyApp.getHttpQueue().cancelAll(tag);
        stringRequest = new StringRequest(Request.Method.POST, url, volleyListener.stringListener, volleyListener.errorListener) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };
        // Initial timeout of 50 * 10000 = 500000 ms, which is 500 seconds, with Volley's default
        // retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50 * 10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        stringRequest.setTag(tag);
        MyApp.getHttpQueue().add(stringRequest);
        MyApp.getHttpQueue().start();
    }

    public static void RequestPost(Context context, String Url, String tag, final Map<String, String> params, VolleyListener volleyListener) {
        MyApp.getHttpQueue().cancelAll(tag);
        // Unlike RequestPostOnlyOne, this request keeps Volley's default retry policy.
        stringRequest = new StringRequest(Request.Method.POST, Url, volleyListener.stringListener, volleyListener.errorListener) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };
        stringRequest.setTag(tag);
        MyApp.getHttpQueue().add(stringRequest);
        MyApp.getHttpQueue().start();
    }

    /**
     * 具有缓存的数据请求
     */
    public static void cachePost(final Context context, String Url, String tag, final Map<String, String> params, VolleyListener volleyListener) {
        MyApp.getHttpQueue().cancelAll(tag);
        // Same cancel, tag and add steps as RequestPost, but the request is a MyStringRequest held
        // in a local variable.
        MyStringRequest myStringRequest = new MyStringRequest(Request.Method.POST, Url, volleyListener.stringListener, volleyListener.errorListener) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };
        myStringRequest.setTag(tag);
        MyApp.getHttpQueue().add(myStringRequest);
        MyApp.getHttpQueue().start();
    }
}
