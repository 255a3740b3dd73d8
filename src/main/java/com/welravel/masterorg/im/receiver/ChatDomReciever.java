/*
 * Broadcast receiver that logs the incoming action and starts EMChatDomService for any action, so
 * every broadcast it is registered for revives that service.
 */
package com.welravel.masterorg.im.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welravel.masterorg.common.util.LogUtil;
import com.welravel.masterorg.im.EMChatDomService;

public class ChatDomReciever extends BroadcastReceiver {
    public ChatDomReciever() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.Logi("chc", "=============ChatDomReciever============"+intent.getAction()+"===");
        Intent i=new Intent(context, EMChatDomService.class);
        context.startService(i);
    }
}
