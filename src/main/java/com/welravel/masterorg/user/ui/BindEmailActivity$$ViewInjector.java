/*
 * ButterKnife injector for BindEmailActivity. It looks up the views, stores them in the activity's
 * package-visible fields, and sends clicks on the send text and the back button to the activity's
 * OnClick through debouncing listeners. findRequiredView fails when an id is missing from the
 * layout, and the string argument names the binding in that error.
 */
package com.welravel.masterorg.user.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welravel.masterorg.R;

public class BindEmailActivity$$ViewInjector<T extends com.welravel.masterorg.user.ui.BindEmailActivity > implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.send_txt, "field 'send_txt' and method 'OnClick'");
    target.send_txt = finder.castView(view, R.id.send_txt, "field 'send_txt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_email, "field 'edit_email'");
    target.edit_email = finder.castView(view, R.id.edit_email, "field 'edit_email'");
    view = finder.findRequiredView(source, R.id.edit_pwd, "field 'edit_pwd'");
    target.edit_pwd = finder.castView(view, R.id.edit_pwd, "field 'edit_pwd'");
    // The back button has no field, so only its click listener is attached.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * reset clears the three view fields but leaves the click listeners on the views.
   */
  @Override public void reset(T target) {
    target.send_txt = null;
    target.edit_email = null;
    target.edit_pwd = null;
  }
}
