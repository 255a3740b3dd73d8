/*
 * Three static log methods that take a tag and a message; their bodies are empty, so every call is
 * discarded.
 */
package com.welravel.masterorg.common.util;

/**
 * Log信息
 */
public class LogUtil {
    public static void Logi(String tag,String msg){
    }
    public static void Loge(String tag,String msg){
    }
    public static void Logd(String tag,String msg){
    }
}
