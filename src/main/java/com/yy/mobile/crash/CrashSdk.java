/*
 * Sets the app version that crash reports carry, taking it from whichever implementation of
 * CrashUploadVersion Spdt resolves. It then starts crash reporting through CrashSdkHelper with an
 * empty extra-info map and registers a crash callback. On each crash the callback passes a
 * native-or-Java code to UncatchCrashReporter and adds a crash count record. For native crashes it
 * also appends a timestamped entry with the crash id and dump path to uncaught_exception.txt in
 * the MLog log directory.
 */
package com.yy.mobile.crash;

import android.content.Context;

import com.teldafen.mobile.spdt.Spdt;
import com.teldafen.mobile.spdt.annotation.MEIPAI;
import com.teldafen.mobile.spdt.annotation.SpdtActual;
import com.teldafen.mobile.spdt.annotation.SpdtExpect;
import com.teldafen.mobile.spdt.annotation.VIVO;
import com.teldafen.mobile.spdt.annotation.XIAOMI;
import com.yy.mobile.util.CommonUtils;
import com.yy.mobile.util.FileUtil;
import com.yy.mobile.util.VersionUtil;
import com.yy.mobile.util.log.MLog;
import com.yy.sdk.crashreport.CrashReport;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class CrashSdk {

    public static final String TAG = "CrashSdk";

    @SpdtExpect
    public interface CrashUploadVersion {
        String getVersion(Context context);
    }

    @SpdtActual
    public static class DefaultVersion implements CrashUploadVersion {

        @Override
        public String getVersion(Context context) {
            // If getLocalName returns "7.1.0", the reported version is "7.1.0-5.0.1-SNAPSHOT".
            return VersionUtil.getLocalName(context) + "-" + BuildConfig.VERSION_NAME;
        }
    }

    @SpdtActual(MEIPAI.class)
    public static class MeiPaiMiVersion implements CrashUploadVersion {
        @Override
        public String getVersion(Context context) {
            return VersionUtil.getLocalName(context) + "-" + BuildConfig.VERSION_NAME;
        }
    }

    @SpdtActual(values = {VIVO.class, XIAOMI.class})
    public static class XiaoMiVersion implements CrashUploadVersion {
        @Override
        public String getVersion(Context context) {
            // Returns YYSDK_VER unchanged, including its trailing space.
            return BuildConfig.YYSDK_VER;
        }
    }

    public static void initCrashSDK(Context context) {
        CrashReport.setAppVersion(Spdt.of(CrashUploadVersion.class).getVersion(context));
        Map<String, String> extInfo = new HashMap<>();
        CrashSdkHelper.instance().initCrashSDK(context, extInfo);
        CrashReport.setCrashCallback(new CrashReport.CrashCallback() {
            @Override
            public void preCrashCallback(boolean isNativeCrash, String dumpFile, String dumpSymbolFile, String logFile) {
            }

            @Override
            public void crashCallback(String crashId, boolean isNativeCrash, String dumpFile, String dumpSymbolFile, String logFile) {
                MLog.error(TAG, "crashCallback crashId:" + crashId + " isNativeCrash:" + isNativeCrash + " dumpFile:" + dumpFile);
                // Native crashes send code 3 and Java crashes code 2; only native crashes get a
                // log entry from this class.
                if (isNativeCrash) {
                    UncatchCrashReporter.handleMessage(3, null);
                    writeNativeCrashToLog(crashId, dumpFile);
                } else {
                    UncatchCrashReporter.handleMessage(2, null);
                }
                // Runs for both crash kinds, after the handleMessage call.
                CrashFrequencyChecker.instance().addCrashCountRecord();
            }

            @Override
            public void afterCrashCallback(String crashId, boolean isNativeCrash, String dumpFile, String dumpSymbolFile, String logFile) {
            }
        });
    }

    private static void writeNativeCrashToLog(String crashId, String dumpFile) {
        String time = "";
        try {
            Calendar logCal = Calendar.getInstance();
            logCal.setTimeInMillis(System.currentTimeMillis());

            // "kk" is the 1-24 hour field, so a crash just after midnight shows hour 24, not 00.
            time = CommonUtils.getSimpleDateFormat("yyyy-MM-dd kk:mm:ss.SSS").format(logCal.getTime());
        } catch (Throwable e) {
            MLog.error(TAG, "writeNativeCrashToLog");
        }

        // If formatting threw, time is still "", so the entry is written without a timestamp
        // rather than skipped.
        if (time == null) time = "";

        try {
            String fakeLogTrace = " Exception occurs at java.lang.Throwable: NativeCrashException : \ncrashId:" + crashId + "\ndumpFile:" + dumpFile;
            final int MAX_LOG_FILE_SIZE = 2 * 1024 * 1024;
            File unCatchFile = new File(MLog.getLogPath(), "uncaught_exception.txt");
            // The size is checked only before appending, so the file can grow past 2 MiB
            // (2,097,152 bytes) by one entry before the next write deletes it.
            if (unCatchFile.exists() && unCatchFile.length() > MAX_LOG_FILE_SIZE) {
                //if over 2M then delete the file
                try {
                    unCatchFile.delete();
                    unCatchFile = new File(MLog.getLogPath(), "uncaught_exception.txt");
                } catch (Exception e) {
                    MLog.error("CrashHandler", " delete" + e.toString());
                }
            }
            // The leading blank lines separate this entry from earlier ones in the same file.
            FileUtil.writeBytesToFile(unCatchFile, ("\n\n" + time + " " + fakeLogTrace).getBytes(), true, true);
        } catch (Exception ex) {
            MLog.error(TAG, ex);
        }
    }
}
