/*
 * Binds the order-detail screen's views to the fields of an OrderDetailActivity and wires its
 * click handlers, through ButterKnife's Injector contract. inject runs once per bind: for each
 * view ID it looks the view up in source, casts it to the field's type and stores it on target.
 * For five IDs it also installs a click listener that forwards to target.OnClick. reset later
 * nulls the same 22 fields so the activity stops holding those views.
 */
package com.welravel.masterorg.order.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.welravel.masterorg.R;

public class OrderDetailActivity$$ViewInjector<T extends OrderDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * The finder abstracts where lookups happen, so source is whatever object ButterKnife.inject was
   * given. Target must already have its content view set, or the required lookups below fail.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the ID is absent from the layout, and the quoted description
    // names the field in that error, so a layout change that drops an ID breaks here rather than
    // later.
    view = finder.findRequiredView(source, R.id.order_pay_status, "field 'order_pay_status'");
    // castView converts to the declared field type; a layout view of the wrong class fails here
    // with the same field description.
    target.order_pay_status = finder.castView(view, R.id.order_pay_status, "field 'order_pay_status'");
    view = finder.findRequiredView(source, R.id.order_detail_no, "field 'order_detail_no'");
    target.order_detail_no = finder.castView(view, R.id.order_detail_no, "field 'order_detail_no'");
    view = finder.findRequiredView(source, R.id.order_detail_stuName, "field 'order_detail_stuName'");
    target.order_detail_stuName = finder.castView(view, R.id.order_detail_stuName, "field 'order_detail_stuName'");
    view = finder.findRequiredView(source, R.id.order_detail_stuMobile, "field 'order_detail_stuMobile'");
    target.order_detail_stuMobile = finder.castView(view, R.id.order_detail_stuMobile, "field 'order_detail_stuMobile'");
    view = finder.findRequiredView(source, R.id.order_detail_address, "field 'order_detail_address'");
    target.order_detail_address = finder.castView(view, R.id.order_detail_address, "field 'order_detail_address'");
    view = finder.findRequiredView(source, R.id.order_detail_course_name, "field 'order_detail_course_name'");
    target.order_detail_course_name = finder.castView(view, R.id.order_detail_course_name, "field 'order_detail_course_name'");
    view = finder.findRequiredView(source, R.id.order_detail_teac_name, "field 'order_detail_teac_name'");
    target.order_detail_teac_name = finder.castView(view, R.id.order_detail_teac_name, "field 'order_detail_teac_name'");
    view = finder.findRequiredView(source, R.id.order_detail_hour, "field 'order_detail_hour'");
    target.order_detail_hour = finder.castView(view, R.id.order_detail_hour, "field 'order_detail_hour'");
    view = finder.findRequiredView(source, R.id.order_detail_price, "field 'order_detail_price'");
    target.order_detail_price = finder.castView(view, R.id.order_detail_price, "field 'order_detail_price'");
    view = finder.findRequiredView(source, R.id.order_detail_time, "field 'order_detail_time'");
    target.order_detail_time = finder.castView(view, R.id.order_detail_time, "field 'order_detail_time'");
    view = finder.findRequiredView(source, R.id.order_detail_min, "field 'order_detail_min'");
    target.order_detail_min = finder.castView(view, R.id.order_detail_min, "field 'order_detail_min'");
    view = finder.findRequiredView(source, R.id.order_detail_max, "field 'order_detail_max'");
    target.order_detail_max = finder.castView(view, R.id.order_detail_max, "field 'order_detail_max'");
    view = finder.findRequiredView(source, R.id.order_detail_has, "field 'order_detail_has'");
    target.order_detail_has = finder.castView(view, R.id.order_detail_has, "field 'order_detail_has'");
    view = finder.findRequiredView(source, R.id.order_detail_classTime, "field 'order_detail_classTime'");
    target.order_detail_classTime = finder.castView(view, R.id.order_detail_classTime, "field 'order_detail_classTime'");
    // The description mentions both the field and the method because this one view is stored in
    // rel_time and also receives a click listener.
    view = finder.findRequiredView(source, R.id.rel_setTime, "field 'rel_time' and method 'OnClick'");
    target.rel_time = finder.castView(view, R.id.rel_setTime, "field 'rel_time'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
    // finished and re-enabled clicks, so a double tap does not run OnClick twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // Every listener in this method calls the same target.OnClick with the clicked view, and
          // that method picks its action by switching on the view's ID.
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.class_address, "field 'class_address'");
    target.class_address = finder.castView(view, R.id.class_address, "field 'class_address'");
    // The course image is handled like rel_setTime: it is kept in a field and is also clickable.
    view = finder.findRequiredView(source, R.id.order_detail_course_image, "field 'order_detail_course_image' and method 'OnClick'");
    target.order_detail_course_image = finder.castView(view, R.id.order_detail_course_image, "field 'order_detail_course_image'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.e_experience, "field 'e_experience'");
    target.e_experience = finder.castView(view, R.id.e_experience, "field 'e_experience'");
    // The ID and the field name differ here (ratinbar_order becomes ratingBar_order), as they also
    // do for srollowView, rel_setTime and order_detail_setTime. A rename must update both the
    // layout ID and the field.
    view = finder.findRequiredView(source, R.id.ratinbar_order, "field 'ratingBar_order'");
    target.ratingBar_order = finder.castView(view, R.id.ratinbar_order, "field 'ratingBar_order'");
    view = finder.findRequiredView(source, R.id.order_detail_setTime, "field 'setTime'");
    target.setTime = finder.castView(view, R.id.order_detail_setTime, "field 'setTime'");
    view = finder.findRequiredView(source, R.id.srollowView, "field 'myScrollowView'");
    target.myScrollowView = finder.castView(view, R.id.srollowView, "field 'myScrollowView'");
    view = finder.findRequiredView(source, R.id.rl_submit_order_container, "field 'mRLSubmitOrderContainer'");
    target.mRLSubmitOrderContainer = finder.castView(view, R.id.rl_submit_order_container, "field 'mRLSubmitOrderContainer'");
    // Views bound only to a method, such as this one, message_to and submit_order, are never
    // stored on target, so reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'OnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.message_to, "method 'OnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.submit_order, "method 'OnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared. The click listeners set in inject stay attached to the
   * views themselves.
   */
  @Override public void reset(T target) {
    target.order_pay_status = null;
    target.order_detail_no = null;
    target.order_detail_stuName = null;
    target.order_detail_stuMobile = null;
    target.order_detail_address = null;
    target.order_detail_course_name = null;
    target.order_detail_teac_name = null;
    target.order_detail_hour = null;
    target.order_detail_price = null;
    target.order_detail_time = null;
    target.order_detail_min = null;
    target.order_detail_max = null;
    target.order_detail_has = null;
    target.order_detail_classTime = null;
    target.rel_time = null;
    target.class_address = null;
    target.order_detail_course_image = null;
    target.e_experience = null;
    target.ratingBar_order = null;
    target.setTime = null;
    target.myScrollowView = null;
    target.mRLSubmitOrderContainer = null;
  }
}
