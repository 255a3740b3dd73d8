/*
 * Binds the check-in course screen's views into the fields of a CheckinCourseActivity and wires
 * its two buttons. It also clears those fields again on reset. inject looks up each view by
 * resource id through the ButterKnife Finder, which throws with the quoted description if the view
 * is missing. It then casts the view into the target field. For btn_commit and btn_back it
 * attaches a debouncing click listener that calls the target's onCommit or onBack. reset nulls
 * every field that inject filled, but the listeners stay attached to the views.
 */
package com.welravel.masterorg.order.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welravel.masterorg.R;

/**
 * The bound on T lets one injector serve CheckinCourseActivity and its subclasses. The injector
 * writes the activity's package-private fields directly, so it must stay in the same package as
 * the activity.
 */
public class CheckinCourseActivity$$ViewInjector<T extends com.welravel.masterorg.order.ui.CheckinCourseActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the object the views are searched in; for ButterKnife.inject(this) in an Activity
   * that is the Activity itself. The single local view is reused for each lookup, so each find and
   * cast pair must use the same id.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string is only the description used in the error when the id is absent from the inflated
    // layout. It names the field so the failure points to textViewCheck.
    view = finder.findRequiredView(source, R.id.tv_check, "field 'textViewCheck'");
    // castView converts the found View to the declared field type. A widget of another type under
    // this id fails here at bind time rather than later on use.
    target.textViewCheck = finder.castView(view, R.id.tv_check, "field 'textViewCheck'");
    view = finder.findRequiredView(source, R.id.iv_studenthead, "field 'imageViewStudent'");
    target.imageViewStudent = finder.castView(view, R.id.iv_studenthead, "field 'imageViewStudent'");
    view = finder.findRequiredView(source, R.id.tv_studentname, "field 'textViewStudentname'");
    target.textViewStudentname = finder.castView(view, R.id.tv_studentname, "field 'textViewStudentname'");
    view = finder.findRequiredView(source, R.id.course_image, "field 'imageViewCourseimg'");
    target.imageViewCourseimg = finder.castView(view, R.id.course_image, "field 'imageViewCourseimg'");
    view = finder.findRequiredView(source, R.id.play_video, "field 'imageViewCoursePlay'");
    target.imageViewCoursePlay = finder.castView(view, R.id.play_video, "field 'imageViewCoursePlay'");
    view = finder.findRequiredView(source, R.id.iv_experience, "field 'imageViewCoureseExperiene'");
    target.imageViewCoureseExperiene = finder.castView(view, R.id.iv_experience, "field 'imageViewCoureseExperiene'");
    view = finder.findRequiredView(source, R.id.course_name, "field 'textViewCourseName'");
    target.textViewCourseName = finder.castView(view, R.id.course_name, "field 'textViewCourseName'");
    view = finder.findRequiredView(source, R.id.course_teacher_name, "field 'textViewCourseTeachername'");
    target.textViewCourseTeachername = finder.castView(view, R.id.course_teacher_name, "field 'textViewCourseTeachername'");
    view = finder.findRequiredView(source, R.id.ratingbar_Indicator_course, "field 'ratingBarCourse'");
    target.ratingBarCourse = finder.castView(view, R.id.ratingbar_Indicator_course, "field 'ratingBarCourse'");
    view = finder.findRequiredView(source, R.id.course_hour_num, "field 'textViewCourseHour'");
    target.textViewCourseHour = finder.castView(view, R.id.course_hour_num, "field 'textViewCourseHour'");
    view = finder.findRequiredView(source, R.id.course_money, "field 'textViewCourseTime'");
    target.textViewCourseTime = finder.castView(view, R.id.course_money, "field 'textViewCourseTime'");
    view = finder.findRequiredView(source, R.id.course_money_num, "field 'textViewCourseTimenum'");
    target.textViewCourseTimenum = finder.castView(view, R.id.course_money_num, "field 'textViewCourseTimenum'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'imageViewTeacherHead'");
    target.imageViewTeacherHead = finder.castView(view, R.id.iv_head, "field 'imageViewTeacherHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'textViewTeacherName'");
    target.textViewTeacherName = finder.castView(view, R.id.tv_name, "field 'textViewTeacherName'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'textViewTeacherCount'");
    target.textViewTeacherCount = finder.castView(view, R.id.tv_count, "field 'textViewTeacherCount'");
    view = finder.findRequiredView(source, R.id.tv_year, "field 'textViewTeacherYear'");
    target.textViewTeacherYear = finder.castView(view, R.id.tv_year, "field 'textViewTeacherYear'");
    view = finder.findRequiredView(source, R.id.tv_course, "field 'textViewTeacherCourse'");
    target.textViewTeacherCourse = finder.castView(view, R.id.tv_course, "field 'textViewTeacherCourse'");
    view = finder.findRequiredView(source, R.id.tv_descri, "field 'textViewTeahcerDescri'");
    target.textViewTeahcerDescri = finder.castView(view, R.id.tv_descri, "field 'textViewTeahcerDescri'");
    view = finder.findRequiredView(source, R.id.play_teachervideo, "field 'ivVideo'");
    target.ivVideo = finder.castView(view, R.id.play_teachervideo, "field 'ivVideo'");
    view = finder.findRequiredView(source, R.id.iv_teacherexperience, "field 'ivExperience'");
    target.ivExperience = finder.castView(view, R.id.iv_teacherexperience, "field 'ivExperience'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // btn_commit is both stored in a field and given a click handler, which is why its description
    // names both the field and the method.
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onCommit'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap does not call onCommit twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // This calls the package-private onCommit directly. The clicked view p0 is not used.
          target.onCommit();
        }
      });
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    // btn_back is looked up only to attach its listener and has no field, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBack();
        }
      });
  }

  /**
   * This nulls every field that inject assigned, in the same order. A new inject call is needed
   * before the target may touch its views again.
   */
  @Override public void reset(T target) {
    target.textViewCheck = null;
    target.imageViewStudent = null;
    target.textViewStudentname = null;
    target.imageViewCourseimg = null;
    target.imageViewCoursePlay = null;
    target.imageViewCoureseExperiene = null;
    target.textViewCourseName = null;
    target.textViewCourseTeachername = null;
    target.ratingBarCourse = null;
    target.textViewCourseHour = null;
    target.textViewCourseTime = null;
    target.textViewCourseTimenum = null;
    target.imageViewTeacherHead = null;
    target.textViewTeacherName = null;
    target.textViewTeacherCount = null;
    target.textViewTeacherYear = null;
    target.textViewTeacherCourse = null;
    target.textViewTeahcerDescri = null;
    target.ivVideo = null;
    target.ivExperience = null;
    target.tvTitle = null;
    target.btnCommit = null;
    target.ll = null;
  }
}
