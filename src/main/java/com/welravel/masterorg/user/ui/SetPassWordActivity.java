/*
 * Collects a phone number, a code, a password and an invite code, and hands them to the presenter,
 * which is built with this activity as its view. onCreate reads a title and an int type from the
 * intent. It prefixes the title according to whether the application reports a teacher, and shows
 * the invite row only for type 1. Clicks request a code or submit the form through the presenter.
 */
package com.welravel.masterorg.user.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welravel.masterorg.R;
import com.welravel.masterorg.activty.MasterOrgApplication;
import com.welravel.masterorg.common.util.ToastUtil;
import com.welravel.masterorg.user.ipresenter.ISetPassWordPresenter;
import com.welravel.masterorg.user.ipresenterimpl.SetPassWordPresenterImpl;
import com.welravel.masterorg.user.iview.ISetPassWordView;

public class SetPassWordActivity extends Activity implements ISetPassWordView{
	@InjectView(R.id.phone_no)
	EditText phone_no;
	@InjectView(R.id.user_code_txt)
	EditText user_code;
	@InjectView(R.id.password_txt)
	EditText password;
	@InjectView(R.id.inviteCode)
	EditText inviteCode;
	@InjectView(R.id.get_code)
	Button get_code;
	@InjectView(R.id.org_data_title)
	TextView title;
	@InjectView(R.id.layout_invite)
	LinearLayout layout_invite;
	private int type;
	private ISetPassWordPresenter presenter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_pass_word);
		ButterKnife.inject(this);
		presenter=new SetPassWordPresenterImpl(this);
		if (MasterOrgApplication.newInstance().isTeacher()) {
			title.setText("老师"+getIntent().getStringExtra("title"));
		} else {
			title.setText("机构"+getIntent().getStringExtra("title"));
		}
		// A missing extra gives 0, which hides the invite row.
		type = getIntent().getIntExtra("type", 0);
		// the invite code row is only shown for type 1
		if (1 != type) {
			layout_invite.setVisibility(View.GONE);
		} else {
			layout_invite.setVisibility(View.VISIBLE);
		}
	}
	@OnClick({R.id.btn_back,R.id.get_code,R.id.send_to_txt})
	void OnClick(View view){
		switch (view.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.get_code:
			// Only the phone number is needed to request a code, and type is passed along with it.
			if(!TextUtils.isEmpty(phone_no.getText().toString())){
				presenter.getCode(phone_no.getText().toString(),type);
			}else{
				ToastUtil.showToast(this, "请填写手机号！");
			}
			break;
		case R.id.send_to_txt:
			if(checkText()){
				// The invite code is sent even when it is empty or its row is hidden, since
				// checkText does not look at it.
				presenter.submitPwd(phone_no.getText().toString(),inviteCode.getText().toString(),user_code.getText().toString(),password.getText().toString(),type);
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Checks the phone, code and password in that order and shows a toast only for the first empty
	 * one. For example, an empty code and an empty password show just the code message. Returns
	 * true only when all three fields have text.
	 */
	private boolean checkText() {
		boolean hasData=false;
		if (TextUtils.isEmpty(phone_no.getText().toString())) {
			ToastUtil.showToast(this, "请填写手机号！");
		} else if (TextUtils.isEmpty(user_code.getText().toString())) {
			ToastUtil.showToast(this, "请填写验证码！");
		} else if (TextUtils.isEmpty(password.getText().toString())) {
			ToastUtil.showToast(this, "请输入密码！");
		} else {
			hasData=true;
		}
		return hasData;
	}
	@Override
	public Button getBtn() {
		return get_code;
	}
}
