/*
 * Loads profile, app version and invitation data through OrgDataController and pushes each result
 * into the IMeFragmentView. Replies arrive on the static MyHandler, which holds the presenter
 * weakly and forwards each Message to the presenter's handleMessage. That method matches msg.what
 * against OrgDataBusiness states and dismisses the progress dialog after every message.
 */
package com.welravel.masterorg.user.ipresenterimpl;

import android.os.Handler;
import android.os.Message;

import com.welravel.masterorg.activty.MeFragment;
import com.welravel.masterorg.common.bean.AppVersionVo;
import com.welravel.masterorg.common.bean.InvitetionBean;
import com.welravel.masterorg.common.bean.MeUserInfoBean;
import com.welravel.masterorg.common.util.LogUtil;
import com.welravel.masterorg.user.business.OrgDataBusiness;
import com.welravel.masterorg.user.controller.OrgDataController;
import com.welravel.masterorg.user.ipresenter.IUserMePresenter;
import com.welravel.masterorg.user.iview.IMeFragmentView;
import com.welravel.masterorg.widget.CustomProgressDialog;

import java.lang.ref.WeakReference;

public class UserMePresenterImpl implements IUserMePresenter {


	private IMeFragmentView iMeFragmentView;
	private OrgDataController controller;
	private AppVersionVo versionVo;
	private MeFragment meFragment;
	private MeUserInfoBean meUserInfoBean;
	private MyHandler mHandler = new MyHandler(this);
	private CustomProgressDialog progressDialog;

	public UserMePresenterImpl(IMeFragmentView iMeFragmentView) {
		// The view must be a MeFragment, or this cast throws ClassCastException; its activity
		// supplies the controller and dialog context.
		meFragment = (MeFragment) iMeFragmentView;
		this.iMeFragmentView = iMeFragmentView;
		controller = new OrgDataController(meFragment.getActivity(), mHandler);
	}
	
	
	@Override
	public void getMyInvitation(){
		controller.getIntivition();
	}
	
	@Override
	public void getAppLevel(String type){
		controller.getApp(type);
	}

	@Override
	public void getMeFragment() {
		// The dialog is created and shown only on the first call; later calls reload without
		// showing it.
		if (progressDialog == null) {
			progressDialog = new CustomProgressDialog(meFragment.getActivity(), "正在加载中...");
			progressDialog.show();
		}
		controller.getMeFragment();
	}



	@Override
	public void logout() {
		controller.logout();
	}

	/**
	 * Static and holding a WeakReference, so queued messages do not keep the presenter reachable;
	 * messages arriving after it is collected are dropped.
	 */
	public static class MyHandler extends Handler{
		WeakReference<IUserMePresenter> presenter;
		
		
		public MyHandler(IUserMePresenter presenter) {
			super();
			this.presenter = new WeakReference<IUserMePresenter>(presenter);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			if(presenter!=null&&presenter.get()!=null){
				// The cast holds because the mHandler field initializer constructs this handler
				// with the UserMePresenterImpl itself.
				UserMePresenterImpl p = (UserMePresenterImpl) presenter.get();
				p.handleMessage(msg);
			}
		}
	}

	public void handleMessage(Message msg) {
		if (msg.what == OrgDataBusiness.STATE_CHECK_APP_SUCCESS) {
			versionVo = (AppVersionVo) msg.obj;
			iMeFragmentView.setVersion(versionVo);
		}
		if (msg.what == OrgDataBusiness.STATE_CHECK_APP_ERROL) {
			// 获取版本失败
		}
		if (msg.what == OrgDataBusiness.STATE_GET_ME_INFO_SUCCESS) {
			meUserInfoBean = (MeUserInfoBean) msg.obj;
			iMeFragmentView.setData(meUserInfoBean);
		}
		
		if(msg.what ==OrgDataBusiness.STATE_GET_ME_INFO_ERROR){
			// Needs a non-null msg.obj, since toString is called on it.
			LogUtil.Loge("bj==============", msg.obj.toString());
		}
		if(msg.what ==OrgDataBusiness.STATE_GET_INVITATION_SUCCESS){
			iMeFragmentView.setInvitetion((InvitetionBean)msg.obj);
		}
		if(msg.what ==OrgDataBusiness.STATE_GET_INVITATION_ERROR ){
			// Null signals to the view that the invitation request failed.
			iMeFragmentView.setInvitetion(null);
		}
		
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
}
