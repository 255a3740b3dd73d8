/*
 * Callbacks through which a presenter drives the index screen. They cover text setters for the org
 * name, counts, state, invite code and head image, show and hide calls for panels and progress,
 * and access to the ad pager and the container. The presenter decides what to show and calls
 * these, and the view only renders.
 */
package com.welravel.masterorg.activty;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.welravel.masterorg.activty.adapter.AdsPageAdapter;

import java.util.List;

public interface IIndexFragmentView {
    void setOrgName(String orgname);
    void setProg(int prog);
    void showInfoView();
    void hideInfoView();
    void setOrderCount(String ordercount);
    void setCouseCount(String courseCount);
    void setEstimate(String estimate);
    void setState(String state);
    void showState();
    void showPic();
    void setInviteCode(String code);
    void setHeadurl(String headurl);

    LinearLayout getContainer();
    void setListView(List<View> views);
    List<View> getListView();
    ViewPager getAdViewPager();
    void showPro();
    void hidePro();
    void hideTeahcer();

    void updateAdViewpager(AdsPageAdapter adsPageAdapter);

    void setAdPagechangeListener(ViewPager.OnPageChangeListener adPagechangeListener);

    void setAdPageCurrentItem(int currentItem);

    void hideShare();
}
