/*
 * Connects six views of the teacher certification screen to the activity's single OnClick handler
 * when ButterKnife injects the activity. Each listener passes the tapped view through unchanged,
 * so the activity tells the buttons apart by view id.
 */
package com.welravel.masterorg.teacherinfo.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welravel.masterorg.R;

public class TeacCertificationActivity$$ViewInjector<T extends TeacCertificationActivity>
    implements ButterKnife.Injector<T> {
  /**
   * The single view variable is reused for each of the six lookups. Each lookup goes through
   * findRequiredView, so a layout missing any of these ids fails injection instead of leaving a
   * tap unbound.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string names the bound method for the failure message. Each listener is a
    // DebouncingOnClickListener, which filters rapid repeat taps before they reach OnClick.
    view = finder.findRequiredView(source, R.id.back_txt, "method 'OnClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.OnClick(p0
            );
          }
        });
    view = finder.findRequiredView(source, R.id.layout_identity, "method 'OnClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.OnClick(p0
            );
          }
        });
    view = finder.findRequiredView(source, R.id.teacher_auth, "method 'OnClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.OnClick(p0
            );
          }
        });
    view = finder.findRequiredView(source, R.id.layout_region_auth, "method 'OnClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.OnClick(p0
            );
          }
        });
    view = finder.findRequiredView(source, R.id.layout_qualification, "method 'OnClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.OnClick(p0
            );
          }
        });
    // The handler decides what a tap on btn_go does; binding it here only forwards the click, like
    // the other five.
    view = finder.findRequiredView(source, R.id.btn_go, "method 'OnClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.OnClick(p0
            );
          }
        });
  }

  /**
   * Left empty because no fields are bound; the listeners stay attached to their views.
   */
  @Override public void reset(T target) {
  }
}
