/*
 * Public string constants for the chat code: two special usernames, an account-removed marker, and
 * message attribute keys that flag voice or video calls.
 */
package com.welravel.masterorg.im;

public class Constant
{
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";

    public static final String GROUP_USERNAME = "item_groups";

    public static final String ACCOUNT_REMOVED = "account_removed";

    /**
     * Extended message attribute that flags a voice call; it pairs with the video-call key below.
     */
    public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";

    // 判断是不是视频通话消息的拓展属性
    public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";
}
