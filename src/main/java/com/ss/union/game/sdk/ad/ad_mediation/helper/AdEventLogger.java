/*
 * Sends ad event text to LogUtils under one fixed tag, so interaction wrappers share one log
 * stream.
 */
package com.ss.union.game.sdk.ad.ad_mediation.helper;

import com.ss.union.game.sdk.common.util.logger.LogUtils;

public class AdEventLogger {
    public static void log(String event) {
        LogUtils.log("Ad_Mediation 广告事件", event);
    }
}
