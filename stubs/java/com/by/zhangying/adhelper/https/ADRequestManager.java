/*
 * Stand-in for the ad SDK's switch requests (the SDK and its server are not served). Each request
 * answers on a later turn of the main thread, as a network answer would, with success and switch
 * code 0: the ads are on.
 */
package com.by.zhangying.adhelper.https;

import android.os.Handler;
import android.os.Looper;

import com.by.zhangying.adhelper.https.listener.OnOFFListener;
import com.by.zhangying.adhelper.https.listener.OnTencentOFFListener;

public class ADRequestManager {
    private static final int SWITCH_ON = 0;
    private static ADRequestManager sInstance;

    public static ADRequestManager getInstance() {
        if (sInstance == null) {
            sInstance = new ADRequestManager();
        }
        return sInstance;
    }

    public void requestOFF(OnOFFListener listener, String appId) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onOffSuccess(SWITCH_ON));
    }

    public void requestTencentOFF(OnTencentOFFListener listener, String appId) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onTencentOffSuccess(SWITCH_ON));
    }
}
