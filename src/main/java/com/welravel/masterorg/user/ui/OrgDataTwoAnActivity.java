/*
 * Edits one text value for the second profile screen. It shows the passed title and content, and
 * on confirm returns the edited text under "content" with a result code chosen from the title, so
 * the caller can match it against its request code.
 */
package com.welravel.masterorg.user.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welravel.masterorg.R;
import com.welravel.masterorg.widget.BaseImageView;

/**
 * 机构信息--第二个页面的，点击item之后的页面
 */

public class OrgDataTwoAnActivity extends Activity{

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_data_two_an);

        org_data_title = (TextView) findViewById(R.id.org_data_title);
        org_data_content = (EditText) findViewById(R.id.org_data_content);
        btn_determine = (Button) findViewById(R.id.btn_determine);
        btn_back = (BaseImageView) findViewById(R.id.btn_back);
        //从上个页面传过来的值
        title = getIntent().getStringExtra("title");
        content=getIntent().getStringExtra("content");

        org_data_title.setText(title);

        // A missing or empty content shows a hint built from the title instead, for example
        // 请输入机构介绍.
        if (!TextUtils.isEmpty(content)) {
            org_data_content.setText(content);
        } else {
            org_data_content.setHint("请输入" + title);

        }
        //机构介绍
        if (title.equals("机构介绍")) {
            resultCode = 1;
        }
        //机构师资力量
        if (title.equals("师资力量")) {
            resultCode = 2;
        }




        btn_determine.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //回传input框的内容
                Intent intent=new Intent();
                intent.putExtra("content",org_data_content.getText().toString());
                setResult(resultCode,intent);
                finish();
            }

        });

        btn_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Finishing without setResult returns no data intent, which the caller ignores.
                finish();
            }

        });

    }

    //判断是第几个页面跳过来的
    public static int resultCode;
    private String title;//标题
    private String content;//文本内容
    private TextView org_data_title;//标题
    private EditText org_data_content;//文本内容
    private Button btn_determine;//确定按钮
    private BaseImageView btn_back;//返回按钮

}
