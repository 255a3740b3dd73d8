/*
 * Shows four tab pages in one container and switches between them by hiding and showing, so each
 * page keeps its state while another is on screen. onCreate adds each page under the tag "tab"
 * plus its index, or reuses the page restored under that tag. It then hides all of them and shows
 * tab 0. Clicks map the view back to its index, and pages drive the shared loading dialog through
 * onFragmentInteraction.
 */
package com.welravel.masterorg.activty;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.welravel.masterorg.R;
import com.welravel.masterorg.activty.controller.MainController;
import com.welravel.masterorg.courses.ui.MyCourseIndexFragment;
import com.welravel.masterorg.notice.ui.NoticeFragment;
import com.welravel.masterorg.widget.CustomProgressDialog;

/**
 * 主界面：首页、课表、消息、我的四个标签
 */
public class MainActivity extends FragmentActivity implements IndexFragment.OnFragmentInteractionListener,
        MeFragment.OnFragmentInteractionListener, View.OnClickListener {

    /**
     * Index i in fragments and in tabs refers to the same page, so reordering one array without
     * the other breaks both the clicks and the tag restore.
     */
    private Fragment[] fragments;
    private TextView[] tabs;
    /**
     * Index of the visible tab; -1 means none yet, which lets the first showTab call skip the hide
     * step.
     */
    private int current = -1;
    private CustomProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        dialog = new CustomProgressDialog(this, "正在加载中...");
        fragments = new Fragment[]{IndexFragment.newInstance(), new MyCourseIndexFragment(),
                new NoticeFragment(), MeFragment.newInstance()};
        tabs = new TextView[]{(TextView) findViewById(R.id.tab_home), (TextView) findViewById(R.id.tab_course),
                (TextView) findViewById(R.id.tab_notice), (TextView) findViewById(R.id.tab_me)};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // 重建时（如旋转）沿用FragmentManager恢复的页面
            Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (restored != null) {
                fragments[i] = restored;
            } else {
                transaction.add(R.id.main_container, fragments[i], "tab" + i);
            }
            // Every page starts hidden, restored ones included, so after recreation only tab 0 is
            // visible until the user switches.
            transaction.hide(fragments[i]);
            tabs[i].setOnClickListener(this);
        }
        transaction.commit();
        showTab(0);
        // 已登录：取各会话联系人的昵称和头像
        new MainController(this, null).getImAvater();
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                showTab(i);
            }
        }
    }

    /**
     * Hides the previous page and shows the new one in a single transaction, then moves the
     * selected state and text color between the two tabs. Clicking the current tab hides and shows
     * the same page in order, which leaves it visible.
     */
    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
            tabs[current].setSelected(false);
            tabs[current].setTextColor(getResources().getColor(R.color.black));
        }
        transaction.show(fragments[index]).commit();
        tabs[index].setSelected(true);
        tabs[index].setTextColor(getResources().getColor(R.color.course_btn));
        current = index;
    }

    /** 首页加载：1 显示进度，0 隐藏 */
    @Override
    public void onFragmentInteraction(int type) {
        // Any type other than 1 or 0 is ignored.
        if (type == 1) {
            dialog.show();
        } else if (type == 0) {
            dialog.dismiss();
        }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
    }
}
