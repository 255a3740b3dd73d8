/*
 * Sends the course-related HTTP requests and turns each response into a result for a
 * DisplayCallback. Each public method picks an endpoint URL, choosing by student or teacher role
 * where applicable, posts through HttpUtils and parses the body into beans. It then calls
 * displayResult with a STATE_ code and either the parsed payload or an error string. Success and
 * error codes come in pairs per request, so callers switch on the code to know what kind of object
 * arrived. The class is a lazily created singleton whose constructor starts a HandlerThread.
 */
package com.welravel.masterorg.courses.business;

import android.content.Context;
import android.os.HandlerThread;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.welravel.masterorg.R;
import com.welravel.masterorg.activty.MasterOrgApplication;
import com.welravel.masterorg.activty.controller.DisplayCallback;
import com.welravel.masterorg.common.bean.CourseDetailBean;
import com.welravel.masterorg.common.bean.CourseOptionsBean;
import com.welravel.masterorg.common.bean.CourseSum;
import com.welravel.masterorg.common.bean.MyCourse;
import com.welravel.masterorg.common.bean.MyCourseListBean;
import com.welravel.masterorg.common.util.CommonUtil;
import com.welravel.masterorg.common.util.HttpUtils;
import com.welravel.masterorg.common.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程业务类
 */
public class CourseBusiness {

    /**
     * Callers tell results apart only by these values, so they must stay distinct; the category
     * error code is 208 and does not follow on from 203.
     */
    public static final int STATE_GETCOURSE_SUCCESS = 201; //获取课程成功
    public static final int STATE_GETCOURSE_ERROR = 202;//获取课程失败
    public static final int STATE_GETCATE_SUCCESS = 203; //获取分类成功
    public static final int STATE_GET_CATE_ERROR = 208; //获取分类失败
    public static final int STATE_GETCOURSEDETAIL_SUCCESS = 204;//获取课程详情成功
    public static final int STATE_GETCOURSEDETAIL_ERROR = 205;//获取课程详情失败

    public static final int STATE_GETMYCOURSE_SUCCESS = 206;
    public static final int STATE_GETMYCOURSE_ERROR = 207;

    /**
     * Static, and assigned in the private constructor, which runs once when the singleton is
     * created.
     */
    private static HandlerThread responshHandlerThread;


    private final static String TAG = CourseBusiness.class.getSimpleName();

    /**
     * Holder-class idiom: the JVM initializes INSTANCE on first access through getInstance, so
     * creation is lazy and happens once even across threads.
     */
    private static class SingleInstaneceHolder {
        private final static CourseBusiness INSTANCE = new CourseBusiness();
    }

    /**
     * Every caller shares this one instance.
     */
    public static CourseBusiness getInstance() {
        return SingleInstaneceHolder.INSTANCE;
    }

    private CourseBusiness() {
        responshHandlerThread = new HandlerThread("response_handler_thread");
        responshHandlerThread.start();
    }


