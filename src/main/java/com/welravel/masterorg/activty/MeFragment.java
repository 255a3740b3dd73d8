/*
 * Shows the user's own page. onCreateView inflates and binds the layout, creates the presenter and
 * fires three presenter requests, then reads the installed app version. The presenter answers
 * through setData, setVersion and setInvitetion, which fill the views and the fields that OnClick
 * later reads: uid, invitetion, version and autoUpdate. OnClick dispatches each row to another
 * screen, a share sheet, an update check or logout. One shared AlertDialog serves both showPhoto
 * and showShare. EventBus registration in onCreateView is paired with unregistration in onDestroy.
 */
package com.welravel.masterorg.activty;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welravel.masterorg.R;
import com.welravel.masterorg.common.bean.AppVersionVo;
import com.welravel.masterorg.common.bean.InvitetionBean;
import com.welravel.masterorg.common.bean.MeUserInfoBean;
import com.welravel.masterorg.common.bean.ShareInfoVo;
import com.welravel.masterorg.common.util.AutoUpdate;
import com.welravel.masterorg.common.util.LogUtil;
import com.welravel.masterorg.common.util.ShareUtil;
import com.welravel.masterorg.teacherinfo.ui.TeacherInfoOneActivity;
import com.welravel.masterorg.user.ipresenter.IUserMePresenter;
import com.welravel.masterorg.user.ipresenterimpl.UserMePresenterImpl;
import com.welravel.masterorg.user.iview.IMeFragmentView;
import com.welravel.masterorg.user.ui.AboutUsActivity;
import com.welravel.masterorg.user.ui.BindEmailActivity;
import com.welravel.masterorg.user.ui.ReturnBackActivity;
import com.welravel.masterorg.user.ui.SetPassWordActivity;
import com.welravel.masterorg.user.ui.UserHomePageActivity;
import com.welravel.masterorg.widget.CircularImage;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link com.welravel.masterorg.activty.MeFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link com.welravel.masterorg.activty.MeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MeFragment extends Fragment implements IMeFragmentView {
    /**
     * Set in onAttach from the host activity and cleared in onDetach; only onButtonPressed reads
     * it.
     */
    private OnFragmentInteractionListener mListener;

    private View mView;

    @InjectView(R.id.mefragment_top_image_icon)
    CircularImage mHead;
    @InjectView(R.id.mefragment_top_username)
    TextView mUserName;
    @InjectView(R.id.app_img)
    ImageView app_img;
    @InjectView(R.id.app_txt)
    TextView app_txt;
    @InjectView(R.id.bind_txt)
    TextView bind_txt;

    /**
     * Inflater from the host activity, used by both dialog methods; it is set in onCreateView, so
     * those methods depend on that having run.
     */
    private LayoutInflater mInflater;
    /**
     * One dialog reused by showPhoto and showShare, created on the first call to either. Window
     * settings applied by one stay in place for the other.
     */
    private AlertDialog builder;
    private IUserMePresenter presenter;
    private InvitetionBean invitetion;

    /**
     * Created in setVersion only when a non-null version arrives, and destroyed in onDestroy.
     */
    private AutoUpdate autoUpdate;

    /**
     * Starts as an empty object rather than null, so the rel_check branch compares versions even
     * before any server reply; setVersion replaces it, possibly with null.
     */
    private AppVersionVo version = new AppVersionVo();
    /**
     * Installed package versionCode, widened from int to double by getCurrentVersion so it can be
     * compared with the server version; 0.0 until that runs.
     */
    public double versionCode = 0.0;
    public String versionName = "";
    private TextView ok_txt;
    /**
     * Mobile number taken from setData and passed to the user home page; null until setData runs.
     */
    private String uid;

    ShareUtil shareUtil;

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment MeFragment.
     */
    public static MeFragment newInstance() {
        MeFragment fragment = new MeFragment();
        return fragment;
    }

    public MeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_me, container, false);
        // Binding must happen before any of the view fields are touched below.
        ButterKnife.inject(this, mView);
        shareUtil = new ShareUtil();
        presenter = new UserMePresenterImpl(this);
        mInflater = LayoutInflater.from(getActivity());
        // Results arrive through setData, setVersion and setInvitetion.
        presenter.getMeFragment();
        presenter.getAppLevel("org");
        presenter.getMyInvitation();
        // Writes the installed versionName into app_txt; setVersion later replaces that text with
        // the server name when the server version is newer.
        getCurrentVersion();
        // Without this registration onEventMainThread would never be called.
        EventBus.getDefault().register(this);

        return mView;
    }

    @OnClick(value = {R.id.rel_head, R.id.rel_email, R.id.rel_updatePwd, R.id.rel_invitation, R.id.rel_opinion, R.id.rel_check, R.id.rel_about, R.id.btn_back, R.id.btn_exit})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.rel_head:
                // Teachers open their own info screen; everyone else opens the home page, keyed by
                // the mobile number kept in uid.
                if (MasterOrgApplication.newInstance().isTeacher()) {
                    startActivity(new Intent(getActivity(), TeacherInfoOneActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), UserHomePageActivity.class);
                    intent.putExtra("mobile", uid);
                    startActivity(intent);
                }

                break;
            case R.id.rel_email:
                startActivity(new Intent(getActivity(), BindEmailActivity.class));
                break;
            case R.id.rel_updatePwd:
                Intent setPwd = new Intent();
                setPwd.setClass(getActivity(), SetPassWordActivity.class);
                setPwd.putExtra("title", "修改密码");
                setPwd.putExtra("type", 2);
                startActivity(setPwd);
                break;
            case R.id.rel_invitation:
                // Before the invitation has arrived, or after its request failed, there is nothing
                // to share.
                if (invitetion == null) break;
                // Share content comes from the invitation: its avatar as the image, its title and
                // its invite URL, with a fixed content text.
                ShareInfoVo shareInfoVo = new ShareInfoVo();
                shareInfoVo.setContent("名师宝诚邀您");
                shareInfoVo.setImgurl(invitetion.getAvatar());
                shareInfoVo.setTitle(invitetion.getTitle());
                shareInfoVo.setUrl(invitetion.getInvite_url());
                shareUtil.showShare(shareInfoVo, getActivity());
                break;
            case R.id.rel_opinion:
                startActivity(new Intent(getActivity(), ReturnBackActivity.class));
                break;
            case R.id.rel_check:
                // version is null only if setVersion received null, in which case the click does
                // nothing. Example: server 14 against installed 13.0 calls autoUpdate.check(true);
                // server 13 shows the no-update dialog.
                if (version != null) {
                    if (version.getVersion() > versionCode)
                        autoUpdate.check(true);
                    else
                        showPhoto();
                }

                break;
            case R.id.rel_about:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.btn_exit:
                // Finishing the host activity removes it from the back stack, so Back from the
                // login screen does not return here.
                presenter.logout();
                getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    public void showPhoto() {
        if (builder == null)
            builder = new AlertDialog.Builder(mInflater.getContext()).create();
        // show() comes before setContentView because AlertDialog builds its own content when first
        // shown, which would replace a view set earlier.
        builder.show();
        Window window = builder.getWindow();
        View addView = mInflater.inflate(R.layout.alert_app_update_no, null);
        window.setContentView(addView);
        window.setGravity(Gravity.CENTER);
        ok_txt = (TextView) addView.findViewById(R.id.ok_txt);
        // A fresh layout and listener are installed on every call; OK cancels the shared dialog.
        ok_txt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                builder.cancel();
            }
        });
    }

    public void showShare() {
        if (builder == null)
            builder = new AlertDialog.Builder(mInflater.getContext()).create();
        builder.show();
        Window window = builder.getWindow();
        View addView = mInflater.inflate(R.layout.alert_share_dialog, null);
        window.setContentView(addView);
        // Bottom gravity and the mystyle animation remain on the shared window afterwards;
        // showPhoto resets gravity to center but leaves the animation.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle);
        builder.show();
        TextView dismissTxt = (TextView) addView.findViewById(R.id.dismissTxt);
        ImageView weiXinFriend = (ImageView) addView.findViewById(R.id.activity_my_invite_weixin);
        ImageView weiXinLoops = (ImageView) addView.findViewById(R.id.activity_my_invite_friend);

        window.setContentView(addView);
        addView.invalidate();
        addView.requestLayout();
        dismissTxt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                builder.dismiss();

            }
        });
        // All three views only dismiss the dialog; no sharing is started from here.
        weiXinFriend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                builder.dismiss();

            }
        });
        weiXinLoops.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                builder.dismiss();
            }
        });
    }

    @Override
    public void setData(MeUserInfoBean meUserInfoBean) {
        ImageLoader.getInstance().displayImage(meUserInfoBean.getAvatar(), mHead);
        uid = meUserInfoBean.getMobile();
        // The mobile number serves as the displayed user name and is kept in uid for the rel_head
        // click.
        mUserName.setText(meUserInfoBean.getMobile());
        // TextUtils.isEmpty treats null and "" alike, so the bind hint shows unless a non-empty
        // email is present.
        if (!TextUtils.isEmpty(meUserInfoBean.getEmail())) {
            bind_txt.setVisibility(View.GONE);
        } else {
            bind_txt.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void setVersion(AppVersionVo version) {
        this.version = version;
        // Example: server version 14 against installed 13.0 reveals app_img and app_txt, with the
        // server's name as the text; an equal or lower version leaves them untouched.
        if (version != null && version.getVersion() > versionCode) {
            app_img.setVisibility(View.VISIBLE);
            app_txt.setVisibility(View.VISIBLE);
            app_txt.setText(version.getName());
        }
        // Returning on null skips the log and keeps any earlier autoUpdate.
        if (version == null) return;
        LogUtil.Loge("bj===========", version.getUrl());
        // Rebuilt with a fresh presenter on every setVersion call with a version. A previous
        // instance is replaced without destroy.
        autoUpdate = new AutoUpdate(getActivity(), new UserMePresenterImpl(this), version);
    }

    @Override
    public void setInvitetion(InvitetionBean invitetion) {
        this.invitetion = invitetion;
    }


    public void onButtonPressed(Uri uri) {
        // mListener is null outside the attach–detach window.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host must implement the listener; otherwise attaching fails with a
            // ClassCastException naming the host.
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
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        public void onFragmentInteraction(Uri uri);
    }

    public void getCurrentVersion() {
        PackageInfo info;
        try {
            // Flag 0 asks for basic package info only, which is enough for versionCode and
            // versionName.
            info = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            versionCode = info.versionCode;
            versionName = info.versionName;
            app_txt.setText(versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // On failure versionCode stays 0.0 and versionName stays empty.
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        // autoUpdate is null when setVersion never received a version.
        if (null != autoUpdate) {
            autoUpdate.destroy();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for every posted String event, whatever its content,
     * and each one hides the bind hint.
     */
    public void onEventMainThread(String eventCenter) {
        bind_txt.setVisibility(View.GONE);
        LogUtil.Loge("bj============", "MeFragment eventbus进来了");

    }
}
