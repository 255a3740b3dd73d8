/*
 * Manages one media list for a gallery screen: pictures, videos or banners, chosen once by the
 * isvideo value given to the constructor. getPic, savePic, initUploadUrl and deleimg each show the
 * view's loading state and start a controller request. Replies come through MyHandler into
 * handleMessage, which updates the shared pics list, refreshes the view through setPic and ends
 * loading. onDestroy cuts the handler's link to the presenter, so replies that arrive afterwards
 * are ignored.
 */
package com.welravel.masterorg.user.ipresenterimpl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.welravel.masterorg.activty.VideoWebActivity;
import com.welravel.masterorg.common.bean.OrgPic;
import com.welravel.masterorg.common.util.ToastUtil;
import com.welravel.masterorg.user.business.OrgDataBusiness;
import com.welravel.masterorg.user.controller.OrgDataController;
import com.welravel.masterorg.user.ipresenter.IOrgPicsActicityPresenter;
import com.welravel.masterorg.user.iview.IOrgPicsActivityView;
import com.welravel.masterorg.user.ui.PicBrowserActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class OrgPicsActicityPresenterImpl implements IOrgPicsActicityPresenter {

	private MyHandler handler = new MyHandler(this);
	private OrgDataController controller;
	// 0 图片 1 视频 2 横幅
	private int isvideo;

	private Context mContext;
	private int deleposition;
	private IOrgPicsActivityView activityView;
	private ArrayList<OrgPic> pics;

	/**
	 * These are the mode values compared against isvideo and passed in by callers: 0 pictures, 1
	 * video, 2 banner.
	 */
	public static int IMGS = 0;
	public static int VIDEO = 1;
	public static int BANNER = 2;

	public OrgPicsActicityPresenterImpl(IOrgPicsActivityView iOrgPicsActivityView, int isvideo) {
		activityView = iOrgPicsActivityView;
		mContext = (Activity) iOrgPicsActivityView;
		controller = new OrgDataController(mContext, handler);
		this.isvideo = isvideo;
	}

	/*
	获取图片
	 */
	@Override
	public void getPic() {
		// For a mode other than the three constants, no request is sent and the loading state is
		// left showing.
		activityView.loading();
		if (isvideo == VIDEO) {
			controller.getVideos();
		} else if (isvideo == IMGS) {
			controller.getOrgPics();
		} else if (isvideo==BANNER){
			controller.getBanner();
		}
	}

	/*
	设置图片
	 */
	@Override
	public void setPic() {
		if (pics != null) {
			activityView.setPic(pics);
			int count = pics.size();
			// A list of 1 to 9 items shows one less than its size; an empty list or one of 10 or
			// more shows the size itself. For example, 4 items show "3" and 12 items show "12".
			if (count < 10 && count > 0) {
				count -= 1;
			}
			activityView.setCount(String.valueOf(count));
		}
	}

	@Override
	public void onDestroy() {

		handler.onDestroy();
	}

	/*
	展示图片
	 */
	@Override
	public void showPic(int positon) {
		Intent intent = new Intent();
		// Picture and banner modes pass the position and the whole list to the browser; video mode
		// passes only the play URL of the tapped item.
		if (isvideo == IMGS || isvideo==BANNER) {
			intent.setClass(mContext, PicBrowserActivity.class);
			intent.putExtra("position", positon);
			intent.putExtra("pic_list", pics);
		} else if (isvideo == VIDEO) {
			intent.setClass(mContext, VideoWebActivity.class);
			intent.putExtra("url", pics.get(positon).getPlay_url());
		}
		mContext.startActivity(intent);
	}

	/*
	保存图片
	 */
	@Override
	public void savePic(String path) {
		// A null or empty path does nothing, so the loading state is never started for it.
		if (!TextUtils.isEmpty(path)) {
			activityView.loading();
//			保存图片
			controller.saveOrgPic(new File(path), isvideo);

		}
	}


	@Override
	public void	initUploadUrl(String path){
		// The success reply for this request ends loading and reloads the whole list through
		// getPic.
		activityView.loading();
		controller.getUploadVideoUrl("xxx",path);
	}

	/*
	删除图片
	 */
	@Override
	public void deleimg(int position) {
		activityView.loading();
		// The index is stored so the success reply removes the same item. A second delete before
		// the first reply overwrites it.
		deleposition = position;
		if (isvideo == IMGS) {
			controller.delOrgimg(pics.get(position).getId());
		} else if (isvideo == VIDEO) {
			controller.delVideo(pics.get(position).getVideo_id());
		}else if (isvideo==BANNER){
			controller.delOrgbanner(pics.get(position).getId());
		}
	}

	public static class MyHandler extends Handler {
		private WeakReference<OrgPicsActicityPresenterImpl> picsActicityPresenterWeakReference;

		public MyHandler(OrgPicsActicityPresenterImpl picsActicityPresenter) {
			this.picsActicityPresenterWeakReference = new WeakReference<OrgPicsActicityPresenterImpl>(picsActicityPresenter);
		}

		@Override
		public void handleMessage(Message msg) {
			if (picsActicityPresenterWeakReference != null && picsActicityPresenterWeakReference.get() !=  null){
				picsActicityPresenterWeakReference.get().handleMessage(msg);
			}
		}

		/**
		 * After this call the null check in handleMessage drops every later message, so it must
		 * not be called while replies are still wanted.
		 */
		public void onDestroy() {
			picsActicityPresenterWeakReference.clear();
			picsActicityPresenterWeakReference = null;
		}
	}

	/**
	 * Exactly one branch runs per message, and `what` values not listed are ignored.
	 */
	public void handleMessage(Message msg) {
		if (msg.what == OrgDataBusiness.STATE_GETORGPIC_SUCCESS) {
			pics = (ArrayList<OrgPic>) msg.obj;
			setPic();
			activityView.endload();
		} else if (msg.what == OrgDataBusiness.STATE_SAVEORGPIC_SUCCESS) {
			setPic();
			activityView.endload();
		} else if (msg.what == OrgDataBusiness.STATE_SAVEORGPICGETURL_SUCCESS) {
			OrgPic bean = (OrgPic) msg.obj;
			// The new item goes to the front of the list, but the view is not redrawn here; a
			// later setPic shows it.
			pics.add(0,bean);
		}else if (msg.what==OrgDataBusiness.STATE_INIUPLOAD_URL_SUCCESS){
			activityView.endload();
			getPic();
			ToastUtil.showToast(mContext,"新上传视频需要在10分钟后才可播放");
		}else if (msg.what==OrgDataBusiness.STATE_UPLOAD_PRO){
			// A value of 100 or more hides the progress bar, and anything lower keeps it visible.
			int pro = (int) msg.obj;
			activityView.setpro(pro);
			if (pro>=100){
				activityView.hidepro();
			}else{
				activityView.showpro();
			}
		}else if (msg.what==OrgDataBusiness.STATE_DELEIMG_SUCCESS){
			ToastUtil.showToast(mContext,"删除成功");
			activityView.endload();
			pics.remove(deleposition);
			setPic();
		}else if (msg.what==OrgDataBusiness.STATE_DELEIMG_ERROR){
			ToastUtil.showToast(mContext,"删除失败");
			activityView.endload();
		}else if (msg.what==OrgDataBusiness.STATE_SAVEORGPIC_ERROR){
			ToastUtil.showToast(mContext,"上传失败");
			activityView.hidepro();
			activityView.endload();
		}else if (msg.what==OrgDataBusiness.STATE_GETORGPIC_ERROR){
			// The error reply's object is also stored as the list. If it is null, setPic does
			// nothing and only loading ends.
			pics = (ArrayList<OrgPic>) msg.obj;
			setPic();
			activityView.endload();
		}

	}
}
