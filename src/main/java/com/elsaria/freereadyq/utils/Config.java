package com.elsaria.freereadyq.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The reader's settings, kept in their own preferences. Created once when the app starts.
 */
public class Config {
    private static Config sConfig;
    private final SharedPreferences mPreferences;

    private Config(Context context) {
        mPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static synchronized Config createConfig(Context context) {
        sConfig = new Config(context.getApplicationContext());
        return sConfig;
    }
}
