/*
 * Wraps the app's HTTP calls for organization and teacher profiles, photos, banners, videos,
 * account setup and verification, and reports each outcome to a DisplayCallback as an int state
 * code plus a payload. Nearly every method reads MasterOrgApplication's isTeacher flag to pick an
 * endpoint resource, turns it into a URL with CommonUtil.appendRequesturl, sends it through
 * HttpUtils, then maps the JSON reply to a bean, list, number or message. A reply usually counts
 * as success when its "status" field is 1. Uploads are chained: a file upload's reply feeds a
 * second request that registers the returned id, and progress is reported under STATE_UPLOAD_PRO
 * as bytes go out. Callers reach the methods through the one instance returned by getInstance.
 */
package com.welravel.masterorg.user.business;

import android.content.Context;
import android.os.HandlerThread;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.welravel.masterorg.R;
import com.welravel.masterorg.activty.MasterOrgApplication;
import com.welravel.masterorg.activty.controller.DisplayCallback;
import com.welravel.masterorg.common.bean.AppVersionVo;
import com.welravel.masterorg.common.bean.InvitetionBean;
import com.welravel.masterorg.common.bean.LtvBean;
import com.welravel.masterorg.common.bean.MainDataCourse;
import com.welravel.masterorg.common.bean.MainDataCourseBean;
import com.welravel.masterorg.common.bean.MainDataCourseInfo;
import com.welravel.masterorg.common.bean.MainDataExperience;
import com.welravel.masterorg.common.bean.MainDataInfo;
import com.welravel.masterorg.common.bean.MainDataNum;
import com.welravel.masterorg.common.bean.MeUserInfoBean;
import com.welravel.masterorg.common.bean.OrgAuthBean;
import com.welravel.masterorg.common.bean.OrgDataBean;
import com.welravel.masterorg.common.bean.OrgPic;
import com.welravel.masterorg.common.util.CommonUtil;
import com.welravel.masterorg.common.util.HttpUtils;
import com.welravel.masterorg.common.util.LogUtil;
import com.welravel.masterorg.teacherinfo.bean.TeacherAuthBean;
import com.welravel.masterorg.user.ipresenterimpl.OrgPicsActicityPresenterImpl;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The instance keeps no fields of its own. Each call creates a fresh anonymous handler that
 * captures the callback and any final arguments, so overlapping requests report on their own
 * without sharing data.
 */
public class OrgDataBusiness {
	
	private static final String TAG = OrgDataBusiness.class.getSimpleName();
	
	/**
	 * Result codes passed as the first argument of DisplayCallback.displayResult. The receiver
	 * switches on the code to learn which request finished and how, and the type of the second
	 * argument depends on the code: a bean, a list of OrgPic, an Integer, or a message string.
	 */
	public final static int STATE_GETORGPIC_SUCCESS = 701 ;
	public final static int STATE_GETORGPIC_ERROR = 702 ;
	public final static int STATE_SAVEORGPIC_SUCCESS = 703 ;
	public final static int STATE_SAVEORGPIC_ERROR = 704 ;
	public final static int STATE_SAVEORGPICGETURL_SUCCESS = 705 ;
	public final static int STATE_DATA_ONE_SUCCESS = 704 ;
	public final static int STATE_DATA_ONE_ERROR = 705 ;
	public final static int STATE_DATA_TWO_SUCCESS = 706 ;
	public final static int STATE_DATA_TWO_ERROR = 707 ;
	public final static int STATE_DATE_SAVEHEAD_SUCCESS = 707 ;
	public final static int STATE_DATE_SAVEHEAD_ERROR = 708 ;
	
	public final static int STATE_CHECK_APP_SUCCESS = 710 ;
	public final static int STATE_CHECK_APP_ERROL = 711 ;
	public final static int STATE_INIUPLOAD_URL_SUCCESS = 712 ;
	
	public final static int STATE_GET_DATA_SUCCESS = 710 ;
	public final static int STATE_GET_DATA_ERROR = 711 ;
	public final static int STATE_DELEIMG_SUCCESS = 714 ;
	public final static int STATE_DELEIMG_ERROR = 715 ;
	
	public final static int STATE_ADDRESS_DATA_SUCCESS = 716 ;
	public final static int STATE_ADDRESS_DATA_ERROR = 717 ;
	public final static int STATE_GET_ME_INFO_SUCCESS = 718 ;
	public final static int STATE_GET_ME_INFO_ERROR = 719 ;
	public final static int STATE_BIND_EMAIL_SUCCESS = 720 ;
	public final static int STATE_BIND_EMAIL_ERROR = 721 ;
	public final static int STATE_SEND_REGIST_SUCCESS = 722 ;
	public final static int STATE_SEND_REGIST_ERROR = 723 ;
	public final static int STATE_SET_PASSWORD_SUCCESS = 724 ;
	public final static int STATE_SET_PASSWORD_ERROR = 725 ;
	public final static int STATE_RETURN_INFO_SUCCESS = 726 ;
	public final static int STATE_RETURN_INFO_ERROR = 727 ;
	public final static int STATE_GET_MAIN_DATA_COURSE_SUCCESS = 728 ;
	public final static int STATE_GET_MAIN_DATA_COURSE_ERROR = 729 ;
	public final static int STATE_GET_MAIN_DATA_INFO_SUCCESS = 730 ;
	public final static int STATE_GET_MAIN_DATA_INFO_ERROR = 731 ;
	public final static int STATE_GET_DATE_AUTH_SUCCESS = 732 ;
	public final static int STATE_GET_DATE_AUTH_ERROR = 733 ;
	public final static int STATE_SAVE_DATE_AUTH_SUCCESS = 734 ;
	public final static int STATE_SAVE_DATE_AUTH_ERROR = 735 ;
	public final static int STATE_SUBMIT_DATA_AUTH_SUCCESS = 736 ;
	public final static int STATE_SUBMIT_DATA_AUTH_ERROR = 737 ;
	public final static int STATE_GET_TEAC_AUTH_SUCCESS = 738 ;
	public final static int STATE_GET_INVITATION_SUCCESS = 739 ;
	public final static int STATE_GET_INVITATION_ERROR = 740 ;
	
	private static HandlerThread responshHandlerThread;
	
    /**
     * Progress code used by both upload handlers. Its payload is an int percentage from 0 to 100,
     * or -1 when the total size is not positive.
     */
    public static final int STATE_UPLOAD_PRO =713 ;
	
	
	/**
	 * Holder idiom. The JVM initializes this nested class, and so creates INSTANCE, on the first
	 * getInstance call. Class initialization runs once, so every later call returns the same
	 * object.
	 */
	private static class SingleInstaneceHolder{
		private static final OrgDataBusiness INSTANCE = new OrgDataBusiness();
	}
	