    /**
     * 获取课程
     */
    public void getCourse(Context mcontext, int type, RequestParams params, final DisplayCallback callback) {
        // The base list URL depends on role; type 1 then overrides it with the enrolled-courses
        // endpoint for the same role, so a teacher with type 1 ends at teahcer_getStuCourse and
        // with any other type keeps teacher_course_list_url.
        String url = "";
        if (!MasterOrgApplication.newInstance().isTeacher()) {
            url = CommonUtil.appendRequesturl(R.string.course_list_url);
        } else {
            url = CommonUtil.appendRequesturl(R.string.teacher_course_list_url);
        }

        /**
         * type=1 时调用获取学生已报课程的接口
         */
        if (type == 1) {
            if (!MasterOrgApplication.newInstance().isTeacher()) {
                url = CommonUtil.appendRequesturl(R.string.getStuCourse);
            } else {
                url = CommonUtil.appendRequesturl(R.string.teahcer_getStuCourse);
            }
        }
        // params must be non-null because it is logged through toString().
        LogUtil.Logd(TAG, String.format("getCourse > %s?%s", url, params.toString()));
        // The response is handled on the calling thread's looper.
        HttpUtils.post(mcontext, url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Network or HTTP failures deliver the error code with an empty string as payload.
                callback.displayResult(STATE_GETCOURSE_ERROR, "");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                LogUtil.Logd(TAG, "getCourse >> " + responseString);
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    // Either status 1 or a "list" key counts as success. An empty or missing list
                    // is delivered as a success with no items.
                    if (jsonObject.optInt("status") == 1 || jsonObject.has("list")) {
                        JSONArray jsonArray = jsonObject.optJSONArray("list");
                        int len = jsonArray == null ? 0 : jsonArray.length();
                        List<CourseSum> list = new ArrayList<CourseSum>();
                        for (int i = 0; i < len; i++) {
                            // Each array element becomes one CourseSum, and the list keeps the
                            // server's order.
                            CourseSum bean = new CourseSum(jsonArray.optJSONObject(i));
                            list.add(bean);
                        }
                        // Delivered even for zero items, so callers must handle an empty list
                        // arriving with the success code.
                        callback.displayResult(STATE_GETCOURSE_SUCCESS, list);
                    } else {
                        callback.displayResult(STATE_GETCOURSE_ERROR, "");
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON is printed and reported as a failure.
                    e.printStackTrace();
                    callback.displayResult(STATE_GETCOURSE_ERROR, "");
                }
            }
        });
    }


    /**
     * 获取体验课
     */
    public void getExperienceCourse(Context mcontext, int type, RequestParams params, final DisplayCallback callback) {
        String url = "";
        // Always the experience-course endpoint, whatever the role.
        url = CommonUtil.appendRequesturl(R.string.experience_course_list);
        LogUtil.Logd(TAG, String.format("getExperienceCourse > %s?%s", url, params.toString()));
        HttpUtils.post(mcontext, url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.displayResult(STATE_GETCOURSE_ERROR, "");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                LogUtil.Logd(TAG, "getExperienceCourse >> " + responseString);
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    // Same acceptance rule as getCourse, and results reuse the STATE_GETCOURSE
                    // codes, so a caller cannot tell these replies from getCourse's by code alone.
                    if (jsonObject.optInt("status") == 1 || jsonObject.has("list")) {
                        JSONArray jsonArray = jsonObject.optJSONArray("list");
                        int len = jsonArray == null ? 0 : jsonArray.length();
                        List<CourseSum> list = new ArrayList<CourseSum>();
                        for (int i = 0; i < len; i++) {
                            CourseSum bean = new CourseSum(jsonArray.optJSONObject(i));
                            list.add(bean);
                        }
                        callback.displayResult(STATE_GETCOURSE_SUCCESS, list);
                    } else {
                        callback.displayResult(STATE_GETCOURSE_ERROR, "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.displayResult(STATE_GETCOURSE_ERROR, "");
                }
            }
        });
    }

    /**
     * 获取课程分类
     */
    public void getCates(Context mcontext, final DisplayCallback callback) {
        String url = CommonUtil.appendRequesturl(R.string.getcates_url);
        LogUtil.Logd(TAG, "getCates->" + url);
        // Posted with no params; the body is parsed as a bare JSON array, not as an object
        // carrying a status.
        HttpUtils.post(mcontext, url, null, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Unlike the list requests, errors here carry the throwable's message as payload.
                callback.displayResult(STATE_GET_CATE_ERROR, throwable.getMessage());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                LogUtil.Logd(TAG, "getCates->" + responseString);
                try {
                    JSONArray jsonArray = new JSONArray(responseString);
                    int len = jsonArray.length();
                    List<CourseOptionsBean> list = new ArrayList<CourseOptionsBean>();
                    CourseOptionsBean bean = null;
                    for (int i = 0; i < len; i++) {
                        // optJSONObject returns null for an element that is not an object, and
                        // that null is what the bean constructor receives.
                        bean = new CourseOptionsBean(jsonArray.optJSONObject(i));
                        list.add(bean);
                    }
                    callback.displayResult(STATE_GETCATE_SUCCESS, list);
                } catch (Exception e) {
                    callback.displayResult(STATE_GET_CATE_ERROR, e.getMessage());
                }
            }
        });
    }

    /**
     * 课程详情接口
     */
    public void getCourseDetail(Context mcontext, RequestParams params, final DisplayCallback callback) {
        String url = "";
        // Students and teachers use different detail endpoints.
        if (!MasterOrgApplication.newInstance().isTeacher()) {
            url = CommonUtil.appendRequesturl(R.string.course_detail_url);
        } else {
            url = CommonUtil.appendRequesturl(R.string.teacher_course_detail_url);
        }
        // The %s format prints null params as "null" here, whereas the other methods call
        // toString() directly.
        LogUtil.Logd(TAG, String.format("getCourseDetail->%s?%s", url, params));
        HttpUtils.post(mcontext, url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.displayResult(STATE_GETCOURSEDETAIL_ERROR, throwable.getMessage());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                LogUtil.Logd(TAG, "getCourseDetail->" + responseString);
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    if (jsonObject.optInt("status") == 1 || jsonObject.has("list")) {
                        // The whole response object goes to CourseDetailBean, not just its list.
                        CourseDetailBean bean = new CourseDetailBean(jsonObject);
                        callback.displayResult(STATE_GETCOURSEDETAIL_SUCCESS, bean);
                    } else {
                        // A rejected reply forwards the server's info text; optString yields an
                        // empty string when info is missing.
                        callback.displayResult(STATE_GETCOURSEDETAIL_ERROR, jsonObject.optString("info"));
                    }
                } catch (Exception e) {
                    callback.displayResult(STATE_GETCOURSEDETAIL_ERROR, e.getMessage());
                }
            }
        });
    }


    /**
     * 获取我的课程
     */
    public void getMyCourse(Context mContext, RequestParams params, final DisplayCallback callback) {
        String url = "";
        if (!MasterOrgApplication.newInstance().isTeacher()) {
            url = CommonUtil.appendRequesturl(R.string.get_mycourse);
        } else {
            url = CommonUtil.appendRequesturl(R.string.teacher_get_mycourse);
        }
        LogUtil.Logd(TAG, String.format("getMyCourse->%s?%s", url, params.toString()));
        // JsonHttpResponseHandler parses the body itself, so the overrides here receive a
        // JSONObject rather than text.
        HttpUtils.post(mContext, url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.displayResult(STATE_GETMYCOURSE_ERROR, "");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                LogUtil.Logd(TAG, "getMyCourse->" + response.toString());
                // This reply is accepted on a "list" key or on "state" equal to 1, not "status" as
                // in the other requests.
                if (response.has("list") || response.optInt("state") == 1) {
                    MyCourseListBean bean = new MyCourseListBean();
                    MyCourse course = null;
                    List<MyCourse> courses = new ArrayList<MyCourse>();
                    JSONArray jsonArray = response.optJSONArray("list");
                    // A missing or non-array list gives zero courses rather than an error.
                    int len = jsonArray == null ? 0 : jsonArray.length();
                    for (int i = 0; i < len; i++) {
                        course = new MyCourse(jsonArray.optJSONObject(i));
                        courses.add(course);
                    }
                    bean.setCourses(courses);
                    // A missing count or time defaults to 0; for example, {"list":[a,b],"count":5}
                    // yields two courses, period_count 5 and time 0.
                    bean.setPeriod_count(response.optInt("count"));
                    bean.setTime(response.optLong("time"));
                    callback.displayResult(STATE_GETMYCOURSE_SUCCESS, bean);
                } else {
                    callback.displayResult(STATE_GETMYCOURSE_ERROR, "");
                }

            }
        });
    }

}
