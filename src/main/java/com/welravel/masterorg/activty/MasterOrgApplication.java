/*
 * Holds process-wide state. onCreate stores the instance for newInstance, sets up the shared image
 * loader and sends the broadcast that starts the chat daemon. Screens then read and write the
 * login data, the teacher and address flags, the contact list, the region caches and a register of
 * open activities through its accessors. This class keeps all of it only in memory, starting as
 * null, false or empty.
 */
package com.welravel.masterorg.activty;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.baidu.mapapi.model.LatLng;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.welravel.masterorg.common.bean.UserBean;
import com.welravel.masterorg.im.EMChatDomService;
import com.welravel.masterorg.im.domain.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MasterOrgApplication extends Application {

    private static MasterOrgApplication instance;

    public String inviteCode;
    private boolean isTeacher;
    private boolean isAddress;
    private UserBean userBean;
    private LatLng latLng;
    /**
     * Returned by getContactList as the live map, so changes made by one caller are seen by every
     * other.
     */
    private Map<String, User> contactList = new HashMap<String, User>();
    /**
     * Activities registered with addActivity stay here until removeActicity finds them by simple
     * class name.
     */
    private List<Activity> activities = new ArrayList<Activity>();
    // 省市区数据缓存
    private String[] mProvinceDatas;
    private Map<String, String[]> mCitisDatasMap;
    private Map<String, String[]> mDistrictDatasMap;
    private Map<String, String[]> mDistrictDatasMapId;

    /**
     * Returns the instance stored in onCreate, which is null before the Application's onCreate has
     * run.
     */
    public static MasterOrgApplication newInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Memory and disk caching become the defaults for every display call that passes no
        // options of its own. The loader must be initialized before it is used, and onCreate runs
        // before any screen.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true).build();
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(options).build());
        // 启动聊天守护服务（经ChatDomReciever）
        sendBroadcast(new Intent(EMChatDomService.DAEMON_SERVICE_BROADCAST_ACTION));
    }

    public boolean isTeacher() {
        return isTeacher;
    }

    public void setIsTeacher(boolean isTeacher) {
        this.isTeacher = isTeacher;
    }

    public boolean isAddress() {
        return isAddress;
    }

    public void setIsAddress(boolean isAddress) {
        this.isAddress = isAddress;
    }

    /**
     * Holds the UserBean built from the login response; null until setUserBean is called.
     */
    public UserBean getUserBean() {
        return userBean;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    /** 当前位置，未定位时为null */
    public LatLng getLatLng() {
        return latLng;
    }

    public Map<String, User> getContactList() {
        return contactList;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /** 关闭并移除已登记的界面，按类名查找 */
    public void removeActicity(String name) {
        // Walks from the end so that removing index i does not shift the entries still to be
        // checked. Every match is removed, not only the first: for [A, B, A] and name "A", indexes
        // 2 and 0 go and [B] remains. Classes with the same simple name in different packages both
        // match, and an unknown name changes nothing.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity.getClass().getSimpleName().equals(name)) {
                activities.remove(i);
                // An activity that is already finishing is only dropped from the list, not
                // finished again.
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * The region caches stay null until their setters run, so readers must handle null before the
     * data is loaded.
     */
    public String[] getmProvinceDatas() {
        return mProvinceDatas;
    }

    public void setmProvinceDatas(String[] mProvinceDatas) {
        this.mProvinceDatas = mProvinceDatas;
    }

    public Map<String, String[]> getmCitisDatasMap() {
        return mCitisDatasMap;
    }

    public void setmCitisDatasMap(Map<String, String[]> mCitisDatasMap) {
        this.mCitisDatasMap = mCitisDatasMap;
    }

    public Map<String, String[]> getmDistrictDatasMap() {
        return mDistrictDatasMap;
    }

    public void setmDistrictDatasMap(Map<String, String[]> mDistrictDatasMap) {
        this.mDistrictDatasMap = mDistrictDatasMap;
    }

    public Map<String, String[]> getmDistrictDatasMapId() {
        return mDistrictDatasMapId;
    }

    public void setmDistrictDatasMapId(Map<String, String[]> mDistrictDatasMapId) {
        this.mDistrictDatasMapId = mDistrictDatasMapId;
    }
}
