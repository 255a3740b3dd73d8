/*
 * Gives the main screen one object for starting its server requests and getting their results back
 * as Handler messages. Each public method builds its request parameters, if any, and passes them
 * to the shared MainBusiness singleton together with a single DisplayCallback. That callback turns
 * every result into a Message whose what is the state code and whose obj is the payload, and posts
 * it to the Handler given at construction. The Handler therefore decides which thread handles the
 * results, and each request reports back only through it.
 */
package com.welravel.masterorg.activty.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.loopj.android.http.RequestParams;
import com.welravel.masterorg.activty.business.MainBusiness;

import java.util.Hashtable;
import java.util.Iterator;

public class MainController {

    private MainBusiness mBusiness = MainBusiness.getInstance();
    private Context mContext;
    private Handler mHandler;

    /**
     * Results are dropped when no Handler was given, because nothing else receives them;
     * obtainMessage takes a Message from the shared pool rather than allocating a new one.
     */
    private DisplayCallback callback = new DisplayCallback() {
        @Override
        public void displayResult(int what, Object obj) {
            if (mHandler != null) {
                Message msg = mHandler.obtainMessage();
                msg.what = what;
                msg.obj = obj;
                mHandler.sendMessage(msg);
            }
        }
    };

    /**
     * The Handler passed here receives every result of every request made through this controller.
     */
    public MainController(Context context, Handler mHandler) {
        this.mContext = context;
        this.mHandler = mHandler;
    }

    public void test(int index) {
        RequestParams mParams = new RequestParams();
        mParams.put("index", index);
        mBusiness.test(mContext, mParams, callback);
    }

    /**
     * 从服务器获取首页信息
     */
    public void getIndexInfo() {
        mBusiness.getIndexInfo(mContext, callback);
    }

    //登录
    public void login(String username, String pass) {
        // Both values go as string form parameters named mobile and password.
        RequestParams mParams = new RequestParams();
        mParams.add("mobile", username);
        mParams.add("password", pass);
        mBusiness.login(mContext, mParams, callback);

    }

    //获取头像
    public void getImAvater() {
        // Conversations are read and one request is started per entry off the calling thread; the
        // requests are not waited for, so this method returns at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Hashtable<String, EMConversation> conversations = EMChatManager.getInstance().getAllConversations();
                Iterator<String> iterator = conversations.keySet().iterator();
                while (iterator.hasNext()) {
                    RequestParams params = new RequestParams();
                    // Each conversation key is sent as the mobile parameter, so N stored
                    // conversations start N separate getUserinfobyPhone requests that all report
                    // through the same callback.
                    params.add("mobile", iterator.next());
                    mBusiness.getUserinfobyPhone(mContext, params, callback);
                }
            }
        }).start();

    }

    /**
     * 获取邀请的数量
     */
    public void getInviteinfo() {
        mBusiness.getInviteinfo(mContext, callback);
    }

    /**
     * 获取分享的内容,imgUrl,content
     */
    public void getShare() {
        mBusiness.getShare(mContext, callback);
    }
}
