/*
 * Sends the order-related HTTP requests (order list, order detail, booking times, check-in code,
 * course check-in and order confirmation) and turns each JSON reply into beans or a message. Four
 * of the calls choose a student or teacher endpoint from the application's role flag; all build
 * the URL from a string resource through CommonUtil and send it through HttpUtils. Results come
 * back inside the response handlers, not as return values, by calling
 * DisplayCallback.displayResult with one of the STATE_ codes plus either data or a text. One
 * shared instance is handed out by getInstance and holds no per-request state.
 */
package com.welravel.masterorg.order.business;

import android.content.Context;
import android.os.HandlerThread;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.welravel.masterorg.R;
import com.welravel.masterorg.activty.MasterOrgApplication;
import com.welravel.masterorg.activty.controller.DisplayCallback;
import com.welravel.masterorg.common.bean.CheckInBean;
import com.welravel.masterorg.common.bean.CourseDetailBean;
import com.welravel.masterorg.common.bean.OrderBean;
import com.welravel.masterorg.common.bean.OrderDetailBean;
import com.welravel.masterorg.common.bean.OrderDetailCoursePeriod;
import com.welravel.masterorg.common.bean.SignBean;
import com.welravel.masterorg.common.bean.StudentBean;
import com.welravel.masterorg.common.bean.TeacherBean;
import com.welravel.masterorg.common.util.CommonUtil;
import com.welravel.masterorg.common.util.HttpUtils;
import com.welravel.masterorg.common.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderBusiness {
    private static final String TAG = OrderBusiness.class.getSimpleName();
    private static HandlerThread responshHandlerThread;
    /**
     * 获取当前用户学员小铺的订单列表消息
     * */
    public static final int STATE_ORDER_LIST_DATA_CLEAR = 0x64;
    public static final int STATE_ORDER_LIST_DATA_SUCCESS = 0x65;
    public static final int STATE_ORDER_LIST_DATA_ERROR = 0x66;
    /**
     * 获取订单详情信息消息
     * */
    public static final int STATE_ORDER_DETAIL_SUCCESS = 0x67;
    public static final int STATE_ORDER_DETAIL_ERROR = 0x68;

    /**
     * 签到获取教课时间信息消息
     * */
    public static final int STATE_ORDER_DETAIL_BOOK_TIME_SUCCESS = 0x78;
    public static final int STATE_ORDER_DETAIL_BOOK_TIME_ERROR = 0x79;
    /**
     * 提交签到码消息
     * */
    public static final int STATE_SETCHECKCODE_SUCCESS = 0x69;
    public static final int STATE_SETCHECKCODE_ERROR = 0x6a;
    /**
     * The CHECKIN pair is reported by checkinCourse, while the SETCHECKCODE pair above is reported
     * by checkin.
     */
    public static final int STATE_CHECKIN_SUCCESS = 0x6b;
    public static final int STATE_CHECKIN_ERROR = 0x6c;
    /**
     * 提交订单消息
     * */
    public static final int STATE_SUBMIT_ORDER_SUCCESS = 0x6d;
    public static final int STATE_SUBMIT_ORDER_ERROR = 0x6e;

    /**
     * The holder class is loaded, and INSTANCE built, on the first getInstance call; class
     * initialization makes this lazy and thread-safe without locking.
     */
    private static class SingleInstaneceHolder {
        private final static OrderBusiness INSTANCE = new OrderBusiness();
    }

    public static OrderBusiness getInstance() {
        return SingleInstaneceHolder.INSTANCE;
    }

    /**
     * 获取当前用户学员小铺的订单列表
     */
    public void getOrderList(Context mContext, RequestParams params,
                             final DisplayCallback callback) {
        String url;
        // Students and teachers hit different list endpoints; the role is read from the
        // application on every call.
        if (!MasterOrgApplication.newInstance().isTeacher()) {
            url = CommonUtil.appendRequesturl(R.string.order_list);
        } else {
            url = CommonUtil.appendRequesturl(R.string.order_teac_list);
        }
        // params is rendered as a query string for the log, so it must not be null.
        LogUtil.Logd(TAG, String.format("getOrderList->%s?%s", url, params.toString()));
        // A text handler is used here, so the body is parsed by hand below, whereas getOrderDetail
        // lets JsonHttpResponseHandler parse it.
        HttpUtils.get(mContext, url, params,
                new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          String responseString) {
                        LogUtil.Logd(TAG, "getOrderList->" + responseString);
                        try {
                            JSONObject jsonObject = new JSONObject(responseString);
                            if (jsonObject != null) {
                                List<OrderBean> mData = new ArrayList<OrderBean>();
                                // optJSONArray yields null when "list" is missing or not an array.
                                // For example {"list":[]} reports SUCCESS with an empty list,
                                // while {"info":"x"} reports CLEAR with "x".
                                JSONArray dataArray = jsonObject.optJSONArray("list");
                                if (dataArray != null) {
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        // optJSONObject gives null for an element that is not an
                                        // object, and that null goes to the OrderBean constructor.
                                        OrderBean bean = new OrderBean(dataArray.optJSONObject(i));
                                        mData.add(bean);
                                    }
                                    callback.displayResult(STATE_ORDER_LIST_DATA_SUCCESS, mData);
                                } else {
                                    callback.displayResult(STATE_ORDER_LIST_DATA_CLEAR, jsonObject.optString("info"));
                                }
                            } else {
                                callback.displayResult(STATE_ORDER_LIST_DATA_ERROR, "获取失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        // Reached for transport errors and non-2xx replies; the caller gets a
                        // fixed message, not the server body.
                        callback.displayResult(STATE_ORDER_LIST_DATA_ERROR, "加载失败！");
                    }
                });
    }

    /**
     * 获取当前用户学员小铺的订单详情消息数据
     */
    public void getOrderDetail(Context mContext, RequestParams params, final DisplayCallback callback) {
        String url;
        if (!MasterOrgApplication.newInstance().isTeacher()) {
            url = CommonUtil.appendRequesturl(R.string.order_detail);
        } else {
            url = CommonUtil.appendRequesturl(R.string.order_teac_detail);
        }
        LogUtil.Logd(TAG, String.format("getOrderDetail->%s?%s", url, params.toString()));
        // JsonHttpResponseHandler parses the body itself and calls this JSONObject overload when
        // the reply is a JSON object.
        HttpUtils.get(mContext, url, params, new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                LogUtil.Logd(TAG, "getOrderDetail->" + response.toString());
                // A non-null reply reports SUCCESS here without checking any status field.
                if (response != null) {
                    // Here "list" is read as one object, unlike the array in getOrderList; if it
                    // is missing, null goes to OrderDetailBean.
                    OrderDetailBean orderDetailBean = new OrderDetailBean(response.optJSONObject("list"));
                    callback.displayResult(STATE_ORDER_DETAIL_SUCCESS, orderDetailBean);
                } else {
                    callback.displayResult(STATE_ORDER_DETAIL_ERROR, "加载失败!");
                }
            }
            // The String overload covers non-JSON error bodies and the JSONObject overload JSON
            // ones; both send the same message, so the caller cannot tell a timeout from a server
            // error.
            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                callback.displayResult(STATE_ORDER_DETAIL_ERROR, "请求超时！");
            }
            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                callback.displayResult(STATE_ORDER_DETAIL_ERROR, "请求超时！");
            }
        });
    }

    /**
     * 签到获取教课时间信息消息
     */
    public void getBookTime(Context mContext, RequestParams params, final DisplayCallback callback) {
        // Uses one endpoint for both roles, unlike getOrderList and getOrderDetail.
        String url = CommonUtil.appendRequesturl(R.string.chooseBookTime);
        LogUtil.Logd(TAG, String.format("getBookTime->%s?%s", url, params.toString()));
        HttpUtils.get(mContext, url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                callback.displayResult(STATE_ORDER_DETAIL_BOOK_TIME_ERROR, "请求超时！");
            }
            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                callback.displayResult(STATE_ORDER_DETAIL_BOOK_TIME_ERROR, "请求超时！");
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                LogUtil.Logd(TAG, "getBookTime->" + response.toString());
                // Both the "list" key and an array value are needed: {"list":{}} passes has but
                // gives a null array, so it ends in the inner error branch with the same message.
                if (response != null && response.has("list")) {
                    List<OrderDetailCoursePeriod> bookList = new ArrayList<OrderDetailCoursePeriod>();
                    JSONArray array = response.optJSONArray("list");
                    if (array != null) {
                        for (int i = 0, len = array.length(); i < len; i++) {
                            JSONObject listObj = array.optJSONObject(i);
                            OrderDetailCoursePeriod bean = new OrderDetailCoursePeriod(listObj);
                            bookList.add(bean);
                        }
                        // SUCCESS carries a List<OrderDetailCoursePeriod>, one entry per element,
                        // in reply order.
                        callback.displayResult(STATE_ORDER_DETAIL_BOOK_TIME_SUCCESS, bookList);
                    } else {
                        callback.displayResult(STATE_ORDER_DETAIL_BOOK_TIME_ERROR, "获取开课时间失败！");
                    }
                } else {
                    callback.displayResult(STATE_ORDER_DETAIL_BOOK_TIME_ERROR, "获取开课时间失败！");
                }
            }
        });
    }

    /***
     * 提交签到码数据
     */
    public void checkin(Context context, RequestParams param, final DisplayCallback callback) {
        String url;
        // Check-in codes go to a student or teacher endpoint by role.
        if (!MasterOrgApplication.newInstance().isTeacher()) {
            url = CommonUtil.appendRequesturl(R.string.checkin_url);
        } else {
            url = CommonUtil.appendRequesturl(R.string.teacher_checkin_url);
        }
        // Sent as POST, unlike the GET requests for the list, detail and booking times.
        HttpUtils.post(context, url, param, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // Counts as success if either "state" is 1 or a "list" key is present, and "list"
                // is an object to build the bean from. Otherwise the server's "info" text is passed
                // on as the error.
                if((response.optInt("state") == 1 || response.has("list")) && response.optJSONObject("list") != null) {
                    // Each part is read with optJSONObject, so a missing "course", "sign",
                    // "student" or "teacher" reaches its bean constructor as null.
                    JSONObject object = response.optJSONObject("list");
                    CheckInBean bean = new CheckInBean();
                    bean.setCourse(new CourseDetailBean(object.optJSONObject("course")));
                    bean.setSign(new SignBean(object.optJSONObject("sign")));
                    bean.setStudent(new StudentBean(object.optJSONObject("student")));
                    bean.setTeacher(new TeacherBean(object.optJSONObject("teacher")));
                    // Success here uses the SETCHECKCODE code, not CHECKIN, and carries the
                    // assembled CheckInBean.
                    callback.displayResult(STATE_SETCHECKCODE_SUCCESS, bean);
                }else {
                    // optString returns an empty string when "info" is absent, so the error text
                    // can be empty.
                    callback.displayResult(STATE_SETCHECKCODE_ERROR, response.optString("info"));
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.displayResult(STATE_SETCHECKCODE_ERROR, "签到失败");
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.displayResult(STATE_SETCHECKCODE_ERROR, "签到失败");
            }
        });
    }

    /**
     * 签到提交信息、时间、签到码
     */
    public void checkinCourse(Context mContext, RequestParams params, final DisplayCallback callback) {
        String url;
        if (!MasterOrgApplication.newInstance().isTeacher()) {
            url = CommonUtil.appendRequesturl(R.string.checkin_course_url);
        } else {
            url = CommonUtil.appendRequesturl(R.string.checkin_teac_course_url);
        }
        // This reply is judged by "status", while checkin reads "state".
        HttpUtils.post(mContext, url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // optInt yields 0 when "status" is missing and also converts a numeric string, so
                // both {"status":1} and {"status":"1"} count as success.
                int state = response.optInt("status");
                if (state == 1) {
                    // Success carries an empty string; no reply data is passed on.
                    callback.displayResult(STATE_CHECKIN_SUCCESS, "");
                } else {
                    callback.displayResult(STATE_CHECKIN_ERROR, response.optString("info"));
                }
            }
            // The two failure overloads cover JSON (or no) and non-JSON error bodies. Both report
            // the same message.
            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                callback.displayResult(STATE_CHECKIN_ERROR, "");
            }
            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                callback.displayResult(STATE_CHECKIN_ERROR, "");
            }
        });

    }

    /**
     * 确认提交订单
     */
    public void submitOrder(Context mContext, RequestParams params, final DisplayCallback callback) {
        // Confirmation uses GET with a text handler, so the body is parsed by hand below.
        String url = CommonUtil.appendRequesturl(R.string.confirm_order);
        LogUtil.Logd(TAG, String.format("submitOrder->%s?%s", url, params.toString()));
        HttpUtils.get(mContext, url, params,
                new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // responseString is the server's error body and may be null, for example
                        // when no response arrived; the failure text stands in for it then.
                        callback.displayResult(STATE_SUBMIT_ORDER_ERROR, responseString != null ? responseString : "确认订单失败！");
                    }
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        LogUtil.Logd(TAG, "submitOrder->" + responseString);
                        // A null body takes the same failure path as a status other than 1.
                        if (responseString != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(responseString);
                                // Only "status" equal to 1 counts as success; any other value or a
                                // missing key gives the fixed failure text.
                                if (jsonObject.optInt("status") == 1) {
                                    // The raw body string is passed on, so the caller must parse
                                    // it again to read any field.
                                    callback.displayResult(STATE_SUBMIT_ORDER_SUCCESS, responseString);
                                } else {
                                    callback.displayResult(STATE_SUBMIT_ORDER_ERROR, "确认订单失败！");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            callback.displayResult(STATE_SUBMIT_ORDER_ERROR, "确认订单失败！");
                        }
                    }
                });
    }
}
