/*
 * Sends the app's HTTP requests for login, home-page data, contact lookup, invitation and share
 * info, and turns each JSON reply into beans. Those beans go to a DisplayCallback together with an
 * integer state code. Most calls choose a student or teacher endpoint from the application's
 * isTeacher flag before sending through HttpUtils.get. Login stores the user on the application
 * object and the phone lookup adds to its contact list, while the others only report through the
 * callback. One shared instance is reached through getInstance.
 */
package com.welravel.masterorg.activty.business;

import android.content.Context;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.welravel.masterorg.R;
import com.welravel.masterorg.activty.MasterOrgApplication;
import com.welravel.masterorg.activty.controller.DisplayCallback;
import com.welravel.masterorg.common.bean.AdinfoBean;
import com.welravel.masterorg.common.bean.AnthenBean;
import com.welravel.masterorg.common.bean.AnthenTypeBean;
import com.welravel.masterorg.common.bean.InfoCountBean;
import com.welravel.masterorg.common.bean.InviteBean;
import com.welravel.masterorg.common.bean.OrgInfoBean;
import com.welravel.masterorg.common.bean.UserBean;
import com.welravel.masterorg.common.util.CommonUtil;
import com.welravel.masterorg.common.util.HttpUtils;
import com.welravel.masterorg.common.util.LogUtil;
import com.welravel.masterorg.im.domain.User;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录后返回数据展示
 * 
 * 
 */
public class MainBusiness {
	private static final String TAG = MainBusiness.class.getSimpleName();

	/**
	 * These codes are the first argument of displayResult and tell one callback which reply, and
	 * so which payload type, arrived: for example 5 comes with an ArrayList of AdinfoBean and 1
	 * with the logged-in UserBean.
	 */
	public final static int STATE_LOGIN_SUCCESS = 1;
	public final static int STATE_LOGIN_ERROR = 2;
	public final static int STATE_GETINFO_SUCCESS = 3;
	public final static int STATE_GETINFO_ERROR = 4;
	public final static int STATE_GETINDEXAD_SUCCESS = 5;
	public final static int STATE_GETANTHEN_SUCCESS = 6;
	public final static int STATE_GETINFOCOUNT_SUCCESS = 7;
	public final static int STATE_GETANTHENTYPE_SUCCESS = 8;
	public final static int STATE_GETINVITER_SUCCESS =9;
	public final static int STATE_GETSHARE_SUCCESS= 10;
	private static HandlerThread responshHandlerThread;

	/**
	 * The instance is built when this nested class is first initialized, which is on the first
	 * getInstance call, and class initialization guarantees that happens once even across threads.
	 */
	private static class SingleInstaneceHolder {
		private final static MainBusiness INSTANCE = new MainBusiness();
	}

	public static MainBusiness getInstance() {
		return SingleInstaneceHolder.INSTANCE;
	}

	private MainBusiness() {
		responshHandlerThread = new HandlerThread("response_handler_thread");
		responshHandlerThread.start();
	}
	
