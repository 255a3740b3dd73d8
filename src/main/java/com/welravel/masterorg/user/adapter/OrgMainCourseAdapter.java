/*
 * Adapter for an organisation's home page course list. setList replaces the rows for a first page
 * and addList appends the next page. Each row shows the course picture, name and a price line
 * built from MainDataCourseInfo.
 */
package com.welravel.masterorg.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welravel.masterorg.R;
import com.welravel.masterorg.common.bean.MainDataCourseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 机构主页课程列表
 */
public class OrgMainCourseAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Owned by the adapter; both setters copy entries in, and neither calls notifyDataSetChanged,
	 * so the caller must.
	 */
	private List<MainDataCourseInfo> mList = new ArrayList<MainDataCourseInfo>();

	public OrgMainCourseAdapter(Context context) {
		mContext = context;
	}

	public void setList(List<MainDataCourseInfo> list) {
		mList.clear();
		mList.addAll(list);
	}

	public void addList(List<MainDataCourseInfo> list) {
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
		// Ids are just positions, so they shift when rows are replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.org_main_course_item, null);
			holder = new ViewHolder();
			holder.img = (ImageView) convertView.findViewById(R.id.org_main_course_img);
			holder.name = (TextView) convertView.findViewById(R.id.org_main_course_name);
			holder.price = (TextView) convertView.findViewById(R.id.org_main_course_price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MainDataCourseInfo info = mList.get(position);
		// No display options are passed, so ImageLoader's configured defaults decide placeholders
		// and caching.
		ImageLoader.getInstance().displayImage(info.getCourse_img(), holder.img);
		holder.name.setText(info.getName());
		// A unit price of "80" and 20 total periods give "¥80/课时  共20课时".
		holder.price.setText("¥" + info.getUnit_price() + "/课时  共" + info.getTotal_period() + "课时");
		return convertView;
	}

	static class ViewHolder {
		ImageView img;
		TextView name;
		TextView price;
	}
}
