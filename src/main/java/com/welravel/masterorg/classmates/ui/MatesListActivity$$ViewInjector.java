/*
 * Binds MatesListActivity's views through ButterKnife. current_stu and past_stu are stored as
 * fields and given a debounced click listener that calls OnClick, xlv_mates is only stored, and
 * btn_back only gets the listener. reset clears the three fields.
 */
package com.welravel.masterorg.classmates.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welravel.masterorg.R;

public class MatesListActivity$$ViewInjector<T extends com.welravel.masterorg.classmates.ui.MatesListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click binding, so the description names both for
    // the failure message.
    view = finder.findRequiredView(source, R.id.current_stu, "field 'current_stu' and method 'OnClick'");
    target.current_stu = finder.castView(view, R.id.current_stu, "field 'current_stu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.past_stu, "field 'past_stu' and method 'OnClick'");
    target.past_stu = finder.castView(view, R.id.past_stu, "field 'past_stu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xlv_mates, "field 'xlv_mates'");
    target.xlv_mates = finder.castView(view, R.id.xlv_mates, "field 'xlv_mates'");
    view = finder.findRequiredView(source, R.id.btn_back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.current_stu = null;
    target.past_stu = null;
    target.xlv_mates = null;
  }
}
