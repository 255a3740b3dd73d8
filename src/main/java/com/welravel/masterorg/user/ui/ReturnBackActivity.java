/*
 * Collects a feedback message and a phone number, lets the user pick a feedback type in a dialog,
 * and passes all three to the presenter. onCreate sets the layout, injects the views and builds
 * the presenter with this activity. OnClick then validates and submits, closes the screen, or
 * opens the type dialog. The dialog's check boxes write the chosen type into mType, and its
 * confirm button copies mType into opinion_txt.
 */
package com.welravel.masterorg.user.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welravel.masterorg.R;
import com.welravel.masterorg.common.util.ToastUtil;
import com.welravel.masterorg.user.ipresenter.IReturnInfoPresenter;
import com.welravel.masterorg.user.ipresenterimpl.ReturnInfoPresenterImpl;

public class ReturnBackActivity extends Activity {
	@InjectView(R.id.opinion_txt)
	TextView opinion_txt;
	private LayoutInflater mInflater;
	/**
	 * Created on the first showDialog call and reused on later openings.
	 */
	private Dialog builder;
	/**
	 * This is the type sent until a check box listener or the confirm button replaces it.
	 */
	private String mType = "用户反馈";
	@InjectView(R.id.return_back_editetext)
	EditText returnContent;
	@InjectView(R.id.edit_phonenum)
	EditText edit_phonenum;
	@InjectView(R.id.return_back_send_button)
	Button returnButton;
	private IReturnInfoPresenter presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_return_back);
		// Injection has to follow setContentView, since the injector looks up each view in the
		// inflated layout.
		ButterKnife.inject(this);
		presenter = new ReturnInfoPresenterImpl(this);
	}

	@OnClick({ R.id.return_back_send_button, R.id.btn_back, R.id.opinion_txt })
	void OnClick(View view) {
		switch (view.getId()) {
		case R.id.return_back_send_button:
			// Only the message and the phone number are required; mType is passed as it stands,
			// even if it is empty.
			if (TextUtils.isEmpty(returnContent.getText().toString())
					|| TextUtils.isEmpty(edit_phonenum.getText().toString())) {
				ToastUtil.showToast(this, "请将信息填写完整!");
			} else {

				presenter.sutmitData(mType, returnContent.getText().toString(),
						edit_phonenum.getText().toString());
			}
			break;
		case R.id.btn_back:
			finish();
			break;
		case R.id.opinion_txt:
			showDialog();
			break;
		}
	}

	private void showDialog() {
		if (builder == null) {
			builder = new AlertDialog.Builder(this).create();
		}
		builder.show();
		Window window = builder.getWindow();
		mInflater = LayoutInflater.from(this);
		// A new layout is inflated on each call, so every opening starts with fresh boxes and the
		// first box checked, while the dialog object itself is reused.
		View addView = mInflater.inflate(R.layout.feedback_select, null);
		window.setContentView(addView);
		ImageView canale_img = (ImageView) addView
				.findViewById(R.id.canale_img);
		final CheckBox checkbox_function = (CheckBox) addView
				.findViewById(R.id.checkbox_function);
		final CheckBox checkbox_page = (CheckBox) addView
				.findViewById(R.id.checkbox_page);
		final CheckBox checkbox_demand = (CheckBox) addView
				.findViewById(R.id.checkbox_demand);
		final CheckBox checkbox_operation = (CheckBox) addView
				.findViewById(R.id.checkbox_operation);
		Button submit_operation = (Button) addView
				.findViewById(R.id.submit_operation);
		canale_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing with the cancel image keeps any type the boxes have already set, because
				// their listeners write mType as soon as a box changes.
				builder.dismiss();
			}
		});
		// the check boxes act as a single-choice group
		checkbox_function.setChecked(true);
		// The default check above runs before any listener is attached, so it leaves mType
		// unchanged; the confirm button sets it while the box is still checked.
		checkbox_function.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							checkbox_function.setChecked(true);
							checkbox_page.setChecked(false);
							checkbox_operation.setChecked(false);
							checkbox_demand.setChecked(false);
							mType = "功能意见";
						} else {
							// Tapping the checked box again unchecks it, so no type is selected
							// and mType is left empty.
							mType = "";
						}
					}
				});
		checkbox_page.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {

						if (isChecked) {
							// Unchecking the first box here fires its listener with false, which
							// sets mType to empty. The assignment below must therefore come after
							// these calls so that the page type is the final value. For example,
							// from the default state, checking this box first clears mType and
							// then sets the page type.
							checkbox_function.setChecked(false);
							checkbox_page.setChecked(true);
							checkbox_operation.setChecked(false);
							checkbox_demand.setChecked(false);
							mType = "页面意见";
						} else {
							mType = "";
						}
					}
				});
		checkbox_demand
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							checkbox_function.setChecked(false);
							checkbox_page.setChecked(false);
							checkbox_operation.setChecked(false);
							checkbox_demand.setChecked(true);
							mType = "您的新需求";
						} else {
							mType = "";
						}
					}
				});
		checkbox_operation
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							checkbox_function.setChecked(false);
							checkbox_page.setChecked(false);
							checkbox_operation.setChecked(true);
							checkbox_demand.setChecked(false);
							mType = "操作意见";
						} else {
							mType = "";
						}
					}
				});

		submit_operation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The first box, checked by default without its listener, gives its type here.
				if (checkbox_function.isChecked()) {
					mType = "功能意见";
				}
				// Whatever mType holds, including empty after a box was unchecked, becomes the
				// label text. The same mType value is what a later send uses.
				opinion_txt.setText(mType);
				builder.dismiss();
			}
		});
	}
}
