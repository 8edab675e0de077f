/*
 * Process-wide singleton that appends the current wall-clock time in milliseconds to a list for
 * each recorded crash. Appends are synchronized.
 */
package com.yy.mobile.crash;

import java.util.ArrayList;
import java.util.List;

public class CrashFrequencyChecker {

    private static final CrashFrequencyChecker INSTANCE = new CrashFrequencyChecker();

    final List<Long> mCrashTimes = new ArrayList<>();

    public static CrashFrequencyChecker instance() {
        return INSTANCE;
    }

    public synchronized void addCrashCountRecord() {
        mCrashTimes.add(System.currentTimeMillis());
    }
}
