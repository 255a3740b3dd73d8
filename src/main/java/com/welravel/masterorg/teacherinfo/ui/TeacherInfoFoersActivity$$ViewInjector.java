/*
 * Binds the teacher_info_fores text field and routes taps on back_txt and btn_ok to the activity's
 * OnClick, which tells them apart by id.
 */
package com.welravel.masterorg.teacherinfo.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welravel.masterorg.R;

public class TeacherInfoFoersActivity$$ViewInjector<T extends TeacherInfoFoersActivity>
    implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing teacher_info_fores view fails injection here, before either listener is attached.
    view = finder.findRequiredView(source, R.id.teacher_info_fores, "field 'teacher_info_fores'");
    // The assignment checks the view's type, so the view at teacher_info_fores must be an EditText.
    target.teacher_info_fores = finder.castView(view, R.id.teacher_info_fores, "field 'teacher_info_fores'");
    view = finder.findRequiredView(source, R.id.back_txt, "method 'OnClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.OnClick(p0
            );
          }
        });
    // Both listeners call the same method; only btn_ok's branch reads the field.
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'OnClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.OnClick(p0
            );
          }
        });
  }

  @Override public void reset(T target) {
    // Only the field is cleared; both click listeners stay on their views.
    target.teacher_info_fores = null;
  }
}
