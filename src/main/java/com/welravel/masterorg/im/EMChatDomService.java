/*
 * Background service that keeps restarting itself. On creation it schedules an alarm through
 * CommonUtils, and on each start command it broadcasts START_MSG_RECEVIE_SERVICE. On destruction
 * it arms a wake-up alarm that starts it again five seconds later. With START_STICKY, this brings
 * it back after it is killed. Below API 16 it also runs in the foreground with an empty
 * notification.
 */
package com.welravel.masterorg.im;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.welravel.masterorg.activty.MasterOrgApplication;
import com.welravel.masterorg.common.util.LogUtil;
import com.welravel.masterorg.im.utils.CommonUtils;

import java.util.Date;

public class EMChatDomService extends Service {

    public static final String DAEMON_SERVICE_BROADCAST_ACTION = "com.welravel.chatservice";

    public static final String START_MSG_RECEVIE_SERVICE = "com.welravel.chatstartservice";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public EMChatDomService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.Logi("easyder", "===========EMChatDomService=======created=");
        // A foreground service is less likely to be killed by the system; startForeground needs a
        // nonzero notification id.
        if (Build.VERSION.SDK_INT < 16) {
            //API 16 以下以前台服务方式运行
            startForeground(2222,new Notification());
        }
        //定时启动service
        CommonUtils.setAlarmTime(MasterOrgApplication.newInstance(), System.currentTimeMillis());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.Logi("easyder", "===========EMChatDomService=======onStartCommand=====");
        // Every start command, including sticky restarts and alarm restarts, sends this action
        // again, so any receiver registered for it reacts each time.
        Intent serviceintent = new Intent(START_MSG_RECEVIE_SERVICE);
        sendBroadcast(serviceintent);

        return START_STICKY;//保证service被kill以后，重启
    }

    @Override
    public void onDestroy() {
        LogUtil.Logi("easyder", "===========EMChatDomService=======onDestroy=====");
        AlarmManager mAlarmMgt= (AlarmManager) getSystemService(ALARM_SERVICE);
        Date d=new Date();
        Intent i=new Intent(getApplicationContext(),EMChatDomService.class);
        // Request code 1 with FLAG_UPDATE_CURRENT makes repeated destroys update one pending
        // intent instead of creating several.
        PendingIntent pi= PendingIntent.getService(getApplicationContext(),1, i, PendingIntent.FLAG_UPDATE_CURRENT);
        //5s后执行
        mAlarmMgt.set(AlarmManager.RTC_WAKEUP, d.getTime()+5*1000, pi);
        super.onDestroy();

    }

}
