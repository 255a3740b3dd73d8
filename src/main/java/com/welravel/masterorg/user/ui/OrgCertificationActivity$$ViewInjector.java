/*
 * ButterKnife injector for OrgCertificationActivity. It binds the three status texts and the three
 * status icons, one per certification item, to the activity's fields. It also attaches debouncing
 * click listeners to the back button and the three item rows. All four listeners call the same
 * OnClick, which tells them apart by view id. A missing id makes findRequiredView fail with the
 * description string in its message.
 */
package com.welravel.masterorg.user.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welravel.masterorg.R;

public class OrgCertificationActivity$$ViewInjector<T extends com.welravel.masterorg.user.ui.OrgCertificationActivity > implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.is_certifi_txt, "field 'is_certifi_txt'");
    target.is_certifi_txt = finder.castView(view, R.id.is_certifi_txt, "field 'is_certifi_txt'");
    view = finder.findRequiredView(source, R.id.is_code_txt, "field 'is_code_txt'");
    target.is_code_txt = finder.castView(view, R.id.is_code_txt, "field 'is_code_txt'");
    view = finder.findRequiredView(source, R.id.is_ren_txt, "field 'is_ren_txt'");
    target.is_ren_txt = finder.castView(view, R.id.is_ren_txt, "field 'is_ren_txt'");
    view = finder.findRequiredView(source, R.id.is_certifi_img, "field 'is_certifi_img'");
    target.is_certifi_img = finder.castView(view, R.id.is_certifi_img, "field 'is_certifi_img'");
    view = finder.findRequiredView(source, R.id.is_code_img, "field 'is_code_img'");
    target.is_code_img = finder.castView(view, R.id.is_code_img, "field 'is_code_img'");
    view = finder.findRequiredView(source, R.id.is_ren_img, "field 'is_ren_img'");
    target.is_ren_img = finder.castView(view, R.id.is_ren_img, "field 'is_ren_img'");
    // The back button and the three rows have no fields, so these four lookups only attach
    // listeners.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_certifi, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_code, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_photo, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * reset nulls the six view fields. The click listeners stay on the views.
   */
  @Override public void reset(T target) {
    target.is_certifi_txt = null;
    target.is_code_txt = null;
    target.is_ren_txt = null;
    target.is_certifi_img = null;
    target.is_code_img = null;
    target.is_ren_img = null;
  }
}
