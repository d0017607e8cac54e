/*
 * Stand-in for the ad SDK's listener of the JRTT switch request (the SDK is not served).
 */
package com.by.zhangying.adhelper.https.listener;

public interface OnOFFListener {
    void onOffSuccess(int code);

    void onOffFail(int code, String msg);
}
