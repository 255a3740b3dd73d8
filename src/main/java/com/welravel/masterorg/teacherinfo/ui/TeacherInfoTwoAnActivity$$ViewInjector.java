/*
 * Binds the title TextView and content EditText of TeacherInfoTwoAnActivity. Clicks on the back
 * and confirm buttons go to its OnClick through debouncing listeners, so a rapid second tap is
 * dropped. inject runs after setContentView; reset clears both fields but leaves the listeners in
 * place.
 */
package com.welravel.masterorg.teacherinfo.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welravel.masterorg.R;

public class TeacherInfoTwoAnActivity$$ViewInjector<T extends TeacherInfoTwoAnActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.org_data_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.org_data_title, "field 'tv_title'");
    // org_data_content is cast to the field's EditText type, so the layout view with that id must
    // be an EditText.
    view = finder.findRequiredView(source, R.id.org_data_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.org_data_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.btn_back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_determine, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View view) {
        target.OnClick(view);
      }
    });
  }

  @Override public void reset(T target) {
    target.tv_title = null;
    target.tv_content = null;
  }
}
