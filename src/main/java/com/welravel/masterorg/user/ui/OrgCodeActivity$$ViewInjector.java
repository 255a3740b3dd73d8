/*
 * Connects the activity's layout to its fields and click handler. inject looks up five views by
 * id, casts them into the activity's fields, and routes clicks on those views to the activity's
 * single OnClick method. Of these views, submit_photo and resubmit are both stored in fields and
 * listened to, while btn_back and frame_photo only get a listener. reset drops the five stored
 * references.
 */
package com.welravel.masterorg.user.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welravel.masterorg.R;

public class OrgCodeActivity$$ViewInjector<T extends OrgCodeActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is a required one, so a layout without one of these ids makes inject fail
        // rather than leave a field null; the quoted text names the binding in that failure.
        view = finder.findRequiredView(source, R.id.org_photo, "field 'org_photo'");
        target.org_photo = finder.castView(view, R.id.org_photo, "field 'org_photo'");
        view = finder.findRequiredView(source, R.id.auth_title, "field 'auth_title'");
        target.auth_title = finder.castView(view, R.id.auth_title, "field 'auth_title'");
        view = finder.findRequiredView(source, R.id.status_txt, "field 'status_txt'");
        target.status_txt = finder.castView(view, R.id.status_txt, "field 'status_txt'");
        view = finder.findRequiredView(source, R.id.submit_photo, "field 'submit_photo' and method 'OnClick'");
        target.submit_photo = finder.castView(view, R.id.submit_photo, "field 'submit_photo'");
        // The debouncing listener drops rapid repeat taps, so one tap on submit does not start two
        // submissions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.resubmit, "field 'resubmit' and method 'OnClick'");
        target.resubmit = finder.castView(view, R.id.resubmit, "field 'resubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Back and the photo frame get no field because the activity only needs their clicks; the
        // view passed to OnClick lets it tell them apart by id.
        view = finder.findRequiredView(source, R.id.btn_back, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.frame_photo, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    /**
     * Only the field references are cleared; the click listeners stay on the views themselves.
     */
    @Override public void reset(T target) {
        target.org_photo = null;
        target.auth_title = null;
        target.status_txt = null;
        target.submit_photo = null;
        target.resubmit = null;
    }
}
