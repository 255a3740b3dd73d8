/*
 * Binds the views of the comment screen to fields of EstimatetActivity and sends clicks on seven
 * views to its one OnClick method. inject looks up each view by id in source, casts it to the
 * field's declared type and stores it on the target. reset clears the same fields again. The
 * string given with each lookup names the field or method, so an error can say which binding
 * failed. inject can only work after the layout is in place, which is why EstimatetActivity calls
 * it right after setContentView.
 */
package com.welravel.masterorg.estimate.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welravel.masterorg.R;

public class EstimatetActivity$$ViewInjector<T extends EstimatetActivity> implements ButterKnife.Injector<T> {
  /**
   * The local view is reused for every binding. Each pair of lines resolves one id and then casts
   * the result to the type of the target field. Because every lookup goes through
   * findRequiredView, a layout that lacks any of these ids makes inject throw instead of leaving a
   * field null. A view whose class does not match its field makes castView fail with the same
   * field description.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // rel_all is the rating summary block, and lay_comment_sel further down is the filter bar.
    // EstimatetActivity hides both in onCreate, so they must be bound before that code runs.
    view = finder.findRequiredView(source, R.id.rel_all_comment, "field 'rel_all'");
    target.rel_all = finder.castView(view, R.id.rel_all_comment, "field 'rel_all'");
    view = finder.findRequiredView(source, R.id.userComment_institutions_txt, "field 'mOrgTxt'");
    target.mOrgTxt = finder.castView(view, R.id.userComment_institutions_txt, "field 'mOrgTxt'");
    view = finder.findRequiredView(source, R.id.userComment_teacher, "field 'mTeacTxt'");
    target.mTeacTxt = finder.castView(view, R.id.userComment_teacher, "field 'mTeacTxt'");
    view = finder.findRequiredView(source, R.id.all_comment_sourse, "field 'mAllSource'");
    target.mAllSource = finder.castView(view, R.id.all_comment_sourse, "field 'mAllSource'");
    view = finder.findRequiredView(source, R.id.comment_source_img, "field 'mAllRatin'");
    target.mAllRatin = finder.castView(view, R.id.comment_source_img, "field 'mAllRatin'");
    view = finder.findRequiredView(source, R.id.ratingbar_consistent, "field 'mConsisient'");
    target.mConsisient = finder.castView(view, R.id.ratingbar_consistent, "field 'mConsisient'");
    view = finder.findRequiredView(source, R.id.consistent_sourse, "field 'mConsisientTxt'");
    target.mConsisientTxt = finder.castView(view, R.id.consistent_sourse, "field 'mConsisientTxt'");
    view = finder.findRequiredView(source, R.id.ratingbar_attitude, "field 'mAttitude'");
    target.mAttitude = finder.castView(view, R.id.ratingbar_attitude, "field 'mAttitude'");
    view = finder.findRequiredView(source, R.id.attitude_source, "field 'mAttitudeTxt'");
    target.mAttitudeTxt = finder.castView(view, R.id.attitude_source, "field 'mAttitudeTxt'");
    view = finder.findRequiredView(source, R.id.ratingbar_professional, "field 'mProfessional'");
    target.mProfessional = finder.castView(view, R.id.ratingbar_professional, "field 'mProfessional'");
    view = finder.findRequiredView(source, R.id.professional_source, "field 'mProfessionalTxt'");
    target.mProfessionalTxt = finder.castView(view, R.id.professional_source, "field 'mProfessionalTxt'");
    view = finder.findRequiredView(source, R.id.professional_txt, "field 'mProfessionLabel'");
    target.mProfessionLabel = finder.castView(view, R.id.professional_txt, "field 'mProfessionLabel'");
    view = finder.findRequiredView(source, R.id.all_comment_all_txt, "field 'mAllTxt'");
    target.mAllTxt = finder.castView(view, R.id.all_comment_all_txt, "field 'mAllTxt'");
    view = finder.findRequiredView(source, R.id.all_comment_good_txt, "field 'mGoodTxt'");
    target.mGoodTxt = finder.castView(view, R.id.all_comment_good_txt, "field 'mGoodTxt'");
    view = finder.findRequiredView(source, R.id.all_comment_general_txt, "field 'mGeneralTxt'");
    target.mGeneralTxt = finder.castView(view, R.id.all_comment_general_txt, "field 'mGeneralTxt'");
    view = finder.findRequiredView(source, R.id.all_comment_poor_txt, "field 'mPoorTxt'");
    target.mPoorTxt = finder.castView(view, R.id.all_comment_poor_txt, "field 'mPoorTxt'");
    view = finder.findRequiredView(source, R.id.lay_comment_sel, "field 'lay_comment_sel'");
    target.lay_comment_sel = finder.castView(view, R.id.lay_comment_sel, "field 'lay_comment_sel'");
    view = finder.findRequiredView(source, R.id.comment_good_num, "field 'mGoodNum'");
    target.mGoodNum = finder.castView(view, R.id.comment_good_num, "field 'mGoodNum'");
    view = finder.findRequiredView(source, R.id.comment_general_num, "field 'mGeneralNum'");
    target.mGeneralNum = finder.castView(view, R.id.comment_general_num, "field 'mGeneralNum'");
    view = finder.findRequiredView(source, R.id.comment_poor_num, "field 'mPoorNum'");
    target.mPoorNum = finder.castView(view, R.id.comment_poor_num, "field 'mPoorNum'");
    // mXlv is the list that EstimatetActivity gives to the presenter through getXlv and fills with
    // whichever adapter setData or setTeac hands over.
    view = finder.findRequiredView(source, R.id.all_comment_xlv, "field 'mXlv'");
    target.mXlv = finder.castView(view, R.id.all_comment_xlv, "field 'mXlv'");
    view = finder.findRequiredView(source, R.id.comment_title, "field 'title'");
    target.title = finder.castView(view, R.id.comment_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.layout_select, "field 'layout_select'");
    target.layout_select = finder.castView(view, R.id.layout_select, "field 'layout_select'");
    // Each of the seven click bindings calls the same target.OnClick with the clicked view as p0.
    // OnClick tells them apart by view id, so a new clickable id has to be added both here and in
    // OnClick's switch.
    view = finder.findRequiredView(source, R.id.layou_teacher_institutions, "method 'OnClick'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while a previous click is
    // still pending. A quick double tap therefore runs OnClick once and does not send two
    // identical list requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layou_teacher_comment, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    // These four ids are the All, good, middling and poor filter rows. In OnClick, each of them
    // sets a different filter code before asking for the comment list.
    view = finder.findRequiredView(source, R.id.rel_all_comment_all, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rel_all_comment_good, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rel_all_comment_general, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rel_all_comment_poor, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    // The back button is bound through the same OnClick, and its case there finishes the activity.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Nulls the 23 fields set in inject, so the target stops referring to the views. The click
   * listeners are attached to the views themselves and are not touched here.
   */
  @Override public void reset(T target) {
    target.rel_all = null;
    target.mOrgTxt = null;
    target.mTeacTxt = null;
    target.mAllSource = null;
    target.mAllRatin = null;
    target.mConsisient = null;
    target.mConsisientTxt = null;
    target.mAttitude = null;
    target.mAttitudeTxt = null;
    target.mProfessional = null;
    target.mProfessionalTxt = null;
    target.mProfessionLabel = null;
    target.mAllTxt = null;
    target.mGoodTxt = null;
    target.mGeneralTxt = null;
    target.mPoorTxt = null;
    target.lay_comment_sel = null;
    target.mGoodNum = null;
    target.mGeneralNum = null;
    target.mPoorNum = null;
    target.mXlv = null;
    target.title = null;
    target.layout_select = null;
  }
}
