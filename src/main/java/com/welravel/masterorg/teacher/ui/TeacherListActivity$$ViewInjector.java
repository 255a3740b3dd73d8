/*
 * Binds the teacher list screen. The list and the add button are looked up into fields, and taps
 * on both the add button and the back button forward to target.OnClick, which switches on the id.
 * The back button is bound only for its click, so reset clears just the two fields.
 */
package com.welravel.masterorg.teacher.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welravel.masterorg.R;

public class TeacherListActivity$$ViewInjector<T extends com.welravel.masterorg.teacher.ui.TeacherListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xlv_teac, "field 'mXlvTeac'");
    target.mXlvTeac = finder.castView(view, R.id.xlv_teac, "field 'mXlvTeac'");
    view = finder.findRequiredView(source, R.id.add_teac, "field 'add_teac' and method 'OnClick'");
    target.add_teac = finder.castView(view, R.id.add_teac, "field 'add_teac'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    // findRequiredView still throws if btn_back is absent, even though no field receives the view.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
  }
  @Override public void reset(T target) {
    target.mXlvTeac = null;
    target.add_teac = null;
  }
}
