/*
 * Shows the user agreement: initView opens the asset yhxy.txt, reads all of it through getString,
 * closes the stream and puts the text in tv_doc.
 */
package com.elsaria.freereadyq.ad.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.elsaria.freereadyq.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class UserAgreementActivity extends AppCompatActivity {

    private TextView tv_doc;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        initView();
    }

    /**
     * Decodes the stream as UTF-8 line by line and appends "\n" after each line, so any line
     * ending becomes "\n" and non-empty text always ends with one. A read error is printed and the
     * text read so far is returned. The stream is not closed here; the caller closes it.
     */
    public static String getString(InputStream inputStream) {
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    private void initView() {
        tv_doc =findViewById(R.id.tv_doc);

        InputStream is = null;
        try {
            is =getAssets().open("yhxy.txt");
        } catch (IOException e) {
            e.printStackTrace();
        }
        String con = getString(is);
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        tv_doc.setText(con);
    }
}
