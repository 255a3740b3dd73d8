/*
 * Check-in screen that acts as the view for a check-in presenter. onCreate builds the layout, a
 * progress dialog and the presenter, passing this activity to the presenter as its view. The
 * commit button hands control to the presenter's checkin. Through ICheckinActivityView the
 * presenter can read the typed code and show or hide the dialog.
 */
package com.welravel.masterorg.order.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.welravel.masterorg.R;
import com.welravel.masterorg.order.ipresenter.ICheckinActivityPresenter;
import com.welravel.masterorg.order.iview.ICheckinActivityView;
import com.welravel.masterorg.order.presonterimpl.CheckinActivityPresenterimpl;
import com.welravel.masterorg.widget.CustomProgressDialog;

/**
 * 签到页面：输入学员的签到码，查到后打开签到详情页面
 */
public class CheckinActivity extends Activity implements ICheckinActivityView {

	private EditText editTextCode;// 签到码
	private CustomProgressDialog dialog;
	private ICheckinActivityPresenter presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_checkin_code);
		editTextCode = (EditText) findViewById(R.id.et_code);
		// One dialog is kept for the screen's life, so repeated showDialog and hideDialog calls
		// reuse the same instance.
		dialog = new CustomProgressDialog(this, "");
		presenter = new CheckinActivityPresenterimpl(this);
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		findViewById(R.id.btn_commit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No check happens here; an empty or malformed code still reaches the presenter.
				presenter.checkin();
			}
		});
	}

	@Override
	public void showDialog() {
		dialog.show();
	}

	@Override
	public void hideDialog() {
		dialog.dismiss();
	}

	@Override
	public String getCode() {
		// Trimmed, so "  A12 " is returned as "A12" and a field of only spaces yields an empty
		// string.
		return editTextCode.getText().toString().trim();
	}
}
