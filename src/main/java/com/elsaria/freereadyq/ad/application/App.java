/*
 * Process-wide setup that runs before any activity. It keeps itself for getContext, builds Config
 * and PageFactory, and registers the app with the WeChat SDK. It also initializes Umeng analytics
 * with logging and encryption off and automatic page collection.
 */
package com.elsaria.freereadyq.ad.application;

import android.app.Application;
import android.content.Context;

import com.elsaria.freereadyq.utils.Config;
import com.elsaria.freereadyq.widget.view.PageFactory;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class App extends Application {
    public static IWXAPI mWxApi;
    private static Context sInstance;
    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        Config.createConfig(this);
        PageFactory.createPageFactory(this);

        //微信SDK
        mWxApi = WXAPIFactory.createWXAPI(this, "your_wechat_app_id",false);
        mWxApi.registerApp("your_wechat_app_id");
        //友盟
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE,null);
        UMConfigure.setLogEnabled(false);
        //设置加密
        UMConfigure.setEncryptEnabled(false);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

    }

    /**
     * Returns the instance stored in onCreate; null if called before onCreate has run.
     */
    public static Context getContext() {
        return sInstance;
    }
}
