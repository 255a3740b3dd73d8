/*
 * Shares a ShareInfoVo through the ShareSDK library in two ways. share() branches on the share
 * type: for the Sina Weibo name it opens the OnekeyShare UI fixed to that platform, and for any
 * other name it builds webpage ShareParams and shares through the named platform directly, with no
 * UI. showShare() opens the OnekeyShare UI with no platform fixed, so the user chooses. The class
 * is registered as the PlatformActionListener only in share(), and its callbacks just print the
 * outcome.
 */
package com.welravel.masterorg.common.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.welravel.masterorg.R;
import com.welravel.masterorg.common.bean.ShareInfoVo;

import java.util.HashMap;

public class ShareUtil implements PlatformActionListener {
    /**
     *
     * @param shareinfo 分享参数
     *             分享类型 （SinaWeibo.NAME微博，新浪类别）
     *             分享图片
     *             分享网址
     * @param context 上下文
     */

    public void share(ShareInfoVo shareinfo, Context context) {
        //调用ShareSDK的方法进行分享，需要分享类型(新浪微博，微信等)，网址 ，标题（微信里面没有用到），文本内容  分享图片的链接
        if (shareinfo.getShareType().equals(SinaWeibo.NAME)) {
            // getShareType() must be non-null, since equals is called on it to choose this branch;
            // the match against SinaWeibo.NAME is case-sensitive.
            OnekeyShare oks = new OnekeyShare();
            // The notification uses the launcher icon and the app name as its title.
            oks.setNotification(R.drawable.ic_launcher, context.getString(R.string.app_name));
            // title标题，微信、QQ和QQ空间等平台使用
            oks.setTitle(shareinfo.getTitle());
            // titleUrl QQ和QQ空间跳转链接
            oks.setTitleUrl(shareinfo.getUrl());
            // text是分享文本，所有平台都需要这个字段
            String customText = shareinfo.getContent();
            // Only a null content falls back to the fixed text; any other value is used as it is.
            if (customText != null) {
                oks.setText(customText);
            } else {
                oks.setText("名师宝");
            }
            //网络图片的url：所有平台
            oks.setImageUrl(shareinfo.getImgurl());
            oks.setUrl(shareinfo.getUrl());
            // The comment field reuses the same content, with no fallback.
            oks.setComment(shareinfo.getContent());
            oks.setTheme(OnekeyShareTheme.CLASSIC);
            if(shareinfo.getShareType()!=null)
                oks.setPlatform(shareinfo.getShareType());
            // With the platform fixed, the edit view opens for Weibo directly in dialog form
            // instead of a platform grid.
            oks.setDialogMode();
            oks.disableSSOWhenAuthorize();
            // Results of this share come back through onCancel, onComplete and onError below.
            oks.setCallback(this);
            oks.show(context);
        } else {
            // Any other share type is sent with no UI, as a webpage share of title, text, link and
            // image.
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle(shareinfo.getTitle());
            sp.setText(shareinfo.getContent());
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setUrl(shareinfo.getUrl());
            sp.setImageUrl(shareinfo.getImgurl());
            // The platform is looked up by the share type's name, and the listener is attached
            // before share() so its callbacks are received.
            Platform plat = ShareSDK.getPlatform(shareinfo.getShareType());
            plat.setPlatformActionListener(this);
            // 执行图文分享
            plat.share(sp);
        }
    }

    /**
     * Each callback only prints a line; no state or UI changes, whatever the result.
     */
    @Override
    public void onCancel(Platform platform, int i) {
        System.out.println("dbg-----share cancle");
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        System.out.println("dbg-----share Complete");
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        System.out.println("dbg-----share Error" + throwable.getMessage());
    }

    /**
     * 分享
     *
     * @param shareinfo 分享参数
     * @param context   上下文环境
     */
    public void showShare(ShareInfoVo shareinfo, Context context) {
        // No platform and no callback are set here, so the user picks the target in the
        // OnekeyShare UI and the listener methods of this class are not used.
        OnekeyShare oks = new OnekeyShare();

        // 分享消息的标题（所有平台）
        oks.setTitle(shareinfo.getTitle());

        // titleUrl是标题的网络链接，仅在人人网和QQ空间使用（所有平台）
        oks.setTitleUrl(shareinfo.getUrl());

        // text是分享文本，所有平台都需要这个字段（所有平台）
        String customText = shareinfo.getContent();
        // When content is null no text is set at all, unlike share(), which falls back to a fixed
        // text.
        if (customText != null) {
            oks.setText(customText);
        }

        // imagePath是图片的本地路径，
        // Linked-In以外的平台都支持此参数(微信)
        if (!TextUtils.isEmpty(shareinfo.getImgFilePath())) {
            // The local image path is set only when non-empty; the network image URL below is
            // always set.
            oks.setImagePath(shareinfo.getImgFilePath());
        }

        // 网络图片的url
        oks.setImageUrl(shareinfo.getImgurl());

        // url（微信、微信朋友圈、易信、易信朋友圈、Instagram、印象笔记）
        oks.setUrl(shareinfo.getUrl());

        // comment是我对这条分享的评论，仅在人人网和QQ空间使用（微信、人人网、QQ空间）
        oks.setComment(shareinfo.getContent());

        // site是分享此内容的网站名称，仅在QQ空间使用（QQ空间）
        oks.setSite(context.getString(R.string.app_name));

        // siteUrl是分享此内容的网站地址，仅在QQ空间使用（QQ空间）
        oks.setSiteUrl("http://www.share-site.example");

        // venueName是分享社区名称，venueDescription是分享社区描述，仅在Foursquare使用（Foursquare）
        oks.setVenueName(context.getString(R.string.app_name));
        // Both the venue name and the venue description are the app name.
        oks.setVenueDescription(context.getString(R.string.app_name));

        // Turns off sharing through QQ authorization and, with disableSSOWhenAuthorize below,
        // single sign-on through an installed client.
        oks.setShareFromQQAuthSupport(false);
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.disableSSOWhenAuthorize();
        BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
        BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
        context.getResources().getString(R.string.app_name);
        oks.show(context);
    }
}
