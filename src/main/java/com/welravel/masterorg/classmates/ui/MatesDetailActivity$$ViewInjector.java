/*
 * Binds MatesDetailActivity's layout to its fields and click handler through ButterKnife's
 * Injector contract. inject looks up each id in source with findRequiredView, which fails with the
 * given description if the view is absent, then casts the view and assigns it to the matching
 * package-private field. Four views are wired to the activity's OnClick, and reset clears the ten
 * view fields. inject must run after the content view is set, since every lookup searches it.
 */
package com.welravel.masterorg.classmates.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welravel.masterorg.R;

public class MatesDetailActivity$$ViewInjector<T extends com.welravel.masterorg.classmates.ui.MatesDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field binding pairs a lookup with castView, which checks the view against the field's
    // declared type; for example, mates_detail_head must be a CircularImage.
    view = finder.findRequiredView(source, R.id.mates_detail_head, "field 'mates_detail_head'");
    target.mates_detail_head = finder.castView(view, R.id.mates_detail_head, "field 'mates_detail_head'");
    view = finder.findRequiredView(source, R.id.mates_detail_name, "field 'mates_detail_name'");
    target.mates_detail_name = finder.castView(view, R.id.mates_detail_name, "field 'mates_detail_name'");
    view = finder.findRequiredView(source, R.id.mates_detail_nickName, "field 'mates_detail_nickName'");
    target.mates_detail_nickName = finder.castView(view, R.id.mates_detail_nickName, "field 'mates_detail_nickName'");
    view = finder.findRequiredView(source, R.id.mates_detail_sex, "field 'mates_detail_sex'");
    target.mates_detail_sex = finder.castView(view, R.id.mates_detail_sex, "field 'mates_detail_sex'");
    view = finder.findRequiredView(source, R.id.mates_detail_birthday, "field 'mates_detail_birthday'");
    target.mates_detail_birthday = finder.castView(view, R.id.mates_detail_birthday, "field 'mates_detail_birthday'");
    view = finder.findRequiredView(source, R.id.mates_detail_level, "field 'mates_detail_level'");
    target.mates_detail_level = finder.castView(view, R.id.mates_detail_level, "field 'mates_detail_level'");
    view = finder.findRequiredView(source, R.id.mates_detail_phone, "field 'mates_detail_phone'");
    target.mates_detail_phone = finder.castView(view, R.id.mates_detail_phone, "field 'mates_detail_phone'");
    view = finder.findRequiredView(source, R.id.mates_detail_subject, "field 'mates_detail_subject'");
    target.mates_detail_subject = finder.castView(view, R.id.mates_detail_subject, "field 'mates_detail_subject'");
    view = finder.findRequiredView(source, R.id.mates_detail_is_sub, "field 'mates_detail_is_sub'");
    target.mates_detail_is_sub = finder.castView(view, R.id.mates_detail_is_sub, "field 'mates_detail_is_sub'");
    view = finder.findRequiredView(source, R.id.mates_detail_before_sub, "field 'mates_detail_before_sub'");
    target.mates_detail_before_sub = finder.castView(view, R.id.mates_detail_before_sub, "field 'mates_detail_before_sub'");
    // Click-only bindings: these views are not stored, only given a listener. All four share
    // target.OnClick, which switches on the view id.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'OnClick'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap does not start two activities or call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_subject, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_is_subject, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_before_subject, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared. The click listeners stay on the views and still refer to target.
   */
  @Override public void reset(T target) {
    target.mates_detail_head = null;
    target.mates_detail_name = null;
    target.mates_detail_nickName = null;
    target.mates_detail_sex = null;
    target.mates_detail_birthday = null;
    target.mates_detail_level = null;
    target.mates_detail_phone = null;
    target.mates_detail_subject = null;
    target.mates_detail_is_sub = null;
    target.mates_detail_before_sub = null;
  }
}
