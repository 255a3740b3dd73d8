/*
 * Binds WalletActivity's annotated fields to views from the inflated layout and wires the back
 * button to OnBack. ButterKnife.inject(this) in WalletActivity reaches this class for the activity
 * type. inject runs once the content view exists, and reset clears the field references again.
 */
package com.welravel.masterorg.wallet.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welravel.masterorg.R;

public class WalletActivity$$ViewInjector<T extends com.welravel.masterorg.wallet.ui.WalletActivity> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, using the quoted field description in its
    // message, so a layout missing any of these ids fails at inject time, not on first use.
    view = finder.findRequiredView(source, R.id.tv_money, "field 'textViewMoney'");
    target.textViewMoney = finder.castView(view, R.id.tv_money, "field 'textViewMoney'");
    view = finder.findRequiredView(source, R.id.tv_totalmoney, "field 'textViewEarn'");
    target.textViewEarn = finder.castView(view, R.id.tv_totalmoney, "field 'textViewEarn'");
    view = finder.findRequiredView(source, R.id.tv_weekmoney, "field 'textViewWeekMoney'");
    target.textViewWeekMoney = finder.castView(view, R.id.tv_weekmoney, "field 'textViewWeekMoney'");
    view = finder.findRequiredView(source, R.id.tv_monthmoney, "field 'textViewMonthMoney'");
    target.textViewMonthMoney = finder.castView(view, R.id.tv_monthmoney, "field 'textViewMonthMoney'");
    view = finder.findRequiredView(source, R.id.lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'textViewTile'");
    target.textViewTile = finder.castView(view, R.id.tv_title, "field 'textViewTile'");
    view = finder.findRequiredView(source, R.id.btn_back, "method 'OnBack'");
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap on back calls OnBack
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBack();
      }
    });
  }

  /**
   * Only the six fields are nulled; the click listener set on btn_back stays attached to its view.
   */
  @Override
  public void reset(T target) {
    target.textViewMoney = null;
    target.textViewEarn = null;
    target.textViewWeekMoney = null;
    target.textViewMonthMoney = null;
    target.listView = null;
    target.textViewTile = null;
  }
}
