/*
 * Binds LoginActivity's views through Butter Knife. inject looks up the two edit fields and four
 * clickable views in the given source and assigns the fields. It routes every click through a
 * DebouncingOnClickListener to the activity's single onClick method. A required view that is
 * missing makes the lookup fail instead of leaving a field null. reset clears only the two
 * EditText fields.
 */
package com.welravel.masterorg.activty;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welravel.masterorg.R;

public class LoginActivity$$ViewInjector<T extends com.welravel.masterorg.activty.LoginActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_username, "field 'editTextname'");
    target.editTextname = (EditText) finder.castView(view, R.id.edit_username, "field 'editTextname'");
    view = finder.findRequiredView(source, R.id.edit_pass, "field 'editTextPass'");
    target.editTextPass = (EditText) finder.castView(view, R.id.edit_pass, "field 'editTextPass'");
    // All four listeners call the same onClick, which tells the views apart by their id.
    view = finder.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_regit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_foget, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.editTextname = null;
    target.editTextPass = null;
  }
}
