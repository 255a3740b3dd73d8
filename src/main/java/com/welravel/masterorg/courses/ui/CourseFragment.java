/*
 * Shows a pull-to-refresh, load-more course list and hands every user action to a
 * CourseFragmentPresenterImpl. The fragment is that presenter's view: results come back through
 * setListDate, showpro, hidepro and the end callbacks, which stop the list's refresh or load
 * animations. The first page is requested as soon as the view is created.
 */
package com.welravel.masterorg.courses.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.welravel.masterorg.R;
import com.welravel.masterorg.courses.adapter.CourseAdapter;
import com.welravel.masterorg.courses.ipresenter.ICourseFragmentPresenter;
import com.welravel.masterorg.courses.iview.ICourseFragmentView;
import com.welravel.masterorg.courses.presenterimpl.CourseFragmentPresenterImpl;
import com.welravel.masterorg.widget.CustomProgressDialog;
import com.welravel.masterorg.widget.XListView;

/**
 * 课程表的第二页：体验课列表，下拉刷新、上拉加载更多，点击进入课程详情
 */
public class CourseFragment extends Fragment implements ICourseFragmentView, XListView.IXListViewListener {

    private XListView listView;
    private CustomProgressDialog dialog;
    private ICourseFragmentPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course, container, false);
        listView = (XListView) view.findViewById(R.id.lv);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The click position is passed on unchanged, so any header offset is left to the
                // presenter.
                presenter.clickItem(position);
            }
        });
        dialog = new CustomProgressDialog(getActivity(), "");
        // The presenter takes its context from getActivity(), so it is built once attached.
        presenter = new CourseFragmentPresenterImpl(this);
        // Loading starts here, so every recreated view asks for the first page again.
        presenter.getCourse();
        return view;
    }

    @Override
    public void showpro() {
        dialog.show();
    }

    @Override
    public void hidepro() {
        dialog.dismiss();
    }

    @Override
    public void setListDate(CourseAdapter adapter) {
        listView.setAdapter(adapter);
    }

    @Override
    public void onLoadend() {
        listView.stopLoadMore();
    }

    @Override
    public void onReflashen() {
        listView.stopRefresh();
    }

    @Override
    public void isend() {
        // Load-more is turned off once the presenter reports the last page, and a refresh turns it
        // back on.
        listView.setPullLoadEnable(false);
    }

    @Override
    public void onRefresh() {
        // Re-enabled before refreshing because a new first page may again have more pages behind
        // it.
        listView.setPullLoadEnable(true);
        presenter.onReflash();
    }

    @Override
    public void onLoadMore() {
        presenter.onLoadMore();
    }
}
