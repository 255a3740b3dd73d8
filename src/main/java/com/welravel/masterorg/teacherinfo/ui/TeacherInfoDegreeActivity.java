/*
 * Lets the user pick one entry from a list supplied by the caller and returns it as the activity
 * result. The caller passes a serialized TeacherInfo and a type extra. Type 1 shows the degree
 * list; any other value shows the seniority list, including a missing extra, which reads as 0. A
 * tap puts the chosen item's name, and its id as a string, into the result and finishes with
 * RESULT_OK.
 */
package com.welravel.masterorg.teacherinfo.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welravel.masterorg.R;
import com.welravel.masterorg.teacherinfo.adapter.TeacherInfoDegreeAdapter;
import com.welravel.masterorg.teacherinfo.bean.TeacherInfo;

public class TeacherInfoDegreeActivity extends Activity {

    @InjectView(R.id.teacher_info_lv)
    ListView lv;

    @InjectView(R.id.title)
    TextView tv_title;

    private TeacherInfo teacherInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacherinfo_degree_list);
        ButterKnife.inject(this);

        // The teacherInfo extra is required. If it is missing, the cast yields null and the
        // getDegreeMap or getSeniorityMap call below throws.
        teacherInfo = (TeacherInfo) getIntent().getSerializableExtra(
                "teacherInfo");

        if (getIntent().getIntExtra("type", 0) == 1) {
            tv_title.setText("选择学历");
            // The degree list goes in the second argument with null in the third; the seniority
            // branch swaps them.
            lv.setAdapter(new TeacherInfoDegreeAdapter(this, teacherInfo.getDegreeMap(), null));

            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                        int position, long id) {
                    Intent intent = new Intent();
                    // position indexes the same list the adapter was built from, so tapping row 2
                    // returns the third degree's name. Its id is sent back as a String, for
                    // example id 3 becomes "3".
                    intent.putExtra("degree", teacherInfo.getDegreeMap()
                            .get(position).getName());
                    intent.putExtra("degree_id", String.valueOf(teacherInfo
                            .getDegreeMap().get(position).getId()));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        } else {
            tv_title.setText("选择教龄");
            lv.setAdapter(new TeacherInfoDegreeAdapter(this, null, teacherInfo.getSeniorityMap()));

            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                        int position, long id) {
                    Intent intent = new Intent();
                    intent.putExtra("seniority", teacherInfo.getSeniorityMap()
                            .get(position).getName());
                    intent.putExtra("seniority_id", String.valueOf(teacherInfo
                            .getSeniorityMap().get(position).getId()));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });

        }

    }

    @OnClick({ R.id.btn_back })
    void OnClick(View v) {
        switch (v.getId()) {
        case R.id.btn_back:
            // Finishing without setResult leaves the caller with RESULT_CANCELED and no extras.
            TeacherInfoDegreeActivity.this.finish();
            break;
        default:
            break;
        }
    }
}
