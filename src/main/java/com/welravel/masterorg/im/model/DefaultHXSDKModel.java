/*
 * Returns fixed chat SDK defaults: no roster, no debug mode and a null process name. Subclasses
 * can use the stored context.
 */
package com.welravel.masterorg.im.model;

import android.content.Context;

/**
 * 聊天SDK的默认设置；子类按应用改写
 */
public class DefaultHXSDKModel {

    protected Context context;

    public DefaultHXSDKModel(Context ctx) {
        context = ctx;
    }

    public boolean getUseHXRoster() {
        return false;
    }

    public boolean isDebugMode() {
        return false;
    }

    public String getAppProcessName() {
        return null;
    }
}
