/*
 * Feeds a list widget with one text row per item, taken from either a DegreeBean list or a
 * SeniorBean list. The constructor picks which list to keep. getCount, getItem and getView all
 * read whichever list is non-empty, preferring the degree list. Rows are inflated once, and their
 * TextView is cached in the view's tag for reuse.
 */
package com.welravel.masterorg.teacherinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welravel.masterorg.R;
import com.welravel.masterorg.teacherinfo.bean.DegreeBean;
import com.welravel.masterorg.teacherinfo.bean.SeniorBean;

import java.util.ArrayList;
import java.util.List;

public class TeacherInfoDegreeAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    private List<DegreeBean> mList = new ArrayList<>();
    private List<SeniorBean> mSeniorityList = new ArrayList<>();

    /**
     * If mList is non-null, the seniority argument is ignored, even when mList is empty. With both
     * arguments null, both fields stay empty lists and getCount returns 0.
     */
    public TeacherInfoDegreeAdapter(Context context, List<DegreeBean> mList, List<SeniorBean> mSeniorityList) {
        super();
        if(mList!=null){
            this.mList = mList;
        }else if(mSeniorityList!=null){
            this.mSeniorityList = mSeniorityList;
        }

        this.mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public int getCount() {
        return mList.size()>0?mList.size():mSeniorityList.size()>0?mSeniorityList.size():0;
    }

    @Override
    public Object getItem(int position) {
        return mList.size()>0?mList.get(position):mSeniorityList.size()>0?mSeniorityList.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView == null) {
            textView = new TextView(mContext);
            convertView = mInflater.inflate(R.layout.activity_teacherinfo_degree_adapter, null);
            textView = (TextView) convertView.findViewById(R.id.content);
            convertView.setTag(textView);
        } else {
            // 如果缓存中有，则直接取出TextView
            textView = (TextView) convertView.getTag();
        }
        // Like getCount, this tests for emptiness rather than for which list was passed, so an
        // empty degree list falls through to the seniority list.
        if(mList.size()>0){
            textView.setText(mList.get(position).getName());
        }else{
            textView.setText(mSeniorityList.get(position).getName());
        }

        return convertView;

    }
}
