/*
 * Stand-in for the Easemob chat SDK 2.x (com.easemob.EMCallBack), whose chat cloud can't be had
 * here: the callback of an asynchronous chat operation.
 */
package com.easemob;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
