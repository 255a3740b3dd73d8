/*
 * One adapter class serves both the first-level and the second-level category list. Its owner
 * supplies rows through setList and, through GetPosion, which row of each level is selected.
 * getView calls the GetPosion on every row to colour the selected one, so setGet must be called
 * before the list is shown.
 */
package com.welravel.masterorg.courses.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welravel.masterorg.R;
import com.welravel.masterorg.common.bean.CourseOptionsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程分类列表适配器：一级分类和二级分类共用，选中的行高亮
 */
public class CourseOptionAdapter extends BaseAdapter {

    private Context mContext;
    private List<CourseOptionsBean> list = new ArrayList<>();
    /**
     * Queried on every getView call; it is null until setGet is called.
     */
    private GetPosion get;

    public CourseOptionAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 选中行由持有者告知：一级分类读getLine，二级分类读getChileCateLine
     */
    public interface GetPosion {
        int getLine();

        int getChileCateLine();
    }

    public void setGet(GetPosion get) {
        this.get = get;
    }

    /**
     * A null list (a category without children) shows no rows.
     */
    public void setList(List<CourseOptionsBean> list) {
        this.list = list == null ? new ArrayList<CourseOptionsBean>() : list;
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
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
        CourseOptionsBean bean = list.get(position);
        textView.setText(bean.getName());
        // 一级分类带child_list，二级分类没有
        int line = bean.getChild_list() != null ? get.getLine() : get.getChileCateLine();
        // The row is compared with the first-level line when the bean has a non-null child list,
        // otherwise with the second-level line. A matching position gets the checked colour and
        // every other row is black.
        textView.setTextColor(mContext.getResources().getColor(position == line ? R.color.classify_checked : R.color.black));
        return convertView;
    }
}
