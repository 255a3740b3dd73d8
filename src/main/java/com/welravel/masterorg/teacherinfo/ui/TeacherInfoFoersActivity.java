/*
 * Collects free text from one EditText and hands it back to the caller. btn_ok returns the text
 * under the "fortes" key with RESULT_OK and finishes; back_txt finishes without setting a result.
 */
package com.welravel.masterorg.teacherinfo.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welravel.masterorg.R;

public class TeacherInfoFoersActivity extends Activity {

    @InjectView(R.id.teacher_info_fores)
    EditText teacher_info_fores;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacherinfo_fores);
        ButterKnife.inject(this);
    }

    @OnClick({ R.id.back_txt, R.id.btn_ok })
    void OnClick(View v) {
        switch (v.getId()) {
        case R.id.back_txt:
            TeacherInfoFoersActivity.this.finish();
            break;
        case R.id.btn_ok:
            Intent intent = new Intent();
            // The text is sent as typed, so an empty field returns an empty string rather than
            // omitting the extra.
            intent.putExtra("fortes", teacher_info_fores.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
            break;
        default:
            break;
        }
    }
}
