/*
 * Robolectric tests of the crash wiring. The version handed to the crash library must follow the
 * flavor, and a Java crash must be counted and recorded but not logged. Native crashes must be
 * counted, recorded and logged to a file that restarts past 2 MiB.
 */
package com.yy.mobile.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.teldafen.mobile.spdt.Spdt;
import com.teldafen.mobile.spdt.annotation.MEIPAI;
import com.teldafen.mobile.spdt.annotation.VIVO;
import com.teldafen.mobile.spdt.annotation.XIAOMI;
import com.yy.mobile.util.log.MLog;
import com.yy.sdk.crashreport.CrashReport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CrashSdkTest {

    /**
     * One entry: a blank line, a millisecond timestamp and the native crash header, followed by
     * the id and dump path.
     */
    private static final String ENTRY = "\n\n\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3}  Exception occurs at "
            + "java.lang.Throwable: NativeCrashException : \ncrashId:";
    private final File log = new File(MLog.getLogPath(), "uncaught_exception.txt");
    /**
     * This is the live singleton list, so tests compare sizes before and after.
     */
    private final List<Long> records = CrashFrequencyChecker.instance().mCrashTimes;

    @Before
    public void init() {
        CrashSdk.initCrashSDK(RuntimeEnvironment.getApplication());
        // Deleted after setup so each test starts with no log file.
        log.delete();
    }

    @Test
    public void versionFollowsFlavor() {
        Object[] flavors = {new Object(), new MEIPAI(), new VIVO(), new XIAOMI()};
        String local = "5.0.1-SNAPSHOT-5.0.1-SNAPSHOT";
        // Plain Object and MEIPAI expect the local version; VIVO and XIAOMI expect the SDK
        // version.
        String[] versions = {local, local, BuildConfig.YYSDK_VER, BuildConfig.YYSDK_VER};
        for (int i = 0; i < flavors.length; i++) {
            Spdt.init(flavors[i]);
            init();
            assertEquals(versions[i], CrashReport.sAppVersion);
        }
    }

    @Test
    public void javaCrashIsCountedNotLogged() throws Exception {
        int crashes = UncatchCrashReporter.sCounts.get(2), recorded = records.size();
        // Thrown on a new thread, the exception reaches the default handler set by
        // CrashReport.init.
        Thread thread = new Thread(() -> {
            throw new IllegalStateException();
        });
        thread.start();
        // The handler runs on that thread before it dies, so join waits for it.
        thread.join();
        assertEquals(crashes + 1, UncatchCrashReporter.sCounts.get(2));
        assertEquals(recorded + 1, records.size());
        assertFalse(log.exists());
    }

    @Test
    public void nativeCrashesAreCountedAndLogged() throws Exception {
        int crashes = UncatchCrashReporter.sCounts.get(3), recorded = records.size();
        CrashReport.sCrashCallback.crashCallback("id-1", true, "/1.dmp", null, null);
        CrashReport.sCrashCallback.crashCallback("id-2", true, null, null, null);
        assertEquals(crashes + 2, UncatchCrashReporter.sCounts.get(3));
        assertEquals(recorded + 2, records.size());
        assertLog(ENTRY + "id-1\ndumpFile:/1.dmp" + ENTRY + "id-2\ndumpFile:null");
    }

    @Test
    public void logOverTwoMiBStartsAnew() throws Exception {
        log.getParentFile().mkdirs();
        try (RandomAccessFile file = new RandomAccessFile(log, "rw")) {
            // One byte over 2 MiB (2,097,153 bytes), so the next entry must start a fresh file.
            file.setLength(2 * 1024 * 1024 + 1);
        }
        CrashReport.sCrashCallback.crashCallback("id-3", true, "/3.dmp", null, null);
        assertLog(ENTRY + "id-3\ndumpFile:/3.dmp");
    }

    private void assertLog(String regex) throws Exception {
        String text = new String(Files.readAllBytes(log.toPath()));
        // matches needs the whole text to fit, so stray bytes fail; the text becomes the failure
        // message.
        assertTrue(text, text.matches(regex));
    }
}
