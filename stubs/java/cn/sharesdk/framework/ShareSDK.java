/*
 * Stand-in for ShareSDK's entry class (cn.sharesdk.framework.ShareSDK), which can't be had here:
 * hands out a platform by its name.
 */
package cn.sharesdk.framework;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
