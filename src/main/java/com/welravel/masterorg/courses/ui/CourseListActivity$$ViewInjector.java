/*
 * Binds CourseListActivity's view fields and handler methods to views found in source through
 * ButterKnife's Finder. inject looks up each id, casts the view into a target field where one
 * exists, and installs listeners that forward events to the target's OnItemClick and onClickView.
 * reset later clears the four view fields and leaves the listeners on the views. The activity's
 * fields and methods must not be private, because this class assigns and calls them directly.
 */
package com.welravel.masterorg.courses.ui;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welravel.masterorg.R;

public class CourseListActivity$$ViewInjector<T extends com.welravel.masterorg.courses.ui.CourseListActivity> implements ButterKnife.Injector<T> {
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails when the id is missing from source, and the description string
		// names the field and method in that error; the same view then both fills listView and
		// receives the item listener.
		view = finder.findRequiredView(source, R.id.xlv_course, "field 'listView' and method 'OnItemClick'");
		// castView casts the found view to the type of the field being assigned, using the
		// description in its error if the cast fails.
		target.listView = finder.castView(view, R.id.xlv_course, "field 'listView'");
		((AdapterView<?>) view).setOnItemClickListener(
			new AdapterView.OnItemClickListener() {
				@Override public void onItemClick(
					AdapterView<?> p0,
					View p1,
					int p2,
					long p3
				) {
					// Only the position argument is forwarded, so the activity never sees the
					// parent, the row view or the row id.
					target.OnItemClick(p2);
				}
			});
		view = finder.findRequiredView(source, R.id.course_list_top_price_textview, "field 'textViewCate'");
		target.textViewCate = finder.castView(view, R.id.course_list_top_price_textview, "field 'textViewCate'");
		view = finder.findRequiredView(source, R.id.course_list_top_attention_textview, "field 'textViewOrder'");
		target.textViewOrder = finder.castView(view, R.id.course_list_top_attention_textview, "field 'textViewOrder'");
		view = finder.findRequiredView(source, R.id.ll_menu, "field 'layout_menu'");
		target.layout_menu = finder.castView(view, R.id.ll_menu, "field 'layout_menu'");
		// Each of these buttons gets a ButterKnife DebouncingOnClickListener, which filters out
		// rapid repeated clicks. Every one calls the same onClickView with the clicked view, so
		// the activity distinguishes the buttons by view id.
		view = finder.findRequiredView(source, R.id.course_list_top_price_relativelayout, "method 'onClickView'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.onClickView(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.course_list_top_attention_relativelayout, "method 'onClickView'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.onClickView(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.course_list_top_sort_relativelayout, "method 'onClickView'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.onClickView(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.course_list_top_default_relativelayout, "method 'onClickView'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.onClickView(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.btn_back, "method 'onClickView'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.onClickView(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.add_course, "method 'onClickView'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.onClickView(p0);
				}
			});
	}

	/**
	 * Only the four injected fields are nulled, and the click listeners stay attached to their
	 * views.
	 */
	@Override public void reset(T target) {
		target.listView = null;
		target.textViewCate = null;
		target.textViewOrder = null;
		target.layout_menu = null;
	}
}
