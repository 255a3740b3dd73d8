/*
 * Shows an organisation's home screen: a profile header, summary counts, and a pull-to-refresh
 * course list filtered by a class type picked from a drop-down dialog. onCreate binds the views,
 * builds the presenter around this activity, and asks it for the list and the counts. The
 * presenter answers through setData, setDataNum and getXlv. The current filter lives in the type
 * field, which every later request reuses, whether from a selection, a refresh or a load more. The
 * dialog is placed under main_option using coordinates measured once after the first layout pass.
 */
package com.welravel.masterorg.user.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welravel.masterorg.R;
import com.welravel.masterorg.common.bean.MainDataCourseBean;
import com.welravel.masterorg.common.bean.MainDataExperience;
import com.welravel.masterorg.user.ipresenter.IOrgMainPresenter;
import com.welravel.masterorg.user.ipresenterimpl.OrgMainPresenterImpl;
import com.welravel.masterorg.user.iview.IOrgMainView;
import com.welravel.masterorg.widget.CircularImage;
import com.welravel.masterorg.widget.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class OrgMainActivity extends Activity implements XListView.IXListViewListener,IOrgMainView {

    @InjectView(R.id.main_title)
    TextView main_title;
    @InjectView(R.id.main_head)
    CircularImage main_head;
    @InjectView(R.id.main_course)
    TextView main_course;
    @InjectView(R.id.main_experience)
    TextView main_experience;
    @InjectView(R.id.main_option)
    TextView main_option;
    @InjectView(R.id.xlv_main_course)
    XListView xlv_main;
    @InjectView(R.id.layout_course)
    LinearLayout layout_course;
    @InjectView(R.id.layout_experience)
    LinearLayout layout_experience;
    @InjectView(R.id.teacher_detail_people_num)
    TextView main_people;
    @InjectView(R.id.teacher_detail_hour_num)
    TextView main_hour;
    @InjectView(R.id.teacher_detail_percentage_num)
    TextView main_percentage;
    private AlertDialog builder;

    private TextView single;
    private TextView experience_txt;
    private TextView large;
    private TextView small;
    private TextView all;
    private LayoutInflater mInflater;
    /**
     * This is the class type filter sent with each presenter request. It starts at 0, the same
     * value the all option sets, and the dialog options replace it with 0, -1, -6, -20 or -10.
     */
    private int type;
    private IOrgMainPresenter presenter;
    private MainDataCourseBean courseBean;
    private MainDataExperience experience;
    @InjectView(R.id.main_share)
    TextView main_share;
    @InjectView(R.id.main_mobile)
    TextView main_mobile;
    @InjectView(R.id.main_info_num)
    TextView main_info_num;
    /**
     * These hold the screen position of main_option and the status bar height. Both are filled by
     * the runnable posted in onCreate; until it runs they stay zero and the dialog would sit at
     * the very top.
     */
    int[] location = new int[2];
    int statusBarHeight;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_org_main);
        // Injection must run before any line that touches the bound fields, such as the listener
        // set on xlv_main just below.
        ButterKnife.inject(this);
        presenter=new OrgMainPresenterImpl(this);
        xlv_main.setXListViewListener(this);
        mInflater = LayoutInflater.from(this);
        // type is still 0 here, so the first load requests the unfiltered list.
        presenter.getData(type);
        presenter.getDataNum();
        // Posting defers the measurement until the list has been laid out; measured directly in
        // onCreate, getLocationOnScreen would report zeros. The top of the visible frame gives the
        // status bar height that showDialog subtracts.
        xlv_main.post(new Runnable() {
            @Override
            public void run() {
                main_option.getLocationOnScreen(location);
                Rect frame = new Rect();
                getWindow().getDecorView() .getWindowVisibleDisplayFrame(frame);

                statusBarHeight= frame.top;
            }
        });

    }
    /**
     * A single click handler, wired by the injector for several views, that dispatches on the
     * clicked view's id.
     */
    @OnClick({R.id.btn_back,R.id.main_course,R.id.main_experience,R.id.lay_select,R.id.main_share
    })void OnClick(View v) {
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.main_course:
                // The course and experience tabs exclude each other. Each one shows its own
                // layout, hides the other, and gives its own label the highlight color while
                // greying the other label.
                layout_course.setVisibility(View.VISIBLE);
                layout_experience.setVisibility(View.GONE);
                main_course.setTextColor(getResources().getColor(R.color.course_btn));
                main_experience.setTextColor(getResources().getColor(R.color.course_list_key_color));
                break;
            case R.id.main_experience:
                layout_course.setVisibility(View.GONE);
                layout_experience.setVisibility(View.VISIBLE);
                main_course.setTextColor(getResources().getColor(R.color.course_list_key_color));
                main_experience.setTextColor(getResources().getColor(R.color.course_btn));
                break;
            case R.id.lay_select:
                showDialog();
                break;

        }
    }

    /**
     * Creates the dialog once and reuses it, but inflates a fresh content view on every call, so
     * the option fields and their listeners are rebound each time.
     */
    private void showDialog() {
        if (builder == null) {
            builder = new AlertDialog.Builder(mInflater.getContext()).create();
        }
        final Window window = builder.getWindow();
        View addView = mInflater.inflate(R.layout.main_info_classtype_dialog, null);
        window.setGravity(Gravity.TOP);
        // With TOP gravity, y is the distance from the top of the visible frame. For example,
        // main_option at screen y 300 with a frame top of 60 gives y = 240.
        window.getAttributes().x = location[0];
        window.getAttributes().y = location[1]-statusBarHeight;

        // show runs first because AlertDialog installs its own content when shown, and
        // setContentView afterwards replaces it. setLayout then stretches the window to full
        // width, with its height fitted to the options.
        builder.show();
        window.setContentView(addView);
        window.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        single = (TextView)addView.findViewById(R.id.single);
        experience_txt=(TextView) addView.findViewById(R.id.experience);
        large=(TextView)addView.findViewById(R.id.large);
        small=(TextView)addView.findViewById(R.id.small);
        all=(TextView)addView.findViewById(R.id.all);

        // Each option follows the same steps: store its type, reload the list with it, show its
        // label on main_option, and close the dialog.
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               type=0;
                presenter.getData(type);
                main_option.setText("全部");
                builder.dismiss();
            }
        });

        single.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type=-1;
                presenter.getData(type);
                main_option.setText("一对一");
                builder.dismiss();
            }
        });

        experience_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type=-6;
                presenter.getData(type);
                main_option.setText("体验课");
                builder.dismiss();
            }
        });
        large.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type=-20;
                presenter.getData(type);
                main_option.setText("大班");
                builder.dismiss();

            }
        });
        small.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type=-10;
                presenter.getData(type);
                main_option.setText("小班");
                builder.dismiss();

            }
        });

    }

    /**
     * Refresh and load more both pass the current type, so paging keeps the filter last picked in
     * the dialog.
     */
    @Override
    public void onRefresh() {

        presenter.refresh(type);
    }
    @Override
    public void onLoadMore() {

        presenter.load(type);
    }
    @Override
    public void setData(MainDataCourseBean mainDataCourseBean) {
        // The bean is kept in courseBean, and its info section fills the header. For example, 3
        // authentications and 12 comments render main_info_num as 3项认证 | 12条评价.
        this.courseBean=mainDataCourseBean;
        main_title.setText(courseBean.getInfo().getMobile());
        ImageLoader.getInstance().displayImage(courseBean.getInfo().getAvatar(),main_head);
        main_mobile.setText(mainDataCourseBean.getInfo().getMobile());
        main_info_num.setText(courseBean.getInfo().getAuthen_nums()+"项认证 | "+courseBean.getInfo().getComment_total_num()+"条评价");
        main_title.setText(courseBean.getInfo().getName());
        main_title.setText(courseBean.getInfo().getName());

    }

    @Override
    public XListView getXlv() {
        // Gives the presenter access to the list view.
        return xlv_main;
    }

    @Override
    public void setDataNum(MainDataExperience mainDataExperience) {
        this.experience=mainDataExperience;
        // Appending an empty string turns each number into text. A positive percentage of 98 is
        // shown as 98%.
        main_people.setText(experience.getMain().getStudent_num()+"");
        main_hour.setText(experience.getMain().getTeaching_hours()+"");
        main_percentage.setText(experience.getMain().getComment_positivePercent()+"%");
    }
}
