/*
 * Wraps View.postOnAnimation, a method added in API 16, in a class annotated @TargetApi(16).
 */
package com.welravel.masterorg.im.widget.photoview;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
public class SDK16 {
    /**
     * Compatible with API16 {@link View#postOnAnimation(Runnable)}
     */
    public static void postOnAnimation(View view, Runnable r) {
        view.postOnAnimation(r);
    }
}
