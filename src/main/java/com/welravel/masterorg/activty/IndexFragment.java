/*
 * Home screen fragment showing the org name, head image, profile progress, order, course and
 * estimate counts, invite code and an ad pager. Once its view exists it binds the views, creates a
 * presenter and asks it to load data, and the presenter pushes results back through the
 * IIndexFragmentView setters. Two view stubs are inflated on demand. Taps go to OnClick for bound
 * views or to onClick for stub contents, and most of them open another activity. The host activity
 * must implement OnFragmentInteractionListener, which receives progress signals, and any posted
 * String event triggers a reload.
 */
package com.welravel.masterorg.activty;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.welravel.masterorg.R;
import com.welravel.masterorg.activty.adapter.AdsPageAdapter;
import com.welravel.masterorg.classmates.ui.MatesListActivity;
import com.welravel.masterorg.common.util.CommonUtil;
import com.welravel.masterorg.common.util.LogUtil;
import com.welravel.masterorg.common.util.ShareUtil;
import com.welravel.masterorg.courses.ui.CourseListActivity;
import com.welravel.masterorg.estimate.ui.EstimatetActivity;
import com.welravel.masterorg.order.ui.CheckinActivity;
import com.welravel.masterorg.order.ui.OrderListActivity;
import com.welravel.masterorg.teacher.ui.TeacherListActivity;
import com.welravel.masterorg.teacherinfo.ui.TeacCertificationActivity;
import com.welravel.masterorg.teacherinfo.ui.TeacherInfoOneActivity;
import com.welravel.masterorg.user.ui.OrgCertificationActivity;
import com.welravel.masterorg.user.ui.OrgDataOneActivity;
import com.welravel.masterorg.user.ui.OrgPicsActivity;
import com.welravel.masterorg.wallet.ui.WalletActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.List;

public class IndexFragment extends Fragment implements IIndexFragmentView,View.OnClickListener {


    /**
     * ButterKnife.inject fills these fields in onViewCreated. The ones marked Optional can stay
     * null until the matching stub is inflated.
     */
    @InjectView(R.id.rl_empty) RelativeLayout rlEmpty;
    @InjectView(R.id.home_txtsubview) ViewStub viewStub;
    @InjectView(R.id.home_videosubview) ViewStub viewStubVideo;
    @InjectView(R.id.pb) ProgressBar progressBarInfo;
    @InjectView(R.id.tv_info) TextView textViewInfo;
    @InjectView(R.id.tv_pro) TextView textViewPro;
    @InjectView(R.id.vp_ad) ViewPager viewPagerAd;
    @InjectView(R.id.iv_head) ImageView imageViewHead;
    @InjectView(R.id.tv_orgname) TextView textViewName;
    @InjectView(R.id.tv_ordercount) TextView textViewOrder;
    @InjectView(R.id.tv_cousecount) TextView textViewCourse;
    @InjectView(R.id.tv_estimatecount) TextView textViewEstimate;
    @InjectView(R.id.tv_invite) TextView textViewInvite;
    @InjectView(R.id.tv) @Optional TextView textViewStateTitle;
    @InjectView(R.id.rl_state) @Optional RelativeLayout rlState;
    @InjectView(R.id.tv_video) @Optional TextView textViewVideo;
    @InjectView(R.id.tv_pic) @Optional TextView textViewPic;
    @InjectView(R.id.tv_state) @Optional TextView textViewState;
    @InjectView(R.id.home_fragment_container_view) LinearLayout layoutContainer;
    @InjectView(R.id.rl_pullad) RelativeLayout rlPullad;
    @InjectView(R.id.rl_teacher) RelativeLayout rlTeahcer;

    /**
     * List of views handed over by the presenter through setListView and returned unchanged by
     * getListView.
     */
    private List<View> dots;

    ShareUtil shareUtil;
    /**
     * Set in onAttach from the host activity and cleared in onDetach, so it is null whenever the
     * fragment is detached.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Created anew in each onViewCreated, and it talks back to this fragment through
     * IIndexFragmentView.
     */
    IIndexFragmentPresenter presenter;

