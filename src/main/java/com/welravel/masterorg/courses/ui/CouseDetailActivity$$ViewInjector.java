/*
 * Binds the view fields of CouseDetailActivity, or a subclass, to views found by resource id, and
 * clears them again. inject goes through a fixed list of ids in declaration order. For each id it
 * asks the Finder for the view inside source, casts it to the field's declared type and stores it
 * on target. Three of those views, plus the back button, get a debouncing click listener that
 * forwards to the activity's onClickView, which then branches on the view id. inject has to run
 * after the activity's content view is set, because every lookup searches source.
 */
package com.welravel.masterorg.courses.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welravel.masterorg.R;

/**
 * Binds each annotated field of CouseDetailActivity to its view by id, and wires the three click
 * ids to onClickView. The type parameter lets subclasses of the activity reuse this binding.
 */
public class CouseDetailActivity$$ViewInjector<T extends CouseDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * source is what the Finder searches; when this runs through ButterKnife.inject(this) it is the
   * activity itself. The one local view is reused for each lookup, so each cast and each listener
   * applies to the view found just before it. Every id is required: if the layout lacks one,
   * findRequiredView throws and the fields after it stay unassigned. Removing an id from the
   * layout therefore stops injection at that point.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field that asked for this view. It only serves to describe the
    // failure when the id is absent or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.course_detail_top_imageview, "field 'mTopImageView'");
    // castView hands back the found View as the field's declared type, here ImageView. If the
    // layout holds a view of another class, this step throws instead of assigning.
    target.mTopImageView = finder.castView(view, R.id.course_detail_top_imageview, "field 'mTopImageView'");
    // mTeacherInfoImageView is declared as CircularImage, so the view at course_head_icon must be
    // that widget or a subclass of it.
    view = finder.findRequiredView(source, R.id.course_head_icon, "field 'mTeacherInfoImageView'");
    target.mTeacherInfoImageView = finder.castView(view, R.id.course_head_icon, "field 'mTeacherInfoImageView'");
    view = finder.findRequiredView(source, R.id.course_detail_title_textview, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.course_detail_title_textview, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.course_teac_sex, "field 'mTeacherInfoSex'");
    target.mTeacherInfoSex = finder.castView(view, R.id.course_teac_sex, "field 'mTeacherInfoSex'");
    view = finder.findRequiredView(source, R.id.is_school_teac, "field 'mTeacherIsSchool'");
    target.mTeacherIsSchool = finder.castView(view, R.id.is_school_teac, "field 'mTeacherIsSchool'");
    view = finder.findRequiredView(source, R.id.course_teac_name, "field 'mTeacherInfoName'");
    target.mTeacherInfoName = finder.castView(view, R.id.course_teac_name, "field 'mTeacherInfoName'");
    view = finder.findRequiredView(source, R.id.course_teac_dynamic, "field 'mTeacherDynamic'");
    target.mTeacherDynamic = finder.castView(view, R.id.course_teac_dynamic, "field 'mTeacherDynamic'");
    view = finder.findRequiredView(source, R.id.course_teac_auth, "field 'mTeacherAuth'");
    target.mTeacherAuth = finder.castView(view, R.id.course_teac_auth, "field 'mTeacherAuth'");
    view = finder.findRequiredView(source, R.id.course_teac_comment, "field 'mTeacherComment'");
    target.mTeacherComment = finder.castView(view, R.id.course_teac_comment, "field 'mTeacherComment'");
    view = finder.findRequiredView(source, R.id.mAddCourseComment, "field 'mAddCourseComment'");
    target.mAddCourseComment = finder.castView(view, R.id.mAddCourseComment, "field 'mAddCourseComment'");
    view = finder.findRequiredView(source, R.id.course_discount, "field 'course_discount'");
    target.course_discount = finder.castView(view, R.id.course_discount, "field 'course_discount'");
    view = finder.findRequiredView(source, R.id.mNegotiated, "field 'mNegotiated'");
    target.mNegotiated = finder.castView(view, R.id.mNegotiated, "field 'mNegotiated'");
    view = finder.findRequiredView(source, R.id.mSchoolHave, "field 'mSchoolHave'");
    target.mSchoolHave = finder.castView(view, R.id.mSchoolHave, "field 'mSchoolHave'");
    view = finder.findRequiredView(source, R.id.course_hour_length, "field 'course_hour_length'");
    target.course_hour_length = finder.castView(view, R.id.course_hour_length, "field 'course_hour_length'");
    view = finder.findRequiredView(source, R.id.rel_comment, "field 'rel_comment'");
    target.rel_comment = finder.castView(view, R.id.rel_comment, "field 'rel_comment'");
    view = finder.findRequiredView(source, R.id.course_comment_teac_time, "field 'course_comment_teac_time'");
    target.course_comment_teac_time = finder.castView(view, R.id.course_comment_teac_time, "field 'course_comment_teac_time'");
    view = finder.findRequiredView(source, R.id.course_comment_teac_content, "field 'course_comment_teac_content'");
    target.course_comment_teac_content = finder.castView(view, R.id.course_comment_teac_content, "field 'course_comment_teac_content'");
    // The fields from rel_comment through course_comment_img describe one comment. The activity
    // fills them only from the first entry of the course's comment list.
    view = finder.findRequiredView(source, R.id.mHowManyHour, "field 'mHowManyHour'");
    target.mHowManyHour = finder.castView(view, R.id.mHowManyHour, "field 'mHowManyHour'");
    view = finder.findRequiredView(source, R.id.mAll_comment_source, "field 'mAll_comment_source'");
    target.mAll_comment_source = finder.castView(view, R.id.mAll_comment_source, "field 'mAll_comment_source'");
    view = finder.findRequiredView(source, R.id.mComment_num, "field 'mComment_num'");
    target.mComment_num = finder.castView(view, R.id.mComment_num, "field 'mComment_num'");
    view = finder.findRequiredView(source, R.id.course_comment_teac_name, "field 'course_comment_teac_name'");
    target.course_comment_teac_name = finder.castView(view, R.id.course_comment_teac_name, "field 'course_comment_teac_name'");
    view = finder.findRequiredView(source, R.id.course_comment_state, "field 'course_comment_state'");
    target.course_comment_state = finder.castView(view, R.id.course_comment_state, "field 'course_comment_state'");
    view = finder.findRequiredView(source, R.id.course_comment_img, "field 'course_comment_img'");
    target.course_comment_img = finder.castView(view, R.id.course_comment_img, "field 'course_comment_img'");
    view = finder.findRequiredView(source, R.id.course_detail_item_course_name, "field 'mCourseDetailName'");
    target.mCourseDetailName = finder.castView(view, R.id.course_detail_item_course_name, "field 'mCourseDetailName'");
    view = finder.findRequiredView(source, R.id.course_detail_item_unit_price, "field 'mCourseDetailUnitPrice'");
    target.mCourseDetailUnitPrice = finder.castView(view, R.id.course_detail_item_unit_price, "field 'mCourseDetailUnitPrice'");
    view = finder.findRequiredView(source, R.id.course_detail_item_total_price, "field 'mCourseDetailTotalPrice'");
    target.mCourseDetailTotalPrice = finder.castView(view, R.id.course_detail_item_total_price, "field 'mCourseDetailTotalPrice'");
    view = finder.findRequiredView(source, R.id.course_detail_item_min_register_people, "field 'mCourseDetailMinPeople'");
    target.mCourseDetailMinPeople = finder.castView(view, R.id.course_detail_item_min_register_people, "field 'mCourseDetailMinPeople'");
    view = finder.findRequiredView(source, R.id.course_detail_item_max_register_people, "field 'mCourseDetailMaxPeople'");
    target.mCourseDetailMaxPeople = finder.castView(view, R.id.course_detail_item_max_register_people, "field 'mCourseDetailMaxPeople'");
    view = finder.findRequiredView(source, R.id.course_detail_item_had_register_people, "field 'mCourseDetailHadPeople'");
    target.mCourseDetailHadPeople = finder.castView(view, R.id.course_detail_item_had_register_people, "field 'mCourseDetailHadPeople'");
    view = finder.findRequiredView(source, R.id.course_detail_item_book_time, "field 'mCourseDetailTime'");
    target.mCourseDetailTime = finder.castView(view, R.id.course_detail_item_book_time, "field 'mCourseDetailTime'");
    view = finder.findRequiredView(source, R.id.course_detail_item_address, "field 'mCourseDetailAddress'");
    target.mCourseDetailAddress = finder.castView(view, R.id.course_detail_item_address, "field 'mCourseDetailAddress'");
    view = finder.findRequiredView(source, R.id.course_detail_teacher_info_description, "field 'mTeacherInfoDescription'");
    target.mTeacherInfoDescription = finder.castView(view, R.id.course_detail_teacher_info_description, "field 'mTeacherInfoDescription'");
    view = finder.findRequiredView(source, R.id.mFree_txt, "field 'mFree_txt'");
    target.mFree_txt = finder.castView(view, R.id.mFree_txt, "field 'mFree_txt'");
    view = finder.findRequiredView(source, R.id.mSingle_txt, "field 'mSingle_txt'");
    target.mSingle_txt = finder.castView(view, R.id.mSingle_txt, "field 'mSingle_txt'");
    view = finder.findRequiredView(source, R.id.mFive_class_txt, "field 'mFive_class_txt'");
    target.mFive_class_txt = finder.castView(view, R.id.mFive_class_txt, "field 'mFive_class_txt'");
    view = finder.findRequiredView(source, R.id.mTen_class_txt, "field 'mTen_class_txt'");
    target.mTen_class_txt = finder.castView(view, R.id.mTen_class_txt, "field 'mTen_class_txt'");
    // mScrollowView is typed MyScrollowView. Once detail data arrives, the activity makes it
    // visible and posts a scroll on it.
    view = finder.findRequiredView(source, R.id.course_detail_scrollview, "field 'mScrollowView'");
    target.mScrollowView = finder.castView(view, R.id.course_detail_scrollview, "field 'mScrollowView'");
    // The activity puts a CourseDetailAdapter on this course-table ListView. The adapter holds at
    // most two periods, with the rest behind the mLoad_listView label.
    view = finder.findRequiredView(source, R.id.course_detail_list_view, "field 'mCourseTableListView'");
    target.mCourseTableListView = finder.castView(view, R.id.course_detail_list_view, "field 'mCourseTableListView'");
    view = finder.findRequiredView(source, R.id.mLoad_listView, "field 'mLoad_listView'");
    target.mLoad_listView = finder.castView(view, R.id.mLoad_listView, "field 'mLoad_listView'");
    // The two hour-option rows. The activity shows the second row only when a course offers four
    // or more hour options.
    view = finder.findRequiredView(source, R.id.layout_hour_one, "field 'layout_hour_one'");
    target.layout_hour_one = finder.castView(view, R.id.layout_hour_one, "field 'layout_hour_one'");
    view = finder.findRequiredView(source, R.id.layout_hour_two, "field 'layout_hour_two'");
    target.layout_hour_two = finder.castView(view, R.id.layout_hour_two, "field 'layout_hour_two'");
    view = finder.findRequiredView(source, R.id.course_hour_num, "field 'course_hour_num'");
    target.course_hour_num = finder.castView(view, R.id.course_hour_num, "field 'course_hour_num'");
    view = finder.findRequiredView(source, R.id.layout_course_shop_hour, "field 'layout_course_shop_hour'");
    target.layout_course_shop_hour = finder.castView(view, R.id.layout_course_shop_hour, "field 'layout_course_shop_hour'");
    view = finder.findRequiredView(source, R.id.mOneHour, "field 'mOneHour'");
    target.mOneHour = finder.castView(view, R.id.mOneHour, "field 'mOneHour'");
    view = finder.findRequiredView(source, R.id.mOneHourDis, "field 'mOneHourDis'");
    target.mOneHourDis = finder.castView(view, R.id.mOneHourDis, "field 'mOneHourDis'");
    // mOneRel, mTenRel, mCustomRel, mOneRelTwo and mTenRelTwo are bound here and below. They are
    // the five option containers that the activity gathers into its relHour array right after
    // injection, so all five must be bound first.
    view = finder.findRequiredView(source, R.id.mOneRel, "field 'mOneRel'");
    target.mOneRel = finder.castView(view, R.id.mOneRel, "field 'mOneRel'");
    view = finder.findRequiredView(source, R.id.mTenHour, "field 'mTenHour'");
    target.mTenHour = finder.castView(view, R.id.mTenHour, "field 'mTenHour'");
    view = finder.findRequiredView(source, R.id.mTenHourDis, "field 'mTenHourDis'");
    target.mTenHourDis = finder.castView(view, R.id.mTenHourDis, "field 'mTenHourDis'");
    view = finder.findRequiredView(source, R.id.mTenRel, "field 'mTenRel'");
    target.mTenRel = finder.castView(view, R.id.mTenRel, "field 'mTenRel'");
    view = finder.findRequiredView(source, R.id.mCustom, "field 'mCustom'");
    target.mCustom = finder.castView(view, R.id.mCustom, "field 'mCustom'");
    view = finder.findRequiredView(source, R.id.mCustomDis, "field 'mCustomDis'");
    target.mCustomDis = finder.castView(view, R.id.mCustomDis, "field 'mCustomDis'");
    view = finder.findRequiredView(source, R.id.mCustomRel, "field 'mCustomRel'");
    target.mCustomRel = finder.castView(view, R.id.mCustomRel, "field 'mCustomRel'");
    // The "Two" fields are the second row's option label, discount label and container. They
    // mirror the first row's fields for the fourth and fifth hour options.
    view = finder.findRequiredView(source, R.id.mOneHourTwo, "field 'mOneHourTwo'");
    target.mOneHourTwo = finder.castView(view, R.id.mOneHourTwo, "field 'mOneHourTwo'");
    view = finder.findRequiredView(source, R.id.mOneHourDisTwo, "field 'mOneHourDisTwo'");
    target.mOneHourDisTwo = finder.castView(view, R.id.mOneHourDisTwo, "field 'mOneHourDisTwo'");
    view = finder.findRequiredView(source, R.id.mOneRelTwo, "field 'mOneRelTwo'");
    target.mOneRelTwo = finder.castView(view, R.id.mOneRelTwo, "field 'mOneRelTwo'");
    view = finder.findRequiredView(source, R.id.mTenHourTwo, "field 'mTenHourTwo'");
    target.mTenHourTwo = finder.castView(view, R.id.mTenHourTwo, "field 'mTenHourTwo'");
    view = finder.findRequiredView(source, R.id.mTenHourDisTwo, "field 'mTenHourDisTwo'");
    target.mTenHourDisTwo = finder.castView(view, R.id.mTenHourDisTwo, "field 'mTenHourDisTwo'");
    view = finder.findRequiredView(source, R.id.mTenRelTwo, "field 'mTenRelTwo'");
    target.mTenRelTwo = finder.castView(view, R.id.mTenRelTwo, "field 'mTenRelTwo'");
    // mImgShare is a BaseImageView. The activity sets its share click listener itself in onCreate;
    // this injector adds none.
    view = finder.findRequiredView(source, R.id.course_share, "field 'mImgShare'");
    target.mImgShare = finder.castView(view, R.id.course_share, "field 'mImgShare'");
    // The description names both the field and onClickView because this one lookup serves two
    // bindings. The field assignment and the click listener below use the same view.
    view = finder.findRequiredView(source, R.id.ll_comment_container, "field 'mCommentContainer' and method 'onClickView'");
    target.mCommentContainer = finder.castView(view, R.id.ll_comment_container, "field 'mCommentContainer'");
    // The anonymous listener captures target, which is why inject's parameter is final. The
    // debouncing base class ignores further clicks until it re-enables itself after the current
    // one is handled, then calls doClick with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // p0 is the clicked view. Passing it on lets onClickView pick its action from
        // view.getId(), so all three listeners can share one method.
        target.onClickView(p0);
      }
    });
    // rl_empty is the retry area. A click on it makes the activity request the course detail again
    // with the same id.
    view = finder.findRequiredView(source, R.id.rl_empty, "field 'mEmptyContainer' and method 'onClickView'");
    target.mEmptyContainer = finder.castView(view, R.id.rl_empty, "field 'mEmptyContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickView(p0);
      }
    });
    // btn_back has no field in the activity, so only its listener is set, and reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickView(p0);
      }
    });
  }

  /**
   * Nulls every field that inject set. After this, any use of those view fields in the activity
   * throws NullPointerException. The click listeners stay attached to the views and still call
   * onClickView.
   */
  @Override public void reset(T target) {
    // These assignments mirror the field assignments in inject. A field added to inject must also
    // be added here, or its view stays referenced after reset.
    target.mTopImageView = null;
    target.mTeacherInfoImageView = null;
    target.mTitleTextView = null;
    target.mTeacherInfoSex = null;
    target.mTeacherIsSchool = null;
    target.mTeacherInfoName = null;
    target.mTeacherDynamic = null;
    target.mTeacherAuth = null;
    target.mTeacherComment = null;
    target.mAddCourseComment = null;
    target.course_discount = null;
    target.mNegotiated = null;
    target.mSchoolHave = null;
    target.course_hour_length = null;
    target.rel_comment = null;
    target.course_comment_teac_time = null;
    target.course_comment_teac_content = null;
    target.mHowManyHour = null;
    target.mAll_comment_source = null;
    target.mComment_num = null;
    target.course_comment_teac_name = null;
    target.course_comment_state = null;
    target.course_comment_img = null;
    target.mCourseDetailName = null;
    target.mCourseDetailUnitPrice = null;
    target.mCourseDetailTotalPrice = null;
    target.mCourseDetailMinPeople = null;
    target.mCourseDetailMaxPeople = null;
    target.mCourseDetailHadPeople = null;
    target.mCourseDetailTime = null;
    target.mCourseDetailAddress = null;
    target.mTeacherInfoDescription = null;
    target.mFree_txt = null;
    target.mSingle_txt = null;
    target.mFive_class_txt = null;
    target.mTen_class_txt = null;
    target.mScrollowView = null;
    target.mCourseTableListView = null;
    target.mLoad_listView = null;
    target.layout_hour_one = null;
    target.layout_hour_two = null;
    target.course_hour_num = null;
    target.layout_course_shop_hour = null;
    target.mOneHour = null;
    target.mOneHourDis = null;
    target.mOneRel = null;
    target.mTenHour = null;
    target.mTenHourDis = null;
    target.mTenRel = null;
    target.mCustom = null;
    target.mCustomDis = null;
    target.mCustomRel = null;
    target.mOneHourTwo = null;
    target.mOneHourDisTwo = null;
    target.mOneRelTwo = null;
    target.mTenHourTwo = null;
    target.mTenHourDisTwo = null;
    target.mTenRelTwo = null;
    target.mImgShare = null;
    target.mCommentContainer = null;
    target.mEmptyContainer = null;
  }
}
