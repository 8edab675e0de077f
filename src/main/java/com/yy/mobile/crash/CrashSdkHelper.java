/*
 * Singleton that starts the crash report library, passing the context and extra-info map straight
 * through to its init.
 */
package com.yy.mobile.crash;

import android.content.Context;

import com.yy.sdk.crashreport.CrashReport;

import java.util.Map;

public class CrashSdkHelper {

    private static final CrashSdkHelper INSTANCE = new CrashSdkHelper();

    public static CrashSdkHelper instance() {
        return INSTANCE;
    }

    public void initCrashSDK(Context context, Map<String, String> extInfo) {
        CrashReport.init(context, extInfo);
    }
}
