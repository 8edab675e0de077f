/*
 * Tallies uncaught crashes per kind in a static sparse array, logging each new count.
 */
package com.yy.mobile.crash;

import android.util.SparseIntArray;

import com.yy.mobile.util.log.MLog;

/**
 * Counts uncaught crashes by kind: 2 for Java, 3 for native.
 */
public class UncatchCrashReporter {

    static final SparseIntArray sCounts = new SparseIntArray();

    public static synchronized void handleMessage(int what, Object obj) {
        // Unseen kinds read as 0, so a first crash stores 1.
        int count = sCounts.get(what) + 1;
        sCounts.put(what, count);
        MLog.error(CrashSdk.TAG, "uncaught crash kind:" + what + " count:" + count);
    }
}
