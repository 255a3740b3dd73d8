/*
 * Callback through which business code hands a result code and payload to the screen.
 */
package com.welravel.masterorg.activty.controller;

/**
 * 跟界面通信的回调借口作用：封装结果信息
 */
public interface DisplayCallback {
    void displayResult(int what, Object obj);
}
