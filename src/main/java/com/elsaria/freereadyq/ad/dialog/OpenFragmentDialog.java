/*
 * DialogFragment form of OpenDialog that uses the same layout. The view is inflated in
 * onCreateView, and the dialog window is made transparent and full screen. An info ad is loaded
 * into fl_ad, and yes dismisses and then calls the listener.
 */
package com.elsaria.freereadyq.ad.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.elsaria.freereadyq.R;
import com.by.zhangying.adhelper.ADHelper;

public class OpenFragmentDialog extends DialogFragment implements View.OnClickListener {
    private final Context context;
    private OnDialogDismissListener listener;
    FrameLayout mADLayout;

    public OpenFragmentDialog(Context context, OnDialogDismissListener listener) {
        this.context = context;
        this.listener = listener;

    }

    /**
     * Passes null for both fields, so an instance built this way, as when the framework recreates
     * the fragment, has no listener, and yes only dismisses.
     */
    public OpenFragmentDialog() {
        this(null, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_open, container);
        // getDialog() is already set when onCreateView runs, because DialogFragment creates its
        // dialog before building the view.
        Window window=getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        initView(view);
        return view;
    }

    private void initView(View view){
        mADLayout=view.findViewById(R.id.fl_ad);
        // The ad is requested before the buttons get their listeners.
        ADHelper.getInstance().showInfoAD(getActivity(),mADLayout,20);
        view.findViewById(R.id.btn_yes).setOnClickListener(this);
        view.findViewById(R.id.btn_no).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Yes dismisses the fragment first, then runs displayAd if a listener was given; no only
        // dismisses.
        if(v.getId()==R.id.btn_yes){
            dismiss();
            if(listener!=null){
                listener.displayAd();
            }
        }else if(v.getId()==R.id.btn_no){
            dismiss();
        }
    }
    public interface OnDialogDismissListener {
        void displayAd();
    }

}
