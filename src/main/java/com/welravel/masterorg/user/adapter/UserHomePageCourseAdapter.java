/*
 * Adapter for a paged list of course rows built from TeacCourseBean. The constructor seeds an
 * owned copy of the list, setList replaces it and addList appends to it. getView shows each
 * course's picture, name and a combined price and period line.
 */
package com.welravel.masterorg.user.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welravel.masterorg.R;
import com.welravel.masterorg.teacher.bean.TeacCourseBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 机构主页的课程列表
 */
public class UserHomePageCourseAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<TeacCourseBean> mList;

    /**
     * The given list is copied, and null is accepted as an empty start; setList and addList, by
     * contrast, throw on null.
     */
    public UserHomePageCourseAdapter(Activity context, List<TeacCourseBean> list) {
        this.mInflater = LayoutInflater.from(context);
        this.mList = new ArrayList<TeacCourseBean>();
        if (list != null) {
            mList.addAll(list);
        }
    }

    /**
     * 第一页：替换列表
     */
    public void setList(List<TeacCourseBean> list) {
        // Neither this nor addList notifies the list view; the caller calls notifyDataSetChanged
        // after either.
        mList.clear();
        mList.addAll(list);
    }

    /**
     * 加载更多：追加到列表
     */
    public void addList(List<TeacCourseBean> list) {
        mList.addAll(list);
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating against parent without attaching keeps the row layout's own width and
            // height; the ListView attaches the row itself.
            convertView = mInflater.inflate(R.layout.item_home_page_course, parent, false);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.home_page_course_img);
            holder.name = (TextView) convertView.findViewById(R.id.home_page_course_name);
            holder.price = (TextView) convertView.findViewById(R.id.home_page_course_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TeacCourseBean bean = mList.get(position);
        ImageLoader.getInstance().displayImage(bean.getCourse_img(), holder.img);
        holder.name.setText(bean.getCourse_name());
        // Price "80" with period "20" reads "￥80/课时  共20课时"; a bean built from JSON lacking both
        // keys reads "￥/课时  共课时".
        holder.price.setText("￥" + bean.getUnit_price() + "/课时  共" + bean.getPeriod_num() + "课时");
        return convertView;
    }

    static class ViewHolder {
        ImageView img;
        TextView name;
        TextView price;
    }
}
