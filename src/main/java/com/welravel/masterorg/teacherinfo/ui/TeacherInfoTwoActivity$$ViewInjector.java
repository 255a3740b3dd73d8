/*
 * Binds the seven profile views of TeacherInfoTwoActivity to its fields. It also sends clicks from
 * eight views (the back text, six row containers and the submit button) to the activity's single
 * OnClick handler. inject must run after the content view is set, because every lookup goes
 * through findRequiredView on the source; reset undoes only the field bindings.
 */
package com.welravel.masterorg.teacherinfo.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welravel.masterorg.R;

public class TeacherInfoTwoActivity$$ViewInjector<T extends com.welravel.masterorg.teacherinfo.ui.TeacherInfoTwoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: the view is looked up by id, then cast to the field's declared
    // type. The quoted description names the field in the error raised when the id is absent or
    // the type does not match.
    view = finder.findRequiredView(source, R.id.teac_introduce_txt, "field 'teac_introduce'");
    target.teac_introduce = finder.castView(view, R.id.teac_introduce_txt, "field 'teac_introduce'");
    view = finder.findRequiredView(source, R.id.teac_firstnum_txt, "field 'teac_firstnum_txt'");
    target.teac_firstnum_txt = finder.castView(view, R.id.teac_firstnum_txt, "field 'teac_firstnum_txt'");
    view = finder.findRequiredView(source, R.id.teac_trait_txt, "field 'teac_trait_txt'");
    target.teac_trait_txt = finder.castView(view, R.id.teac_trait_txt, "field 'teac_trait_txt'");
    view = finder.findRequiredView(source, R.id.teac_unit_txt, "field 'teac_unit_txt'");
    // teac_unit_txt is declared as an EditText, so this cast yields an EditText and the layout
    // view with this id must be one.
    target.teac_unit_txt = finder.castView(view, R.id.teac_unit_txt, "field 'teac_unit_txt'");
    view = finder.findRequiredView(source, R.id.teac_address_txt, "field 'teac_address_txt'");
    target.teac_address_txt = finder.castView(view, R.id.teac_address_txt, "field 'teac_address_txt'");
    view = finder.findRequiredView(source, R.id.teac_ares_txt, "field 'teac_ares_txt'");
    target.teac_ares_txt = finder.castView(view, R.id.teac_ares_txt, "field 'teac_ares_txt'");
    view = finder.findRequiredView(source, R.id.teac_photo_txt, "field 'teac_photo_txt'");
    target.teac_photo_txt = finder.castView(view, R.id.teac_photo_txt, "field 'teac_photo_txt'");
    // The local view is reused for each registration. Every listener forwards to target.OnClick,
    // which tells the views apart only by id, so each id registered here needs a case in that
    // switch or the click does nothing.
    view = finder.findRequiredView(source, R.id.back_txt, "method 'OnClick'");
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first,
    // so a quick double tap starts one picker screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_teac_introduce, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_teac_firstnum, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_teac_trait, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_teac_address, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_teac_ares, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_teac_phoot, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View view) {
        target.OnClick(view);
      }
    });
    // The submit button shares the same handler; its case collects the pending ids and view texts
    // and hands them to the presenter.
    view = finder.findRequiredView(source, R.id.btn_go, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View view) {
        target.OnClick(view);
      }
    });
  }

  /**
   * Only the seven fields are nulled; the click listeners stay attached to the views and still
   * reference target.
   */
  @Override public void reset(T target) {
    target.teac_introduce = null;
    target.teac_firstnum_txt = null;
    target.teac_trait_txt = null;
    target.teac_unit_txt = null;
    target.teac_address_txt = null;
    target.teac_ares_txt = null;
    target.teac_photo_txt = null;
  }
}
