/*
 * Full-screen exit confirmation dialog with an info ad loaded into fl_ad. The yes button runs the
 * caller's listener and then dismisses. The no and close buttons only dismiss, so the listener is
 * the caller's exit action.
 */
package com.elsaria.freereadyq.ad.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.elsaria.freereadyq.R;
import com.by.zhangying.adhelper.ADHelper;

/**
 * 退出弹窗
 */
public class ExitDialog extends Dialog implements View.OnClickListener {
    private Activity activity;
    private String TAG="ExitDialog";
    private final Context context;
    private final OnClickListener listener;
    /**
     * A message delivered here runs the listener once, then drops every queued message and
     * callback, so nothing else pending reaches the listener.
     */
    private  Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(listener!=null){
                listener.onClick();
            }
            mHandler.removeCallbacksAndMessages(null);
        }
    };
    private FrameLayout mADLayout;
    public ExitDialog(Context context, OnClickListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit_home2);
        setCanceledOnTouchOutside(true);
        // Coming after setCanceledOnTouchOutside(true), this leaves the dialog not cancelable, so
        // neither the back key nor an outside touch closes it; only the buttons do.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        initView();
    }

    private void initView(){
        mADLayout=findViewById(R.id.fl_ad);
        findViewById(R.id.ic_close).setOnClickListener(this);
        findViewById(R.id.btn_yes).setOnClickListener(this);
        findViewById(R.id.btn_no).setOnClickListener(this);
        // The constructor's context is cast to Activity here, so the dialog must be created with
        // an Activity.
        ADHelper.getInstance().showInfoAD((Activity)context,mADLayout,20);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_no:
            case R.id.ic_close:
                dismiss();
                break;
            case R.id.btn_yes:
                if (listener != null) {
                    listener.onClick();
                }
                dismiss();
                break;
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
    }

    public interface OnClickListener {
        void onClick();
    }
}
