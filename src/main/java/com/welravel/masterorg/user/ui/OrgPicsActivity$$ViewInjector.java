/*
 * Binds the album screen's grid, count label, progress bar and title fields to their views by id,
 * and sends back-button clicks to the activity's onBack through a debouncing listener. reset
 * clears only the four fields and leaves the click listener on its view.
 */
package com.welravel.masterorg.user.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welravel.masterorg.R;

public class OrgPicsActivity$$ViewInjector<T extends OrgPicsActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up as required, so a layout without one of these ids fails here instead of
   * later; the quoted field or method name only labels that failure.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv, "field 'gridViewPic'");
    target.gridViewPic = finder.castView(view, R.id.gv, "field 'gridViewPic'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
    target.pb = finder.castView(view, R.id.pb, "field 'pb'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'textViewTitle'");
    target.textViewTitle = finder.castView(view, R.id.tv_title, "field 'textViewTitle'");
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBack();
        }
      });
  }

  @Override public void reset(T target) {
    target.gridViewPic = null;
    target.tvCount = null;
    target.pb = null;
    target.textViewTitle = null;
  }
}
