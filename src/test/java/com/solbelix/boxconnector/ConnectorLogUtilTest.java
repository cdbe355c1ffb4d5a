/*
 * Checks that ConnectorLogUtil's six level methods write to the log only while its static
 * ALLOW_LOG flag is true, reading what Robolectric's ShadowLog captured.
 */
package com.solbelix.boxconnector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ConnectorLogUtilTest {

    @After
    public void tearDown() {
        // ALLOW_LOG is static, so it is switched back off after each test to keep the first
        // assertion's starting state.
        ConnectorLogUtil.ALLOW_LOG = false;
    }

    private static void logAll() {
        ConnectorLogUtil.e("t", "m");
        ConnectorLogUtil.d("t", "m");
        ConnectorLogUtil.v("t", "m");
        ConnectorLogUtil.i("t", "m");
        ConnectorLogUtil.w("t", "m");
        ConnectorLogUtil.wtf("t", "m");
    }

    @Test
    public void logsOnlyWhileAllowed() {
        logAll();
        assertTrue(ShadowLog.getLogsForTag("t").isEmpty());
        ConnectorLogUtil.ALLOW_LOG = true;
        logAll();
        // One call per level gives six entries.
        assertEquals(6, ShadowLog.getLogsForTag("t").size());
    }
}
