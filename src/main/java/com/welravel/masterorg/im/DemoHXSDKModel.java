/*
 * Specialises DefaultHXSDKModel with fixed settings. Roster use and debug mode both report true,
 * and the app process name is the context's package name.
 */
package com.welravel.masterorg.im;

import android.content.Context;

import com.welravel.masterorg.im.model.DefaultHXSDKModel;

public class DemoHXSDKModel extends DefaultHXSDKModel
{

    public DemoHXSDKModel(Context ctx)
    {
        super(ctx);
    }
    
    
    @Override
    public boolean getUseHXRoster(){
        return true;
    }
    
    @Override
    public boolean isDebugMode(){
        return true;
    }
    
    @Override
    public String getAppProcessName(){
        return context.getPackageName();
    }

}
