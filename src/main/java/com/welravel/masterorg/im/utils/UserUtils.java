/*
 * Resolves display data for a chat username and loads its avatar with Picasso. getUserInfo looks
 * the name up in the application's contact list and builds a new User when none is found. It fills
 * an empty nick with the username, and for the logged-in user, matched by mobile number, it swaps
 * in the account's own avatar and name. setUserAvatar takes that result and loads either the
 * remote avatar or the default icon.
 */
package com.welravel.masterorg.im.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.welravel.masterorg.R;
import com.welravel.masterorg.activty.MasterOrgApplication;
import com.welravel.masterorg.im.domain.User;
import com.squareup.picasso.Picasso;

public class UserUtils {
    private static final String TAG = UserUtils.class.getSimpleName();

    /**
     * 根据username获取相应user；当前登录用户使用自己的头像和名字
     * @param username
     * @return
     */
    public static User getUserInfo(String username) {
        // To get instance of User, here we get it from the user list in memory
        User user = MasterOrgApplication.newInstance().getContactList().get(username);

        if (user == null) {
            user = new User(username);

        }

        if (user != null) {
            // 昵称为空时用username代替
            if (TextUtils.isEmpty(user.getNick()))
                user.setNick(username);
            // The current user is recognised when the username equals the account's mobile number;
            // in that case the account's avatar and name override whatever the contact entry held.
            if(user.getUsername().equals(MasterOrgApplication.newInstance().getUserBean().getMobile())){
                user.setAvatar(MasterOrgApplication.newInstance().getUserBean().getAvatar());
                user.setNick(MasterOrgApplication.newInstance().getUserBean().getName());
            }else{
                user.setAvatar(user.getAvatar());
                user.setNick(user.getNick());
                user.setUsername(username);
            }

        }
        return user;
    }

    /**
     * set user avatar
     * @param username
     */
    public static void setUserAvatar(Context context, String username, ImageView imageView) {
        User user = getUserInfo(username);
        if (user != null && !TextUtils.isEmpty(user.getAvatar())) {
            // The default icon shows as a placeholder until the remote avatar finishes loading.
            Picasso.with(context).load(user.getAvatar()).placeholder(R.drawable.user_icon).into(imageView);

        } else {
            Picasso.with(context).load(R.drawable.user_icon).into(imageView);
        }
    }
}
