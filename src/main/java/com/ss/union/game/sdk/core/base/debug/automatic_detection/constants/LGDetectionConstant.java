/*
 * String constants for detection calls: the AD type and the PASS and FAIL states.
 */
package com.ss.union.game.sdk.core.base.debug.automatic_detection.constants;

public class LGDetectionConstant {
    public interface DetectionType {
        String AD = "AD";
    }

    public interface DetectionState {
        String PASS = "PASS";
        String FAIL = "FAIL";
    }
}
