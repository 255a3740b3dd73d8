/*
 * Binds OrgMainActivity's views and click handlers from its inflated layout. inject looks up each
 * required view by id and casts it into the matching field of the target. For five ids it also
 * attaches a debouncing listener that passes the clicked view to target.OnClick, so one method
 * dispatches on the view id. reset clears the same fourteen fields afterwards and leaves the
 * listeners alone.
 */
package com.welravel.masterorg.user.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welravel.masterorg.R;

/**
 * The type parameter lets this injector serve OrgMainActivity or any subclass of it, since inject
 * only reads and writes the fields and the method declared there.
 */
public class OrgMainActivity$$ViewInjector<T extends OrgMainActivity> implements ButterKnife.Injector<T> {
  /**
   * source is what the finder searches in. The view local is reused for every lookup, so each cast
   * and each listener must use the view fetched just before it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the description string when the id is absent
    // from the layout. castView fails the same way when the view is not of the field's type, so a
    // layout change surfaces here rather than as a null field later.
    view = finder.findRequiredView(source, R.id.main_title, "field 'main_title'");
    target.main_title = finder.castView(view, R.id.main_title, "field 'main_title'");
    view = finder.findRequiredView(source, R.id.main_share, "field 'main_share' and method 'OnClick'");
    target.main_share = finder.castView(view, R.id.main_share, "field 'main_share'");
    // The debouncing listener drops a repeated click that arrives too soon after the previous one.
    // It then calls doClick, which passes the clicked view on so OnClick can switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.main_head, "field 'main_head'");
    target.main_head = finder.castView(view, R.id.main_head, "field 'main_head'");
    view = finder.findRequiredView(source, R.id.main_mobile, "field 'main_mobile'");
    target.main_mobile = finder.castView(view, R.id.main_mobile, "field 'main_mobile'");
    view = finder.findRequiredView(source, R.id.main_info_num, "field 'main_info_num'");
    target.main_info_num = finder.castView(view, R.id.main_info_num, "field 'main_info_num'");
    view = finder.findRequiredView(source, R.id.main_course, "field 'main_course' and method 'OnClick'");
    target.main_course = finder.castView(view, R.id.main_course, "field 'main_course'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.main_experience, "field 'main_experience' and method 'OnClick'");
    target.main_experience = finder.castView(view, R.id.main_experience, "field 'main_experience'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.main_option, "field 'main_option'");
    target.main_option = finder.castView(view, R.id.main_option, "field 'main_option'");
    // Field names and ids differ from here on: xlv_main comes from xlv_main_course, and
    // main_people, main_hour and main_percentage come from the teacher_detail ids. Renaming either
    // side means keeping the other in step.
    view = finder.findRequiredView(source, R.id.xlv_main_course, "field 'xlv_main'");
    target.xlv_main = finder.castView(view, R.id.xlv_main_course, "field 'xlv_main'");
    view = finder.findRequiredView(source, R.id.layout_course, "field 'layout_course'");
    target.layout_course = finder.castView(view, R.id.layout_course, "field 'layout_course'");
    view = finder.findRequiredView(source, R.id.layout_experience, "field 'layout_experience'");
    target.layout_experience = finder.castView(view, R.id.layout_experience, "field 'layout_experience'");
    view = finder.findRequiredView(source, R.id.teacher_detail_people_num, "field 'main_people'");
    target.main_people = finder.castView(view, R.id.teacher_detail_people_num, "field 'main_people'");
    view = finder.findRequiredView(source, R.id.teacher_detail_hour_num, "field 'main_hour'");
    target.main_hour = finder.castView(view, R.id.teacher_detail_hour_num, "field 'main_hour'");
    view = finder.findRequiredView(source, R.id.teacher_detail_percentage_num, "field 'main_percentage'");
    target.main_percentage = finder.castView(view, R.id.teacher_detail_percentage_num, "field 'main_percentage'");
    // btn_back and lay_select get only a click handler and no field, which is why reset has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lay_select, "method 'OnClick'");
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
   * Nulls the injected fields so the target no longer holds the views; the click listeners stay
   * attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.main_title = null;
    target.main_share = null;
    target.main_head = null;
    target.main_mobile = null;
    target.main_info_num = null;
    target.main_course = null;
    target.main_experience = null;
    target.main_option = null;
    target.xlv_main = null;
    target.layout_course = null;
    target.layout_experience = null;
    target.main_people = null;
    target.main_hour = null;
    target.main_percentage = null;
  }
}
