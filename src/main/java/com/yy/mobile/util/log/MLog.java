/*
 * Thin wrappers over Android error logging, plus a log directory path: a logs folder under
 * external storage.
 */
package com.yy.mobile.util.log;

import android.os.Environment;
import android.util.Log;

import java.io.File;

public class MLog {

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, Throwable t) {
        Log.e(tag, "", t);
    }

    public static String getLogPath() {
        return new File(Environment.getExternalStorageDirectory(), "logs").getPath();
    }
}
