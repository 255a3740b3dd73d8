/*
 * A ScrollView subclass that adds nothing: both constructors only pass their arguments on, so it
 * behaves as a plain ScrollView.
 */
package com.welravel.masterorg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollowView extends ScrollView {

    public MyScrollowView(Context context) {
        super(context);
    }

    public MyScrollowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
