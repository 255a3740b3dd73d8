/*
 * Shows an AlertDialog with a caller-supplied view as soon as it is constructed; a gravity above
 * zero repositions the window, and a touch outside cancels it.
 */
package com.welravel.masterorg.common.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/*****
 * 功能描述：固定样式的弹出Window.
 * <p>
 */
public class CommenDialog extends AlertDialog {
    public CommenDialog(Context context, View view, int gravity) {
        super(context);
        show();
        Window window = getWindow();
        setContentView(view);
        if (gravity > 0) {
            window.setGravity(gravity);
        }
        setCanceledOnTouchOutside(true);
    }
}
