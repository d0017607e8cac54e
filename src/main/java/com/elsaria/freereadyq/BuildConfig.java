package com.elsaria.freereadyq;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.elsaria.freereadyq";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ling";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "1.1";
  public static final String YMD = "27/03/2021";
  public static final String ZYAPPID = "your_zy_app_id";
  public static final int AD_SHOW_ORDER = 5;
  public static final String JRTT_APP_ID = "your_jrtt_app_id";
  public static final String JRTT_SCREEN_ID = "0";
  public static final String JRTT_BANNER_ID = "your_jrtt_banner_id";
  public static final String JRTT_INFO_FLOW_ID = "your_jrtt_info_flow_id";
  public static final String JRTT_INFO_FLOW_LEFT_ID = "your_jrtt_info_flow_left_id";
  public static final String JRTT_COOPEN_ID = "your_jrtt_coopen_id";
  public static final String JRTT_VIDEO_ID = "your_jrtt_video_id";
  public static final String TencentAppId = "your_tencent_app_id";
  public static final String Tencent_SCREEN_ID = "0";
  public static final String Tencent_COOPEN_ID = "your_tencent_coopen_id";
  public static final String Tencent_Banner_ID = "your_tencent_banner_id";
  public static final String Tencent_INFO_FLOW_ID = "your_tencent_info_flow_id";
  public static final String Tencent_INFO_FLOW_LEFT_ID = "your_tencent_info_flow_left_id";
  public static final String Tencent_VIDEO_ID = "your_tencent_video_id";
  public static final String GaoDe_ID = "gd_key";
  public static final String YouDao_ID = "yd_key";
}
