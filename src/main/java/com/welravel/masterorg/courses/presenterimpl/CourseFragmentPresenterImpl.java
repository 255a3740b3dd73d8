/*
 * Lists experience courses page by page for a fragment. getCourse sends the current page with
 * classtype "-6" and is_experience "1", and MyHandler passes each result back into handleMessage.
 * page is the only paging state: onReflash resets it to 1, onLoadMore increments it, and a failed
 * load rolls the increment back. The first page replaces the adapter contents and hands the
 * adapter to the view; later pages append to it.
 */
package com.welravel.masterorg.courses.presenterimpl;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.welravel.masterorg.common.Constant;
import com.welravel.masterorg.common.bean.CourseSum;
import com.welravel.masterorg.courses.adapter.CourseAdapter;
import com.welravel.masterorg.courses.business.CourseBusiness;
import com.welravel.masterorg.courses.controller.CourseController;
import com.welravel.masterorg.courses.ipresenter.ICourseFragmentPresenter;
import com.welravel.masterorg.courses.iview.ICourseFragmentView;
import com.welravel.masterorg.courses.ui.CouseDetailActivity;

import java.lang.ref.WeakReference;
import java.util.List;

public class CourseFragmentPresenterImpl implements ICourseFragmentPresenter {
    /**
     * Created during field initialization, so it binds to the Looper of the thread that constructs
     * the presenter.
     */
    private MyHandler handler = new MyHandler(this);
    private CourseController controller;
    private ICourseFragmentView iView;
    private Context mContext;
    CourseAdapter adapter;
    private int page = 1;
    private String classtype = "-6";
    List<CourseSum> list;

    public CourseFragmentPresenterImpl(ICourseFragmentView iView) {
        // The view must be a support Fragment already attached to an activity; otherwise the cast
        // fails or the context is null.
        mContext = ((Fragment)iView).getActivity();
        this.iView = iView;
        controller = new CourseController(mContext,handler);
        adapter = new CourseAdapter(mContext);
    }

    @Override
    public void getCourse() {
        // Arguments are positional: classtype is the seventh filter, "1" is is_experience, and the
        // rest are null.
        controller.getCourse(page
                ,null
                ,null
                ,null
                ,null
                ,null
                ,null
                ,classtype
                ,null
                ,null
                ,null
                ,null
                ,null
                ,null
                ,"1"
        );
        if(page==1){
            iView.showpro();
        }

    }

    @Override
    public void onReflash() {
        page = 1;
        getCourse();
    }

    @Override
    public void onLoadMore() {
        page++;
        getCourse();
    }

    @Override
    public void clickItem(int position) {
        // Positions above 0 move down by one: tap position 3 opens adapter item 2, while positions
        // 0 and 1 both open item 0.
        if(position>0){
            position--;
        }
        CourseSum bean = (CourseSum) adapter.getItem(position);
        Intent intent = new Intent();
        intent.setClass(mContext,CouseDetailActivity.class);
        intent.putExtra("id",bean.getId());
        mContext.startActivity(intent);

    }

    public  void handleMessage(Message msg) {
        if(msg.what== CourseBusiness.STATE_GETCOURSE_SUCCESS){
            list =  (List<CourseSum>) msg.obj;
            if(list!=null){
                if(list.size()<Constant.pagenum){
                    iView.isend();
                }

                // A null list skips this whole block, including hiding the progress indicator.
                if(page==1){

                    adapter.setList(list);
                    iView.setListDate(adapter);
                    iView.hidepro();
                    iView.onReflashen();
                }else if(page>1){
                    adapter.addList(list);
                    adapter.notifyDataSetChanged();
                    iView.onLoadend();
                }
            }

        }else if(msg.what==CourseBusiness.STATE_GETCOURSE_ERROR){
            // All three end states are cleared because the failed request may have been a first
            // load, a refresh or a load-more.
            iView.hidepro();
            iView.onReflashen();
            iView.onLoadend();
            // Undoes onLoadMore's increment so that the next load-more asks for the same page
            // again. For example, page 2 fails, page drops back to 1, and the next load-more
            // requests 2.
            if(page>1){
                page--;
            }
        }
    }

    /**
     * Static, and holds the presenter only weakly, so queued messages do not keep the presenter
     * alive. Once the presenter is collected or onDestroy clears the reference, messages are
     * dropped.
     */
    public static class MyHandler extends Handler{
        WeakReference<CourseFragmentPresenterImpl> weakReference;
        public MyHandler(CourseFragmentPresenterImpl courseFragmentPresenter) {
            weakReference = new WeakReference<CourseFragmentPresenterImpl>(courseFragmentPresenter);
        }

        @Override
        public void handleMessage(Message msg) {
            if(weakReference!=null&&weakReference.get()!=null){
                weakReference.get().handleMessage(msg);
            }
        }
        public void onDestroy(){
            weakReference = null;
        }
    }
}
