/*
 * Adapter that shows a teacher's courses as rows of name, unit price and period count, read from
 * TeacCourseBean objects in the list given at construction.
 */
package com.welravel.masterorg.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welravel.masterorg.R;
import com.welravel.masterorg.teacher.bean.TeacCourseBean;

import java.util.List;

/**
 * 老师主页：老师参加的课程列表
 */
public class TeacherDetailCourseAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<TeacCourseBean> mList;

    /**
     * The caller's list is kept, not copied, so later changes to it show on the next
     * notifyDataSetChanged; a null list makes getCount throw.
     */
    public TeacherDetailCourseAdapter(Context mContext, List<TeacCourseBean> mList) {
        this.mInflater = LayoutInflater.from(mContext);
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered, and its three TextViews are
        // cached in a ViewHolder tag so reused rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.teacher_detail_course_adapter, null);
            holder.name = (TextView) convertView.findViewById(R.id.teac_course_name);
            holder.price = (TextView) convertView.findViewById(R.id.teac_course_price);
            holder.period = (TextView) convertView.findViewById(R.id.teac_course_period);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TeacCourseBean course = mList.get(position);
        holder.name.setText(course.getCourse_name());//课程名称
        // A unit price of "80" becomes "80元/课时"; a missing price gives an empty string and so just
        // "元/课时".
        holder.price.setText(course.getUnit_price() + "元/课时");//课时单价
        holder.period.setText(course.getPeriod_num() + "课时");//课时数
        return convertView;
    }

    class ViewHolder {
        TextView name;
        TextView price;
        TextView period;
    }
}
