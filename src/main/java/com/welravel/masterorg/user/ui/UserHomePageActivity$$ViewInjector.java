/*
 * Binds each annotated view field of the home-page activity to its view in the given source, and
 * can clear them all again. inject repeats the same two steps for every field: it looks the view
 * up by id, then casts it to the field's declared type and stores it on the target. reset sets
 * every one of those fields back to null. Both methods must list the same fields, so adding or
 * removing an annotated field in the activity means changing both.
 */
package com.welravel.masterorg.user.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.welravel.masterorg.R;

public class UserHomePageActivity$$ViewInjector<T extends UserHomePageActivity> implements ButterKnife.Injector<T> {
    /**
     * Looks each view up under source. findRequiredView throws when an id is absent and puts the
     * quoted field name in the message, so a layout missing any of these ids fails the injection
     * instead of leaving a null field. Fields assigned before the failing lookup stay set.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One temporary is reused for every lookup; the cast on the following line consumes each
        // value before the next lookup overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.rl_empty, "field 'mEmptyView'");
        target.mEmptyView = finder.castView(view, R.id.rl_empty, "field 'mEmptyView'");

        view = finder.findRequiredView(source, R.id.home_page_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.home_page_title, "field 'mTitle'");

        view = finder.findRequiredView(source, R.id.tv_share, "field 'mShare'");
        target.mShare = finder.castView(view, R.id.tv_share, "field 'mShare'");

        view = finder.findRequiredView(source, R.id.btn_back, "field 'mBack'");
        target.mBack = finder.castView(view, R.id.btn_back, "field 'mBack'");

        view = finder.findRequiredView(source, R.id.home_page_top_image_icon, "field 'mPhoto'");
        target.mPhoto = finder.castView(view, R.id.home_page_top_image_icon, "field 'mPhoto'");

        view = finder.findRequiredView(source, R.id.home_page_phone, "field 'mPhone'");
        target.mPhone = finder.castView(view, R.id.home_page_phone, "field 'mPhone'");

        view = finder.findRequiredView(source, R.id.home_page_auth, "field 'mAuth'");
        target.mAuth = finder.castView(view, R.id.home_page_auth, "field 'mAuth'");

        view = finder.findRequiredView(source, R.id.home_page_comment, "field 'mComment'");
        target.mComment = finder.castView(view, R.id.home_page_comment, "field 'mComment'");

        view = finder.findRequiredView(source, R.id.home_page_layout_course, "field 'mCourse'");
        target.mCourse = finder.castView(view, R.id.home_page_layout_course, "field 'mCourse'");

        view = finder.findRequiredView(source, R.id.home_page_layout_experience, "field 'mExperience'");
        target.mExperience = finder.castView(view, R.id.home_page_layout_experience, "field 'mExperience'");

        view = finder.findRequiredView(source, R.id.lv_list, "field 'mXListView'");
        target.mXListView = finder.castView(view, R.id.lv_list, "field 'mXListView'");

        view = finder.findRequiredView(source, R.id.home_page_class_type, "field 'mClassType'");
        target.mClassType = finder.castView(view, R.id.home_page_class_type, "field 'mClassType'");

        // The id and the field name differ here. castView fails unless the view found under this
        // id is a LinearLayout or a subclass, because that is the field's declared type.
        view = finder.findRequiredView(source, R.id.rel_teacher_detail_two, "field 'mRightCommentContainer'");
        target.mRightCommentContainer = finder.castView(view, R.id.rel_teacher_detail_two, "field 'mRightCommentContainer'");

        view = finder.findRequiredView(source, R.id.teacher_detail_people_num, "field 'mStudentCount'");
        target.mStudentCount = finder.castView(view, R.id.teacher_detail_people_num, "field 'mStudentCount'");

        view = finder.findRequiredView(source, R.id.teacher_detail_hour_num, "field 'mHourNum'");
        target.mHourNum = finder.castView(view, R.id.teacher_detail_hour_num, "field 'mHourNum'");

        view = finder.findRequiredView(source, R.id.teacher_detail_percentage_num, "field 'mPercentNum'");
        target.mPercentNum = finder.castView(view, R.id.teacher_detail_percentage_num, "field 'mPercentNum'");

        // The two tab-title TextViews are bound last although the activity declares them first;
        // the order has no effect because each lookup is independent.
        view = finder.findRequiredView(source, R.id.userComment_institutions_txt, "field 'mLayoutCourseTitle'");
        target.mLayoutCourseTitle = finder.castView(view, R.id.userComment_institutions_txt, "field 'mLayoutCourseTitle'");

        view = finder.findRequiredView(source, R.id.userComment_teacher, "field 'mLayoutExperienceTitle'");
        target.mLayoutExperienceTitle = finder.castView(view, R.id.userComment_teacher, "field 'mLayoutExperienceTitle'");
    }

    /**
     * Nulls every field that inject assigned, which releases the target's references to the views.
     * Any use of these fields after this and before another inject dereferences null.
     */
    @Override
    public void reset(T target) {
        target.mEmptyView = null;
        target.mTitle = null;
        target.mShare = null;
        target.mBack = null;
        target.mPhoto = null;
        target.mPhone = null;
        target.mAuth = null;
        target.mComment = null;
        target.mCourse = null;
        target.mExperience = null;
        target.mXListView = null;
        target.mClassType = null;
        target.mRightCommentContainer = null;
        target.mStudentCount = null;
        target.mHourNum = null;
        target.mPercentNum = null;
        target.mLayoutCourseTitle = null;
        target.mLayoutExperienceTitle = null;
    }
}
