/*
 * Drives the filterable course list screen. The filter and sort fields hold the current query, and
 * getCouse sends that query with the current page through CourseController. MyHandler routes both
 * course pages and the category tree back into handleMessage. The two CourseOptionAdapter
 * instances show the top level of the category tree and the children of the selected entry, and
 * they read the selected rows back through getLine and getChileCateLine. Any filter or sort change
 * resets page to 1 and reloads. The same page counter also drives the per-student list.
 */
package com.welravel.masterorg.courses.presenterimpl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.welravel.masterorg.common.Constant;
import com.welravel.masterorg.common.bean.CourseOptionsBean;
import com.welravel.masterorg.common.bean.CourseSum;
import com.welravel.masterorg.common.util.LogUtil;
import com.welravel.masterorg.common.util.ToastUtil;
import com.welravel.masterorg.courses.adapter.CourseAdapter;
import com.welravel.masterorg.courses.adapter.CourseOptionAdapter;
import com.welravel.masterorg.courses.business.CourseBusiness;
import com.welravel.masterorg.courses.controller.CourseController;
import com.welravel.masterorg.courses.ipresenter.ICouseLiseActivityPresenter;
import com.welravel.masterorg.courses.iview.ICourseListActivityView;
import com.welravel.masterorg.courses.ui.CouseDetailActivity;

import java.lang.ref.WeakReference;
import java.util.List;

public class CourseListActivityPresenterImpl implements ICouseLiseActivityPresenter, CourseOptionAdapter.GetPosion {

    private static final String TAG = CourseListActivityPresenterImpl.class.getSimpleName();
    private ICourseListActivityView iCourseListActivityView;
    /**
     * Built during field initialization, so results arrive on the Looper of the thread that
     * constructs the presenter.
     */
    private MyHandler handler = new MyHandler(this);
    private CourseController controller;
    private Context mContext;
    private List<CourseSum> list;
    private CourseAdapter adapter;
    /**
     * Null until the first STATE_GETCATE_SUCCESS; setCatePosition indexes into it, so it must not
     * be called before then.
     */
    private List<CourseOptionsBean> cateList;
    private CourseOptionAdapter firstAdapter;
    private CourseOptionAdapter seconAdapter;
    private int catePosion;
    /**
     * Reset to 0 whenever the top-level selection changes.
     */
    private int chileCatePosion;
    private int page = 1;
    /**
     * Set once categories have arrived; only after that does showCates open the dialog directly.
     */
    private boolean isloadcateend = false;
    private String cate; // 分类
    private String sex; // 性别
    private String age; // 年级
    private String teachertype; // 老师类型
    private String classtype; // 上课方式
    private String discount; // 是否打折
    private String keywords; // 搜索字段
    private String order_view; // 浏览量 是：1
    private String order_mark; // 评分 是：1
    private String order_price;// 价格
    private String order_distance;// 距离
    private String is_experience;
    /**
     * Records a request for the dialog made before categories arrived, so that handleMessage opens
     * the dialog when they do arrive.
     */
    private boolean isClickshowcate = false;


    public CourseListActivityPresenterImpl(ICourseListActivityView activityView) {
        iCourseListActivityView = activityView;
        // The view must itself be the Activity, because it also serves as the context for requests
        // and navigation.
        mContext = (Activity) activityView;
        controller = new CourseController(mContext, handler);
        adapter = new CourseAdapter(mContext);
        firstAdapter = new CourseOptionAdapter(mContext);
        seconAdapter = new CourseOptionAdapter(mContext);
        // Both adapters query this presenter for the rows to highlight.
        firstAdapter.setGet(this);
        seconAdapter.setGet(this);
    }

    @Override
    public void getCouse() {
        if (page == 1) {
            iCourseListActivityView.showpro();
        }
        // Latitude and longitude are always null here; a classtype of "-6" from setSort routes the
        // request to the controller's experience-course call.
        controller.getCourse(page
                , cate
                , sex
                , age
                , teachertype
                , null
                , null
                , classtype
                , discount
                , keywords
                , order_view
                , order_mark
                , order_price
                , order_distance
                , is_experience //体验课参数
        );
    }

