/*
 * Binds the return-back screen's views to the activity's fields and routes its clicks to the
 * activity's OnClick method. inject looks up each view by id in the source, casts it to the
 * field's type and stores it on the target. Three of the views get debouncing listeners that
 * forward to target.OnClick. reset clears the stored fields.
 */
package com.welravel.masterorg.user.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welravel.masterorg.R;

public class ReturnBackActivity$$ViewInjector<T extends ReturnBackActivity>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted description when the id is absent, so the layout
		// must already be in place before inject runs.
		view = finder.findRequiredView(source, R.id.opinion_txt,
				"field 'opinion_txt' and method 'OnClick'");
		target.opinion_txt = finder.castView(view,
				R.id.opinion_txt, "field 'opinion_txt'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		view = finder.findRequiredView(source,
				R.id.return_back_editetext, "field 'returnContent'");
		target.returnContent = finder.castView(view,
				R.id.return_back_editetext, "field 'returnContent'");
		view = finder
				.findRequiredView(source, R.id.edit_phonenum, "field 'edit_phonenum'");
		target.edit_phonenum = finder
				.castView(view, R.id.edit_phonenum, "field 'edit_phonenum'");
		view = finder.findRequiredView(source,
				R.id.return_back_send_button,
				"field 'returnButton' and method 'OnClick'");
		target.returnButton = finder.castView(view,
				R.id.return_back_send_button, "field 'returnButton'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		// The back button gets a listener but has no field, which is why reset has nothing to
		// clear for it.
		view = finder.findRequiredView(source, R.id.btn_back,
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
		target.opinion_txt = null;
		target.returnContent = null;
		target.edit_phonenum = null;
		target.returnButton = null;
	}
}
