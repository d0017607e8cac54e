/*
 * Reads and writes boolean flags in one named preference file through a lazily created single
 * instance.
 */
package com.elsaria.freereadyq.ad.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.elsaria.freereadyq.ad.application.App;

/**
 * The app's flags, kept in the preferences of the running Application.
 */
public class SharedPreUtils {
    private static final String SHARED_NAME = "freereadyq_pref";
    private static SharedPreUtils sInstance;

    public static SharedPreUtils getInstance() {
        if (sInstance == null) {
            sInstance = new SharedPreUtils();
        }
        return sInstance;
    }

    /**
     * Looked up on each call from App.getContext(), so no preferences object is held between
     * calls.
     */
    private SharedPreferences getShared() {
        return App.getContext().getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return getShared().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // commit writes to disk before returning, so a flag read right after is already stored.
        getShared().edit().putBoolean(key, value).commit();
    }
}