	/**
	 * Returns the shared instance. The methods are instance methods but keep no state, so all
	 * callers go through this one object.
	 */
	public static OrgDataBusiness getInstance(){
		return SingleInstaneceHolder.INSTANCE ;
	}

	public void test(Context mContext,RequestParams mParams,DisplayCallback callback){
		String url = "";
		HttpUtils.get(mContext, url, mParams, new TextHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				
			}
		});

	}


	/**
	 * 检查软件更新
	 *
	 * @param  mContext
	 * @param  requestParams
	 * @param  callback
	 */
	public void getApp(Context mContext, RequestParams requestParams, final DisplayCallback callback) {

		// The endpoint is a string resource id. CommonUtil.appendRequesturl turns that id into the
		// URL that is requested and logged below.
		String url = CommonUtil.appendRequesturl(R.string.getApp);

		LogUtil.Logd(TAG, String.format("getApp->%s?%s",url,requestParams.toString()));
		
		// Posts the version check and wraps the whole reply object in an AppVersionVo. Any
		// transport failure reports STATE_GET_DATA_ERROR with a fixed timeout message, whatever
		// the HTTP status.
		HttpUtils.post(mContext,url, requestParams, new TextHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				callback.displayResult(STATE_GET_DATA_ERROR,"请求超时");
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String responseString) {
				try {
					JSONObject json = new JSONObject(responseString);
					AppVersionVo appVersionVo = new AppVersionVo(json) ;
					LogUtil.Logd(TAG, responseString);
					callback.displayResult(STATE_CHECK_APP_SUCCESS,appVersionVo);
				} catch (JSONException e) {
					// A body that does not parse as JSON is only printed. In that case the
					// callback receives nothing at all.
					e.printStackTrace();
				}
			}
		});
	}

	/**老师信息配置第一步
	 * 修改老师资料
	 * */
	public void getDataOne(Context mContext, RequestParams requestParams, final DisplayCallback callback) {
		String url;
		// The role flag picks between the organization and teacher versions of the same step. It
		// is read on every call, so a role change takes effect from the next request on.
		if(MasterOrgApplication.newInstance().isTeacher()==false) {
			url = CommonUtil.appendRequesturl(R.string.data_one_url);
		}else{
			url = CommonUtil.appendRequesturl(R.string.data_one_teac_url);
		}
		// The step-one fields go out as GET query parameters. On success the payload is the
		// integer status, which can only be 1 in that branch. Any other status passes the server's
		// "info" text, or "" when that key is absent.
		HttpUtils.get(mContext, url, requestParams, new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				if(response.optInt("status") ==1){
					callback.displayResult(STATE_DATA_ONE_SUCCESS,response.optInt("status"));
				}else{
					callback.displayResult(STATE_DATA_ONE_ERROR, response.optString("info") );
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				// When the failure carries no body, such as a dropped connection, the library
				// calls this overload with errorResponse null. That is why a fixed timeout text
				// stands in for the server message.
				callback.displayResult(STATE_DATA_ONE_ERROR, errorResponse == null ? "请求超时!" : errorResponse.optString("info") );
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				// A failure body that is not JSON arrives here as raw text. That text is not
				// shown, and the caller gets the fixed timeout message.
				callback.displayResult(STATE_DATA_ONE_ERROR, "请求超时!");
			}
		});
	} 

	/**老师信息配置第一步           头像存储
	 * */
	public void saveHead(Context mContext, RequestParams params, final DisplayCallback callback) {
		String url ;
		if(MasterOrgApplication.newInstance().isTeacher()==false){
			url = CommonUtil.appendRequesturl(R.string.save_head);
		}else{
			url = CommonUtil.appendRequesturl(R.string.save_teac_head);
		}
		// Posts the avatar data for the current role. Both outcomes carry the server's "info"
		// text, so the caller can display it directly.
		HttpUtils.post(mContext, url, params, new JsonHttpResponseHandler(){
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				callback.displayResult(STATE_DATE_SAVEHEAD_ERROR, errorResponse == null ? "请求超时!" : errorResponse.optString("info") );
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				callback.displayResult(STATE_DATE_SAVEHEAD_ERROR, "请求超时!");
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				// A missing "status" reads as 0 through optInt, so a reply without that field is
				// reported as an error.
				if(response.optInt("status")==1){
						callback.displayResult(STATE_DATE_SAVEHEAD_SUCCESS, response.optString("info") );
				}else{
					callback.displayResult(STATE_DATE_SAVEHEAD_ERROR, response.optString("info") );
				}
			}
		});
	}
	/**
	 * 老师信息配置第二步 资料提交
	 * @param mContext
	 * @param requestParams
	 * @param callback
	 */
	public void getDataTwo(Context mContext, RequestParams requestParams, final DisplayCallback callback) {
		String url;
		if(MasterOrgApplication.newInstance().isTeacher()==false){
			url = CommonUtil.appendRequesturl(R.string.data_two_url);
		}else{
			url = CommonUtil.appendRequesturl(R.string.data_two_teac_url);
		}
		// Step two also uses GET, with the form fields as query parameters. Its success payload is
		// the status integer 1, the same as in getDataOne.
		HttpUtils.get(mContext, url, requestParams, new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,
								  JSONObject response) {
				// Only status 1 counts. For example, {"status":0,"info":"..."} reports
				// STATE_DATA_TWO_ERROR carrying that info text.
				if(response.optInt("status")==1){
					callback.displayResult(STATE_DATA_TWO_SUCCESS,response.optInt("status"));
					LogUtil.Logd("bj===============", "STATE_DATA_TWO_SUCCESS保存老师第二步资料成功");
				}else{
					callback.displayResult(STATE_DATA_TWO_ERROR, response.optString("info") );
					LogUtil.Logd("bj===============", "STATE_DATA_TWO_ERROR保存老师第二步资料失败");
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
								  Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				callback.displayResult(STATE_DATA_TWO_ERROR, errorResponse == null ? "请求超时!" : errorResponse.optString("info") );
				LogUtil.Logd("bj===============", "STATE_DATA_TWO_ERROR保存老师第二步资料失败");
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				callback.displayResult(STATE_DATA_TWO_ERROR, "请求超时!");
			}
		});
	}


	/**
	 * 获取机构详细资料
	 * @param  mContext
	 * @param  callback
	 */
	public void getInfoData(Context mContext, final DisplayCallback callback) {
		String url;
		if(MasterOrgApplication.newInstance().isTeacher() == false){
			url = CommonUtil.appendRequesturl(R.string.getInfo);
		}else{
			url = CommonUtil.appendRequesturl(R.string.getTeacInfo);
		}
		LogUtil.Logd(TAG, String.format("getInfoData->%s",url));
		// No query parameters are sent, so only the role-specific URL decides which profile comes
		// back.
		HttpUtils.get(mContext, url, null,new JsonHttpResponseHandler(){
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				// Both failure overloads send the same fixed text with STATE_GET_DATA_ERROR,
				// whether or not the failure body was JSON.
				callback.displayResult(STATE_GET_DATA_ERROR,"获取资料失败！");
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				callback.displayResult(STATE_GET_DATA_ERROR, "获取资料失败！");
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
								  JSONObject response) {
				LogUtil.Logd(TAG, "getInfoData->"+response.toString());
				// Either condition is enough. A reply such as {"status":0,"list":{...}} still
				// succeeds, and a reply with status 1 but no "list" passes null to the OrgDataBean
				// constructor.
				if(response.has("list") || response.optInt("status") ==1) {
					OrgDataBean orgDataBean = new OrgDataBean(response.optJSONObject("list"));
					LogUtil.Logd("请求数据成功!", orgDataBean.getAvatar());
					callback.displayResult(STATE_GET_DATA_SUCCESS, orgDataBean);
				}else{
					callback.displayResult(STATE_GET_DATA_ERROR,"获取资料失败！");
				}

			}
		});
	}
	
	/**
	 * 获取机构照片信息及视频信息 
	 * isvideo 判断0为图片 1为视频 2为店招图片
	 */
	public void getOrgPic(Context mContext, RequestParams params, final DisplayCallback callback, final int isvideo) {
		String url = null;
		// isvideo picks the resource. 0 selects the photo list and 2 the banner images, each with
		// role-specific endpoints. 1 selects the video list, which uses one endpoint for both
		// roles.
		if(isvideo == 0) {
			if(MasterOrgApplication.newInstance().isTeacher()==false) {
				url = CommonUtil.appendRequesturl(R.string.orgpic_url);
			}else{
				url = CommonUtil.appendRequesturl(R.string.teacher_orgpic_url);
			}
		}else if(isvideo == 1){
			url = CommonUtil.appendRequesturl(R.string.get_video);
		}else if(isvideo == 2){
			if(MasterOrgApplication.newInstance().isTeacher()==false) {
				url = CommonUtil.appendRequesturl(R.string.orgbanner_url);
			}else{
				url = CommonUtil.appendRequesturl(R.string.teacherorgbanner_url);
			}
		}
		HttpUtils.get(mContext, url, params, new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				// The list the receiver renders may end with an entry of type 1, the add slot.
				// Every outcome below delivers a list, on success and on failure alike, so the
				// screen always has something to draw.
				List<OrgPic> list = new ArrayList<OrgPic>() ;
				if(response.has("list") ||  response.optInt("status") ==1){
					JSONArray jsonArray = response.optJSONArray("list");
					// Status 1 without a "list" array still counts as success. The list then holds
					// only the add slot.
					if(jsonArray == null){
						OrgPic bean = new OrgPic() ;
						bean.setType(1);
						list.add(bean) ;
						callback.displayResult(STATE_GETORGPIC_SUCCESS, list);
					}else{
						int size = jsonArray.length();
						for (int i = 0; i < size ; i++) { 
							OrgPic pic = new OrgPic(jsonArray.optJSONObject(i));
							// Fetched items are tagged by kind, type 2 for video and 3 for banner.
							// Photos keep whatever type OrgPic's JSON constructor sets.
							if(isvideo == OrgPicsActicityPresenterImpl.VIDEO)
							    pic.setType(2);
							else if(isvideo == OrgPicsActicityPresenterImpl.BANNER)
								pic.setType(3);
							
							list.add(pic) ;
						}
						// The add slot is appended only while fewer than ten items exist. Three
						// photos give four entries with the slot last, while ten photos give
						// exactly ten entries and no slot.
						if(size < 10){
							OrgPic bean = new OrgPic() ;//设置增加按钮
							bean.setType(1);
							list.add(bean) ;
						}
						callback.displayResult(STATE_GETORGPIC_SUCCESS, list);
					}
				}else{
					// A reply with neither "list" nor status 1 is reported as
					// STATE_GETORGPIC_ERROR. It still carries the one-entry list holding the add
					// slot.
					OrgPic bean = new OrgPic() ;
					bean.setType(1);
					list.add(bean) ;
					callback.displayResult(STATE_GETORGPIC_ERROR, list);
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				// Transport failures also deliver the add slot, so the user can still try an
				// upload after the list fails to load.
				List<OrgPic> list = new ArrayList<OrgPic>() ;
				OrgPic bean = new OrgPic() ;
				bean.setType(1);
				list.add(bean) ;
				callback.displayResult(STATE_GETORGPIC_ERROR, list);
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				// JSON error bodies are routed to the text overload above, so both kinds of
				// failure produce the same one-slot error list. The cast to String selects that
				// overload rather than this one.
				onFailure(statusCode, headers, (String) null, throwable);
			}
		});
	}
	/**
	 * 机构照片信息存储
	 */
	public void saveOrgPic(final Context mcContext, RequestParams params, final DisplayCallback callback, final int isvideo){
		String url ;
		if(MasterOrgApplication.newInstance().isTeacher()==false){
			url = CommonUtil.appendRequesturl(R.string.saveorgpic_url);
		}else{
			url = CommonUtil.appendRequesturl(R.string.saveorgpic_url);
		}
		// Posts params, which carry the picture. The reply's "Filename" object holds an "error"
		// flag, the stored "id" and a "urls" map of image sizes, and each is read below.
		HttpUtils.post(mcContext, url,params, new TextHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String responseString) {
				 LogUtil.Logd("chc", "chc onSuccess"+responseString);
				try {
					JSONObject jobj = new JSONObject(responseString);
					JSONObject jobfile = jobj.optJSONObject("Filename");
					// A missing "Filename" object reports an error. Inside it, a missing "error"
					// key reads as 0 through optInt, so {"Filename":{"id":"9"}} is treated as a
					// good upload.
					if(jobfile != null && jobfile.optInt("error") == 0){
						String id = jobfile.optString("id");
						RequestParams mRequestParams = new RequestParams();
						mRequestParams.add("image_id", id);
						// The returned image id is registered with a second, chained request.
						// Pictures and banners go to different endpoints; any other isvideo value
						// registers nothing, yet the preview below is still delivered.
						if(isvideo == OrgPicsActicityPresenterImpl.IMGS) {
						//添加机构照片到服务器
						saveOrgPictoService(mcContext, mRequestParams, callback);
						}
						//添加店招到服务器
						else if(isvideo == OrgPicsActicityPresenterImpl.BANNER){
							savebannertoservice(mcContext, mRequestParams, callback);
						}
						// The preview is built from the upload reply and delivered at once,
						// without waiting for the registration request started above. "source"
						// serves as both the full image and img, and "60-60" as the thumbnail.
						JSONObject jobUrl = jobfile.optJSONObject("urls");
						// Without a "urls" object no preview is sent, even though the registration
						// request has already been started.
						if(jobUrl != null){
							OrgPic pic = new OrgPic() ;
							pic.setId(jobfile.optString("id"));
							pic.setMaxpic(jobUrl.optString("source"));
							pic.setMinpic(jobUrl.optString("60-60"));
							pic.setImg(jobUrl.optString("source"));
							// Banner previews get type 3, the same tag getOrgPic gives fetched
							// banners, so the receiver handles both the same way.
							if(isvideo == OrgPicsActicityPresenterImpl.BANNER)
							    pic.setType(3);
							callback.displayResult(STATE_SAVEORGPICGETURL_SUCCESS, pic);
						}
					}else{
						callback.displayResult(STATE_SAVEORGPIC_ERROR, "");
					}
				} catch (JSONException e) {
					// A reply that is not JSON reports the same error as a failed upload, and no
					// registration request is sent.
					e.printStackTrace();
					callback.displayResult(STATE_SAVEORGPIC_ERROR, "");
				}
			}
			
			@Override
			public void onProgress(long bytesWritten, long totalSize) {
				// The division happens in double so the fraction is not cut to zero early. For
				// example, 512 of 2048 bytes gives 0.25 × 100 = 25, and 1023 of 2048 gives 49.95,
				// which the int cast truncates to 49. A total of 0 or less yields -1.
				int pro = (int) ((totalSize > 0 ) ? (bytesWritten * 1.0
						/ totalSize * 100) : -1);
				callback.displayResult(STATE_UPLOAD_PRO, pro);
				super.onProgress(bytesWritten, totalSize);
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				LogUtil.Logd("chc", "chc onFailure"+responseString);
				// The payload is an empty string, so the receiver learns only that the upload or
				// its reply failed.
				callback.displayResult(STATE_SAVEORGPIC_ERROR, "");
			}
		});
	}
	/**
	 * 机构照片ID存储 
	 * @param mContext
	 * @param params
	 * @param callback
	 */
	public void saveOrgPictoService(Context mContext, RequestParams params, final DisplayCallback callback){
		 String url;
		// Registers the image_id returned by an earlier upload with the current role's picture
		// endpoint. saveOrgPic calls it after a successful photo upload.
		if(MasterOrgApplication.newInstance().isTeacher()==false){
			url = CommonUtil.appendRequesturl(R.string.saveorgpictoservice_url);
		}else{
			 url = CommonUtil.appendRequesturl(R.string.teacher_saveorgpictoservice_url);
		 }
	HttpUtils.post(mContext, url, params, new TextHttpResponseHandler(){
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String responseString) {
				LogUtil.Logd("chc", "chc----onSuccess"+responseString);
				try {
					JSONObject jobj = new JSONObject(responseString);
					int status = jobj.optInt("status");
					// A JSON reply whose status is not 1 sends no callback. Only a parse error or
					// a transport failure reports STATE_SAVEORGPIC_ERROR.
					if(status == 1){
						callback.displayResult(STATE_SAVEORGPIC_SUCCESS, "");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					callback.displayResult(STATE_SAVEORGPIC_ERROR, "");
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				callback.displayResult(STATE_SAVEORGPIC_ERROR, "");
			}
		});
	}
	/**
	 * 机构店照ID存储
	 * @param mContext
	 * @param params
	 * @param callback
	 */
	public void savebannertoservice(Context mContext, RequestParams params, final DisplayCallback callback){
		String url;
		// Same flow as saveOrgPictoService, against the banner endpoints. It reports the same two
		// state codes, with empty payloads, and also sends nothing when the status is not 1.
		if(MasterOrgApplication.newInstance().isTeacher()==false){
			url = CommonUtil.appendRequesturl(R.string.saveorgbanner_url);
		}else{
			url = CommonUtil.appendRequesturl(R.string.teachersaveorgbanner_url);
		}
		HttpUtils.post(mContext, url, params, new TextHttpResponseHandler(){
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String responseString) {
				LogUtil.Logd("chc", "chc----onSuccess"+responseString);
				try {
					JSONObject jobj = new JSONObject(responseString);
					int status = jobj.optInt("status");
					if(status == 1){
						callback.displayResult(STATE_SAVEORGPIC_SUCCESS, "");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					callback.displayResult(STATE_SAVEORGPIC_ERROR, "");
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				callback.displayResult(STATE_SAVEORGPIC_ERROR, "");
			}
		});
	}


	/**
	 * 获取机构上传视频URL
	 * @param mContext
	 * @param params
	 * @param callback
	 * @param filepath
	 */
	public void getUploadVideoUrl(final Context mContext, RequestParams params, final DisplayCallback callback, final String filepath){
        String url;
		// First step of the video chain. The GET reply's "data" object is wrapped in an LtvBean,
		// which supplies the upload address and the video id that later steps use.
		if(MasterOrgApplication.newInstance().isTeacher()==false){
			url = CommonUtil.appendRequesturl(R.string.get_uploadvideo_url);
		}else{
			url = CommonUtil.appendRequesturl(R.string.get_uploadvideo_url);
		}
		HttpUtils.get(mContext, url, params, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String responseString) {
				try {
					JSONObject jsonObject = new JSONObject(responseString);
					// Without a "data" object the chain stops here. A file that no longer exists
					// at filepath ends it with an error, because RequestParams.put throws
					// FileNotFoundException.
					if(jsonObject.has("data")) {
						JSONObject jsonObjectdata = jsonObject.optJSONObject("data");
						LtvBean bean = new LtvBean(jsonObjectdata);
						RequestParams requestParams = new RequestParams();
						try {
							// The file goes into the new params as "video_file", and the chain
							// continues with upLoadvideo, which posts it.
							requestParams.put("video_file",new File(filepath));
							upLoadvideo(mContext, requestParams, bean, callback);
						} catch (FileNotFoundException e) {
							e.printStackTrace();
							callback.displayResult(STATE_SAVEORGPIC_ERROR, "");
						}
			}
				} catch (JSONException e) {
					// A reply that is not JSON stops the chain, and the callback receives nothing.
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				// Failures at any step of the video chain report STATE_SAVEORGPIC_ERROR with an
				// empty payload, the same code the picture methods use.
				callback.displayResult(STATE_SAVEORGPIC_ERROR, "");
			}
		});
		
	}
	/**
	 * 机构上传视频
	 * @param mContext
	 * @param params
	 * @param callback
	 */
	public void upLoadvideo(final Context mContext, RequestParams params, final LtvBean bean, final DisplayCallback callback){
		// The upload address comes from the server's earlier reply rather than from CommonUtil, so
		// this request needs that LtvBean from getUploadVideoUrl.
		String url = bean.getUploaurl();
	
		HttpUtils.post(mContext, url, params, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String responseString) {
				try {
					JSONObject jsonObject = new JSONObject(responseString);
					// Success needs a "code" key plus either code 0 or the message "成功". For
					// example, {"code":5,"message":"成功"} passes, but {"message":"成功"} alone does
					// not, because it has no code key.
					if(jsonObject.has("code") && (jsonObject.optInt("code") == 0 || "成功".equals(jsonObject.optString("message")))){
						RequestParams requestParams = new RequestParams();
						// The last step pairs the current user's uid with the video id from the
						// first step's LtvBean. That is why the bean is carried through this
						// method.
						requestParams.add("uid", MasterOrgApplication.newInstance().getUserBean().getUid());
						requestParams.add("video_id", bean.getVideo_id());
						saveVideoId(mContext, requestParams, callback);
					}
				} catch (JSONException e) {
					// An unparsable reply, or one that fails the check above, ends the chain with
					// no callback.
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				callback.displayResult(STATE_SAVEORGPIC_ERROR, "");
			}
			@Override
			public void onProgress(long bytesWritten, long totalSize) {
				// Uses the same percentage rule as the picture upload, with -1 for an unknown
				// size, so one progress view can serve both uploads.
				int pro = (int) ((totalSize > 0 ) ? (bytesWritten * 1.0
						/ totalSize * 100) : -1);
				callback.displayResult(STATE_UPLOAD_PRO, pro);
				super.onProgress(bytesWritten, totalSize);
			}
		});
	}
	/**
	 * 视频id存储到机构
	 * @param mContext
	 * @param params
	 * @param callback
	 */
	public void saveVideoId(final Context mContext, RequestParams params, final DisplayCallback callback){
		 // Final step of the video chain, with one endpoint for both roles. Status 1 reports
		 // STATE_INIUPLOAD_URL_SUCCESS with an empty payload. That code is the one signal that the
		 // whole chain finished.
		 String url= CommonUtil.appendRequesturl(R.string.saveid_url);
		HttpUtils.post(mContext, url, params, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String responseString) {
				try {
					JSONObject jsonObjec = new JSONObject(responseString);
					int status = jsonObjec.optInt("status");
					if(status == 1){
						callback.displayResult(STATE_INIUPLOAD_URL_SUCCESS, "");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  String responseString, Throwable throwable) {
				callback.displayResult(STATE_SAVEORGPIC_ERROR, "");
			}
		});
	}

	/**
	 * 删除机构图片
	 *
	 * @param callback
	 * @param params
	 */
	public void delOrgimg(Context mContext, RequestParams params, final DisplayCallback callback) {

		String url ;
		// Deletes a photo named by params. This method, delOrgbanner and delVideo share
		// STATE_DELEIMG_SUCCESS and STATE_DELEIMG_ERROR and always pass an empty payload, so the
		// caller has to track which delete it issued.
		if(MasterOrgApplication.newInstance().isTeacher()==false) {
			url = CommonUtil.appendRequesturl(R.string.dele_orgpic);
		}else{
			url = CommonUtil.appendRequesturl(R.string.teacher_dele_orgpic);
		}
		HttpUtils.post(mContext, url, params, new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				// Only status 1 is success. A reply without status reads as 0 and is reported as a
				// failed delete.
				if(response.optInt("status") ==1){
					callback.displayResult(STATE_DELEIMG_SUCCESS,"");
				}else{
					callback.displayResult(STATE_DELEIMG_ERROR,"");
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				callback.displayResult(STATE_DELEIMG_ERROR,"");
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				callback.displayResult(STATE_DELEIMG_ERROR, "");
			}
		});
	}
	/**
	 * 删除店招图
	 * @param mContext
	 * @param params
	 * @param callback
	 */
	public void delOrgbanner(Context mContext, RequestParams params, final DisplayCallback callback) {
		String url ;
		// Removes a banner through role-specific endpoints. Results are handled exactly as in
		// delOrgimg.
		if(MasterOrgApplication.newInstance().isTeacher()==false) {
			url = CommonUtil.appendRequesturl(R.string.dele_orgbanner);
		}else{
			url = CommonUtil.appendRequesturl(R.string.teacher_dele_orgbanner);
		}
		HttpUtils.post(mContext, url, params, new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				if(response.optInt("status") ==1){
					callback.displayResult(STATE_DELEIMG_SUCCESS,"");
				}else{
					callback.displayResult(STATE_DELEIMG_ERROR,"");
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				callback.displayResult(STATE_DELEIMG_ERROR,"");
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				callback.displayResult(STATE_DELEIMG_ERROR, "");
			}
		});
	}

	/**
	 * 删除视频
	 * @param mContext
	 * @param params
	 * @param callback
	 */
	public void delVideo(Context mContext, RequestParams params,final DisplayCallback callback){
		String url;
		// Removes a video through a single endpoint for both roles, with the same result handling
		// as the other delete methods.
		url= CommonUtil.appendRequesturl(R.string.del_video);
		HttpUtils.post(mContext, url, params, new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				if(response.optInt("status") ==1){
					callback.displayResult(STATE_DELEIMG_SUCCESS,"");
				}else{
					callback.displayResult(STATE_DELEIMG_ERROR,"");
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				callback.displayResult(STATE_DELEIMG_ERROR,"");
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				callback.displayResult(STATE_DELEIMG_ERROR, "");
			}
		});
	}
	/**
	 * 获取我的-用户资料信息
	 * */

	public void getMeInfo(Context mContext, RequestParams params, final DisplayCallback callback){
		String url;
		if(MasterOrgApplication.newInstance().isTeacher()==false) {
			url = CommonUtil.appendRequesturl(R.string.getMeFragment);
		}else{
			url = CommonUtil.appendRequesturl(R.string.getTeacMeFragment);
		}
		HttpUtils.get(mContext,url, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
								  JSONObject response) {
				LogUtil.Logd(TAG,"getMeInfo-> "+response.toString());
				super.onSuccess(statusCode, headers, response);
				// On status 1, the reply's "list" object is parsed into a MeUserInfoBean and
				// passed on as the payload.
				if(response.optInt("status") == 1) {
					MeUserInfoBean meUserInfoBean = new MeUserInfoBean(response.optJSONObject("list"));
					callback.displayResult(STATE_GET_ME_INFO_SUCCESS, meUserInfoBean);
				}else{
					callback.displayResult(STATE_DELEIMG_ERROR,"请求失败!");
				}
			}

			// This overload runs only when the error body parses as a JSON array. Other failures
			// go to the handler's other onFailure overloads below.
			@Override
			public void onFailure(int statusCode, Header[] headers,
								  Throwable throwable, JSONArray errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				callback.displayResult(STATE_GET_DATA_ERROR,"请求超时！");
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				// Every failure, JSON or not, reports STATE_GET_DATA_ERROR with the same fixed
				// timeout text.
				callback.displayResult(STATE_GET_DATA_ERROR, "请求超时！");
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				callback.displayResult(STATE_GET_DATA_ERROR, "请求超时！");
			}
		});
	}

	/**
	 * 设置我的-绑定邮箱
	 * */
	public void bindEmail(Context mContext, RequestParams params, final DisplayCallback callback){
		String url;
		if(MasterOrgApplication.newInstance().isTeacher()==false) {
			url = CommonUtil.appendRequesturl(R.string.getBindEmail);
		}else{
			url = CommonUtil.appendRequesturl(R.string.getTeacBindEmail);
		}
		// Sent as GET, with the address to bind in params. The server's "info" text is the payload
		// for both outcomes, so it can be shown as is.
		HttpUtils.get(mContext,url, params, new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers,
								  Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				callback.displayResult(STATE_BIND_EMAIL_ERROR,"请求超时!");
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				callback.displayResult(STATE_BIND_EMAIL_ERROR, "请求超时!");
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
								  JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				if(response.optInt("status") == 1){
					callback.displayResult(STATE_BIND_EMAIL_SUCCESS,response.optString("info"));
				}else{
					callback.displayResult(STATE_BIND_EMAIL_ERROR,response.optString("info"));
				}
			}
		});
	}
	/**
	 * 发送验证码的两个接口
	 * type 1 是注册 2 找回密码
	 *
	 * */
	public void getAllCode(Context mContext, int type,RequestParams params, final DisplayCallback callback){
		String url = null;
		if(MasterOrgApplication.newInstance().isTeacher()==false) {
			// type 1 selects the endpoint for a registration code and type 2 the one for password
			// recovery, in the organization or teacher set depending on the role.
			if(type==1){
				url = CommonUtil.appendRequesturl(R.string.getRegistCode);
			}
			if(type==2){
				url = CommonUtil.appendRequesturl(R.string.getFindPwdCode);
			}
		}else{
			if(type==1){
				url = CommonUtil.appendRequesturl(R.string.getTeacRegistCode);
			}
			if(type==2){
				url = CommonUtil.appendRequesturl(R.string.getTeacFindPwdCode);
			}
		}
		HttpUtils.get(mContext,url, params, new JsonHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONArray errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				callback.displayResult(STATE_SEND_REGIST_ERROR,"请求超时!");
				LogUtil.Logd("bj==============", "STATE_SEND_REGIST_ERROR---请求超时");
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				callback.displayResult(STATE_SEND_REGIST_ERROR, "请求超时!");
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				callback.displayResult(STATE_SEND_REGIST_ERROR, "请求超时!");
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				// Any reply that parses as a JSON object is reported as sent, with its "info"
				// text. Whether the server accepted the request shows only in that text.
				callback.displayResult(STATE_SEND_REGIST_SUCCESS,response.optString("info"));
				LogUtil.Logd("bj==============", "STATE_SEND_REGIST_SUCCESS---"+response.optString("info"));
			}
		});
	}
	/**
	 * 设置密码的两个接口
	 * type 1 是注册 2 找回密码
	 * */
	public void getSetPwd(Context mContext, int type,RequestParams params, final DisplayCallback callback){
		String url = null;
		if(MasterOrgApplication.newInstance().isTeacher()==false) {
			// Uses the same type mapping as getAllCode: 1 completes a registration and 2 sets a
			// recovered password. The request is a POST, and status 1 decides the outcome.
			if(type==1){
				url = CommonUtil.appendRequesturl(R.string.userRegist);
			}
			if(type==2){
				url = CommonUtil.appendRequesturl(R.string.userFindPwd);
			}
		}else{
			if(type==1){
				url = CommonUtil.appendRequesturl(R.string.userTeacRegist);
			}
			if(type==2){
				url = CommonUtil.appendRequesturl(R.string.userTeacFindPwd);
			}
		}
		HttpUtils.post(mContext, url, params, new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers,
								  Throwable throwable, JSONArray errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				callback.displayResult(STATE_SET_PASSWORD_ERROR,"请求超时!");
				LogUtil.Logd("bj==============", "STATE_SET_PASSWORD_ERROR---请求超时");
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				callback.displayResult(STATE_SET_PASSWORD_ERROR, "请求超时!");
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				callback.displayResult(STATE_SET_PASSWORD_ERROR, "请求超时!");
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers,
								  JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				// Both branches pass the server's "info" text, so a refusal reason reaches the
				// user unchanged.
				if(response.optInt("status") == 1){
					callback.displayResult(STATE_SET_PASSWORD_SUCCESS,response.optString("info"));
					LogUtil.Logd("bj==============", "STATE_SET_PASSWORD_SUCCESS---"+response.optString("info"));
				}else{
					LogUtil.Logd("bj==============", "STATE_SET_PASSWORD_ERROR---"+response.optString("info"));
					callback.displayResult(STATE_SET_PASSWORD_ERROR,response.optString("info"));
				}
			}
		});
	}
	/**
	 * 接口返回编辑信息
	 * */
	public void getReturnInfo(Context mContext, RequestParams params, final DisplayCallback callback){
		String url;
		if(MasterOrgApplication.newInstance().isTeacher()==false) {
			url = CommonUtil.appendRequesturl(R.string.returnInfo);
		}else{
			url = CommonUtil.appendRequesturl(R.string.returnTeacInfo);
		}
		// Posts edited profile data. Status 1 is success, and the "info" text is the payload
		// either way. Every kind of failure reports STATE_RETURN_INFO_ERROR with a fixed timeout
		// text.
		HttpUtils.post(mContext, url, params, new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				if(response.optInt("status") == 1){
					callback.displayResult(STATE_RETURN_INFO_SUCCESS,response.optString("info"));
					LogUtil.Logd("bj==============", "STATE_RETURN_INFO_SUCCESS---"+response.optString("info"));
				}else{
					LogUtil.Logd("bj==============", "STATE_RETURN_INFO_ERROR---"+response.optString("info"));
					callback.displayResult(STATE_RETURN_INFO_ERROR,response.optString("info"));
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONArray errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				callback.displayResult(STATE_RETURN_INFO_ERROR,"请求超时!");
				LogUtil.Logd("bj==============", "STATE_RETURN_INFO_ERROR---请求超时");
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				callback.displayResult(STATE_RETURN_INFO_ERROR, "请求超时!");
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				callback.displayResult(STATE_RETURN_INFO_ERROR, "请求超时!");
			}
		});
		
	}
	
	/**
	 * 我的--主数据获取,包含课程
	 * */
	public void getMainData(Context mContext, RequestParams params, final DisplayCallback callback){
		String url ;
		if(MasterOrgApplication.newInstance().isTeacher()==false) {
			url = CommonUtil.appendRequesturl(R.string.getMainDataCourse);
		}else{
			url = CommonUtil.appendRequesturl(R.string.getMainDataTeacCourse);
		}
		// On status 1, a MainDataCourseBean is built from two parts of the reply: "info" becomes a
		// MainDataInfo, and "main" supplies the "courseList" array and the "count" number.
		HttpUtils.get(mContext, url, params, new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				callback.displayResult(STATE_GET_MAIN_DATA_COURSE_ERROR, "请求超时!");
				LogUtil.Logd("bj==============", "STATE_GET_MAIN_DATA_COURSE_ERROR---请求超时");
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				callback.displayResult(STATE_GET_MAIN_DATA_COURSE_ERROR, "请求超时!");
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				if(response.optInt("status") == 1){
					MainDataCourseBean mainDataCourseBean = new MainDataCourseBean() ;
					MainDataInfo mainDataInfo = new MainDataInfo(response.optJSONObject("info")) ;
					MainDataCourse mainDataCourse = new MainDataCourse() ;
					List<MainDataCourseInfo> list = new ArrayList<MainDataCourseInfo>() ;
					JSONArray jsonArray = response.optJSONObject("main").optJSONArray("courseList");
					// Each array element becomes one MainDataCourseInfo, in server order. An empty
					// courseList gives an empty list, and the call still reports success.
					for (int i = 0; i < jsonArray.length(); i++) {
						MainDataCourseInfo mainDataCourseInfo = new MainDataCourseInfo(jsonArray.optJSONObject(i)) ;
						list.add(mainDataCourseInfo) ;
					}
					mainDataCourse.setCourseList(list);
					// The count comes from the server rather than from the list length, so it can
					// stand for a total larger than the courses in this reply.
					mainDataCourse.setCount(response.optJSONObject("main").optInt("count"));
					mainDataCourseBean.setInfo(mainDataInfo);
					mainDataCourseBean.setMain(mainDataCourse);
					callback.displayResult(STATE_GET_MAIN_DATA_COURSE_SUCCESS, mainDataCourseBean);
					LogUtil.Logd("bj==============", "STATE_GET_MAIN_DATA_COURSE_SUCCESS---获取数据成功");
				}else{
					// A status other than 1 sends a fixed load-failure message, and nothing from
					// the reply is passed on.
					callback.displayResult(STATE_GET_MAIN_DATA_COURSE_ERROR, "数据加载失败!");
					LogUtil.Logd("bj==============", "STATE_GET_MAIN_DATA_COURSE_ERROR---获取数据失败");
				}
			}
		});
	}
	
	/**
	 * 我的--主数据获取，不包括课程
	 * */
	public void getMainInfo(Context mContext, RequestParams params, final DisplayCallback callback){
		String url ;
		if(MasterOrgApplication.newInstance().isTeacher()==false) {
			url = CommonUtil.appendRequesturl(R.string.getMainDataInfo);
		}else{
			url = CommonUtil.appendRequesturl(R.string.getMainDataTeacInfo);
		}
		HttpUtils.get(mContext, url, params, new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONArray errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				callback.displayResult(STATE_GET_MAIN_DATA_INFO_ERROR, "请求超时!");
				LogUtil.Logd("bj============", "STATE_GET_MAIN_DATA_INFO_ERROR请求超时!");
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				callback.displayResult(STATE_GET_MAIN_DATA_INFO_ERROR, "请求超时!");
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				callback.displayResult(STATE_GET_MAIN_DATA_INFO_ERROR, "请求超时!");
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				
				 // Splits the reply into "info", parsed as MainDataInfo, and "main", parsed as
				 // MainDataNum, then wraps both in one MainDataExperience for the receiver.
				 MainDataInfo mainDataInfo = new MainDataInfo(response.optJSONObject("info"));
				 MainDataNum mainDataNum = new MainDataNum(response.optJSONObject("main"));
				 MainDataExperience mainDataExperience = new MainDataExperience() ;
				 mainDataExperience.setInfo(mainDataInfo);
				 mainDataExperience.setMain(mainDataNum);
				 callback.displayResult(STATE_GET_MAIN_DATA_INFO_SUCCESS, mainDataExperience);  //STATE_GET_MAIN_DATA_INFO_ERROR还没处理
				 LogUtil.Logd("bj============", "STATE_GET_MAIN_DATA_INFO_SUCCESS获取数据成功");
			}
			
		});
	}
	
	/**
	 * 我的--我的提现--获取邀请码
	 * */
	public void getMyInvitation(Context mContext, RequestParams params, final DisplayCallback callback){
		String url ;
		// Sent as a POST to the organization or teacher endpoint. Both failure overloads report
		// STATE_GET_INVITATION_ERROR with the same fixed text.
		if(!MasterOrgApplication.newInstance().isTeacher()) {
			url = CommonUtil.appendRequesturl(R.string.getMainOrgInvitation);
		}else{
			url = CommonUtil.appendRequesturl(R.string.getMainTeacInvitation);
		}
		HttpUtils.post(mContext, url, params, new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				callback.displayResult(STATE_GET_INVITATION_ERROR, "邀请失败");
				LogUtil.Logd("bj=======", responseString);
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				callback.displayResult(STATE_GET_INVITATION_ERROR, "邀请失败");
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				// The whole reply object goes into InvitetionBean, so any reading of its fields
				// happens in that class.
				InvitetionBean invitetionBean = new InvitetionBean(response);
				callback.displayResult(STATE_GET_INVITATION_SUCCESS, invitetionBean);
			}
		});
	}
	
	/**
	 * 获取认证资料
	 * */
	public void getOrgAuth(Context mContext, RequestParams params, final DisplayCallback callback){
		String url ;
		if(MasterOrgApplication.newInstance().isTeacher()==false) {
			url = CommonUtil.appendRequesturl(R.string.getDataAuth);
		}else{
			url = CommonUtil.appendRequesturl(R.string.getDataTeacAuth);
		}
		// Fetches the stored verification data as a GET, with role-specific endpoints.
		HttpUtils.get(mContext,url, params, new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONArray errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				callback.displayResult(STATE_GET_DATE_AUTH_ERROR,"请求超时!");
				LogUtil.Logd("bj============", "STATE_GET_DATE_AUTH_ERROR请求超时!");
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				callback.displayResult(STATE_GET_DATE_AUTH_ERROR, "请求超时!");
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				callback.displayResult(STATE_GET_DATE_AUTH_ERROR, "请求超时!");
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				if(response.optInt("status") == 1){
					// The role is read again when the reply arrives, and it picks both the bean
					// and the code. Organizations get an OrgAuthBean with
					// STATE_GET_DATE_AUTH_SUCCESS, and teachers get a TeacherAuthBean with
					// STATE_GET_TEAC_AUTH_SUCCESS. Both beans are built from "data".
					if(!MasterOrgApplication.newInstance().isTeacher()){
						OrgAuthBean orgAuthBean = new OrgAuthBean(response.optJSONObject("data"));
						callback.displayResult(STATE_GET_DATE_AUTH_SUCCESS, orgAuthBean);
					}else{
						TeacherAuthBean teacherAuthBean =  new TeacherAuthBean(response.optJSONObject("data"));
						callback.displayResult(STATE_GET_TEAC_AUTH_SUCCESS, teacherAuthBean);
					}	
				}else{
					// A status other than 1 forwards the server's "info" text under the error
					// code.
					callback.displayResult(STATE_GET_DATE_AUTH_ERROR,response.optString("info"));
				}
			}
		});
	}
	
	/**
	 * 保存认证资料
	 * */
	public void saveOrgAuth(Context mContext, RequestParams params, final DisplayCallback callback){
		String url ;
		// One endpoint serves both roles. The reply is expected to carry a "Filename" object like
		// the picture upload's, and the id inside it is the success payload.
		url = CommonUtil.appendRequesturl(R.string.saveOrgAuth);
		HttpUtils.post(mContext, url, params, new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				// Failures with a JSON body and failures with a text body both report the same
				// fixed upload-failure message.
				callback.displayResult(STATE_SAVE_DATE_AUTH_ERROR,"上传失败!");
				LogUtil.Logd("bj============", "STATE_SAVE_DATE_AUTH_ERROR请求超时!");
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				LogUtil.Logd("bj============", "STATE_SAVE_DATE_AUTH_SUCCESS"+response);
			callback.displayResult(STATE_SAVE_DATE_AUTH_SUCCESS, response.optJSONObject("Filename").optString("id") );
			LogUtil.Logd("bj============", "STATE_SAVE_DATE_AUTH_SUCCESS获取数据成功!");
			}
			
			// This overload covers failures whose body is not JSON.
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				LogUtil.Logd("bj============", "STATE_SAVE_DATE_AUTH_ERROR"+responseString);
				LogUtil.Logd("bj============", "STATE_SAVE_DATE_AUTH_ERROR请求超时!");
				callback.displayResult(STATE_SAVE_DATE_AUTH_ERROR,"上传失败!");
			}
		});
	}
	
	/**
	 * 提交认证资料
	 * */
	public void submitOrgAuth(Context mContext, RequestParams params, final DisplayCallback callback){
		String url ;
		if(MasterOrgApplication.newInstance().isTeacher()==false) {
			url = CommonUtil.appendRequesturl(R.string.submitOrgAuth);
		}else{
			url = CommonUtil.appendRequesturl(R.string.submitTeacAuth);
		}	
		// Sends the verification submission as a GET, with params as query parameters, to the
		// endpoint for the current role.
		HttpUtils.get(mContext, url, params, new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				// A JSON failure body is not read. The caller gets a fixed timeout text instead of
				// any server message.
				callback.displayResult(STATE_SUBMIT_DATA_AUTH_ERROR,"请求超时!");
				LogUtil.Logd("bj============", "STATE_SUBMIT_DATA_AUTH_ERROR请求超时!");
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				callback.displayResult(STATE_SUBMIT_DATA_AUTH_ERROR, "请求超时!");
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				// Only status 1 is success; either way the payload is the server's "info" text.
				if(response.optInt("status") == 1){
					callback.displayResult(STATE_SUBMIT_DATA_AUTH_SUCCESS, response.optString("info"));
				}else{
					callback.displayResult(STATE_SUBMIT_DATA_AUTH_ERROR, response.optString("info"));
				}
				LogUtil.Logd("bj============", "STATE_SUBMIT_DATA_AUTH_SUCCESS"+response.optString("info"));
			}
		});
	}

	/**
	 * Sends a GET with no parameters to the logout endpoint for the current role.
	 */
	public void logout(Context context,final DisplayCallback callback) {
		String  url ;
		if(MasterOrgApplication.newInstance().isTeacher()){
			url = CommonUtil.appendRequesturl(R.string.teacher_logout_url);
		}else{
			url = CommonUtil.appendRequesturl(R.string.logout_url);
		}
		// Neither handler does anything with the reply, so the request's outcome does not reach
		// the caller.
		HttpUtils.get(context,url,null,new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode,
								  Header[] headers, String responseString) {
			}
			@Override
			public void onFailure(int statusCode,
								  Header[] headers, String responseString, Throwable throwable) {
			}
		});
	}
}
