/*
 * Binds the teacher info screen's views and click handlers into a TeacherInfoOneActivity. inject
 * looks up each required view in source by id, casts it to the target field's type and assigns it.
 * It then gives six clickable views a listener that forwards to the activity's single OnClick
 * handler, which switches on the view id. reset clears only the seven view fields, and the click
 * listeners stay on the views.
 */
package com.welravel.masterorg.teacherinfo.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welravel.masterorg.R;

public class TeacherInfoOneActivity$$ViewInjector<T extends TeacherInfoOneActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the inflated
    // layout, so every id used here must exist there.
    view = finder.findRequiredView(source, R.id.real_name_txt, "field 'real_name_txt'");
    target.real_name_txt = finder.castView(view, R.id.real_name_txt, "field 'real_name_txt'");
    view = finder.findRequiredView(source, R.id.nick_name_txt, "field 'nick_name_txt'");
    target.nick_name_txt = finder.castView(view, R.id.nick_name_txt, "field 'nick_name_txt'");
    view = finder.findRequiredView(source, R.id.teac_sex_txt, "field 'teac_sex_txt'");
    target.teac_sex_txt = finder.castView(view, R.id.teac_sex_txt, "field 'teac_sex_txt'");
    view = finder.findRequiredView(source, R.id.teac_birthday_txt, "field 'teac_birthday_txt'");
    target.teac_birthday_txt = finder.castView(view, R.id.teac_birthday_txt, "field 'teac_birthday_txt'");
    // The degree field is bound to the teac_region_txt id, which matches its @InjectView
    // annotation, while the description text names the field.
    view = finder.findRequiredView(source, R.id.teac_region_txt, "field 'teac_degree_txt'");
    target.teac_degree_txt = finder.castView(view, R.id.teac_region_txt, "field 'teac_degree_txt'");
    view = finder.findRequiredView(source, R.id.teac_school_txt, "field 'teac_school_txt'");
    target.teac_school_txt = finder.castView(view, R.id.teac_school_txt, "field 'teac_school_txt'");
    view = finder.findRequiredView(source, R.id.teac_icon, "field 'teacHead'");
    target.teacHead = finder.castView(view, R.id.teac_icon, "field 'teacHead'");
    view = finder.findRequiredView(source, R.id.btn_back, "method 'OnClick'");
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a fast
    // double tap opens one dialog or screen rather than two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.teac_icon_rel, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rel_sex, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rel_birthday, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rel_region, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_go, "method 'OnClick'");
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
   * Nulls the view fields so the views can be released; as the counterpart of inject, it does not
   * remove the click listeners set there.
   */
  @Override public void reset(T target) {
    target.real_name_txt = null;
    target.nick_name_txt = null;
    target.teac_sex_txt = null;
    target.teac_birthday_txt = null;
    target.teac_degree_txt = null;
    target.teac_school_txt = null;
    target.teacHead = null;
  }
}
