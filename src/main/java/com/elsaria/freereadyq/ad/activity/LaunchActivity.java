/*
 * Startup screen that walks a fixed chain of steps before the main screen opens. Until the policy
 * has been accepted, it first shows UserPolicyDialog. Next it asks for runtime permissions on API
 * 23 and up, then requests the first ad switch, then the Tencent ad switch. Last, it initializes
 * ADHelper, shows an opening ad and starts MainActivity. Each step is started from the previous
 * step's callback, and both the success and failure callbacks carry on, so the chain always
 * reaches the main screen. The switch results live in static fields of Constants, which
 * skipToMainActivity reads.
 */
package com.elsaria.freereadyq.ad.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.elsaria.freereadyq.BuildConfig;
import com.elsaria.freereadyq.R;
import com.elsaria.freereadyq.ad.dialog.UserPolicyDialog;
import com.elsaria.freereadyq.ad.util.Constants;
import com.elsaria.freereadyq.ad.util.Logger;
import com.elsaria.freereadyq.ad.util.SharedPreUtils;
import com.elsaria.freereadyq.ui.activity.MainActivity;
import com.elsaria.freereadyq.ui.base.BaseActivity;
import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.dialog.PermissionDialog;
import com.by.zhangying.adhelper.https.ADRequestManager;
import com.by.zhangying.adhelper.https.listener.OnOFFListener;
import com.by.zhangying.adhelper.https.listener.OnTencentOFFListener;

public class LaunchActivity extends BaseActivity implements OnOFFListener, OnTencentOFFListener {

    /**
     * 定义权限请求码
     */
    private final int PERMISSION_CODE = 200;
    /**
     * 权限列表
     */
    private final String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.ACCESS_FINE_LOCATION};
    private String TAG="LaunchActivity";
    /**
     * While true, a denial shows PermissionDialog once; choosing to retry sets it false, so a
     * second denial goes straight on without asking again.
     */
    private boolean isFirst=true;//权限被拒后只再提醒一次

    @Override
    protected int getContentId() {
        return R.layout.activity_launcher;
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The flag is stored as true only when the user taps agree in UserPolicyDialog, so the
        // dialog keeps appearing on every launch until it is accepted. After the dialog, both
        // branches run the same permission-or-switch step.
        if(!SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START,false)){   //第一次打开app
            new UserPolicyDialog(this, () -> {
                // Below API 23 there is no runtime permission request, so the chain skips directly
                // to the ad switch request.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(PERMISSIONS, PERMISSION_CODE);
                } else {
                    ADRequestManager.getInstance().requestOFF(LaunchActivity.this, BuildConfig.ZYAPPID);
                }
            }).show();

        }else{  //已经记住了用户不用再提醒弹窗了
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(PERMISSIONS, PERMISSION_CODE);
            } else {
                ADRequestManager.getInstance().requestOFF(LaunchActivity.this, BuildConfig.ZYAPPID);
            }
        }



    }

    /**
     * 权限请求结果回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_CODE:
                // One rationale flag per permission, at the same index as in permissions, handed
                // to the overload below.
                boolean[] shouldShowRequestPermissionRationale = new boolean[permissions.length];
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        shouldShowRequestPermissionRationale[i] = shouldShowRequestPermissionRationale(permission);
                    }
                }
                onRequestPermissionsResult(permissions, grantResults, shouldShowRequestPermissionRationale);
                break;
        }
    }

    /**
     * Counts granted results, and only all granted continues directly. For example, with 3
     * permissions and 2 granted, count 2 differs from length 3 and the denial path runs. Empty
     * arrays give count 0 equal to length 0, so that case is treated as all granted.
     */
    public void onRequestPermissionsResult(String[] permissions, int[] grantResults, boolean[] shouldShowRequestPermissionRationales) {
        int count = 0;
        int length = permissions.length;
        for (int i = 0; i < length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                count++;
            }
        }
        if (count == length) {
            //全部同意
            ADRequestManager.getInstance().requestOFF(LaunchActivity.this, BuildConfig.ZYAPPID);
        } else {
            //有权限被拒绝
            if(isFirst){
                // onClick asks again with isFirst cleared; onCancel goes on to the switch request
                // without the denied permissions.
                PermissionDialog permissionDialog=new PermissionDialog(LaunchActivity.this, new PermissionDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        isFirst=false;
                        requestPermissions(PERMISSIONS, PERMISSION_CODE);
                    }
                    @Override
                    public void onCancel() {
                        ADRequestManager.getInstance().requestOFF(LaunchActivity.this, BuildConfig.ZYAPPID);
                    }
                });
                permissionDialog.show();
            }else{
                ADRequestManager.getInstance().requestOFF(LaunchActivity.this, BuildConfig.ZYAPPID);
            }

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * 今日头条广告开关请求结果
     */
    @Override
    public void onOffSuccess(int code) {
        Logger.outPut("kd", "code = " + code);
        // Only code 1 sets the flag to true; any other code sets false. On failure the field keeps
        // its earlier value. Either way the Tencent request comes next.
        if (code == 1) {
            Constants.AD_JRTT_OFF = true;
        } else {
            Constants.AD_JRTT_OFF = false;
        }
        ADRequestManager.getInstance().requestTencentOFF(LaunchActivity.this,BuildConfig.ZYAPPID);
    }

    @Override
    public void onOffFail(int code, String msg) {
        Logger.outPut("kd", "onOffFail = " + msg);
        ADRequestManager.getInstance().requestTencentOFF(LaunchActivity.this,BuildConfig.ZYAPPID);
    }

    private void skipToMainActivity() {
        // Must run after both switch callbacks, since it reads the two flags they write.
        // MainActivity starts only from the opening ad's completion callback, and finish keeps
        // this screen out of the back stack.
        ADHelper.init(LaunchActivity.this,Constants.AD_JRTT_OFF,Constants.AD_Tencent_OFF,Constants.AD_SHOW_ORDER,Constants.getID());
        ADHelper.createPageFactory(LaunchActivity.this)
                .showCoopenAD(LaunchActivity.this, () -> {
                    startActivity(new Intent(LaunchActivity.this,MainActivity.class));
                    finish();
                });
    }

    @Override
    public void onTencentOffSuccess(int code) {
        Logger.outPut(TAG, "Tencetcode = " + code);
        // Same rule as the first switch: code 1 means true, anything else false, then the chain
        // ends in skipToMainActivity.
        if (code == 1) {
            Constants.AD_Tencent_OFF = true;
        } else {
            Constants.AD_Tencent_OFF = false;
        }
        skipToMainActivity();
    }

    @Override
    public void onTencentOffFail(int code, String msg) {
        // A failed Tencent request still continues to the main screen, with the Tencent flag
        // unchanged.
        Logger.outPut(TAG, "onTencentOffFail = " + msg);
        skipToMainActivity();
        }
}
