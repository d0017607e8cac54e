/*
 * Stand-in for the ad SDK's listener of the Tencent switch request (the SDK is not served).
 */
package com.by.zhangying.adhelper.https.listener;

public interface OnTencentOFFListener {
    void onTencentOffSuccess(int code);

    void onTencentOffFail(int code, String msg);
}
