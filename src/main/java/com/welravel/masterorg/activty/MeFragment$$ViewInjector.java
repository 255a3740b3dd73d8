/*
 * Binds MeFragment's five view fields from its inflated layout and sends clicks on nine other
 * views to the fragment's single OnClick method, which then switches on the view id. inject needs
 * the layout to exist already, which is why MeFragment.onCreateView calls it right after
 * inflating. reset only clears the bound fields. The fields are package-private, so this class in
 * the same package can assign them directly.
 */
package com.welravel.masterorg.activty;

import android.view.View;

import butterknife.ButterKnife;

import com.welravel.masterorg.R;

public class MeFragment$$ViewInjector<T extends MeFragment> implements ButterKnife.Injector<T> {
  /**
   * Each id is looked up under source. findRequiredView fails with an error carrying the given
   * description, such as field 'mHead', when the id is absent, so a layout missing any of these
   * fourteen ids stops the injection. castView converts the found view to the declared field type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mefragment_top_image_icon, "field 'mHead'");
    target.mHead = finder.castView(view, R.id.mefragment_top_image_icon, "field 'mHead'");
    view = finder.findRequiredView(source, R.id.mefragment_top_username, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.mefragment_top_username, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.app_img, "field 'app_img'");
    target.app_img = finder.castView(view, R.id.app_img, "field 'app_img'");
    view = finder.findRequiredView(source, R.id.app_txt, "field 'app_txt'");
    target.app_txt = finder.castView(view, R.id.app_txt, "field 'app_txt'");
    view = finder.findRequiredView(source, R.id.bind_txt, "field 'bind_txt'");
    target.bind_txt = finder.castView(view, R.id.bind_txt, "field 'bind_txt'");
    // Every click view gets its own DebouncingOnClickListener, which drops clicks arriving in
    // quick succession. It passes the clicked view on, so OnClick can tell the sources apart by
    // id.
    view = finder.findRequiredView(source, R.id.rel_head, "method 'OnClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_email, "method 'OnClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_updatePwd, "method 'OnClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_invitation, "method 'OnClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_opinion, "method 'OnClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_check, "method 'OnClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_about, "method 'OnClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View view) {
        target.OnClick(view);
      }
    });
    // btn_back is wired like the others, but OnClick has no case for its id, so its clicks end in
    // the default branch.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'OnClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_exit, "method 'OnClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View view) {
        target.OnClick(view);
      }
    });
  }

  /**
   * Nulls only the five view fields. The click listeners set in inject stay attached to their
   * views.
   */
  @Override public void reset(T target) {
    target.mHead = null;
    target.mUserName = null;
    target.app_img = null;
    target.app_txt = null;
    target.bind_txt = null;
  }
}
