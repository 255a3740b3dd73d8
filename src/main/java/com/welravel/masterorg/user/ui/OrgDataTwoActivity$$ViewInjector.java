/*
 * Binds the views of OrgDataTwoActivity's layout to its fields and routes their events back to it.
 * inject looks up each required view by id, casts it into the matching field, and attaches a text
 * watcher or click listener that forwards to the activity; reset later clears those same fields.
 * All seven click listeners go to the single onClick(View), which tells the sources apart by view
 * id, and text changes in the traffic EditText go to onTextChangedTraffic. inject must run after
 * the layout is set, because every lookup is required.
 */
package com.welravel.masterorg.user.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welravel.masterorg.R;

/**
 * 机构信息--第二个页面
 */
public class OrgDataTwoActivity$$ViewInjector<T extends OrgDataTwoActivity> implements ButterKnife.Injector<T> {

  /**
   * source is the object the views are searched in; for ButterKnife.inject(this) on an activity,
   * that is the activity itself. The descriptive string on each lookup names the field or method
   * that needed the id, so a missing view gives an error message that points at it.
   */
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.org_introduce_txt, "field 'org_introduce_txt'");
    target.org_introduce_txt = finder.castView(view, R.id.org_introduce_txt, "field 'org_introduce_txt'");
    view = finder.findRequiredView(source, R.id.org_teac_num_txt, "field 'org_teac_num_txt'");
    target.org_teac_num_txt = finder.castView(view, R.id.org_teac_num_txt, "field 'org_teac_num_txt'");
    view = finder.findRequiredView(source, R.id.rel_org_traffic_txt, "field 'mTraffic_txt' and method 'onTextChangedTraffic'");
    target.mTraffic_txt = finder.castView(view, R.id.rel_org_traffic_txt, "field 'mTraffic_txt'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangedTraffic(s);
      }
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.rel_org_traffic_img, "field 'mTraffic_rel' and method 'onClick'");
    target.mTraffic_rel = finder.castView(view, R.id.rel_org_traffic_img, "field 'mTraffic_rel'");
    // The debouncing listener ignores further clicks until the first one has been handled on the
    // main thread, so a fast double tap does not start two activities.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rel_org_banner, "field 'relBanner' and method 'onClick'");
    target.relBanner = finder.castView(view, R.id.rel_org_banner, "field 'relBanner'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rel_org_banner_txt, "field 'rel_org_banner_txt'");
    target.rel_org_banner_txt = finder.castView(view, R.id.rel_org_banner_txt, "field 'rel_org_banner_txt'");
    view = finder.findRequiredView(source, R.id.rel_org_atlas, "field 'relAtlas' and method 'onClick'");
    target.relAtlas = finder.castView(view, R.id.rel_org_atlas, "field 'relAtlas'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rel_org_atlas_txt, "field 'rel_org_atlas_txt'");
    target.rel_org_atlas_txt = finder.castView(view, R.id.rel_org_atlas_txt, "field 'rel_org_atlas_txt'");
    // The back, introduction, teachers and submit views have no field; they are looked up only so
    // the click listener can be attached.
    view = finder.findRequiredView(source, R.id.txt_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rel_org_introduce, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rel_org_teachers, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls exactly the eight fields that inject sets; the listeners stay attached to the views
   * themselves, and only the activity's references are dropped.
   */
  public void reset(T target) {
    target.org_introduce_txt = null;
    target.org_teac_num_txt = null;
    target.mTraffic_txt = null;
    target.mTraffic_rel = null;
    target.relBanner = null;
    target.rel_org_banner_txt = null;
    target.relAtlas = null;
    target.rel_org_atlas_txt = null;
  }
}
