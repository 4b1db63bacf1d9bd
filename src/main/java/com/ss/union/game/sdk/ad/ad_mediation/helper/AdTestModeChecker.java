/*
 * A process-wide volatile test-mode flag, off at start; the tests turn it on to get stub ads
 * instead of real loads.
 */
package com.ss.union.game.sdk.ad.ad_mediation.helper;

public class AdTestModeChecker {
    private static volatile boolean testMode;

    public static boolean isTestMode() {
        return testMode;
    }

    public static void setTestMode(boolean on) {
        testMode = on;
    }
}
