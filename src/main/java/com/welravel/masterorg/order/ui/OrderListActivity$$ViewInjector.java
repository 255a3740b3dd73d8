/*
 * Binds OrderListActivity's annotated views and click handler for ButterKnife. inject finds each
 * view by id in source and stores the cast view in the target's field. It attaches a
 * DebouncingOnClickListener that forwards to target.OnClick. btn_back and options_txt get only a
 * listener and no field. reset nulls the five stored fields once the target no longer needs its
 * views.
 */
package com.welravel.masterorg.order.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welravel.masterorg.R;
import com.welravel.masterorg.widget.XListView;

public class OrderListActivity$$ViewInjector<T extends OrderListActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error quoting this description when the id is absent from
        // source, so a layout missing any of these ids stops injection.
        view = finder.findRequiredView(source, R.id.all_txt, "field 'all_txt' and method 'OnClick'");
        target.all_txt = finder.castView(view, R.id.all_txt, "field 'all_txt'");
        // Every listener here routes to the same OnClick, which branches on the clicked view's id.
        // The debouncing base class drops further clicks until it re-enables itself after the
        // current one.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View p0) {
                        target.OnClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.etc_confirm_txt, "field 'etc_confirm_txt' and method 'OnClick'");
        target.etc_confirm_txt = finder.castView(view, R.id.etc_confirm_txt, "field 'etc_confirm_txt'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View p0) {
                        target.OnClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.etc_pay_txt, "field 'etc_pay_txt' and method 'OnClick'");
        target.etc_pay_txt = finder.castView(view, R.id.etc_pay_txt, "field 'etc_pay_txt'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View p0) {
                        target.OnClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.xlv_order, "field 'mXlvOrder'");
        target.mXlvOrder = finder.castView(view, R.id.xlv_order, "field 'mXlvOrder'");
        view = finder.findRequiredView(source, R.id.rel_no_data, "field 'rel_no_data'");
        target.rel_no_data = finder.castView(view, R.id.rel_no_data, "field 'rel_no_data'");
        // These two views are looked up only to attach listeners. No target field holds them, so
        // reset has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.btn_back, "method 'OnClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View p0) {
                        target.OnClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.options_txt, "method 'OnClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View p0) {
                        target.OnClick(p0);
                    }
                });
    }

    @Override
    public void reset(T target) {
        target.all_txt = null;
        target.etc_confirm_txt = null;
        target.etc_pay_txt = null;
        target.mXlvOrder = null;
        target.rel_no_data = null;
    }
}