    public static IndexFragment newInstance() {
        IndexFragment fragment = new IndexFragment();
        return fragment;
    }
    public IndexFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_index, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first because the presenter and the visibility call below work on the
        // injected fields.
        ButterKnife.inject(this,view);
        shareUtil=new  ShareUtil();
        // A recreated view replaces the presenter; the earlier one stops its work first.
        if (presenter != null) presenter.onDestroy();
        presenter = new IndexFragmentPresenterImpl(this);
        presenter.initDate();
        // The empty panel stays visible until setOrgName hides it, and tapping it runs initDate
        // again.
        rlEmpty.setVisibility(View.VISIBLE);
        // Registration is paired with unregister in onDestroyView, so each view lifetime registers
        // the fragment once. EventBus throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this);
    }
    public void onButtonPressed(Uri uri) {
        // Sends type 0 to the host only while a listener is attached.
        if (mListener != null) {
            mListener.onFragmentInteraction(0);
        }
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast makes a host that lacks the interface fail at attach time, with a message
        // naming the activity, instead of at first use.
        try {
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * showPro sends 1, while hidePro and onButtonPressed send 0.
         */
        void onFragmentInteraction(int type);
    }
    @Override
    public ViewPager getAdViewPager() {
        return null;
    }

    @Override
    public void updateAdViewpager(AdsPageAdapter adsPageAdapter) {
        viewPagerAd.setAdapter(adsPageAdapter);
    }

    @Override
    public void setOrgName(String orgname) {
        // A null or empty name leaves the previous text in place, but the empty panel is still
        // hidden below.
        if(!TextUtils.isEmpty(orgname)) {
            textViewName.setText(orgname);
            // Line count is known only after layout, so the check is posted. A name that wraps
            // onto two or more lines is shrunk to 16sp.
            textViewName.post(new Runnable() {
                @Override
                public void run() {
                    if (textViewName.getLineCount() > 1) {
                        getResources().getDimension(R.dimen.normal_sp);
                        textViewName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    }
                }
            });
        }
        rlEmpty.setVisibility(View.GONE);
    }

    @Override
    public void setProg(int prog) {

        progressBarInfo.setProgress(prog);
        textViewPro.setText(String.valueOf(prog));
        // For example, 100 or more shows info_complete, while 80 shows update_info. The raw number
        // is written to textViewPro in every case.
        if(prog>=100){
            textViewInfo.setText(R.string.info_complete);
        }else{
            textViewInfo.setText(R.string.update_info);
        }

    }
    @Override
    public void showInfoView(){
    }

    @Override
    public void hideInfoView(){
    }

    @Override
    public void setOrderCount(String ordercount) {
        textViewOrder.setText(ordercount);

    }

    @Override
    public void setCouseCount(String count) {
        textViewCourse.setText(count);
    }

    @Override
    public void setEstimate(String estimate) {
        textViewEstimate.setText(estimate);
    }

    @Override
    public void setState(String state) {
        // textViewState exists only after showState has inflated its stub, so state text set
        // before that is dropped.
        if(textViewState!=null) {
            textViewState.setText(state);
        }
    }

    @Override
    public void showState() {
        // A null textViewState marks the stub as not yet inflated. The guard matters because a
        // ViewStub can be inflated only once, and a second call throws.
        if(textViewState==null) {
            View v=viewStub.inflate();
            textViewState= (TextView) ButterKnife.findById(v, R.id.tv_state);
            textViewStateTitle= (TextView) ButterKnife.findById(v, R.id.tv);
            // The stub contents are found by hand because injection ran before they existed. The
            // panel is wired to onClick rather than OnClick.
            rlState=(RelativeLayout)ButterKnife.findById(v,R.id.rl_state);
            rlState.setOnClickListener(this);
            // Teachers see the identity title in place of the layout's default text.
            if(MasterOrgApplication.newInstance().isTeacher())
                textViewStateTitle.setText(R.string.identity);
        }
    }

    @Override
    public void showPic() {
        // Follows the same one-time inflation pattern as showState, with textViewVideo as the
        // flag.
        if(textViewVideo==null) {
            View v=viewStubVideo.inflate();
            textViewVideo= (TextView) ButterKnife.findById(v, R.id.tv_video);
            textViewPic= (TextView) ButterKnife.findById(v, R.id.tv_pic);
            textViewVideo.setOnClickListener(this);
            textViewPic.setOnClickListener(this);
        }
    }

    @Override
    public void setInviteCode(String code) {
        // Shows the code after a fixed label and also stores it in the application's inviteCode
        // field.
        textViewInvite.setText("您的邀请码 " + code);
        MasterOrgApplication.newInstance().inviteCode=code;

    }

    @Override
    public void setHeadurl(String headurl) {
        // Universal Image Loader loads asynchronously, so the image appears once it has been
        // fetched.
        ImageLoader.getInstance().displayImage(headurl,imageViewHead);

    }


    @Override
    public LinearLayout getContainer() {
        return layoutContainer;
    }

    @Override
    public void setListView(List<View> views) {
        dots=views;
    }

    @Override
    public List<View> getListView() {
        return dots;
    }

    @Override
    public void showPro() {
        // Uses mListener without a check, so it may only be called while the fragment is attached.
        mListener.onFragmentInteraction(1);
    }

    @Override
    public void hidePro() {
        mListener.onFragmentInteraction(0);
    }

    @Override
    public void hideTeahcer() {
        // GONE removes the panel from layout, not just from sight.
        rlTeahcer.setVisibility(View.GONE);
    }

    @Override
    public void hideShare() {
        rlPullad.setVisibility(View.GONE);
    }


    @Override
    public void setAdPagechangeListener(ViewPager.OnPageChangeListener listener) {
        // This listener slot holds a single listener, so each call replaces the previous one.
        viewPagerAd.setOnPageChangeListener(listener);
    }

    @Override
    public void setAdPageCurrentItem(int item) {
        viewPagerAd.setCurrentItem(item);
    }

    /**
     * Handles taps on views inflated from the stubs, which are wired here with
     * setOnClickListener(this). Ids not listed are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_state:
                Intent intent=new Intent();
                // The role flag comes from the application instance, the same flag that changed
                // the title in showState.
                if(!MasterOrgApplication.newInstance().isTeacher())
                    intent.setClass(getActivity(),OrgCertificationActivity.class);
                else
                    intent.setClass(getActivity(),TeacCertificationActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_video:
                intent=new Intent();
                intent.setClass(getActivity(),OrgPicsActivity.class);
                // The isvideo extra set to 1 is the only difference from the tv_pic case, which
                // opens the same activity without it.
                intent.putExtra("isvideo",1);
                startActivity(intent);
                break;
            case R.id.tv_pic:
                intent = new Intent(getActivity(),OrgPicsActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
    /**
     * Receives taps from the listeners attached during injection, and Optional lets ids missing
     * from the layout be skipped instead of failing. tv_video and tv_pic are also listed here, but
     * the stub views found later are wired to onClick.
     */
    @OnClick({R.id.rl_empty,R.id.rl_head,R.id.rl_teacher,R.id.rl_course,R.id.rl_order,R.id.rl_student,R.id.rl_wallet,
                R.id.rl_inviter,R.id.tv_inviteshare,R.id.rl_pullad,
                R.id.rl_checkin,R.id.iv_help,R.id.rl_estimate,R.id.tv_video,R.id.tv_pic})
    @Optional
    void OnClick(View view){
        switch (view.getId()){
            case R.id.rl_course:
                startActivity(new Intent(getActivity(),CourseListActivity.class));
                break;
            case R.id.rl_empty:
                // Retries the load when the empty panel is tapped.
                presenter.initDate();
                break;
            case R.id.rl_head:
                if(!MasterOrgApplication.newInstance().isTeacher())
                    startActivity(new Intent(getActivity(),OrgDataOneActivity.class));
                else
                    startActivity(new Intent(getActivity(),TeacherInfoOneActivity.class));
                break;
            case R.id.rl_order:
                startActivity(new Intent(getActivity(),OrderListActivity.class));
                break;
            case R.id.rl_estimate:
                Intent intent=new Intent();
                intent.setClass(getActivity(),EstimatetActivity.class);
                intent.putExtra("type",2);
                startActivity(intent);
                break;
            // All three sharing entries run the same presenter action.
            case R.id.rl_pullad:
            case R.id.rl_inviter:
            case R.id.tv_inviteshare:
                presenter.shareInviter();
                break;
            case R.id.rl_teacher:
                startActivity(new Intent(getActivity(),TeacherListActivity.class));
                break;
            case R.id.rl_student:
                startActivity(new Intent(getActivity(),MatesListActivity.class));
                break;
            case R.id.rl_wallet:
                startActivity(new Intent(getActivity(),WalletActivity.class));
                break;
            case R.id.rl_checkin:
                startActivity(new Intent(getActivity(),CheckinActivity.class));
                break;
            case R.id.iv_help:
                intent = new Intent();
                intent.setClass(getActivity(), WebActivity.class);
                // The help address is built from the help_url string resource by
                // CommonUtil.appendRequesturl and passed as the url extra.
                intent.putExtra("url",CommonUtil.appendRequesturl(R.string.help_url));
                startActivity(intent);
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the presenter stop its work when the fragment itself is destroyed, not only when
        // the view is recreated.
        presenter.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // While the fragment has no view it is unregistered, so String events posted then do not
        // reach it.
        EventBus.getDefault().unregister(this);
    }

    // Reloads the data whenever a String event is posted
    public void onEventMainThread(String message){
        // EventBus finds this public method by its onEventMainThread name and String parameter and
        // delivers the event on the main thread. This lets the reload reach the views directly.
        presenter.initDate();
        LogUtil.Loge("bj============","IndexFragment eventbus进来了");
    }
}
