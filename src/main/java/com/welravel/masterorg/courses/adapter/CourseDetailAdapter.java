/*
 * Adapts a list of course periods to rows of the built-in two-line layout, with the period name on
 * top and the booking time plus minutes below. The adapter keeps the list it was given, so later
 * changes to that list appear after notifyDataSetChanged.
 */
package com.welravel.masterorg.courses.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welravel.masterorg.common.bean.CourseDetailPeriod;

import java.util.List;

/**
 * 课程详情的课时安排：每行一节课，名称和时间
 */
public class CourseDetailAdapter extends BaseAdapter {

    private Context mContext;
    private List<CourseDetailPeriod> list;

    public CourseDetailAdapter(Context mContext, List<CourseDetailPeriod> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused as it is; both text views are rewritten below, so no old
            // text remains.
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // The second line is book_time, two spaces, then the minutes with 分钟, so a 45-minute
        // period ends in 45分钟.
        CourseDetailPeriod period = list.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(period.getPeriod_name());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(period.getBook_time() + "  " + period.getMinutes() + "分钟");
        return convertView;
    }
}
