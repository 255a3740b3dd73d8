/*
 * Lists classmates in two tabs, current and past, and relays XListView pull gestures to
 * ClassMatesListPresenterImpl. The type field records the selected tab and is passed on every
 * call, so refresh and load-more stay on the last tab chosen. The presenter calls setData with its
 * adapter on a first-page reply and reaches the list through getXlv.
 */
package com.welravel.masterorg.classmates.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welravel.masterorg.R;
import com.welravel.masterorg.classmates.adapter.MatesListAdapter;
import com.welravel.masterorg.classmates.ipresenter.IClassMatesPresenter;
import com.welravel.masterorg.classmates.iview.IMatesListView;
import com.welravel.masterorg.classmates.presenterimpl.ClassMatesListPresenterImpl;
import com.welravel.masterorg.widget.XListView;

public class MatesListActivity extends Activity implements
        XListView.IXListViewListener, IMatesListView {
    private IClassMatesPresenter presenter;
    /**
     * 0 selects the current_stu tab and 1 the past_stu tab; onCreate loads 0 first.
     */
    private int type = 0;

    @InjectView(R.id.xlv_mates)
    XListView xlv_mates;
    @InjectView(R.id.current_stu)
    TextView current_stu;
    @InjectView(R.id.past_stu)
    TextView past_stu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mates_list);
        ButterKnife.inject(this);
        current_stu.setText("当期学生");
        past_stu.setText("往期学生");
        // Created before the listener is set, so onRefresh and onLoadMore never see a null
        // presenter.
        presenter = new ClassMatesListPresenterImpl(this);
        xlv_mates.setXListViewListener(this);
        presenter.getClassMateList(type);
    }

    @OnClick({
            R.id.btn_back,
            R.id.current_stu,
            R.id.past_stu
    })
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.current_stu:
                // Switching tabs recolours both labels and calls getClassMateList, which resets
                // paging to page 1, so the new type's reply replaces the old list.
                type = 0;
                current_stu.setTextColor(getResources().getColor(R.color.course_btn));
                past_stu.setTextColor(getResources().getColor(R.color.course_list_key_color));
                presenter.getClassMateList(type);
                break;
            case R.id.past_stu:
                type = 1;
                past_stu.setTextColor(getResources().getColor(R.color.course_btn));
                current_stu.setTextColor(getResources().getColor(R.color.course_list_key_color));
                presenter.getClassMateList(type);
                break;
        }
    }

    @Override
    public void onRefresh() {
        presenter.refresh(type);
    }

    @Override
    public void onLoadMore() {
        presenter.load(type);
    }

    @Override
    public void setData(MatesListAdapter adapter) {
        // Called only for page-1 replies; later pages append to the same adapter.
        xlv_mates.setAdapter(adapter);
    }

    @Override
    public XListView getXlv() {
        return xlv_mates;
    }
}
