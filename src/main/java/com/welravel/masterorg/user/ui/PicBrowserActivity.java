/*
 * Full-screen swipeable viewer over the OrgPic list passed in the intent, opened at the given
 * position. initData drops a trailing item with an empty large-picture URL and hands the rest to
 * ImageAdapter. For each page the adapter inflates a layout, loads the large picture with
 * Universal Image Loader and adds PhotoView zooming, storing the attacher in the page's tag so
 * destroyItem can clean it up. Tapping an image closes the screen.
 */
package com.welravel.masterorg.user.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.welravel.masterorg.R;
import com.welravel.masterorg.common.bean.OrgPic;
import uk.co.senab.photoview.PhotoViewAttacher;
import com.welravel.masterorg.widget.BaseImageView;
import com.welravel.masterorg.widget.HackyViewPager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 图片浏览界面
 *
 */
public class PicBrowserActivity extends Activity implements
		ViewPager.OnPageChangeListener {
	private HackyViewPager mHackyViewPager;
	private ArrayList<OrgPic> picBrowserData;
	/**
	 * Intent extra keys the caller uses to pass the start position and the picture list.
	 */
	public static final String POSITION = "position";
	public static final String PICLIST = "pic_list";
	private int position; // 当前的位置
	/**
	 * Each page's view id is position plus this base, e.g. page 3 gets id 110, so destroyItem can
	 * find the page again.
	 */
	private final int ID_BASE = 107;

	/**
	 * Keys of the tag map attached to each page.
	 */
	private final int KEY_PhotoViewAttacher = 101;
	private final int KEY_ImageView = 102;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.news_pic_browser_of_layout);
		mHackyViewPager = (HackyViewPager) findViewById(R.id.viewpager);
		initData();
	}

	void initData() {
		// Starts at the first page if no position is passed.
		position = getIntent().getIntExtra(POSITION, 0);
		picBrowserData = (ArrayList<OrgPic>) getIntent().getSerializableExtra(
				PICLIST);
		// Only the last item is checked: with five items whose last has an empty maxpic, four
		// pages remain.
		if (picBrowserData.size() > 0
				&& TextUtils.isEmpty(picBrowserData.get(picBrowserData.size() - 1).getMaxpic())) {
			picBrowserData.remove(picBrowserData.size() - 1);
		}
		mHackyViewPager.setAdapter(new ImageAdapter(picBrowserData));
		// false jumps straight to the page with no scroll animation.
		mHackyViewPager.setCurrentItem(position, false);
		mHackyViewPager.setOnPageChangeListener(this);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
	}

	class ImageAdapter extends PagerAdapter {
		ArrayList<OrgPic> pics;
		private BaseImageView mImageView;
		private DisplayImageOptions largeOption;

		public ImageAdapter(ArrayList<OrgPic> pics) {
			super();
			this.pics = pics;
			// Caches in memory and on disk, honours EXIF orientation, and decodes to RGB_565,
			// which uses 2 bytes per pixel instead of ARGB_8888's 4.
			largeOption = new DisplayImageOptions.Builder().cacheInMemory(true)
					.cacheOnDisc(true).considerExifParams(true)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
		}

		@Override
		public int getCount() {
			return pics.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The page object returned by instantiateItem is the inflated layout itself.
			return view.equals(object);
		}

		@SuppressWarnings("unchecked")
		@Override
		public void destroyItem(View container, int position, Object object) {
			// The page is found again through its position-based id; if it is not found, only the
			// removal below happens.
			final View itemView = container.findViewById(position + ID_BASE);
			if (null != itemView) {
				Object tagObj = itemView.getTag();
				HashMap<Integer, Object> tagMap = null;
				if (null != tagObj && tagObj instanceof HashMap) {
					tagMap = (HashMap<Integer, Object>) tagObj;

					Object attacherObj = tagMap.get(KEY_PhotoViewAttacher);
					// Releases the zoom attacher before the page view is removed.
					if (null != attacherObj
							&& attacherObj instanceof PhotoViewAttacher) {
						((PhotoViewAttacher) attacherObj).cleanup();
					}

				}
			}

			((ViewPager) container).removeView((View) object);
		}

		/**
		 * 加载图片
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			String url = pics.get(position).getMaxpic();
			View imageLayout = LayoutInflater.from(PicBrowserActivity.this)
					.inflate(R.layout.news_pic_item_layout, null, false);
			final ProgressBar progressBar = (ProgressBar) imageLayout
					.findViewById(R.id.pb_image_load);
			mImageView = (BaseImageView) imageLayout
					.findViewById(R.id.img_pic);
			progressBar.setVisibility(View.VISIBLE);
			progressBar.setTag(position);
			// The image carries its progress bar as tag so the load listener can reach it from the
			// view alone.
			mImageView.setTag(progressBar);

			final PhotoViewAttacher attacher = new PhotoViewAttacher(
					mImageView);
			ImageLoader.getInstance().displayImage(
					url.startsWith("http") ? url : ("file://" + url),
					mImageView, largeOption,
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							super.onLoadingComplete(imageUri, view, loadedImage);
							// Refreshes the attacher once the bitmap is in, so zooming fits the
							// newly loaded image.
							attacher.update();
							try {
								((ProgressBar) view.getTag())
										.setVisibility(View.GONE);
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}
					});

			attacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
				@Override
				public void onViewTap(View view, float x, float y) {
					finish();
				}
			});

			container.addView(imageLayout, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			// Sets the id that destroyItem uses to find this page.
			imageLayout.setId(position + ID_BASE);

			HashMap<Integer, Object> tagMap = new HashMap<Integer, Object>();
			tagMap.put(KEY_PhotoViewAttacher, attacher);
			tagMap.put(KEY_ImageView, mImageView);
			// The attacher and image view are stored under their keys so destroyItem can call
			// cleanup.
			imageLayout.setTag(tagMap);

			return imageLayout;
		}
	}

	@Override
	public void onBackPressed() {
		// Closes the viewer before the base back handling runs.
		finish();
		super.onBackPressed();
	}
}
