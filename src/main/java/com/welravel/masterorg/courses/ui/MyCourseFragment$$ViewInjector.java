/*
 * Binds the view with id lv from the source onto the fragment's lv field when inject runs, and
 * reset sets that field back to null so the fragment no longer holds the view.
 */
package com.welravel.masterorg.courses.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.welravel.masterorg.R;
import com.welravel.masterorg.widget.XListView;

public class MyCourseFragment$$ViewInjector<T extends MyCourseFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
        target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    }

    @Override public void reset(T target) {
        target.lv = null;
    }
}
