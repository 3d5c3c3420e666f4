/*
 * Adapts Volley's separate success and error listener interfaces into one abstract class: the two
 * fields are passed to a request and forward to onSuccess and onError, which each subclass
 * implements.
 */
package com.belraro.ngsp.http;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public abstract class VolleyListener {
    //请求成功
    public Response.Listener<String> stringListener = new Response.Listener<String>() {
        @Override
        public void onResponse(String s) {
            onSuccess(s);
        }
    };
    //请求失败
    public Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            onError(volleyError);
        }
    };

    public abstract void onSuccess(String result);

    public abstract void onError(VolleyError error);
}
