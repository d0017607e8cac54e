/*
 * Loads a text asset into the TextView of the user agreement layout when the screen is created.
 */
package com.elsaria.freereadyq.ad.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.elsaria.freereadyq.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the privacy policy text loaded from the assets file yszc.txt.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        TextView tv_doc = findViewById(R.id.tv_doc);
        // The try-with-resources closes the asset stream; if the file can't be opened or read, the
        // stack trace is printed and the TextView keeps its layout text.
        try (InputStream is = getAssets().open("yszc.txt")) {
            tv_doc.setText(UserAgreementActivity.getString(is));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
