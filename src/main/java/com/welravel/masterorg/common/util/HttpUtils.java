/*
 * Sends every GET and POST through one lazily created AsyncHttpClient whose persistent cookie
 * store is shared by all requests. A session cookie set by one response is therefore sent with
 * later requests, even after the app restarts. The client is built on the first get or post and
 * kept in a static field.
 */
package com.welravel.masterorg.common.util;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * 网络请求：所有请求共用一个客户端，保存服务器的会话cookie
 */
public class HttpUtils {

    private static AsyncHttpClient client;

    /**
     * synchronized so two first calls from different threads cannot create two clients with
     * separate cookie stores.
     */
    private static synchronized AsyncHttpClient getClient(Context context) {
        if (client == null) {
            client = new AsyncHttpClient() {
                @Override
                protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient httpClient, HttpContext httpContext,
                        HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler,
                        Context context) {
                    // 每个请求用自己的HttpContext（cookie仍从共用的取），并发请求不会读到别的请求的连接
                    return super.newAsyncHttpRequest(httpClient, new BasicHttpContext(httpContext), uriRequest,
                            contentType, responseHandler, context);
                }
            };
            // The application context is used so the static client does not hold on to the
            // Activity that made the first request.
            client.setCookieStore(new PersistentCookieStore(context.getApplicationContext()));
        }
        return client;
    }

    public static void get(Context context, String url, RequestParams params, ResponseHandlerInterface handler) {
        getClient(context).get(context, url, params, handler);
    }

    public static void post(Context context, String url, RequestParams params, ResponseHandlerInterface handler) {
        getClient(context).post(context, url, params, handler);
    }
}
