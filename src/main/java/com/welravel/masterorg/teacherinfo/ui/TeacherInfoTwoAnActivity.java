/*
 * Edits a single text value for a caller. The launching intent supplies a title and starting
 * content, the title selects the input hint, and on confirm the text is returned under an extra
 * key chosen by the same title.
 */
package com.welravel.masterorg.teacherinfo.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welravel.masterorg.R;

public class TeacherInfoTwoAnActivity extends Activity {

    @InjectView(R.id.org_data_title)
    TextView tv_title;
    @InjectView(R.id.org_data_content)
    EditText tv_content;

    /**
     * Both the hint and the result key compare this exact string; a title matching none of the
     * four gets no hint and returns an intent with no extra.
     */
    private String title;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_data_two_an);
        ButterKnife.inject(this);
        intent = new Intent();
        title = getIntent().getStringExtra("title");
        tv_title.setText(title);
        tv_content.setText(getIntent().getStringExtra("content"));
        if (title.equals("自我介绍")) {
            tv_content.setHint("请输入自我介绍");
        }
        if (title.equals("教学特点")) {
            tv_content.setHint("请输入教学特点,如风趣幽默,口语流利");
        }
        if (title.equals("住址")) {
            tv_content.setHint("请输入住址");
        }
        if (title.equals("教学地址")) {
            tv_content.setHint("请输入教学地址");
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_determine})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // Back finishes without setResult, so the caller receives null data and keeps its
                // current values.
                finish();
                break;
            case R.id.btn_determine:
                setData();
                break;
        }
    }

    private void setData() {
        String content = tv_content.getText().toString();
        if (title.equals("自我介绍")) {
            // TeacherInfoTwoActivity opens this screen with title "自我介绍" and reads "introduce"
            // back under request 1.
            intent.putExtra("introduce", content);
        }
        if (title.equals("教学特点")) {
            intent.putExtra("fortes", content);
        }
        if (title.equals("住址")) {
            intent.putExtra("address", content);
        }
        if (title.equals("教学地址")) {
            intent.putExtra("areas", content);
        }
        // RESULT_OK is set even when content is empty, and the caller then shows that empty text.
        setResult(RESULT_OK, intent);
        finish();
    }
}
