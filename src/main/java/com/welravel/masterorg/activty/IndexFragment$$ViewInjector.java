/*
 * Binds the index fragment's layout views to its fields and routes their taps into the fragment's
 * OnClick method, then clears those fields again in reset. Each lookup asks the finder to search
 * the source, casts the result, and for clickable ids attaches a debouncing listener that forwards
 * to target.OnClick. Required ids throw when missing, so the layout must contain them. Optional
 * ids may be absent and are guarded by null checks. The local view variable is reused for every
 * lookup, so each listener is attached before the next lookup overwrites it.
 */
package com.welravel.masterorg.activty;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welravel.masterorg.R;

public class IndexFragment$$ViewInjector<T extends com.welravel.masterorg.activty.IndexFragment> implements ButterKnife.Injector<T> {
  /**
   * Source is the root that the finder searches. Target is the fragment whose package-visible
   * fields receive the results.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // rlEmpty is both a field and a tap target, and OnClick reloads data when it is tapped.
    view = finder.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty'");
    target.rlEmpty = finder.castView(view, R.id.rl_empty, "field 'rlEmpty'");
    // The debouncing listener ignores further taps until the current one has been handled on the
    // main thread. The inner view parameter is the tapped view, not the outer variable.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.OnClick(view);
        }
      });
    // Both stubs are bound only as ViewStub references, and the fragment inflates their contents
    // later.
    view = finder.findRequiredView(source, R.id.home_txtsubview, "field 'viewStub'");
    target.viewStub = finder.castView(view, R.id.home_txtsubview, "field 'viewStub'");
    view = finder.findRequiredView(source, R.id.home_videosubview, "field 'viewStubVideo'");
    target.viewStubVideo = finder.castView(view, R.id.home_videosubview, "field 'viewStubVideo'");
    view = finder.findRequiredView(source, R.id.pb, "field 'progressBarInfo'");
    target.progressBarInfo = finder.castView(view, R.id.pb, "field 'progressBarInfo'");
    view = finder.findRequiredView(source, R.id.vp_ad, "field 'viewPagerAd'");
    target.viewPagerAd = finder.castView(view, R.id.vp_ad, "field 'viewPagerAd'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'imageViewHead'");
    target.imageViewHead = finder.castView(view, R.id.iv_head, "field 'imageViewHead'");
    view = finder.findRequiredView(source, R.id.tv_orgname, "field 'textViewName'");
    target.textViewName = finder.castView(view, R.id.tv_orgname, "field 'textViewName'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'textViewInfo'");
    target.textViewInfo = finder.castView(view, R.id.tv_info, "field 'textViewInfo'");
    view = finder.findRequiredView(source, R.id.tv_pro, "field 'textViewPro'");
    target.textViewPro = finder.castView(view, R.id.tv_pro, "field 'textViewPro'");
    view = finder.findRequiredView(source, R.id.tv_ordercount, "field 'textViewOrder'");
    target.textViewOrder = finder.castView(view, R.id.tv_ordercount, "field 'textViewOrder'");
    view = finder.findRequiredView(source, R.id.tv_cousecount, "field 'textViewCourse'");
    target.textViewCourse = finder.castView(view, R.id.tv_cousecount, "field 'textViewCourse'");
    view = finder.findRequiredView(source, R.id.tv_estimatecount, "field 'textViewEstimate'");
    target.textViewEstimate = finder.castView(view, R.id.tv_estimatecount, "field 'textViewEstimate'");
    view = finder.findRequiredView(source, R.id.tv_invite, "field 'textViewInvite'");
    target.textViewInvite = finder.castView(view, R.id.tv_invite, "field 'textViewInvite'");
    // The fragment finds this id and the next four inside its stub layouts, which are not inflated
    // when inject runs from onViewCreated. These lookups can therefore return null, and the casts
    // then leave the fields null.
    view = finder.findOptionalView(source, R.id.tv, null);
    target.textViewStateTitle = finder.castView(view, R.id.tv, "field 'textViewStateTitle'");
    // rlState gets no listener here, because the fragment wires it to its own onClick after
    // inflating the stub.
    view = finder.findOptionalView(source, R.id.rl_state, null);
    target.rlState = finder.castView(view, R.id.rl_state, "field 'rlState'");
    view = finder.findOptionalView(source, R.id.tv_video, null);
    target.textViewVideo = finder.castView(view, R.id.tv_video, "field 'textViewVideo'");
    // The null check is what makes optional ids safe, since attaching a listener to an absent view
    // would throw a NullPointerException.
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View view) {
            target.OnClick(view);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.tv_pic, null);
    target.textViewPic = finder.castView(view, R.id.tv_pic, "field 'textViewPic'");
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View view) {
            target.OnClick(view);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.tv_state, null);
    target.textViewState = finder.castView(view, R.id.tv_state, "field 'textViewState'");
    // The container and the two panels below are required, and the fragment's hide calls rely on
    // these fields being non-null.
    view = finder.findRequiredView(source, R.id.home_fragment_container_view, "field 'layoutContainer'");
    target.layoutContainer = finder.castView(view, R.id.home_fragment_container_view, "field 'layoutContainer'");
    view = finder.findRequiredView(source, R.id.rl_pullad, "field 'rlPullad'");
    target.rlPullad = finder.castView(view, R.id.rl_pullad, "field 'rlPullad'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.OnClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_teacher, "field 'rlTeahcer'");
    target.rlTeahcer = finder.castView(view, R.id.rl_teacher, "field 'rlTeahcer'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.OnClick(view);
        }
      });
    // From here on the optional ids get only a tap listener and no field, so the fragment keeps no
    // reference to them. Each tap still reaches OnClick, which switches on the view id.
    view = finder.findOptionalView(source, R.id.rl_course, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View view) {
            target.OnClick(view);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.rl_order, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View view) {
            target.OnClick(view);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.rl_checkin, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View view) {
            target.OnClick(view);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.rl_estimate, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View view) {
            target.OnClick(view);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.rl_student, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View view) {
            target.OnClick(view);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.rl_wallet, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View view) {
            target.OnClick(view);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.tv_inviteshare, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View view) {
            target.OnClick(view);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.rl_head, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View view) {
            target.OnClick(view);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.iv_help, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View view) {
            target.OnClick(view);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.rl_inviter, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View view) {
            target.OnClick(view);
          }
        });
    }
  }

  /**
   * Clears each of the 21 fields that inject assigns, so the fragment stops referencing the old
   * views. The tap listeners stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.rlEmpty = null;
    target.viewStub = null;
    target.viewStubVideo = null;
    target.progressBarInfo = null;
    target.viewPagerAd = null;
    target.imageViewHead = null;
    target.textViewName = null;
    target.textViewInfo = null;
    target.textViewPro = null;
    target.textViewOrder = null;
    target.textViewCourse = null;
    target.textViewEstimate = null;
    target.textViewInvite = null;
    target.textViewStateTitle = null;
    target.rlState = null;
    target.textViewVideo = null;
    target.textViewPic = null;
    target.textViewState = null;
    target.layoutContainer = null;
    target.rlPullad = null;
    target.rlTeahcer = null;
  }
}
