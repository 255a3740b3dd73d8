/*
 * Teacher list screen that hands loading to a presenter and shows the list. onCreate reads the
 * "type" extra, builds the presenter with this view and that type, asks it for the list, and then
 * injects the views. setData and getTeacXlv are the view-interface methods that install an adapter
 * on the list and return the list. Refresh and load-more callbacks go straight to
 * presenter.refresh and presenter.load, and the add button opens AddTeacherActivity.
 */
package com.welravel.masterorg.teacher.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welravel.masterorg.R;
import com.welravel.masterorg.teacher.adapter.TeacherListAdapter;
import com.welravel.masterorg.teacher.ipresenter.ITeacherListPresenter;
import com.welravel.masterorg.teacher.iview.ITeacherListView;
import com.welravel.masterorg.teacher.presenterimpl.ITeacherListPresenterImpl;
import com.welravel.masterorg.widget.XListView;

/**
 * 老师管理频道
 */
public class TeacherListActivity extends Activity implements ITeacherListView,XListView.IXListViewListener{

    @InjectView(R.id.xlv_teac)
    XListView mXlvTeac;
    @InjectView(R.id.add_teac)
    ImageView add_teac;

    private ITeacherListPresenter presenter;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_list);

        // A missing extra defaults to 1; only type 2 changes this screen, by hiding the add
        // button.
        type = getIntent().getIntExtra("type",1);
        presenter = new ITeacherListPresenterImpl(this,type);
        presenter.getTeacherList();

        ButterKnife.inject(this);

        if(type==2){
            add_teac.setVisibility(View.GONE);
        }

        // Registering this activity as the listener routes the list's refresh and load-more events
        // to onRefresh and onLoadMore below.
        mXlvTeac.setXListViewListener(this);
    }

    @OnClick({R.id.btn_back,R.id.add_teac})
    void OnClick(View v){
        switch (v.getId()){
            case R.id.btn_back:
                this.finish();
                break;
            case R.id.add_teac:
                startActivity(new Intent(TeacherListActivity.this,AddTeacherActivity.class));
                break;
        }
    }


    @Override
    public void setData(TeacherListAdapter mAdapter) {
        mXlvTeac.setAdapter(mAdapter);
    }

    @Override
    public XListView getTeacXlv() {
        return mXlvTeac;
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void onLoadMore() {
        presenter.load();
    }
}
