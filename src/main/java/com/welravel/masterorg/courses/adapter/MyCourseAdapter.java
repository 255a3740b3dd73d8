/*
 * Shows the current user's courses in a list. setlist replaces the backing list, and getView
 * inflates a new row or reuses one through a ViewHolder tag. It then fills each field from a
 * string resource that takes the course's value as its format argument. setlist does not notify
 * observers, so callers must call notifyDataSetChanged afterward.
 */
package com.welravel.masterorg.courses.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welravel.masterorg.R;
import com.welravel.masterorg.common.bean.MyCourse;

import java.util.ArrayList;
import java.util.List;

//我的课程列表
public class MyCourseAdapter extends BaseAdapter{

	private List<MyCourse> courses;
	private LayoutInflater inflater;
	private Context context;

	public MyCourseAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.courses = new ArrayList<MyCourse>();
	}
	
	/**
	 * Recreates the list when it is null, otherwise clears it, then copies in every element of
	 * list; a null argument throws from addAll.
	 */
	public void setlist(List<MyCourse> list){
		if (courses == null) {
			courses = new ArrayList<MyCourse>();
		} else {
			courses.clear();
		}
		this.courses.addAll(list);
	}

	@Override
	public int getCount() {
		return courses.size();
	}

	@Override
	public Object getItem(int position) {
		return courses.get(position);
	}

	@Override
	public long getItemId(int position) {
		// All rows report id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		// Child views are looked up only when a row is first inflated; reused rows get them back
		// from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.mycourse_listitem, null);
			vh = new ViewHolder();
			vh.tvName = (TextView)convertView.findViewById(R.id.ac_mycourse_tv_coursename);
			vh.tvTeacher = (TextView)convertView.findViewById(R.id.ac_mycourse_tv_courseteacher);
			vh.tvExpiredTime = (TextView)convertView.findViewById(R.id.ac_mycourse_tv_coursetime);
			vh.tvNextTime = (TextView)convertView.findViewById(R.id.ac_mycourse_tv_nextcoursetime);
			vh.tvTotalTime = (TextView)convertView.findViewById(R.id.ac_mycourse_tv_coursealltime);
			vh.tvStartTime = (TextView)convertView.findViewById(R.id.ac_mycourse_tv_nextcoursestaretime);
			vh.tvAddress = (TextView)convertView.findViewById(R.id.ac_mycourse_tvaddr);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// Each text comes from a format string resource with one argument; the numeric periods are
		// converted to strings first, so an expired period of 3 is passed as "3".
		vh.tvName.setText(context.getString(R.string.mycourse_name, courses.get(position).getCourse_name()));
		vh.tvTeacher.setText(context.getString(R.string.mycourse_teacher, courses.get(position).getTeacher_name()));
		vh.tvExpiredTime.setText(context.getString(R.string.mycourse_expiredtime, String.valueOf(courses.get(position).getExpired_period())));
		vh.tvNextTime.setText(context.getString(R.string.mycourse_nexttime, String.valueOf(courses.get(position).getNext_period())));
		// The total-time text is filled from getCaptcha(), passed straight to the format.
		vh.tvTotalTime.setText(context.getString(R.string.mycourse_totaltime, courses.get(position).getCaptcha()));
		vh.tvStartTime.setText(context.getString(R.string.mycourse_starttime, courses.get(position).getBook_time()));
		vh.tvAddress.setText(context.getString(R.string.mycourse_address, courses.get(position).getAddress()));
		return convertView;
	}

	
	public static class ViewHolder{
		private TextView tvName;
		private TextView tvTeacher;
		private TextView tvExpiredTime;
		private TextView tvNextTime;
		private TextView tvTotalTime;
		private TextView tvStartTime;
		private TextView tvAddress;
		public ViewHolder(){}
	}
}
