/*
 * Binds the list and title views of the picker screen into the activity's fields and routes
 * btn_back taps to its OnClick.
 */
package com.welravel.masterorg.teacherinfo.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welravel.masterorg.R;

public class TeacherInfoDegreeActivity$$ViewInjector<T extends TeacherInfoDegreeActivity>
    implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.teacher_info_lv, "field 'lv'");
    // castView checks the found view against the field's type, so teacher_info_lv must be a
    // ListView and title a TextView.
    target.lv = finder.castView(view, R.id.teacher_info_lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.btn_back, "method 'OnClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.OnClick(p0
            );
          }
        });
  }

  @Override public void reset(T target) {
    // Both bound fields are cleared; the back listener is left on its view.
    target.lv = null;
    target.tv_title = null;
  }
}
