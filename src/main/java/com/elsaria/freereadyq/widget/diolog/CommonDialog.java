/*
 * A small confirm dialog: the message is set when the dialog is created, and both buttons go
 * through one click handler.
 */
package com.elsaria.freereadyq.widget.diolog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elsaria.freereadyq.R;

/**
 * Asks to confirm the given message. Confirm calls the listener, then closes; cancel only closes.
 */
public class CommonDialog extends Dialog implements View.OnClickListener {
    /**
     * Used only to read the transparent color resource.
     */
    private final Activity activity;
    private final String msg;
    private final OnClickListener listener;

    public CommonDialog(Context context, Activity activity, String msg, OnClickListener listener) {
        super(context);
        this.activity = activity;
        this.msg = msg;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        // A transparent window background lets the dialog layout's own shape show instead of the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.transparent)));
        ((TextView) findViewById(R.id.tv_msg)).setText(msg);
        findViewById(R.id.btn_yes).setOnClickListener(this);
        findViewById(R.id.btn_no).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_yes && listener != null) {
            listener.onClick();
        }
        // The listener runs before dismiss, so it still sees the dialog open; a null listener
        // makes yes act like no.
        dismiss();
    }

    public interface OnClickListener {
        void onClick();
    }
}
