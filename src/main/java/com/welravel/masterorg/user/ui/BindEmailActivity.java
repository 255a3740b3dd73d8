/*
 * Screen for binding an email account to the user. It reads an email and a password and hands them
 * to IBindEmailPresenter, or shows a toast when either field is empty.
 */
package com.welravel.masterorg.user.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welravel.masterorg.R;
import com.welravel.masterorg.common.util.ToastUtil;
import com.welravel.masterorg.user.ipresenter.IBindEmailPresenter;
import com.welravel.masterorg.user.ipresenterimpl.BindEmailPresenterImpl;

/**
 *
 * 类描述：绑定邮箱
 *
 **/
public class BindEmailActivity extends Activity {

    private IBindEmailPresenter presenter;
    @InjectView(R.id.send_txt)
    TextView send_txt;

    @InjectView(R.id.edit_email)
    EditText edit_email;
    @InjectView(R.id.edit_pwd)
    EditText edit_pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_email);
        // Injection must follow setContentView, because the injector finds the ids in this layout.
        ButterKnife.inject(this);
        presenter= new BindEmailPresenterImpl(this);
    }

    @OnClick({R.id.btn_back, R.id.send_txt})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.send_txt:
                // Both fields must be non-empty, and nothing is trimmed first. For example, a
                // password of " " has length 1 and is sent as it is.
                if(!edit_email.getText().toString().isEmpty()&&!edit_pwd.getText().toString().isEmpty()){
                    presenter.bindEmail(edit_email.getText().toString(),edit_pwd.getText().toString());
                }else{
                    ToastUtil.showToast(this,"信息不完整，无法发送!");
                }
                break;
            default:
                break;
        }
    }
}