    @Override
    public void getStuCouse(int ever, String student_id) {
        // Shares the page counter, so refresh and load-more for the student list follow the same
        // paging rules.
        controller.getStuCourse(page, ever, student_id);
    }

    @Override
    public void onDestroy() {
        // Clears only the handler's weak reference; requests already sent still complete, but
        // their results are dropped.
        handler.onDestroy();
    }

    @Override
    public void onRefalsh(final int type, int ever, final String student_id) {
        page = 1;
        if (type == 0) {
            getCouse();
        } else {
            getStuCouse(ever, student_id);
        }

    }

    @Override
    public void onLoadmore(int type, int ever, final String student_id) {
        page++;
        if (type == 0) {
            getCouse();
        } else {
            getStuCouse(ever, student_id);
        }

    }

    @Override
    public void getCates() {
        controller.getCates();

    }

    @Override
    public void showCates() {
        isClickshowcate = true;
        // Before categories arrive, only progress is shown; the dialog opens from handleMessage on
        // STATE_GETCATE_SUCCESS.
        if (!isloadcateend) {
            iCourseListActivityView.showpro();
        } else {
            iCourseListActivityView.setCateAdapter(firstAdapter);
            iCourseListActivityView.setChileCateAdapter(seconAdapter);
            iCourseListActivityView.showCourseDialog();
        }

    }

    @Override
    public void setCatePosition(int position) {
        catePosion = position;
        // Redraws the top-level list so it highlights the new row returned by getLine.
        firstAdapter.notifyDataSetChanged();
        chileCatePosion = 0;
        // Swaps in the children of the chosen entry; the course list is reloaded only when a child
        // is picked.
        seconAdapter.setList(cateList.get(position).getChild_list());
        seconAdapter.notifyDataSetChanged();
    }

    @Override
    public void setChileCatePosition(int position) {
        page = 1;
        chileCatePosion = position;
        seconAdapter.notifyDataSetChanged();
        // The child item supplies both the label shown and the id used as the cate filter; other
        // filters and the sort order are kept.
        iCourseListActivityView.setCate(((CourseOptionsBean) seconAdapter.getItem(position)).getName());
        cate = ((CourseOptionsBean) seconAdapter.getItem(position)).getId();
        getCouse();
    }


    @Override
    public void getallCourse() {
        page = 1;
        cate = null; // 分类
        sex = null; // 性别
        age = null; // 年级
        teachertype = null; // 老师类型
        classtype = null; // 上课方式
        discount = null; // 是否打折
        keywords = null; // 搜索字段
        order_view = null; // 浏览量 是：1
        order_mark = null; // 评分 是：1
        order_price = null;// 价格
        order_distance = null;// 距离
        is_experience = null;
        // Like any setCatePosition call, this needs loaded categories; it restores the first
        // entry's children in the child list.
        setCatePosition(0);
        getCouse();
        iCourseListActivityView.setCate("科目");
        iCourseListActivityView.setOrder("智能排序");
    }

    @Override
    public void setViewOrder() {
        page = 1;
        // The three sort orders exclude each other: each setter clears the other two and leaves
        // order_distance unchanged.
        order_view = "1";
        order_mark = null;
        order_price = null;
        getCouse();
    }

    @Override
    public void setMrakOrder() {
        page = 1;
        order_view = null;
        order_mark = "1";
        order_price = null;
        getCouse();
    }

    @Override
    public void setPriceOrder(final int order) {
        page = 1;
        order_view = null;
        order_mark = null;
        // The integer is sent as its decimal string, so 2 becomes "2".
        order_price = order + "";
        getCouse();
    }

    @Override
    public void setSort(String sex, String age, String coursetype, String dicount) {
        page = 1;
        this.sex = sex;
        this.age = age;
        this.classtype = coursetype;
        this.discount = dicount;
        // "-6" 表示体验课
        if ("-6".equals(classtype)) {
            // Together with classtype "-6", this flag makes getCouse use the experience-course
            // call; any other type clears it.
            this.is_experience = "1";
        } else {
            is_experience = null;
        }

        getCouse();
    }

