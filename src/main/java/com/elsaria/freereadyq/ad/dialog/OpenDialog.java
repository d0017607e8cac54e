/*
 * Full-screen dialog with an info ad in fl_ad. Yes dismisses and then asks the listener to display
 * an ad; no only dismisses. Back and outside touches don't close it, because setCancelable(false)
 * follows setCanceledOnTouchOutside(true).
 */
package com.elsaria.freereadyq.ad.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.elsaria.freereadyq.R;
import com.by.zhangying.adhelper.ADHelper;

public class OpenDialog extends Dialog implements View.OnClickListener {
    private Activity activity;
    private final Context context;
    private OnDialogDismissListener listener;
    FrameLayout mADLayout;

    public OpenDialog(Context context, OnDialogDismissListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_open);
        setCanceledOnTouchOutside(true);
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        initView();
        // Runs after initView so mADLayout is already found. It casts the constructor's context to
        // Activity, so the dialog must be built from an Activity.
        ADHelper.getInstance().showInfoAD((Activity)context,mADLayout,20);
    }

    private void initView(){
        mADLayout=findViewById(R.id.fl_ad);
        findViewById(R.id.btn_yes).setOnClickListener(this);
        findViewById(R.id.btn_no).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismisses before calling displayAd, so the ad the listener shows is not covered by this
        // dialog.
        if(v.getId()==R.id.btn_yes){
            dismiss();
            if(listener!=null){
                listener.displayAd();
            }
        }else if(v.getId()==R.id.btn_no){
            dismiss();
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
    }

    public interface OnDialogDismissListener {
        void displayAd();
    }

}
