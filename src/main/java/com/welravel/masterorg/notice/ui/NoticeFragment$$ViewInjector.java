/*
 * Connects NoticeFragment's list and empty-view fields and their click handlers to the inflated
 * layout, and clears the fields again in reset.
 */
package com.welravel.masterorg.notice.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welravel.masterorg.R;
import com.welravel.masterorg.widget.XListView;

public class NoticeFragment$$ViewInjector<T extends NoticeFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when no view with this id exists, quoting the description string in
    // its error; the found view serves both as the field and as the click source.
    view = finder.findRequiredView(source, R.id.rl_empty, "field 'relativeLayout' and method 'onClickempty'");
    target.relativeLayout = finder.castView(view, R.id.rl_empty, "field 'relativeLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickempty();
        }
      });
    view = finder.findRequiredView(source, R.id.lv, "field 'listView' and method 'onItemClick'");
    target.listView = finder.castView(view, R.id.lv, "field 'listView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          android.view.View p1,
          int p2,
          long p3
        ) {
          target.onItemClick(p2);
        }
      });
  }

  /**
   * Nulls both fields so the fragment no longer holds views from a released layout.
   */
  @Override public void reset(T target) {
    target.relativeLayout = null;
    target.listView = null;
  }
}
