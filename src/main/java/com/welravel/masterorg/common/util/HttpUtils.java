package com.welravel.masterorg.common.util;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.client.UserTokenHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HttpContext;

/**
 * 网络请求：所有请求共用一个客户端，保存服务器的会话cookie
 */
public class HttpUtils {

    private static AsyncHttpClient client;

    private static synchronized AsyncHttpClient getClient(Context context) {
        if (client == null) {
            client = new AsyncHttpClient();
            client.setCookieStore(new PersistentCookieStore(context.getApplicationContext()));
            // 所有请求共用一个HttpContext，其中的连接属于最后发出的请求；不按连接区分用户，
            // 以免并发请求读到别的请求已释放的连接
            ((DefaultHttpClient) client.getHttpClient()).setUserTokenHandler(new UserTokenHandler() {
                @Override
                public Object getUserToken(HttpContext httpContext) {
                    return null;
                }
            });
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
