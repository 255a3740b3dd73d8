/*
 * An ImageView subclass that adds nothing: both constructors only pass their arguments on, so it
 * behaves as a plain ImageView.
 */
package com.welravel.masterorg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BaseImageView extends ImageView {

    public BaseImageView(Context context) {
        super(context);
    }

    public BaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
