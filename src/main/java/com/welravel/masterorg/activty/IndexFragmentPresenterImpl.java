/*
 * Presents the index screen: it asks the controller for index, count, certification and share
 * data, then fills the view as each reply arrives. Replies come back as messages to MyHandler, and
 * handleMessage routes them by their what code. Each reply is stored in a field and then passed to
 * the matching set method, so the set methods do nothing until their data has arrived. The ad
 * carousel adds a single-thread timer that sends message 999 every six seconds, which moves the
 * pager one page on the handler's thread. onDestroy stops that timer.
 */
package com.welravel.masterorg.activty;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.welravel.masterorg.R;
import com.welravel.masterorg.activty.adapter.AdsPageAdapter;
import com.welravel.masterorg.activty.business.MainBusiness;
import com.welravel.masterorg.activty.controller.MainController;
import com.welravel.masterorg.common.bean.AdinfoBean;
import com.welravel.masterorg.common.bean.AnthenBean;
import com.welravel.masterorg.common.bean.AnthenTypeBean;
import com.welravel.masterorg.common.bean.InfoCountBean;
import com.welravel.masterorg.common.bean.InviteBean;
import com.welravel.masterorg.common.bean.OrgInfoBean;
import com.welravel.masterorg.common.bean.ShareInfoVo;
import com.welravel.masterorg.common.util.ShareUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class IndexFragmentPresenterImpl implements IIndexFragmentPresenter {

    private IIndexFragmentView indexFragmentView;
    private Context context;
    private MainController controller;
    private OrgInfoBean orgInfoBean;// 机构信息
    private InfoCountBean infoCountBean; //数量统计信息
    private AnthenBean anthenBean; //认证信息
    private AnthenTypeBean anthenTypeBean;
    /**
     * Built in the field initializer, before the constructor body runs, so it already exists when
     * it is passed to the controller. It holds this presenter only weakly.
     */
    private MyHandler mHandler = new MyHandler(this);
    private AdsPageAdapter adsPageAdapter;
    private ArrayList<AdinfoBean> listAd;

    /**
     * Read by the page listener when each page event fires, so the listener always sees the list
     * that setAd most recently rebuilt.
     */
    List<View> dots;// 引导点集合
    /**
     * Shared by manual swipes and timer ticks, so auto-advance continues from the page the user
     * last chose.
     */
    int currentItem;
    /**
     * Created lazily in setAd and set back to null in onDestroy, so a later setAd can start a
     * fresh timer.
     */
    ScheduledExecutorService scheduledExecutorService;
    InviteBean inviteBean; // 邀请 信息
    ShareUtil shareUtil; // 邀请分享

    /**
     * The view must be both a Fragment and an IndexFragment, because both casts run here. The
     * context is captured once, at construction.
     */
    public IndexFragmentPresenterImpl(IIndexFragmentView indexFragmentView) {
        this.indexFragmentView = indexFragmentView;
        context = ((Fragment)indexFragmentView).getActivity();
        controller = new MainController(((IndexFragment) indexFragmentView).getActivity(), mHandler);
        shareUtil = new ShareUtil();
    }

    @Override
    public void initDate() {
        // For teachers, the share and teacher sections are hidden before any data is requested.
        if (MasterOrgApplication.newInstance().isTeacher()) {
            indexFragmentView.hideShare();
            indexFragmentView.hideTeahcer();
        }
        // The progress indicator stays up until the STATE_GETINFO_SUCCESS message hides it.
        indexFragmentView.showPro();
        // The two requests run independently, so their replies can reach handleMessage in either
        // order.
        controller.getIndexInfo();
        controller.getShare();
    }

    @Override
    public void setOrgInf() {
        if (orgInfoBean != null) {
            indexFragmentView.setOrgName(orgInfoBean.getName());
            indexFragmentView.setProg(orgInfoBean.getInfoLevel());
            indexFragmentView.setHeadurl(orgInfoBean.getAvatar());
            indexFragmentView.setInviteCode(orgInfoBean.getInvitationCode());
        }
    }

    @Override
    public void setCount() {
        if (infoCountBean != null) {
            // String concatenation turns each count into text, for example 5 becomes "5".
            indexFragmentView.setCouseCount("" + infoCountBean.getCouseCount());
            indexFragmentView.setOrderCount("" + infoCountBean.getOrderCount());
            indexFragmentView.setEstimate("" + infoCountBean.getCreditCount());
        }
    }

    @Override
    public void setAnthen() {
        if (anthenBean != null) {
            // A result of 2 on all three checks shows the picture. Otherwise the first result that
            // is not 2, checked in the order business license, organization, then legal, picks the
            // state name. For example, license 2, organization 1 and legal 0 give index 1.
            if (2 == anthenBean.getBusinessLicenseRes() && 2 == anthenBean.getLegalAuthenRes() && 2 == anthenBean.getOrganizationRes()) {

                indexFragmentView.showPic();
            } else {
                indexFragmentView.showState();
                int index = 0;

                if (2 != anthenBean.getBusinessLicenseRes()) {
                    index = anthenBean.getBusinessLicenseRes();
                } else if (2 != anthenBean.getOrganizationRes()) {
                    index = anthenBean.getOrganizationRes();
                } else if (2 != anthenBean.getLegalAuthenRes()) {
                    index = anthenBean.getLegalAuthenRes();
                }
                // anthenTypeBean is read without a null check, so the type-names message is
                // expected to arrive before this one. The index must also be a valid position in
                // that list.
                indexFragmentView.setState(anthenTypeBean.getTypeName().get(index));
            }

        }
    }

    @Override
    public void setAd() {
        // Each call rebuilds the adapter, the listener and the dots from the current listAd.
        if (listAd != null) {
            adsPageAdapter = new AdsPageAdapter(listAd, ((IndexFragment) indexFragmentView).getActivity());
            indexFragmentView.updateAdViewpager(adsPageAdapter);
            dots = indexFragmentView.getListView();
            indexFragmentView.setAdPagechangeListener(new ViewPager.OnPageChangeListener() {
                // Starts at 0 to match the first dot, which is drawn "on" when the dots are built.
                private int oldPosition = 0;

                @Override
                public void onPageSelected(int position) {
                    currentItem = position;
                    dots.get(oldPosition).setBackgroundResource(R.drawable.home_symbol_off);
                    dots.get(position).setBackgroundResource(R.drawable.home_symbol_on);
                    oldPosition = position;
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // The list is emptied and refilled so it holds exactly one dot per ad, and each dot's
            // index matches its page position.
            if (dots == null) {
                dots = new ArrayList<View>();
            } else {
                dots.clear();
            }
            LinearLayout containerView = indexFragmentView.getContainer();
            // Removes the dots from any earlier call before the new ones are added.
            containerView.removeAllViews();
            for (int i = 0; i < listAd.size(); i++) {

                View view = new View(((IndexFragment) indexFragmentView).getActivity());
                if (i == 0) {
                    view.setBackgroundResource(R.drawable.home_symbol_on);

                } else {
                    view.setBackgroundResource(R.drawable.home_symbol_off);
                }
                // The dots are 15 by 15 pixels, with 5 pixels of space on each side.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(15, 15);
                lp.setMargins(5, 0, 5, 0);
                containerView.addView(view, lp);
                dots.add(view);
            }
            // While an existing timer is still running, repeated setAd calls do not start another
            // one.
            if (scheduledExecutorService == null || scheduledExecutorService.isShutdown()) {
                scheduledExecutorService =
                        Executors.newSingleThreadScheduledExecutor();
                // 每 6 秒自动切换一次广告页
                scheduledExecutorService.scheduleAtFixedRate(new Runnable() {
                    @Override
                    public void run() {
                        // The timer thread must not touch views, so it only posts message 999. The
                        // first tick comes six seconds after scheduling.
                        mHandler.sendEmptyMessage(999);
                    }
                }, 6, 6, TimeUnit.SECONDS);
            }


        }
    }

    @Override
    public void onDestroy() {
        // Shutting down stops any further ticks. Setting the field to null lets a later setAd
        // create a new timer.
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
        }
        scheduledExecutorService = null;
    }

    @Override
    public void shareInviter() {
        // Does nothing until the share data has arrived.
        if (inviteBean != null) {
            ShareInfoVo shareInfoVo = new ShareInfoVo();
            shareInfoVo.setContent(inviteBean.getTitle());
            shareInfoVo.setImgurl(inviteBean.getImg());

            try {
                if (inviteBean.getImg() != null) {
                    // The cache is looked up by imgfiel, which the load listener in handleMessage
                    // sets. It holds the image URL after a successful load, or a drawable URI
                    // after a failed one. Any exception here is printed, and the share goes ahead
                    // without a file path.
                    File file = ImageLoader.getInstance().getDiscCache().get(inviteBean.getImgfiel());
                    shareInfoVo.setImgFilePath(file.getPath());
                } else {
                    shareInfoVo.setImgFilePath(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            shareInfoVo.setTitle(inviteBean.getTitle());
            shareInfoVo.setUrl(inviteBean.getInvite_url());

            shareUtil.showShare(shareInfoVo, context);
        }


    }

    /**
     * Static and holding only a weak reference, so pending messages do not keep the presenter
     * alive.
     */
    public static class MyHandler extends Handler {
        WeakReference<IIndexFragmentPresenter> presenter;

        public MyHandler(IIndexFragmentPresenter presenter) {
            this.presenter = new WeakReference<IIndexFragmentPresenter>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (presenter != null && presenter.get() != null) {
                // The cast only works when the referenced presenter is this implementation.
                IndexFragmentPresenterImpl impl = (IndexFragmentPresenterImpl) presenter.get();
                impl.handleMessage(msg);
            }

        }
    }

    public void handleMessage(Message msg) {
        // After a login, the index request is sent again with the progress indicator shown.
        if (msg.what == MainBusiness.STATE_LOGIN_SUCCESS) {
            indexFragmentView.showPro();
            controller.getIndexInfo();
        } else if (msg.what == MainBusiness.STATE_GETINFO_SUCCESS) {
            orgInfoBean = (OrgInfoBean) msg.obj;
            setOrgInf();
            indexFragmentView.hidePro();

        } else if (msg.what == MainBusiness.STATE_GETINDEXAD_SUCCESS) {
            listAd = (ArrayList<AdinfoBean>) msg.obj;
            setAd();

        } else if (msg.what == MainBusiness.STATE_GETANTHENTYPE_SUCCESS) {
            // Only stored here; setAnthen reads it later to turn a result code into a name.
            anthenTypeBean = (AnthenTypeBean) msg.obj;
        } else if (msg.what == MainBusiness.STATE_GETINFOCOUNT_SUCCESS) {
            infoCountBean = (InfoCountBean) msg.obj;
            setCount();
        } else if (msg.what == MainBusiness.STATE_GETANTHEN_SUCCESS) {
            anthenBean = (AnthenBean) msg.obj;
            setAnthen();
        } else if (msg.what == 999) {
            if (listAd != null && !listAd.isEmpty()) {
                // Wraps to the first page. For example, with 3 ads, currentItem 2 becomes (2+1)%3
                // = 0.
                currentItem = (currentItem + 1) % listAd.size();
                indexFragmentView.setAdPageCurrentItem(currentItem);
            }
        }else if( msg.what == MainBusiness.STATE_GETSHARE_SUCCESS){
            inviteBean = (InviteBean)msg.obj;
            // Preloads the invite image so that shareInviter can find it in the disc cache. The
            // listener decides which key it will look up.
            ImageLoader.getInstance().loadImage(inviteBean.getImg(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    // On failure, the image address is replaced with a fixed fallback. A bundled
                    // drawable URI is requested through the loader and recorded as the cache key.
                    inviteBean.setImg("http://www.org-portal.example/res/home/images/qtimg/qlogon.png");
                    ImageLoader.getInstance().loadImage("drawable://2130837557",null);
                    inviteBean.setImgfiel("drawable://2130837557");
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    // On success, the image URL itself serves as the cache key.
                    inviteBean.setImgfiel(inviteBean.getImg());

                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });




        }

    }
}
