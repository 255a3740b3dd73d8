/*
 * Connects MyCourseIndexFragment's five view fields to their ids in the source and sends clicks on
 * the calendar and course tabs to its onClick. Each lookup goes through findRequiredView, and the
 * description string names the field or method in the error raised when the id is absent. reset
 * clears the five fields but leaves the click listeners on the views.
 */
package com.welravel.masterorg.courses.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welravel.masterorg.R;

public class MyCourseIndexFragment$$ViewInjector<T extends MyCourseIndexFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_back, "field 'back'");
        target.back = finder.castView(view, R.id.btn_back, "field 'back'");
        view = finder.findRequiredView(source, R.id.ac_mycourse_page, "field 'pages'");
        target.pages = finder.castView(view, R.id.ac_mycourse_page, "field 'pages'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.mCalendarTxt, "field 'textViewCalendar'");
        target.textViewCalendar = finder.castView(view, R.id.mCalendarTxt, "field 'textViewCalendar'");
        view = finder.findRequiredView(source, R.id.mCrouseTxt, "field 'textViewCourse'");
        target.textViewCourse = finder.castView(view, R.id.mCrouseTxt, "field 'textViewCourse'");
        view = finder.findRequiredView(source, R.id.mycourse_calender, "method 'onClick'");
        // The debouncing listener ignores a tap that follows another too quickly, so rapid
        // repeated taps do not switch pages several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        // Both tabs share a single onClick, which tells them apart by view id.
        view = finder.findRequiredView(source, R.id.mycourse_course, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    @Override public void reset(T target) {
        target.back = null;
        target.pages = null;
        target.tvTitle = null;
        target.textViewCalendar = null;
        target.textViewCourse = null;
    }
}
