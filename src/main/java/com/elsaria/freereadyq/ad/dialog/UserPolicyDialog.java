/*
 * First-launch policy consent dialog. Disagree ends the process. Agree dismisses, stores
 * IS_FIRST_START as true so LaunchActivity skips this dialog on later launches, and runs the
 * listener to continue startup. The two text links open the user agreement and privacy policy
 * screens while the dialog stays open.
 */
package com.elsaria.freereadyq.ad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.elsaria.freereadyq.R;
import com.elsaria.freereadyq.ad.activity.PrivacyPolicyActivity;
import com.elsaria.freereadyq.ad.activity.UserAgreementActivity;
import com.elsaria.freereadyq.ad.util.Constants;
import com.elsaria.freereadyq.ad.util.SharedPreUtils;

public class UserPolicyDialog extends Dialog implements View.OnClickListener {

    private final Context context;

    private OnDialogDismissListener listener;
    private String TAG="UserPolicyDialog";
    public UserPolicyDialog(Context context, OnDialogDismissListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_policy);
        setCanceledOnTouchOutside(true);
        // After setCanceledOnTouchOutside(true), this makes the dialog not cancelable by back or
        // outside touch, so the user must pick agree or disagree.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        initView();
    }

    private void initView(){
        findViewById(R.id.tv_dialog_disagree).setOnClickListener(this);
        findViewById(R.id.tv_dialog_agree).setOnClickListener(this);
        findViewById(R.id.tv_yonghu).setOnClickListener(this);
        findViewById(R.id.tv_yinsi).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_dialog_disagree:
                // Ends the process at once without saving the flag, so the dialog appears again on
                // the next launch.
                System.exit(0);
                break;
            case R.id.tv_dialog_agree:
                dismiss();
                // The flag is saved before the callback, so acceptance is kept even if the startup
                // chain that follows stops partway.
                SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START,true);
                if(listener!=null){
                    listener.displayAd();
                }
                break;
            case R.id.tv_yonghu:
                // Starts from the dialog's own context, which LaunchActivity supplies as itself;
                // the dialog stays behind the opened screen.
                context.startActivity(new Intent(context,UserAgreementActivity.class));
                break;
            case R.id.tv_yinsi:
                context.startActivity(new Intent(context,PrivacyPolicyActivity.class));
                break;
        }
    }

    public interface OnDialogDismissListener {
        void displayAd(); // 用户同意后回调
    }
}
