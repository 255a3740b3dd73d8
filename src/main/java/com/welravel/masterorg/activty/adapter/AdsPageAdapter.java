/*
 * Shows a list of ad entries as ViewPager pages. Each page is an inflated layout whose image is
 * loaded from the entry's picture address, and tapping the image opens a web page or a video page
 * for the entry's url. instantiateItem builds and attaches a page, destroyItem detaches it, and
 * isViewFromObject matches the two because the page view itself serves as the key object.
 */
package com.welravel.masterorg.activty.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.welravel.masterorg.R;
import com.welravel.masterorg.activty.VideoWebActivity;
import com.welravel.masterorg.activty.WebActivity;
import com.welravel.masterorg.common.bean.AdinfoBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class AdsPageAdapter extends PagerAdapter {

	private ArrayList<AdinfoBean> images;
	private Context mContext;
	LayoutInflater mInflater;
	private DisplayImageOptions mOptions;
	private ImageLoader mImageLoader = ImageLoader.getInstance();

	public AdsPageAdapter(ArrayList<AdinfoBean> images, Context mContext) {
		super();
		this.images = images;
		this.mContext = mContext;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		View imageLayout = mInflater.inflate(R.layout.home_ads_view, null);
		final ImageView imageView = (ImageView) imageLayout.findViewById(R.id.ads_view);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// With an empty list getCount is 0, so the pager requests no pages; this check only guards
		// the get(position) call.
		if (images.size() != 0) {
			AdinfoBean homeAdsVo = images.get(position);
			mImageLoader.displayImage(homeAdsVo.getPic(), imageView);
			// The click listener reads the tapped page's entry back from this tag rather than
			// holding it directly.
			imageView.setTag(homeAdsVo);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AdinfoBean vo = (AdinfoBean)v.getTag();
					// Type "web" opens WebActivity and "player" opens VideoWebActivity, each with
					// the url as extra "url". An empty url or any other type does nothing, and
					// comparing against the literal lets a null type fall through.
					if("web".equals(vo.getType())){
						String url = vo.getUrl();
						if(!TextUtils.isEmpty(url)){
							Intent intent = new Intent();
							intent.setClass(mContext, WebActivity.class);
							intent.putExtra("url", url);
							mContext.startActivity(intent);
						}
					}else if("player".equals(vo.getType())){
						String url = vo.getUrl();
						if(!TextUtils.isEmpty(url)){
							Intent intent = new Intent();
							intent.setClass(mContext, VideoWebActivity.class);
							intent.putExtra("url", url);
							mContext.startActivity(intent);
						}
					}
					
				}
			});
			((ViewPager) container).addView(imageLayout, 0);
		}
		// This layout is the key object that the pager later hands to destroyItem and
		// isViewFromObject.
		return imageLayout;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		// Returning null keeps nothing of this adapter across state saves, which matches the empty
		// restoreState.
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}

}
