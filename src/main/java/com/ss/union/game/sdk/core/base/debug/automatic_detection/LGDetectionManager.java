/*
 * A singleton detection reporter whose two accessors return the same instance; detection logs a
 * type, a state and a message, and insertParams logs a key and a value, both under one tag.
 */
package com.ss.union.game.sdk.core.base.debug.automatic_detection;

import com.ss.union.game.sdk.common.util.logger.LogUtils;

public class LGDetectionManager {
    private static final LGDetectionManager INSTANCE = new LGDetectionManager();

    public static LGDetectionManager getDetectionApi() {
        return INSTANCE;
    }

    public static LGDetectionManager getDetectionParamsApi() {
        return INSTANCE;
    }

    public void detection(String type, String message, String state) {
        // For example, detection("AD", "msg", "FAIL") logs "AD FAIL: msg", the shape the gate
        // test's regexes look for.
        LogUtils.log("LGDetection", type + " " + state + ": " + message);
    }

    public void insertParams(String key, String value) {
        LogUtils.log("LGDetection", key + " = " + value);
    }
}
