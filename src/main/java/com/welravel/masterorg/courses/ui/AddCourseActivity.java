/*
 * A form screen for adding a course. onCreate inflates the layout, and findView then looks up
 * seven tappable rows and the input and display fields. The activity registers itself as the click
 * listener for every row, so every tap reaches onClick, which routes it by the view's id.
 */
package com.welravel.masterorg.courses.ui;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welravel.masterorg.R;

/**
 * 添加课程页面
 */
public class AddCourseActivity extends ActionBarActivity implements
        View.OnClickListener {

	private RelativeLayout relTeac, relCourse, relAddress, rel_upload,
			rel_addCourse, rel_time, rel_discount;
	private EditText mCourseName, mCoursePrice, mCourseHour;
	private TextView txt_address, txt_discount, txt_time;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_course);
		// findView must run after setContentView because findViewById searches the inflated
		// layout; called earlier, every lookup would return null and the listener registration
		// below would throw.
		findView();
	}

	private void findView() {
		relTeac = (RelativeLayout) findViewById(R.id.relTeac);
		relCourse = (RelativeLayout) findViewById(R.id.relCourse);
		relAddress = (RelativeLayout) findViewById(R.id.relAddress);
		rel_upload = (RelativeLayout) findViewById(R.id.rel_upload);
		rel_addCourse = (RelativeLayout) findViewById(R.id.rel_addCourse);
		rel_time = (RelativeLayout) findViewById(R.id.rel_time);
		rel_discount = (RelativeLayout) findViewById(R.id.rel_discount);

		// Because all seven rows share this one listener, onClick can only tell them apart by
		// comparing the clicked view's id with the case labels.
		relTeac.setOnClickListener(this);
		relCourse.setOnClickListener(this);
		relAddress.setOnClickListener(this);
		rel_upload.setOnClickListener(this);
		rel_addCourse.setOnClickListener(this);
		rel_time.setOnClickListener(this);
		rel_discount.setOnClickListener(this);

		mCourseName = (EditText) findViewById(R.id.mCourseName);
		// The field txt_address is bound to the view id mAddress, so the field name and the layout
		// id differ here.
		txt_address = (TextView) findViewById(R.id.mAddress);
		mCoursePrice = (EditText) findViewById(R.id.mCoursePrice);
		mCourseHour = (EditText) findViewById(R.id.mCourseHour);
		txt_discount = (TextView) findViewById(R.id.txt_discount);
		txt_time = (TextView) findViewById(R.id.txt_time);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relTeac:
			break;
		case R.id.relCourse:
			break;
		case R.id.relAddress:
			break;
		case R.id.rel_upload:
			break;
		case R.id.rel_time:
			break;
		case R.id.rel_discount:
			break;
		case R.id.rel_addCourse:
			break;
		default:
			break;
		}

	}
}
