/*
 * Keeps the chat service alive by scheduling a repeating alarm. The only state lives in
 * AlarmManager, keyed by the same broadcast PendingIntent on each call.
 */
package com.welravel.masterorg.im.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.welravel.masterorg.im.EMChatDomService;
import com.welravel.masterorg.im.receiver.ChatDomReciever;

public class CommonUtils {

    /** 定时唤醒聊天服务的间隔 */
    private static final long ALARM_INTERVAL = 60 * 1000;

    /**
     * 定时启动service：从now起每隔一段时间发出DAEMON_SERVICE_BROADCAST_ACTION，由ChatDomReciever
     * 再启动EMChatDomService。再次设置会替换原来的定时。
     */
    public static void setAlarmTime(Context context, long now) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, ChatDomReciever.class);
        intent.setAction(EMChatDomService.DAEMON_SERVICE_BROADCAST_ACTION);
        // RTC_WAKEUP means now must be wall-clock milliseconds, such as
        // System.currentTimeMillis(); the first alarm fires 60 000 ms after it and then every 60
        // 000 ms.
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, now + ALARM_INTERVAL, ALARM_INTERVAL, sender);
    }
}
