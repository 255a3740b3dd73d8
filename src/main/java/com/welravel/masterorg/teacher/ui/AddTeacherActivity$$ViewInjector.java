/*
 * Binds the views of the add-teacher screen to the activity's fields and wires their events to its
 * handlers. inject looks up each view by id in source and casts it into the matching target field.
 * It then attaches either a debouncing click listener that forwards to target.OnClick, or a
 * TextWatcher whose onTextChanged forwards the current text to one of five OnTextChanged handlers.
 * reset clears every field that inject set. Every lookup is required, so inject only succeeds once
 * the activity's content view holds all of these ids.
 */
package com.welravel.masterorg.teacher.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welravel.masterorg.R;

/**
 * T is bounded by AddTeacherActivity so that target can reach that class's package-private fields
 * and handlers directly; a subclass of the activity reuses the same bindings.
 */
public class AddTeacherActivity$$ViewInjector<T extends com.welravel.masterorg.teacher.ui.AddTeacherActivity> implements ButterKnife.Injector<T> {
  /**
   * finder hides where views are searched and source is the object searched, which is the activity
   * itself when called as ButterKnife.inject(this, this); target is final because every anonymous
   * listener below captures it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting this description, when the id is absent from source;
    // injection then stops at that view and no later field is assigned.
    view = finder.findRequiredView(source, R.id.layout_back, "field 'mLayouBack' and method 'OnClick'");
    // castView converts the found view to the field's declared type, LinearLayout for mLayouBack,
    // so a layout that uses another view type for this id fails here rather than at first use.
    target.mLayouBack = finder.castView(view, R.id.layout_back, "field 'mLayouBack'");
    // Back, the icon row, the clear rows and the tappable text fields all share target.OnClick,
    // which tells them apart by view id; the debouncing base ignores a repeat click that arrives
    // before its re-enable step has run after the first.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.teac_icon_rel, "field 'mTeacIconRel' and method 'OnClick'");
    target.mTeacIconRel = finder.castView(view, R.id.teac_icon_rel, "field 'mTeacIconRel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    // The icon image gets a field but no listener of its own.
    view = finder.findRequiredView(source, R.id.teac_icon, "field 'mTeacIconImg'");
    target.mTeacIconImg = finder.castView(view, R.id.teac_icon, "field 'mTeacIconImg'");
    // The cast to TextView is needed because addTextChangedListener is declared there; the field
    // it fills is an EditText on the activity.
    view = finder.findRequiredView(source, R.id.real_name_txt, "field 'real_name_txt' and method 'OnTextChangedRealName'");
    target.real_name_txt = finder.castView(view, R.id.real_name_txt, "field 'real_name_txt'");
    ((TextView) view).addTextChangedListener(
      new TextWatcher() {
        // p0 is the whole text after the change, so typing "l" into "A" hands "Al" to the handler;
        // the position and length arguments p1 to p3 are dropped.
        @Override public void onTextChanged(
          CharSequence p0, int p1, int p2, int p3
        ) {
          target.OnTextChangedRealName(p0);
        }
        // Only onTextChanged forwards anything; this callback and afterTextChanged exist because
        // TextWatcher requires them and are left empty.
        @Override public void beforeTextChanged(
          CharSequence s, int start, int count, int after
        ) {
        }
        @Override public void afterTextChanged(
          Editable s
        ) {
        }
      });
    // The clear row for the real-name field: OnClick empties real_name_txt when it is tapped,
    // which fires the watcher above with empty text.
    view = finder.findRequiredView(source, R.id.real_name_rel, "field 'real_name_rel' and method 'OnClick'");
    target.real_name_rel = finder.castView(view, R.id.real_name_rel, "field 'real_name_rel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.nick_name_txt, "field 'nick_name_txt' and method 'OnTextChangedNickName'");
    target.nick_name_txt = finder.castView(view, R.id.nick_name_txt, "field 'nick_name_txt'");
    ((TextView) view).addTextChangedListener(
      new TextWatcher() {
        @Override public void onTextChanged(
          CharSequence p0, int p1, int p2, int p3
        ) {
          target.OnTextChangedNickName(p0);
        }
        @Override public void beforeTextChanged(
          CharSequence s, int start, int count, int after
        ) {
        }
        @Override public void afterTextChanged(
          Editable s
        ) {
        }
      });
    view = finder.findRequiredView(source, R.id.nick_name_rel, "field 'nick_name_rel' and method 'OnClick'");
    target.nick_name_rel = finder.castView(view, R.id.nick_name_rel, "field 'nick_name_rel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    // teac_sex_txt, teac_birthday_txt, teac_region_txt and teac_photo_txt get a click listener and
    // no TextWatcher, so typing in them never toggles a clear row.
    view = finder.findRequiredView(source, R.id.teac_sex_txt, "field 'teac_sex_txt' and method 'OnClick'");
    target.teac_sex_txt = finder.castView(view, R.id.teac_sex_txt, "field 'teac_sex_txt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.teac_birthday_txt, "field 'teac_birthday_txt' and method 'OnClick'");
    target.teac_birthday_txt = finder.castView(view, R.id.teac_birthday_txt, "field 'teac_birthday_txt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.teac_region_txt, "field 'teac_region_txt' and method 'OnClick'");
    target.teac_region_txt = finder.castView(view, R.id.teac_region_txt, "field 'teac_region_txt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    // The school field follows the same pair pattern as the two name fields: its watcher drives
    // OnTextChangedTeacSchool and the teac_school_rel row bound next clears it.
    view = finder.findRequiredView(source, R.id.teac_school_txt, "field 'teac_school_txt' and method 'OnTextChangedTeacSchool'");
    target.teac_school_txt = finder.castView(view, R.id.teac_school_txt, "field 'teac_school_txt'");
    ((TextView) view).addTextChangedListener(
      new TextWatcher() {
        @Override public void onTextChanged(
          CharSequence p0, int p1, int p2, int p3
        ) {
          target.OnTextChangedTeacSchool(p0);
        }
        @Override public void beforeTextChanged(
          CharSequence s, int start, int count, int after
        ) {
        }
        @Override public void afterTextChanged(
          Editable s
        ) {
        }
      });
    view = finder.findRequiredView(source, R.id.teac_school_rel, "field 'teac_school_rel' and method 'OnClick'");
    target.teac_school_rel = finder.castView(view, R.id.teac_school_rel, "field 'teac_school_rel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    // The phone field and its teac_phone_rel row are paired the same way, with text changes going
    // to OnTextChangedTeacPhone.
    view = finder.findRequiredView(source, R.id.teac_phone_txt, "field 'teac_phone_txt' and method 'OnTextChangedTeacPhone'");
    target.teac_phone_txt = finder.castView(view, R.id.teac_phone_txt, "field 'teac_phone_txt'");
    ((TextView) view).addTextChangedListener(
      new TextWatcher() {
        @Override public void onTextChanged(
          CharSequence p0, int p1, int p2, int p3
        ) {
          target.OnTextChangedTeacPhone(p0);
        }
        @Override public void beforeTextChanged(
          CharSequence s, int start, int count, int after
        ) {
        }
        @Override public void afterTextChanged(
          Editable s
        ) {
        }
      });
    view = finder.findRequiredView(source, R.id.teac_phone_rel, "field 'teac_phone_rel' and method 'OnClick'");
    target.teac_phone_rel = finder.castView(view, R.id.teac_phone_rel, "field 'teac_phone_rel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    // The introduction field and its teac_introduction_rel row form the last watched pair.
    view = finder.findRequiredView(source, R.id.teac_introduction_txt, "field 'teac_introduction_txt' and method 'OnTextChangedTeacIntroduction'");
    target.teac_introduction_txt = finder.castView(view, R.id.teac_introduction_txt, "field 'teac_introduction_txt'");
    ((TextView) view).addTextChangedListener(
      new TextWatcher() {
        @Override public void onTextChanged(
          CharSequence p0, int p1, int p2, int p3
        ) {
          target.OnTextChangedTeacIntroduction(p0);
        }
        @Override public void beforeTextChanged(
          CharSequence s, int start, int count, int after
        ) {
        }
        @Override public void afterTextChanged(
          Editable s
        ) {
        }
      });
    view = finder.findRequiredView(source, R.id.teac_introduction_rel, "field 'teac_introduction_rel' and method 'OnClick'");
    target.teac_introduction_rel = finder.castView(view, R.id.teac_introduction_rel, "field 'teac_introduction_rel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.teac_photo_txt, "field 'teac_photo_txt' and method 'OnClick'");
    target.teac_photo_txt = finder.castView(view, R.id.teac_photo_txt, "field 'teac_photo_txt'");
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
   * reset nulls exactly the seventeen fields that inject assigned, so the activity drops its view
   * references; the listeners stay attached to the views, since nothing here removes them.
   */
  @Override public void reset(T target) {
    target.mLayouBack = null;
    target.mTeacIconRel = null;
    target.mTeacIconImg = null;
    target.real_name_txt = null;
    target.real_name_rel = null;
    target.nick_name_txt = null;
    target.nick_name_rel = null;
    target.teac_sex_txt = null;
    target.teac_birthday_txt = null;
    target.teac_region_txt = null;
    target.teac_school_txt = null;
    target.teac_school_rel = null;
    target.teac_phone_txt = null;
    target.teac_phone_rel = null;
    target.teac_introduction_txt = null;
    target.teac_introduction_rel = null;
    target.teac_photo_txt = null;
  }
}
