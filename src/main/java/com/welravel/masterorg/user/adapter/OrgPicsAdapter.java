/*
 * Supplies list cells for OrgPic items, choosing the layout and the image source from each item's
 * type. Type 1 items inflate the add-image layout, while types 0, 2 and 3 inflate the image layout
 * and load their picture through the shared ImageLoader. The first image cell to be laid out
 * stores its measured height in a field, and later add-image cells reuse it so both kinds of cell
 * match.
 */
package com.welravel.masterorg.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welravel.masterorg.R;
import com.welravel.masterorg.common.bean.OrgPic;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class OrgPicsAdapter extends BaseAdapter {

	private Context mContext;
	private List<OrgPic> mPics;

	private int height;

	public OrgPicsAdapter(Context context) {
		super();
		this.mContext = context;
		mPics = new ArrayList<OrgPic>();
	}

	/**
	 * Copies the items into the list made in the constructor rather than keeping the caller's
	 * list; callers still need notifyDataSetChanged to redraw.
	 */
	public void setmPics(List<OrgPic> mPics) {
		if (this.mPics != null) {
			this.mPics.clear();
		}
		this.mPics.addAll(mPics);
	}

	@Override
	public int getCount() {
		return mPics.size();
	}

	@Override
	public Object getItem(int index) {
		return mPics.get(index);
	}

	@Override
	public long getItemId(int index) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			// rl_content and iv_content are looked up whichever layout is inflated, so the
			// add-image layout needs rl_content too.
			if(getItemViewType(position)==1){
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.activity_addimg, null);
			}else{
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.activity_img, null);
			}
			ViewHolder holder = new ViewHolder();
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.iv_content);
			holder.rl = convertView.findViewById(R.id.rl_content);
			convertView.setTag(holder);
		}
		final ViewHolder holder = (ViewHolder) convertView.getTag();
		if(getItemViewType(position)==0||getItemViewType(position)==2||getItemViewType(position)==3){
			OrgPic bean = mPics.get(position);			
			if (bean.getType() == 2||bean.getType() == 3) {
				ImageLoader.getInstance().displayImage(bean.getImg(),
						holder.imageView);
			} else if (bean.getType() == 0) {
				ImageLoader.getInstance().displayImage(bean.getMaxpic(),
						holder.imageView);
			}
			// Posted so the size is read after layout; until then height stays 0 and add-image
			// cells keep their own height.
			if(height == 0){
				// 记录图片项的实际高度，供"添加"项使用
				holder.imageView.post(new Runnable() {
					@Override
					public void run() {
						height = holder.rl.getMeasuredHeight();
					}
				});	
			}
		}else{
			if(height>0){
				ViewGroup.LayoutParams layoutParams = holder.rl.getLayoutParams();
				layoutParams.height = height;
			}
		}
		return convertView;
	}

	public static class ViewHolder {
		private ImageView imageView;
		private View rl;
	}
	@Override
	public int getItemViewType(int position) {
		// The item's own type is the view type, so it must lie in 0..3, because getViewTypeCount
		// reports 4 and the list keeps one recycle pool per type.
		return mPics.get(position).getType();
	}
	@Override
	public int getViewTypeCount() {
		return 4;
	}
}