    @Override
    public void clickItem(int position) {
        // Positions above 0 move down by one: position 3 opens adapter item 2, while 0 and 1 both
        // open item 0.
        if (position > 0) {
            position--;
        }
        CourseSum bean = (CourseSum) adapter.getItem(position);
        String id = bean.getId();
        // An item with a null or empty id is logged and reported instead of opening the detail
        // screen.
        if (TextUtils.isEmpty(id)) {
            LogUtil.Loge(TAG, "clickItem->课程ID为空->" + bean.getId());
            ToastUtil.showToast(mContext, "无效的参数");
            return;
        }
        Intent intent = new Intent();
        intent.setClass(mContext, CouseDetailActivity.class);
        intent.putExtra("id", id);
        mContext.startActivity(intent);
    }

    @Override
    public int getLine() {
        return catePosion;
    }

    @Override
    public int getChileCateLine() {
        return chileCatePosion;
    }

    public void handleMessage(Message msg) {
        if (msg.what == CourseBusiness.STATE_GETCOURSE_SUCCESS) {
            list = (List<CourseSum>) msg.obj;
            if (list != null) {
                // An empty page still goes through the steps below: it ends paging and, on page 1,
                // empties the list.
                if (list.size() == 0) {
                    ToastUtil.showToast(mContext, "没有数据");
                }

                // A full page of Constant.pagenum items tells the view more may follow; one item
                // fewer, or none, tells it the end is reached.
                if (list.size() < Constant.pagenum) {
                    iCourseListActivityView.isend();
                } else {
                    iCourseListActivityView.hasnextpage();
                }

                if (page == 1) {
                    adapter.setList(list);
                    iCourseListActivityView.setListDate(adapter);
                    iCourseListActivityView.hidepro();
                    iCourseListActivityView.onReflashend();
                } else if (page > 1) {
                    adapter.addList(list);
                    adapter.notifyDataSetChanged();
                    iCourseListActivityView.onLoadend();
                }
            }
        } else if (msg.what == CourseBusiness.STATE_GETCOURSE_ERROR) {
            iCourseListActivityView.hidepro();
            iCourseListActivityView.onReflashend();
            iCourseListActivityView.onLoadend();
            // Rolls back the load-more increment so the same page is requested next time.
            if (page > 1) {
                page--;
            }
            ToastUtil.showToast(mContext, "获取课程失败");
        } else if (msg.what == CourseBusiness.STATE_GETCATE_SUCCESS) {
            iCourseListActivityView.hidepro();
            // The category reply must hold at least one entry, because the child list is filled
            // from entry 0.
            cateList = (List<CourseOptionsBean>) msg.obj;
            firstAdapter.setList(cateList);
            seconAdapter.setList(cateList.get(0).getChild_list());
            isloadcateend = true;
            // Opens the dialog the user asked for while categories were still loading.
            if (isClickshowcate) {
                iCourseListActivityView.hidepro();
                showCates();
            }
        } else if (msg.what == CourseBusiness.STATE_GET_CATE_ERROR) {
            ToastUtil.showToast(mContext, "获取分类失败");
            // The error payload is expected to be a String.
            LogUtil.Loge(TAG, ((String) msg.obj));
        }
    }

    /**
     * Holds the presenter weakly so pending messages do not keep it alive; onDestroy clears the
     * reference so that later messages are ignored.
     */
    public static class MyHandler extends Handler {
        private WeakReference<CourseListActivityPresenterImpl> weakReference;

        public MyHandler(CourseListActivityPresenterImpl mCouse) {
            weakReference = new WeakReference<CourseListActivityPresenterImpl>(mCouse);
        }

        @Override
        public void handleMessage(Message msg) {
            if (weakReference != null && weakReference.get() != null) {
                weakReference.get().handleMessage(msg);
            }
        }

        public void onDestroy() {
            weakReference = null;
        }
    }


}
