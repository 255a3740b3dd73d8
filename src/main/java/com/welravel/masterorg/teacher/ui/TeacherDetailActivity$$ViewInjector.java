/*
 * Binds TeacherDetailActivity's layout views to its package-private fields and wires its click
 * handler, following ButterKnife's Injector contract. inject looks up each view by resource id in
 * source, casts it to the field's declared type and stores it on target. Five views also get a
 * debouncing click listener that forwards to target.onClick, which then branches on the view id.
 * reset clears the same fields. inject has to run after the activity's layout is set, because
 * every lookup is required and fails when its id is absent.
 */
package com.welravel.masterorg.teacher.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.welravel.masterorg.R;

/**
 * T is bounded to TeacherDetailActivity so the fields and onClick can be reached on target; this
 * works only because both classes share a package and those members are not private.
 */
public class TeacherDetailActivity$$ViewInjector<T extends com.welravel.masterorg.teacher.ui.TeacherDetailActivity>
        implements ButterKnife.Injector<T> {
    /**
     * source is what the finder searches for each id; the activity passes itself through
     * ButterKnife.inject(this). Each view is fetched with findRequiredView, which throws with the
     * quoted description when the id is missing. castView then checks the view against the field
     * type and throws with that description on a mismatch.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; after castView it still holds the plain View,
        // which is what the listener lines below attach to.
        View view;
        view = finder.findRequiredView(source, R.id.teacher_detail_scrollview,
                "field 'scrollowView'");
        // castView gets the same id as the lookup, so a failed cast names the view that had the
        // wrong type.
        target.scrollowView = finder.castView(view, R.id.teacher_detail_scrollview,
                "field 'scrollowView'");
        view = finder.findRequiredView(source, R.id.teac_detail_viewpager,
                "field 'mViewPage'");
        target.mViewPage = finder.castView(view, R.id.teac_detail_viewpager,
                "field 'mViewPage'");
        // The description names both the field and the onClick binding, so an error for a missing
        // teacher_play view reports both uses.
        view = finder.findRequiredView(source, R.id.teacher_play,
                "field 'mPlayImg' and method 'onClick'");
        target.mPlayImg = finder.castView(view, R.id.teacher_play,
                "field 'mPlayImg'");
        // Clicks on the play button go through ButterKnife's debouncing listener, which drops
        // repeated clicks arriving in quick succession. Each click that passes reaches onClick
        // with the clicked view, and its id picks the branch.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.teacher_detail_head_icon,
                "field 'mHead'");
        target.mHead = finder.castView(view, R.id.teacher_detail_head_icon,
                "field 'mHead'");
        view = finder.findRequiredView(source, R.id.teacher_detail_name,
                "field 'mTeacName'");
        target.mTeacName = finder.castView(view, R.id.teacher_detail_name,
                "field 'mTeacName'");
        view = finder.findRequiredView(source, R.id.teacher_detail_sex_img,
                "field 'mSexImg'");
        target.mSexImg = finder.castView(view, R.id.teacher_detail_sex_img,
                "field 'mSexImg'");
        view = finder.findRequiredView(source, R.id.teac_detail_auth,
                "field 'mIsOrgTeac'");
        target.mIsOrgTeac = finder.castView(view, R.id.teac_detail_auth,
                "field 'mIsOrgTeac'");
        view = finder.findRequiredView(source, R.id.teacher_detail_institutions_txt,
                "field 'mAuth'");
        target.mAuth = finder.castView(view, R.id.teacher_detail_institutions_txt,
                "field 'mAuth'");
        view = finder.findRequiredView(source, R.id.teac_comment_num,
                "field 'mComment'");
        target.mComment = finder.castView(view, R.id.teac_comment_num,
                "field 'mComment'");
        view = finder.findRequiredView(source, R.id.teac_dynamic,
                "field 'mDynamic'");
        target.mDynamic = finder.castView(view, R.id.teac_dynamic,
                "field 'mDynamic'");
        view = finder.findRequiredView(source, R.id.teacher_detail_people_num,
                "field 'mStuNum'");
        target.mStuNum = finder.castView(view, R.id.teacher_detail_people_num,
                "field 'mStuNum'");
        view = finder.findRequiredView(source, R.id.teacher_detail_hour_num,
                "field 'mHourNum'");
        target.mHourNum = finder.castView(view, R.id.teacher_detail_hour_num,
                "field 'mHourNum'");
        view = finder.findRequiredView(source, R.id.teacher_detail_percentage_num,
                "field 'mPraise'");
        target.mPraise = finder.castView(view, R.id.teacher_detail_percentage_num,
                "field 'mPraise'");
        view = finder.findRequiredView(source, R.id.teacher_detail_school_txt,
                "field 'mTeacOrgName'");
        target.mTeacOrgName = finder.castView(view, R.id.teacher_detail_school_txt,
                "field 'mTeacOrgName'");
        view = finder.findRequiredView(source, R.id.teacher_detail_subject_txt_01,
                "field 'mSubject'");
        target.mSubject = finder.castView(view, R.id.teacher_detail_subject_txt_01,
                "field 'mSubject'");
        view = finder.findRequiredView(source, R.id.teacher_detail_firnum_txt,
                "field 'mFirNum'");
        target.mFirNum = finder.castView(view, R.id.teacher_detail_firnum_txt,
                "field 'mFirNum'");
        view = finder.findRequiredView(source, R.id.teacher_detail_address_txt01,
                "field 'mAddress'");
        target.mAddress = finder.castView(view, R.id.teacher_detail_address_txt01,
                "field 'mAddress'");
        view = finder.findRequiredView(source, R.id.teacher_detail_area_txt01,
                "field 'mArea'");
        target.mArea = finder.castView(view, R.id.teacher_detail_area_txt01,
                "field 'mArea'");
        view = finder.findRequiredView(source, R.id.teacher_detail_specialty_txt01,
                "field 'mSpecialty'");
        target.mSpecialty = finder.castView(view, R.id.teacher_detail_specialty_txt01,
                "field 'mSpecialty'");
        // The course list is stored so the activity can swap its adapter between the first two
        // courses and all of them.
        view = finder.findRequiredView(source, R.id.teacher_detail_course_listView,
                "field 'mCourseLv'");
        target.mCourseLv = finder.castView(view, R.id.teacher_detail_course_listView,
                "field 'mCourseLv'");
        view = finder.findRequiredView(source, R.id.teac_course_load,
                "field 'mCourseLoad' and method 'onClick'");
        target.mCourseLoad = finder.castView(view, R.id.teac_course_load,
                "field 'mCourseLoad'");
        // The course toggle label shares the same onClick; its branch flips between the short and
        // the full course list.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.gv_teacher,
                "field 'mTeacPhotoGv'");
        target.mTeacPhotoGv = finder.castView(view, R.id.gv_teacher,
                "field 'mTeacPhotoGv'");
        view = finder.findRequiredView(source, R.id.tv_moreteacher,
                "field 'mTeacPhotoLoad' and method 'onClick'");
        target.mTeacPhotoLoad = finder.castView(view, R.id.tv_moreteacher,
                "field 'mTeacPhotoLoad'");
        // The more-photos label routes to onClick, which uses this view's tag to remember whether
        // the photo grid is expanded.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0) {
                target.onClick(p0);
            }
        });
        // The fields from here down hold the comment summary. They are required views even though
        // setData leaves them untouched when the teacher has no comments.
        view = finder.findRequiredView(source, R.id.mAll_teac_source,
                "field 'mAllSource'");
        target.mAllSource = finder.castView(view, R.id.mAll_teac_source,
                "field 'mAllSource'");
        view = finder.findRequiredView(source, R.id.mTeac_comment_num,
                "field 'mCommentNum'");
        target.mCommentNum = finder.castView(view, R.id.mTeac_comment_num,
                "field 'mCommentNum'");
        view = finder.findRequiredView(source, R.id.teacher_detail_seva_name,
                "field 'mCommentName'");
        target.mCommentName = finder.castView(view, R.id.teacher_detail_seva_name,
                "field 'mCommentName'");
        view = finder.findRequiredView(source, R.id.teacher_detail_seav_time,
                "field 'mCommentTime'");
        target.mCommentTime = finder.castView(view, R.id.teacher_detail_seav_time,
                "field 'mCommentTime'");
        view = finder.findRequiredView(source, R.id.teacher_detail_seav_content,
                "field 'mCommentTxt'");
        target.mCommentTxt = finder.castView(view, R.id.teacher_detail_seav_content,
                "field 'mCommentTxt'");
        view = finder.findRequiredView(source, R.id.teacher_course_name,
                "field 'mCommentCourse'");
        target.mCommentCourse = finder.castView(view, R.id.teacher_course_name,
                "field 'mCommentCourse'");

        // The back button and, below, the comment row are bound only for clicks. No field is
        // assigned for them, so reset has nothing of theirs to clear.
        view = finder.findRequiredView(source, R.id.btn_back,
                "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0) {
                        target.onClick(p0);
                    }
                }
        );

        // A tap on the comment row reaches the onClick branch that opens the evaluation page with
        // the teacher's uid.
        view = finder.findRequiredView(source, R.id.rel_teacher_comment, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * reset nulls every field that inject assigned, in the same order, so the activity no longer
     * holds those views. The click listeners set on the views are left in place.
     */
    @Override
    public void reset(T target) {
        target.scrollowView = null;
        target.mViewPage = null;
        target.mPlayImg = null;
        target.mHead = null;
        target.mTeacName = null;
        target.mSexImg = null;
        target.mIsOrgTeac = null;
        target.mAuth = null;
        target.mComment = null;
        target.mDynamic = null;
        target.mStuNum = null;
        target.mHourNum = null;
        target.mPraise = null;
        target.mTeacOrgName = null;
        target.mSubject = null;
        target.mFirNum = null;
        target.mAddress = null;
        target.mArea = null;
        target.mSpecialty = null;
        target.mCourseLv = null;
        target.mCourseLoad = null;
        target.mTeacPhotoGv = null;
        target.mTeacPhotoLoad = null;
        target.mAllSource = null;
        target.mCommentNum = null;
        target.mCommentName = null;
        target.mCommentTime = null;
        target.mCommentTxt = null;
        target.mCommentCourse = null;
    }
}
