/*
 * Stand-in for the crash report SDK, a crash capture and upload service that can't be had here.
 * Uncaught Java exceptions go to the crash callback; tests hand it native crashes.
 */
package com.yy.sdk.crashreport;

import android.content.Context;

import java.util.Map;
import java.util.UUID;

public class CrashReport {

    public static String sAppVersion;
    public static CrashCallback sCrashCallback;

    public interface CrashCallback {
        void preCrashCallback(boolean isNativeCrash, String dumpFile, String dumpSymbolFile, String logFile);

        void crashCallback(String crashId, boolean isNativeCrash, String dumpFile, String dumpSymbolFile, String logFile);

        void afterCrashCallback(String crashId, boolean isNativeCrash, String dumpFile, String dumpSymbolFile, String logFile);
    }

    public static void init(Context context, Map<String, String> extInfo) {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            String crashId = UUID.randomUUID().toString();
            sCrashCallback.preCrashCallback(false, null, null, null);
            sCrashCallback.crashCallback(crashId, false, null, null, null);
            sCrashCallback.afterCrashCallback(crashId, false, null, null, null);
        });
    }

    public static void setAppVersion(String version) {
        sAppVersion = version;
    }

    public static void setCrashCallback(CrashCallback callback) {
        sCrashCallback = callback;
    }
}
