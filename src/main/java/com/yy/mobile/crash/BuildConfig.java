package com.yy.mobile.crash;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.yy.mobile.crash";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 5607;
  public static final String VERSION_NAME = "5.0.1-SNAPSHOT";
  public static final String YYSDK_VER = "1.0.0-5607-APK ";
}
