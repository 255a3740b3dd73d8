/*
 * Builds request parameters for the organization user's profile, media, certificate, code,
 * feedback and course calls and hands them to the OrgDataBusiness singleton. Every result from
 * those calls comes back through one DisplayCallback, which posts it to the caller's Handler with
 * what set to the result type and obj to the payload, so the request methods return at once.
 * Separately, getAddress parses a bundled province, city and district JSON asset on a worker
 * thread into public arrays and maps, then posts a success or error code to the same Handler.
 * logout clears stored credentials and session state before asking the server to log out.
 */
package com.welravel.masterorg.user.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.easemob.chat.EMChatManager;
import com.loopj.android.http.RequestParams;
import com.welravel.masterorg.activty.MasterOrgApplication;
import com.welravel.masterorg.activty.controller.DisplayCallback;
import com.welravel.masterorg.common.bean.CityVo;
import com.welravel.masterorg.common.util.LogUtil;
import com.welravel.masterorg.user.business.OrgDataBusiness;
import com.welravel.masterorg.user.ipresenterimpl.OrgPicsActicityPresenterImpl;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrgDataController {
	private OrgDataBusiness mBusiness = OrgDataBusiness.getInstance();
	private Context mContext;
	private Handler mHandler;
    public String mCurrentProviceName;//当前省的名称  
    public String mCurrentCityName;//当前市的名称  
    
    /**
     * Province names in asset order, filled by getData.
     */
    public String[] mProvinceDatas;  
    
    /**
     * Province name to its city names, in asset order.
     */
    public Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();  
       
    /**
     * City name to its district names; mDistrictDatasMapId holds the ids at the same indexes, so
     * names[i] and ids[i] describe one district.
     */
    public Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();   
    public Map<String, String[]> mDistrictDatasMapId = new HashMap<String, String[]>();   
       
    public String mCurrentDistrictName ="";//当前区的名称  
    
   
    /**
     * Working lists shared with the asset parsers: getCityData and getAreaData append to mListCity
     * and mListArea without clearing them, so getData clears each after use.
     */
    public List<CityVo> mListProvinces =new ArrayList<CityVo>();//省名称 
    public List<CityVo> mListCity =new ArrayList<CityVo>();//市名称 
    public List<CityVo> mListArea =new ArrayList<CityVo>();//地区名称 


    public OrgDataController(Context context, Handler handler) {
		super();
		this.mContext = context;	
		mHandler = handler;
	}
	public void test(int teacherId) {
		RequestParams mParams = new RequestParams();
    	mParams.put("index", teacherId);
    	mBusiness.test(mContext,mParams,callback);
    }
	/*获取省 市   区*/
    public void getAddress() {
    	// getData re-reads and re-parses the asset once per province and once per city, so it runs
    	// off the calling thread, and only the Handler message reaches the caller.
    	new Thread(new Runnable() {
			@Override
			public void run() {
				int state = getData();
				// Only the exact success code counts; any other state, including the initial 0, is
				// reported as STATE_ADDRESS_DATA_ERROR.
				if (state == OrgDataBusiness.STATE_ADDRESS_DATA_SUCCESS) {
					 Message m = mHandler.obtainMessage();
					 m.what =state ;
					 m.obj ="请求成功" ;
					 mHandler.sendMessage(m);
				}else{
					 Message m = mHandler.obtainMessage();
					 m.what = OrgDataBusiness.STATE_ADDRESS_DATA_ERROR;
					 m.obj = "请求失败";
					 mHandler.sendMessage(m);
				}
			}
		}).start();
    }
	/*我的生源介绍*/
    public void getIntivition() {
    	mBusiness.getMyInvitation(mContext, null, callback);
    }
    /*获取app*/
    public void getApp(String type) {
    	RequestParams params = new RequestParams();
        params.add("type", type);
    	mBusiness.getApp(mContext, params, callback);
    }
    /**
	 * 个人资料第一部分提交
	 * 
	 * @param params 提交的参数
	 */
    public void submitOneData(RequestParams params) {
    	mBusiness.getDataOne(mContext, params, callback);
    }
    //保存头像
    public void saveHead(RequestParams params) {
    	mBusiness.saveHead(mContext, params, callback);
    }
    /**
	 * 个人资料第二部分提交
	 * 
	 */
    public void submitTwoData(RequestParams params) {
    	mBusiness.getDataTwo(mContext, params, callback);
    }
	/**
	 * 获得机构描述/机构logo/机构名称
	 * 
	 */
    public void getOrgInfo() {
    	mBusiness.getInfoData(mContext, callback);
    }
    //获得个人简介照片/环境
    public void getOrgPics() {
        mBusiness.getOrgPic(mContext, null, callback,OrgPicsActicityPresenterImpl.IMGS);
    }
    /*个人简介获取banner图*/
    public void getBanner() {
    	mBusiness.getOrgPic(mContext, null, callback,OrgPicsActicityPresenterImpl.BANNER);
    }
    //獲取視頻
    public void getVideos() {
    	RequestParams params = new RequestParams();
		// The uid comes from the application's user bean, so this and delVideo need a user bean to
		// be set.
		params.add("uid", MasterOrgApplication.newInstance().getUserBean()
				.getUid());
    	mBusiness.getOrgPic(mContext, params, callback,OrgPicsActicityPresenterImpl.VIDEO);
    }
    //删除视频
    public void delVideo(String video_id) {
    	RequestParams params = new RequestParams();
    	params.add("uid", MasterOrgApplication.newInstance().getUserBean()
				.getUid());
    	params.add("video_id", video_id);
    	mBusiness.delVideo(mContext, params, callback);
    }
	/*上传机构照片或banner图*/
    public void saveOrgPic(File path,int isvideo) {
		RequestParams  params = new RequestParams();
		// If the file cannot be opened, the exception is caught before the business call, so no
		// upload is sent and no result message reaches the Handler.
		try { 
			params.put("Filename",path);
	    	mBusiness.saveOrgPic(mContext, params, callback,isvideo);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} 
    }
   /*绑定邮箱*/
    public void bindEmail(String email, String pwd) {
    	RequestParams params = new RequestParams();
        params.add("password", pwd);
        params.add("email", email);
    	mBusiness.bindEmail(mContext, params, callback);
    }
	/*获取我的头像/名称/身份*/
    public void getMeFragment() {
    	mBusiness.getMeInfo(mContext, null, callback);
    }
    /*获取所有验证码*/
    public void getAllCode(String phone ,int type){
    	RequestParams params = new RequestParams();
        params.add("mobile", phone);
        mBusiness.getAllCode(mContext,type, params, callback);
    }
    /*找回密码*/
    public void getFindPwd(String mobile , String inviteCode , String mCode  ,  String newPwd , int type){
    	RequestParams params = new RequestParams();
        params.add("mobile", mobile);
        params.add("smsauth", mCode);
        params.add("password", newPwd);
        // inviteCode is sent only when type is 1. type is also passed to the business
        // layer.
        if(type ==1){//是注册来的请求
            params.add("inviteCode", inviteCode);
        }
        mBusiness.getSetPwd(mContext, type, params, callback);
    }
    /*意见反馈*/
    public void getReturnInfo(String title ,String content ,String contact){
    	RequestParams params = new RequestParams();
        params.add("title", title);
        params.add("content", content);
        // Feedback is always sent with type sys.
        params.add("type", "sys");
        params.add("contact", contact);
        mBusiness.getReturnInfo(mContext, params, callback);
    }
    /*分页获取课程数据*/
    public void getMainDataCourse(int page, int type){
    	RequestParams params = new RequestParams();
        params.add("page", String.valueOf(page));
        params.add("class_type", String.valueOf(type));
        mBusiness.getMainData(mContext, params, callback);
    }
    /*获取订单数/ 剩余课程数 */
    public void getMainDataNum(){
    	mBusiness.getMainInfo(mContext, null, callback);
    }
    /*获取机构相关证件*/
    public void getOrgAuth(){
    	mBusiness.getOrgAuth(mContext, null, callback);
    }
    /*保存证件*/
    public void saveOrgAuth(String path){
    	RequestParams  params = new RequestParams();
		try { 
			// Unlike saveOrgPic, a missing file is only logged; the request below is still sent,
			// without the Filename part.
			params.put("Filename", new File(path));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			LogUtil.Loge("bj==============", "saveOrgAuth---FileNotFoundException");
		}
    	mBusiness.saveOrgAuth(mContext, params, callback);
    }

    /*提交机构证件*/
    public void submitOrgAuth(String imageId,int type){
    	RequestParams  params = new RequestParams();
		// type 1 to 7 picks the certificate field that carries imageId; any other type sends the
		// request with no field.
		if(type==1){
			params.add("business_license_authen", imageId);
		}
		if(type==2){
			params.add("organization_authen", imageId);
		}
		if(type==3){
			params.add("legal_authen", imageId);
		}
		if(type==4){
			params.add("teacher_certificate_authen", imageId);
		}
		if(type==5){
			params.add("degree_authen", imageId);
		}
		if(type==6){
			params.add("industry_authen", imageId);
		}
		if(type==7){
			params.add("identity_authen", imageId);
		}
    	mBusiness.submitOrgAuth(mContext, params, callback);
    }

    /**
     * Walks provinces, then cities, then districts. Example: a province with two cities triggers
     * one getCityData call, then two getAreaData calls, each adding to a shared working list that
     * is cleared afterwards, and each city's name keys both district maps. The mCurrent names end
     * up holding the first province, the first city of the last province that has cities, and the
     * first district of the last city that has districts.
     */
    public int getData(){
    	int state =0;
		getProvincesData();
	    mProvinceDatas = new String[mListProvinces.size()];
		// An asset with no provinces gives STATE_ADDRESS_DATA_ERROR.
		if (mListProvinces!=null&&!mListProvinces.isEmpty()) {
	        mCurrentProviceName = mListProvinces.get(0).getName();     
	        for (int i = 0; i < mListProvinces.size(); i++) {
	             mProvinceDatas[i] = mListProvinces.get(i).getName();	
	             mListCity = getCityData(mListProvinces.get(i).getId());//省
	             String[] cityNames = new String[mListCity.size()];
	            if (mListCity!=null&&!mListCity.isEmpty()) {
		             mCurrentCityName = mListCity.get(0).getName();
					 for (int j = 0; j < mListCity.size(); j++) {
					     cityNames[j]=mListCity.get(j).getName();//市 
					     mListArea = getAreaData(mListCity.get(j).getId());//地区id
						 String[] districtIdArray = new String[mListArea.size()];
						 String[] districtNameArray = new String[mListArea.size()];
						 if (mListArea!=null&&!mListArea.isEmpty()) {
						      mCurrentDistrictName =mListArea.get(0).getName();

							 for (int j2 = 0; j2 < mListArea.size(); j2++) {
								 districtNameArray[j2] = mListArea.get(j2).getName();//区集合
								 districtIdArray[j2] = mListArea.get(j2).getId();//区id集合
							 }
						
						 }
						 mDistrictDatasMap.put(mListCity.get(j).getName(), districtNameArray);
						 mDistrictDatasMapId.put(mListCity.get(j).getName(), districtIdArray);

						 // Cleared because getAreaData appends; without this, the next city's
						 // arrays would also hold this city's districts.
						 mListArea.clear();
					 }
				}
		  LogUtil.Loge("bj=====================", mListProvinces.get(i).getName());
	      mCitisDatasMap.put(mListProvinces.get(i).getName(), cityNames);
		  // Cleared for the same reason, since getCityData appends to mListCity.
		  mListCity.clear();		             
	        }
	        state = OrgDataBusiness.STATE_ADDRESS_DATA_SUCCESS;
		}else {
            state = OrgDataBusiness.STATE_ADDRESS_DATA_ERROR;
        }
		return  state;
    }
    
  	/*
      * 根据assets下面的地址城市联动json 获取省的数据 */
     private List<CityVo> getProvincesData(){
     	
     	try {
     		// The asset is one JSON object. Key "1" lists provinces, and each entry's id is the
     		// key of its children's array (province id to cities, city id to districts). Entries
     		// are appended to mListProvinces, which is emptied first. Returns null on read or parse
     		// failure.
     		mListProvinces.clear();
     		InputStream input = mContext.getAssets().open("cityselect.data.js");
     		byte[] buffer = new byte[input.available()];   
     		input .read(buffer);   
     		String result = new String(buffer, "utf-8");  
     		input.close(); 
     		try {
     			if (!TextUtils.isEmpty(result)) {
     				JSONObject json = new JSONObject(result);
     				if (json.has("1")) {
     					JSONArray jsonarr = json.getJSONArray("1");
     					for (int i =0;i< jsonarr.length();i++) {
     						JSONObject jsonObj =  jsonarr.getJSONObject(i);
     						CityVo provincesVo = new CityVo();
     						provincesVo.setId(jsonObj.getString("id"));
     						provincesVo.setName(jsonObj.getString("name"));
     						provincesVo.setParent_id(jsonObj.getString("parent_id"));
     						mListProvinces.add(provincesVo);
     					}
     				}
     				return mListProvinces;
     			}
     		} catch (JSONException e) {
     			e.printStackTrace();
     		}  
     	} catch (IOException e) {
     		e.printStackTrace();
     	}
     	return null;

     }
     
     /**
      * Re-reads the whole asset and appends the children stored under key id to mListCity; an id
      * with no key leaves the list as it was. Returns null on a read or parse failure or an empty
      * file.
      */
     private  List<CityVo> getCityData(String id){
       	
      	try {
      		InputStream input = mContext.getAssets().open("cityselect.data.js");
      		byte[] buffer = new byte[input.available()];   
      		input .read(buffer);   
      		String result = new String(buffer, "utf-8");  
      		input.close(); 
      		try {
      			if (!TextUtils.isEmpty(result)) {
      				JSONObject json = new JSONObject(result);
      				if (json.has(id)) {
      					JSONArray jsonarr1 = json.getJSONArray(id);
      					for (int i =0;i< jsonarr1.length();i++) {
      						JSONObject jsonObj =  jsonarr1.getJSONObject(i);
      						CityVo cityVo = new CityVo();
      						cityVo.setId(jsonObj.getString("id"));
      						cityVo.setName(jsonObj.getString("name"));
      						cityVo.setParent_id(jsonObj.getString("parent_id"));
      						mListCity.add(cityVo); 
      					} 
      				}
      				return mListCity;
      			}
      			
      		} catch (JSONException e) {
      			e.printStackTrace();
      		}  
      	} catch (IOException e) {
      		e.printStackTrace();
      	}
      	return null;

      }
     /**
      * Same lookup as getCityData, appending to mListArea instead.
      */
     private  List<CityVo> getAreaData(String id){
      	
     	try {
     		InputStream input = mContext.getAssets().open("cityselect.data.js");
     		byte[] buffer = new byte[input.available()];   
     		input .read(buffer);   
     		String result = new String(buffer, "utf-8");  
     		input.close(); 
     		try { 
     			if (!TextUtils.isEmpty(result)) {
     				JSONObject json = new JSONObject(result);
     				if (json.has(id)) {
     					JSONArray jsonarr1 = json.getJSONArray(id);    				
     					for (int i =0;i< jsonarr1.length();i++) {
     						JSONObject jsonObj =  jsonarr1.getJSONObject(i);
     						CityVo areaVo = new CityVo();
     						areaVo.setId(jsonObj.getString("id"));
     						areaVo.setName(jsonObj.getString("name"));
     						areaVo.setParent_id(jsonObj.getString("parent_id"));
     						mListArea.add(areaVo); 
     					}
     				}
     				return mListArea;
     			}

     		} catch (JSONException e) {
     			e.printStackTrace();
     		}
     	} catch (IOException e) {
     		e.printStackTrace();
     	}

     	return null;

     }
     //获取视频上传地址
     public void getUploadVideoUrl(String video_name,String path){
    	 RequestParams params = new RequestParams();
         params.add("video_name", video_name);
         // path goes to the business layer with the request; only video_name is sent as a
         // parameter.
         mBusiness.getUploadVideoUrl(mContext, params, callback,path);
     }
     //删除机构照片
     public void delOrgimg(String image_id ){
    	 RequestParams params = new RequestParams();
         params.add("image_id", image_id);
         mBusiness.delOrgimg(mContext, params, callback);
     }
   //删除机构banner图
     public void delOrgbanner(String image_id ){
    	 RequestParams params = new RequestParams();
         params.add("image_id", image_id);
         mBusiness.delOrgbanner(mContext, params, callback);
     }
    /**
     * 从本地退出登录
     */
    public void logout(){
    	// Local state is cleared before the server call, so this device is logged out whatever the
    	// server answers: the saved name and pass in the info preferences are blanked, the
    	// application's user bean is dropped and the chat session is ended.
    	SharedPreferences sharedPreferences = mContext.getSharedPreferences(
				"info", Context.MODE_PRIVATE);
		sharedPreferences.edit().putString("name", "").commit();
		sharedPreferences.edit().putString("pass", "").commit();
		
		MasterOrgApplication.newInstance().setUserBean(null);
		EMChatManager.getInstance().logout();
		
    	mBusiness.logout(mContext, callback);
    }
    /**
     * 将业务层的结果转发给Handler
     */
    private DisplayCallback callback = new DisplayCallback() {
		@Override
		public void displayResult(int type, Object result) {
			if (mHandler != null) {
				Message m = mHandler.obtainMessage();
				m.what = type;
				m.obj = result;
				mHandler.sendMessage(m);
			}
		}
		
    };
}
