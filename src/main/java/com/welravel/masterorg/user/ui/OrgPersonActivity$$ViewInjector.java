/*
 * Binds OrgPersonActivity's photo and title views and routes clicks on the back button and the
 * sample area to its OnClick method through debounced listeners. reset clears the two fields.
 */
package com.welravel.masterorg.user.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welravel.masterorg.R;

public class OrgPersonActivity$$ViewInjector<T extends OrgPersonActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sample_photo, "field 'sample_photo'");
    target.sample_photo = finder.castView(view, R.id.sample_photo, "field 'sample_photo'");
    view = finder.findRequiredView(source, R.id.title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.title, "field 'tv_title'");
    // findRequiredView throws if btn_back or lay_sample is missing from the layout, even though
    // neither is kept in a field.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lay_sample, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Only the two injected fields are cleared; the listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.sample_photo = null;
    target.tv_title = null;
  }
}
