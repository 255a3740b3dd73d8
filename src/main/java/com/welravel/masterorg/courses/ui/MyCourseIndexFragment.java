/*
 * Holds a two-page ViewPager under a header with two tab labels: the calendar page
 * MyCourseFragment at index 0 and CourseFragment at index 1. Tapping a tab sets the pager's
 * current item. The pager's page-change callback then recolours the labels, so the highlight
 * follows both taps and swipes. All views are bound in onCreateView before any of them is used.
 */
package com.welravel.masterorg.courses.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welravel.masterorg.R;
import com.welravel.masterorg.activty.MainActivity;
import com.welravel.masterorg.courses.adapter.FragmentTabPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的课程的总视图，包括上方的选项卡和一个ViewPager
 */
public class MyCourseIndexFragment extends Fragment implements ViewPager.OnPageChangeListener{

    @InjectView(R.id.btn_back) ImageView back;
    @InjectView(R.id.ac_mycourse_page) ViewPager pages;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    /**
     * The order in which pages are added sets the indices 0 and 1 that onClick and onPageSelected
     * depend on.
     */
    List<Fragment> fragments;
    private FragmentTabPager pageadapter;
    @InjectView(R.id.mCalendarTxt)
    TextView textViewCalendar;
    @InjectView(R.id.mCrouseTxt)
    TextView textViewCourse;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.ac_mycourse, null);
        ButterKnife.inject(this, view);
        back.setVisibility(View.GONE);
        tvTitle.setText("课程表");
        fragments = new ArrayList<>();
        fragments.add(new MyCourseFragment());
        fragments.add(new CourseFragment());
        // The cast requires the host activity to be MainActivity, and the pager uses the
        // activity's fragment manager.
        pageadapter = new FragmentTabPager(((MainActivity) getActivity()).getSupportFragmentManager());
        // This cast works because fragments was created as an ArrayList just above.
        pageadapter.setmFragments((ArrayList<Fragment>) fragments);
        pages.setAdapter(pageadapter);
        // Without this listener, swiping would change the page but not the tab colours.
        pages.setOnPageChangeListener(this);
        return view;
    }

    @OnClick({R.id.mycourse_calender, R.id.mycourse_course})
    void onClick(View v){
        switch (v.getId()){
            case R.id.mycourse_calender:
                pages.setCurrentItem(0);
                break;
            case R.id.mycourse_course:
                pages.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Both labels are reset to black first, so only the selected page's label stays
        // highlighted; a position other than 0 or 1 leaves both black.
        textViewCalendar.setTextColor(getResources().getColor(R.color.black));
        textViewCourse.setTextColor(getResources().getColor(R.color.black));
        if (position == 0){
            textViewCalendar.setTextColor(getResources().getColor(R.color.classify_checked));
        }else if (position==1){
            textViewCourse.setTextColor(getResources().getColor(R.color.classify_checked));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


}
