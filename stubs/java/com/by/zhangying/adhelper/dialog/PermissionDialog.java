/*
 * Stand-in for the ad SDK's PermissionDialog (the SDK is not served): a plain dialog that asks to
 * grant the refused permissions. Its retry button is android.R.id.button1, its cancel button
 * android.R.id.button2; each closes the dialog and tells the listener.
 */
package com.by.zhangying.adhelper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PermissionDialog extends Dialog {
    private final OnClickListener listener;

    public PermissionDialog(Context context, OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(getContext());
        message.setText("应用需要这些权限才能正常使用，请允许。");
        layout.addView(message);
        layout.addView(button(android.R.id.button1, "重新授权"));
        layout.addView(button(android.R.id.button2, "取消"));
        setContentView(layout);
    }

    private Button button(int id, String text) {
        Button button = new Button(getContext());
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(v -> {
            dismiss();
            if (id == android.R.id.button1) {
                listener.onClick();
            } else {
                listener.onCancel();
            }
        });
        return button;
    }

    public interface OnClickListener {
        void onClick();

        void onCancel();
    }
}
