/*
 * Looks up the activity's region, address and street views by id and stores them in its fields. It
 * then attaches a click listener to the save button, the back button, the address row and the
 * region row, and each listener forwards the clicked view to the activity's OnClick. Reset clears
 * the three view fields but leaves the listeners in place.
 */
package com.welravel.masterorg.user.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welravel.masterorg.R;

/**
 * Binds the three views to fields and routes clicks on save, back, the address row and the region
 * row to OnClick.
 */
public class OrgDataAddressActivity$$ViewInjector<T extends OrgDataAddressActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the layout lacks the id, so every
        // id used here must exist in the activity's layout.
        view = finder.findRequiredView(source, R.id.region_txt, "field 'region_txt'");
        target.region_txt = finder.castView(view, R.id.region_txt, "field 'region_txt'");
        view = finder.findRequiredView(source, R.id.address_txt, "field 'address_txt'");
        target.address_txt = finder.castView(view, R.id.address_txt, "field 'address_txt'");
        view = finder.findRequiredView(source, R.id.rel_org_address_txt, "field 'rel_org_address_txt'");
        target.rel_org_address_txt = finder.castView(view, R.id.rel_org_address_txt, "field 'rel_org_address_txt'");
        view = finder.findRequiredView(source, R.id.save_txt, "method 'OnClick'");
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on save calls
        // OnClick once instead of setting the result and finishing twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_back, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rel_org_address, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rel_region, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.OnClick(p0);
            }
        });
    }

    /**
     * Only the field references are nulled; the four click listeners stay attached to their views
     * and still hold the target.
     */
    @Override public void reset(T target) {
        target.region_txt = null;
        target.address_txt = null;
        target.rel_org_address_txt = null;
    }
}
