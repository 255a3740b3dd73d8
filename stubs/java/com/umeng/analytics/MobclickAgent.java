/*
 * Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): the served analytics jar needs
 * Umeng's common SDK, which no registry here serves, and Umeng's servers. This one only logs the
 * page sessions that the app reports.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    public static void onResume(Context context) {
        Log.i("MobclickAgent", "resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.i("MobclickAgent", "pause " + context.getClass().getSimpleName());
    }
}
