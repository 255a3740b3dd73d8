/*
 * Binds the set-password screen's views to the activity's fields and routes its clicks to the
 * activity's OnClick method. inject finds each view by id in the source, casts it to the field's
 * type and assigns it. The code button, the back button and the send text get debouncing listeners
 * that call target.OnClick. reset nulls the seven fields again.
 */
package com.welravel.masterorg.user.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welravel.masterorg.R;

public class SetPassWordActivity$$ViewInjector<T extends SetPassWordActivity>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each lookup fails with its quoted description if the id is missing from the layout.
		// Every bound view must therefore exist, including the invite row that the activity may
		// hide.
		view = finder.findRequiredView(source, R.id.phone_no,
				"field 'phone_no'");
		target.phone_no = finder.castView(view, R.id.phone_no,
				"field 'phone_no'");
		view = finder.findRequiredView(source, R.id.user_code_txt,
				"field 'user_code'");
		target.user_code = finder.castView(view,
				R.id.user_code_txt, "field 'user_code'");
		view = finder.findRequiredView(source, R.id.password_txt,
				"field 'password'");
		target.password = finder.castView(view,
				R.id.password_txt, "field 'password'");
		view = finder.findRequiredView(source, R.id.inviteCode,
				"field 'inviteCode'");
		target.inviteCode = finder.castView(view,
				R.id.inviteCode, "field 'inviteCode'");
		view = finder.findRequiredView(source, R.id.get_code,
				"field 'get_code' and method 'OnClick'");
		target.get_code = finder.castView(view,
				R.id.get_code, "field 'get_code'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.org_data_title,
				"field 'title'");
		target.title = finder.castView(view,
				R.id.org_data_title, "field 'title'");
		view = finder.findRequiredView(source, R.id.layout_invite,
				"field 'layout_invite'");
		target.layout_invite = finder.castView(view,
				R.id.layout_invite, "field 'layout_invite'");
		view = finder.findRequiredView(source, R.id.btn_back,
				"method 'OnClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		// Like the back button, the send text is bound only for clicks and has no field, so reset
		// leaves it alone.
		view = finder.findRequiredView(source, R.id.send_to_txt,
				"method 'OnClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
	}

	@Override
	public void reset(T target) {
		target.phone_no = null;
		target.user_code = null;
		target.password = null;
		target.inviteCode = null;
		target.get_code = null;
		target.title = null;
		target.layout_invite = null;
	}
}
