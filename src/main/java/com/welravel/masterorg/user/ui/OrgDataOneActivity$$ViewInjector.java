/*
 * Binds the views of OrgDataOneActivity's layout to its fields and wires their listeners. inject
 * looks up each required view by id and casts it into the matching target field. Most views send
 * taps to the target's single onClick method, and the four text fields also pass each text change
 * to their own OnTextChanged method. reset clears the stored view references but leaves the
 * listeners on the views. inject has to run before the activity reads any of these fields, since
 * they all start out null.
 */
package com.welravel.masterorg.user.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welravel.masterorg.R;

/**
 * Typed on T so the injector accepts OrgDataOneActivity or a subclass. The target's fields and
 * methods have no access modifier, so this class has to be in the same package to assign and call
 * them.
 */
public class OrgDataOneActivity$$ViewInjector<T extends com.welravel.masterorg.user.ui.OrgDataOneActivity>
        implements ButterKnife.Injector<T> {
    /**
     * findRequiredView throws, using the given description, when an id is missing from source. A
     * layout without one of these views therefore fails during injection instead of leaving a null
     * field for later.
     */
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for every lookup that needs both a field and a listener. Each block
        // attaches its listeners before the next lookup overwrites the variable.
        View view;
        view = finder.findRequiredView(source, R.id.rel_user_head, "field 'rel_user_head' and method 'onClick'");
        target.rel_user_head = finder.castView(view, R.id.rel_user_head, "field 'rel_user_head'");
        // Taps go through ButterKnife's debouncing listener, which drops repeated clicks that
        // arrive before the first one has been handled. They then reach the target's shared
        // onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        // The avatar image only gets a field. Taps on the surrounding rel_user_head are the ones
        // that reach onClick.
        target.user_head_img = finder.castView(finder.findRequiredView(source, R.id.user_head_img, "field 'user_head_img'"), R.id.user_head_img, "field 'user_head_img'");
        // This one view carries a field, a click listener and a text watcher, so the description
        // names all three.
        view = finder.findRequiredView(source, R.id.org_name_txt, "field 'org_name_txt', method 'onClick', and method 'OnTextChangedName'");
        target.org_name_txt = finder.castView(view, R.id.org_name_txt, "field 'org_name_txt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            // Only onTextChanged forwards anything. The before and after callbacks are empty, so
            // the target gets the new text but never the Editable.
            public void afterTextChanged(Editable p0) {
            }

            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                // This also runs when the text is set in code, for example by the presenter or by
                // setText(""), so the target has to handle a zero-length sequence.
                target.OnTextChangedName(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.org_name_rel, "field 'org_name_rel' and method 'onClick'");
        target.org_name_rel = finder.castView(view, R.id.org_name_rel, "field 'org_name_rel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.brand_name_txt, "field 'brand_name_txt', method 'onClick', and method 'OnTextChangedBrand'");
        target.brand_name_txt = finder.castView(view, R.id.brand_name_txt, "field 'brand_name_txt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable p0) {
            }

            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.OnTextChangedBrand(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.brand_name_rel, "field 'brand_name_rel' and method 'onClick'");
        target.brand_name_rel = finder.castView(view, R.id.brand_name_rel, "field 'brand_name_rel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        // The email and phone blocks repeat the name pattern: a field, a click listener and a
        // watcher, then the field's clear button with its own click listener.
        view = finder.findRequiredView(source, R.id.email_txt, "field 'email_txt', method 'onClick', and method 'OnTextChangedEmail'");
        target.email_txt = finder.castView(view, R.id.email_txt, "field 'email_txt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable p0) {
            }

            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.OnTextChangedEmail(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.email_rel, "field 'email_rel' and method 'onClick'");
        target.email_rel = finder.castView(view, R.id.email_rel, "field 'email_rel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.phone_txt, "field 'phone_txt', method 'onClick', and method 'OnTextChangedPhone'");
        target.phone_txt = finder.castView(view, R.id.phone_txt, "field 'phone_txt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable p0) {
            }

            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.OnTextChangedPhone(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.phone_rel, "field 'phone_rel' and method 'onClick'");
        target.phone_rel = finder.castView(view, R.id.phone_rel, "field 'phone_rel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        // The address text is display-only here and has no listener. Address editing starts from
        // layout_address below.
        target.address_txt = finder.castView(finder.findRequiredView(source, R.id.address_txt, "field 'address_txt'"), R.id.address_txt, "field 'address_txt'");
        // btn_back, layout_address and btn_go get listeners but no fields, so reset has nothing to
        // clear for them.
        view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_address, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_go, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls the eleven stored view fields. The listeners stay on the views and still capture
     * target.
     */
    public void reset(T target) {
        target.rel_user_head = null;
        target.user_head_img = null;
        target.org_name_txt = null;
        target.org_name_rel = null;
        target.brand_name_txt = null;
        target.brand_name_rel = null;
        target.email_txt = null;
        target.email_rel = null;
        target.phone_txt = null;
        target.phone_rel = null;
        target.address_txt = null;
    }
}
