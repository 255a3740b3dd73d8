/*
 * Shows a centered modal loading dialog built from a fixed style and layout, with a message the
 * caller can set.
 */
package com.welravel.masterorg.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.welravel.masterorg.R;

public class CustomProgressDialog extends Dialog {

    private Context context = null;
    private CustomProgressDialog customProgressDialog = null;

    public CustomProgressDialog (Context context, int id) {
        super(context, id);
    }

    public CustomProgressDialog (Context context, String str) {
        this(context, R.style.CustomProgressDialog);
        setContentView(R.layout.loading_now);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        // Touches outside the dialog do not close it.
        this.setCanceledOnTouchOutside(false);
        TextView tv_loadingmsg = (TextView) this.findViewById(R.id.tv_loadingmsg);
        // A null or empty message leaves the layout's own text in tv_loadingmsg unchanged.
        if (!TextUtils.isEmpty(str)) {
            tv_loadingmsg.setText(str);
        }
    }
}
