/*
 * Holds the preference key strings, two mutable ad switches and the build-time ad settings; getID
 * gathers the BuildConfig ad ids into a map keyed by each field's own name.
 */
package com.elsaria.freereadyq.ad.util;

import com.elsaria.freereadyq.BuildConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Preference keys, the ad switches and the ad ids of this build.
 */
public class Constants {
    public static final String IS_FIRST_START = "is_first_start";
    public static final String IS_FIRST_OPEN_RECOMMEND1 = "is_first_open_recommend1";
    public static final String IS_FIRST_OPEN_RECOMMEND2 = "is_first_open_recommend2";
    public static final String IS_FIRST_OPEN_RANK1 = "is_first_open_rank1";
    public static final String IS_FIRST_OPEN_RANK2 = "is_first_open_rank2";
    public static final String IS_FIRST_OPEN_RANK3 = "is_first_open_rank3";
    public static final String IS_FIRST_OPEN_RANK4 = "is_first_open_rank4";
    public static final String IS_FIRST_OPEN_RANK5 = "is_first_open_rank5";

    /**
     * Set by LaunchActivity from the switch requests before ADHelper.init reads them.
     */
    public static boolean AD_JRTT_OFF = false;
    /**
     * Defaults to false; it is a plain mutable static, so it holds whatever was last assigned for
     * the rest of the process.
     */
    public static boolean AD_Tencent_OFF = false;
    /**
     * Fixed per build variant, since it is copied from the generated BuildConfig at compile time.
     */
    public static final int AD_SHOW_ORDER = BuildConfig.AD_SHOW_ORDER;

    /**
     * 广告id
     */
    public static Map<String, String> getID() {
        // A new HashMap is built on each call, so a caller may change its copy without touching
        // later results; a lookup with any other key returns null, e.g. get("JRTT_APP_ID") gives
        // BuildConfig.JRTT_APP_ID.
        Map<String, String> ids = new HashMap<>();
        ids.put("ZYAPPID", BuildConfig.ZYAPPID);
        ids.put("JRTT_APP_ID", BuildConfig.JRTT_APP_ID);
        ids.put("JRTT_SCREEN_ID", BuildConfig.JRTT_SCREEN_ID);
        ids.put("JRTT_BANNER_ID", BuildConfig.JRTT_BANNER_ID);
        ids.put("JRTT_INFO_FLOW_ID", BuildConfig.JRTT_INFO_FLOW_ID);
        ids.put("JRTT_INFO_FLOW_LEFT_ID", BuildConfig.JRTT_INFO_FLOW_LEFT_ID);
        ids.put("JRTT_COOPEN_ID", BuildConfig.JRTT_COOPEN_ID);
        ids.put("JRTT_VIDEO_ID", BuildConfig.JRTT_VIDEO_ID);
        ids.put("TencentAppId", BuildConfig.TencentAppId);
        ids.put("Tencent_SCREEN_ID", BuildConfig.Tencent_SCREEN_ID);
        ids.put("Tencent_COOPEN_ID", BuildConfig.Tencent_COOPEN_ID);
        ids.put("Tencent_Banner_ID", BuildConfig.Tencent_Banner_ID);
        ids.put("Tencent_INFO_FLOW_ID", BuildConfig.Tencent_INFO_FLOW_ID);
        ids.put("Tencent_INFO_FLOW_LEFT_ID", BuildConfig.Tencent_INFO_FLOW_LEFT_ID);
        ids.put("Tencent_VIDEO_ID", BuildConfig.Tencent_VIDEO_ID);
        return ids;
    }
}
