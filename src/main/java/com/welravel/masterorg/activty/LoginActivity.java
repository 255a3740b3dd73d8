/*
 * Login screen: it prefills the username saved under "info", checks the input, and asks the
 * controller to log in. The controller replies through MyHandler. On success, the activity saves
 * the name and teacher flag, closes itself and opens MainActivity. On error, it shows the message
 * carried in the reply. The register and forgot-password links open the same activity with
 * different extras.
 */
package com.welravel.masterorg.activty;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welravel.masterorg.R;
import com.welravel.masterorg.activty.business.MainBusiness;
import com.welravel.masterorg.activty.controller.MainController;
import com.welravel.masterorg.common.util.CommonUtil;
import com.welravel.masterorg.common.util.ToastUtil;
import com.welravel.masterorg.user.ui.SetPassWordActivity;
import com.welravel.masterorg.widget.CustomProgressDialog;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

public class LoginActivity extends Activity {
    @InjectView(R.id.edit_username)
    EditText editTextname;
    @InjectView(R.id.edit_pass)
    EditText editTextPass;
    /**
     * Created before onCreate runs. It holds the activity weakly, so a late reply cannot keep a
     * destroyed screen alive.
     */
    private MyHandler handler = new MyHandler(this);
    private MainController controller;
    CustomProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        ButterKnife.inject(this);
        controller = new MainController(this, handler);
        // Shown while a login request runs, and dismissed on either result or on destroy.
        dialog = new CustomProgressDialog(this, "");
        SharedPreferences shared = getSharedPreferences("info", MODE_PRIVATE);
        // Fills in the name that the last successful login saved under "default_name"; the default
        // is an empty string.
        String strName = shared.getString("default_name", "");
        editTextname.setText(strName);
    }

    @OnClick({R.id.ll_back, R.id.btn_login, R.id.tv_regit, R.id.tv_foget})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.btn_login:
                // Both fields must be non-empty. Then the trimmed name must pass the mobile-number
                // check, although login itself receives the untrimmed text.
                if (!TextUtils.isEmpty(editTextname.getText().toString()) && !TextUtils.isEmpty(editTextPass.getText().toString())) {
                    if (CommonUtil.isMobileNO(editTextname.getText().toString().trim())) {
                        // Marks the user as not a teacher before the request. The success branch
                        // saves this flag.
                        MasterOrgApplication.newInstance().setIsTeacher(false);
                        dialog.show();
                        controller.login(editTextname.getText().toString(), editTextPass.getText().toString());
                    } else {
                        ToastUtil.showToast(this, "请输入正确的账号格式");
                    }
                } else {
                    ToastUtil.showToast(this, "请输入账号密码");
                }
                break;
            case R.id.tv_regit:
                Intent registerIntent = new Intent();
                registerIntent.setClass(this, SetPassWordActivity.class);
                registerIntent.putExtra("title", "注册");
                // The same screen serves both flows: type 1 with the register title, and type 2
                // for the forgot-password flow below.
                registerIntent.putExtra("type", 1);
                startActivity(registerIntent);

                break;
            case R.id.tv_foget:
                Intent forgetIntent = new Intent();
                forgetIntent.setClass(this, SetPassWordActivity.class);
                forgetIntent.putExtra("title", "忘记密码");
                forgetIntent.putExtra("type", 2);
                startActivity(forgetIntent);
                break;
        }
    }

    public static class MyHandler extends Handler {
        private WeakReference<LoginActivity> mActivity;

        public MyHandler(LoginActivity activity) {
            mActivity = new WeakReference<LoginActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            // After onDestroy clears the reference, messages that arrive later are dropped.
            if (mActivity != null && mActivity.get() != null) {
                mActivity.get().handleMessage(msg);
            }

        }

        public void onDestroy() {
            mActivity = null;
        }
    }

    public void handleMessage(Message msg) {
        if (msg.what == MainBusiness.STATE_LOGIN_SUCCESS) {
            dialog.dismiss();
            SharedPreferences pres = getSharedPreferences("info", MODE_PRIVATE);
            SharedPreferences.Editor editor = pres.edit();
            editor.putBoolean("isteacher", MasterOrgApplication.newInstance().isTeacher());
            editor.putString("name", editTextname.getText().toString());
            // Any stored "pass" entry is removed, so only the name and the teacher flag are kept.
            editor.remove("pass");
            editor.putString("default_name", editTextname.getText().toString());
            editor.commit();
            // Finishing first means the back button does not return to this screen from
            // MainActivity.
            finish();
            startActivity(new Intent(this, MainActivity.class));

        } else if (msg.what == MainBusiness.STATE_LOGIN_ERROR) {
            dialog.dismiss();
            // On error, msg.obj carries the text to show.
            ToastUtil.showToast(this, msg.obj.toString());
        }
    }

    @Override
    protected void onDestroy() {
        dialog.dismiss();
        // Cuts the handler's link to this activity, so replies arriving after destruction are
        // ignored.
        handler.onDestroy();
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics agent is told of each resume and pause, keeping the session calls paired.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
