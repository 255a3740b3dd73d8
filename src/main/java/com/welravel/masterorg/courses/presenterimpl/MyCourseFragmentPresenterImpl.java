/*
 * Fetches the my-courses list for one day and fills the view from the reply. The adapter receives
 * the courses, the counter receives the period count, and the calendar moves to the time the reply
 * carries. getMycourse sends the request, and MyHandler hands the result to handleMessage.
 */
package com.welravel.masterorg.courses.presenterimpl;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.welravel.masterorg.common.bean.MyCourse;
import com.welravel.masterorg.common.bean.MyCourseListBean;
import com.welravel.masterorg.courses.adapter.MyCourseAdapter;
import com.welravel.masterorg.courses.business.CourseBusiness;
import com.welravel.masterorg.courses.controller.CourseController;
import com.welravel.masterorg.courses.ipresenter.IMyCourseFragmentPresenter;
import com.welravel.masterorg.courses.iview.IMyCourseFragmentView;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MyCourseFragmentPresenterImpl implements IMyCourseFragmentPresenter {
    /**
     * Built at field initialization, so results arrive on that thread's Looper.
     */
    private MyHandler handler = new MyHandler(this);
    private IMyCourseFragmentView iView;
    private Context mContext;
    private CourseController controller;
    private MyCourseAdapter adapter;
    private MyCourseListBean bean;
    private List<MyCourse> list;
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    public MyCourseFragmentPresenterImpl(IMyCourseFragmentView iView) {
        this.iView = iView;
        // The view must be a support Fragment attached to an activity when the presenter is built.
        mContext = ((Fragment)iView).getActivity();
        controller = new CourseController(mContext, handler);
        adapter = new MyCourseAdapter(mContext);
    }

    @Override
    public void getMycourse(Calendar c) {
        if(c!=null){
            // Sent unpadded as year-month-day. Calendar.MONTH starts at 0, so month index 0 goes
            // out as 1, and day 5 goes out as 5, not 05.
            controller.getMyCourse(c.get(Calendar.YEAR)+"-"
                    +(c.get(Calendar.MONTH)+1)+"-"
                    +c.get(Calendar.DAY_OF_MONTH)
            );
        }else{
            // A null day passes null as the date.
            controller.getMyCourse(null);
        }

    }

    public void handleMessage(Message msg) {
        // Only the success flag is handled; any other message, including an error, is ignored.
        if (msg.what == CourseBusiness.STATE_GETMYCOURSE_SUCCESS) {
            bean = (MyCourseListBean) msg.obj;
            list = bean.getCourses();
            adapter.setlist(list);
            iView.setAdapter(adapter);
            iView.setnum(bean.getPeriod_count());
            // The time is in seconds and is multiplied by 1000 for Date, in long arithmetic
            // because of the L suffix; a value of 0 or less leaves the calendar unchanged.
            if(bean.getTime()>0L){
                Calendar ca = Calendar.getInstance();
                format.format(new Date(bean.getTime()*1000L));
                ca.setTime( new Date(bean.getTime()*1000L));
                iView.updateCalendar(ca);
            }

        }
    }



    /**
     * Holds the presenter weakly so queued messages do not keep it alive; messages that arrive
     * after it is collected are dropped.
     */
    public static class MyHandler extends Handler {
        WeakReference<MyCourseFragmentPresenterImpl> presenterWeakReference;

        public MyHandler(MyCourseFragmentPresenterImpl presenter) {
            presenterWeakReference = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            if (presenterWeakReference != null
                    && presenterWeakReference.get() != null) {
                presenterWeakReference.get().handleMessage(msg);
            }
        }
    }
}