	/**
	 * 测试用
	 * @param mContext
	 * @param mParams
	 * @param callback
	 */
	public void test(Context mContext, RequestParams mParams,
			final DisplayCallback callback) {
		String url = "";
		HttpUtils.get(mContext, url, mParams, new TextHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String responseString) {
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {

			}

		});
	}
	
	/**
	 * 获取首页数据
	 * @param mcContext
	 * @param callback
	 */
	public void getIndexInfo(Context mcContext,final DisplayCallback callback){
		String url;
		// The flag is read at call time, so a role change takes effect on the next request.
		if(!MasterOrgApplication.newInstance().isTeacher()){
			url = CommonUtil.appendRequesturl(R.string.index_url);
		}else{
			 url = CommonUtil.appendRequesturl(R.string.teacher_index_url);
		}
		LogUtil.Logd(TAG, String.format("getIndexInfo->%s", url));
		// The handler delivers on the calling thread's looper.
		HttpUtils.get(mcContext, url, null, new TextHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				LogUtil.Logd(TAG, "getIndexInfo->"+responseString);
				try {
					JSONObject jsonObject = new JSONObject(responseString);
					// Only status 1 counts as success. One reply then yields five callbacks in a
					// fixed order: ads list, OrgInfoBean, InfoCountBean, AnthenTypeBean, then
					// AnthenBean.
					if (jsonObject.optInt("status")==1) {
						ArrayList<AdinfoBean> adlist = new ArrayList<AdinfoBean>();
						JSONArray jsonArrayAd = jsonObject.optJSONArray("ads_list");
						// A missing ads_list gives adcount 0, so the ads callback still fires with
						// an empty list.
						int adcount = jsonArrayAd == null ? 0 : jsonArrayAd.length();
						for (int i = 0; i < adcount; i++) {
							AdinfoBean adinfoBean = new AdinfoBean(jsonArrayAd.optJSONObject(i));
							adlist.add(adinfoBean);
						}
						callback.displayResult(STATE_GETINDEXAD_SUCCESS, adlist);

						OrgInfoBean orgInfoBean  = new OrgInfoBean(jsonObject.optJSONObject("list"));
						callback.displayResult(STATE_GETINFO_SUCCESS, orgInfoBean);

						InfoCountBean infoCountBean = new InfoCountBean(jsonObject.optJSONObject("info_count"));
						callback.displayResult(STATE_GETINFOCOUNT_SUCCESS, infoCountBean);

						AnthenTypeBean typeBean = new AnthenTypeBean(jsonObject.optJSONArray("anthen_type"));
						callback.displayResult(STATE_GETANTHENTYPE_SUCCESS, typeBean);
						
						AnthenBean anthenBean = new AnthenBean(jsonObject.optJSONObject("anthen"));
						callback.displayResult(STATE_GETANTHEN_SUCCESS, anthenBean);
						
					}else{
						callback.displayResult(STATE_GETINFO_ERROR, "获取失败");
					}
				} catch (JSONException e) {
					// Only parsing the body can throw here, because the opt getters return
					// defaults instead. A malformed body therefore reports the same code and
					// message as a non-1 status or an HTTP failure.
					e.printStackTrace();
					callback.displayResult(STATE_GETINFO_ERROR, "获取失败");
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				callback.displayResult(STATE_GETINFO_ERROR, "获取失败");
			}
		
		});
	}
	
	public void login(final Context mContext, RequestParams requestParams,
			final DisplayCallback callback) {
		String url;
		if (!MasterOrgApplication.newInstance().isTeacher()) {
			url = CommonUtil.appendRequesturl(R.string.login_url);
		} else {
			url = CommonUtil.appendRequesturl(R.string.teacher_login_url);
		}

		HttpUtils
				.get(mContext, url, requestParams, new JsonHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						LogUtil.Logd(TAG, "login-> " + response.toString());
						// On status 1 the user is stored on the application before the callback,
						// so code run from the callback already sees it. On any other status the
						// server's info text is passed on as the error.
						if (response.optInt("status") == 1) {
							UserBean userBean = new UserBean(response.optJSONObject("list"));
							MasterOrgApplication.newInstance().setUserBean(userBean);
							callback.displayResult(STATE_LOGIN_SUCCESS, userBean);
						} else {
							callback.displayResult(STATE_LOGIN_ERROR,
									response.optString("info"));
						}
					}

					// The two failure overloads cover an error body that parses as a JSON object
					// and one that does not; both report STATE_LOGIN_ERROR with a fixed message.
					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable,
								errorResponse);
						callback.displayResult(STATE_LOGIN_ERROR, "登陆失败");
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						LogUtil.Logd("bj=============", responseString);
						callback.displayResult(STATE_LOGIN_ERROR, "登录失败");
					}

				});
	}

	public void getUserinfobyPhone(Context mContext, RequestParams requestParams,
			final DisplayCallback callback) {

		String url = CommonUtil.appendRequesturl(R.string.userifobyphone_url);

		HttpUtils.get(mContext, url, requestParams,
				new TextHttpResponseHandler() {
					{
						// Built on getImAvater's thread, which has no looper: answered on the pool's thread.
						setUsePoolThread(true);
					}
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseString) {
							try {
								JSONObject job=new JSONObject(responseString);
								// Any status other than 0 counts as a found user, including a
								// missing status, which is read as -1.
								if(job.optInt("status",-1)!=0){
									User user=new User();
									user.setUsername(job.optString("mobile"));
									// Nickname is used unless it is empty or the literal text
									// "null"; then name is used instead. For example, nickname
									// "null" with name "abc" gives nick "abc".
									user.setNick(!TextUtils.isEmpty(job.optString("nickname"))&&
											!"null".equals(job.optString("nickname"))?job.optString("nickname"):job.optString("name"));
									user.setAvatar(job.optString("avatar_url"));
									// The contact entry is keyed by the mobile value that was also
									// set as the username.
									MasterOrgApplication.newInstance().getContactList().put(user.getUsername(), user);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {

					}
				});
	}
	public void getInviteinfo(Context mContext,final DisplayCallback callback){
		String url;
		if (!MasterOrgApplication.newInstance().isTeacher()) {
			url = CommonUtil.appendRequesturl(R.string.get_inviter);
		} else {
			url = CommonUtil.appendRequesturl(R.string.teacherget_inviter);
		}
			HttpUtils.get(mContext, url, null, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						JSONObject response) {
					// A reply carrying an info key produces no callback. Otherwise the whole
					// object becomes an InviteBean reported as STATE_GETINVITER_SUCCESS.
					if(!response.has("info")){
						InviteBean bean=new InviteBean(response);
						callback.displayResult(STATE_GETINVITER_SUCCESS, bean);

					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
						String responseString, Throwable throwable) {
					// HTTP failures only reach the library's default handling, so the caller gets
					// no callback.
					super.onFailure(statusCode, headers, responseString, throwable);
				}
			});
	}

	public void getShare(Context mContext,final DisplayCallback callback){
		String url;
		if (!MasterOrgApplication.newInstance().isTeacher()) {
			url = CommonUtil.appendRequesturl(R.string.getshare_url);
		} else {
			url = CommonUtil.appendRequesturl(R.string.teeachergetshare_url);
		}
		HttpUtils.get(mContext, url, null, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
								  JSONObject response) {
				// This follows the same rule as getInviteinfo. Code 10 lets one callback tell a
				// share reply from an invitation reply, since both carry an InviteBean.
				if(!response.has("info")){
					InviteBean bean=new InviteBean(response);
					callback.displayResult(STATE_GETSHARE_SUCCESS, bean);

				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
			}
		});
	}
}
