/*
 * Stand-in for the ad SDK's ADHelper (the SDK is not served). It shows no real ads: the opening and
 * video ads report that they are done on a later turn of the main thread, as the SDK does once its
 * ad has played, and an info ad is a plain labelled box put into the given layout.
 */
package com.by.zhangying.adhelper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Map;

public class ADHelper {
    private static ADHelper sInstance;

    public static ADHelper getInstance() {
        if (sInstance == null) {
            sInstance = new ADHelper();
        }
        return sInstance;
    }

    /**
     * Takes the two switches, the order of the ad networks and the ad ids of the app. The stand-in
     * shows the same plain ads whatever they are, so it keeps none of them.
     */
    public static void init(Context context, boolean jrttOff, boolean tencentOff, int showOrder, Map<String, String> ids) {
    }

    public static ADHelper createPageFactory(Context context) {
        return getInstance();
    }

    public void showCoopenAD(Activity activity, OnADFinishListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onADFinish);
    }

    public void showVideoAD(Activity activity, OnADFinishListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onADFinish);
    }

    public void showInfoAD(Activity activity, FrameLayout container, int margin) {
        TextView ad = new TextView(activity);
        ad.setText("广告");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.GRAY);
        ad.setPadding(margin, margin, margin, margin);
        container.removeAllViews();
        container.addView(ad);
    }

    public interface OnADFinishListener {
        void onADFinish();
    }
}
