/*
 * Keeps a thread-safe record of ad lifecycles keyed by generated IDs. onAdLoad creates an ID and a
 * record holding the code ID, onAdShow appends " shown", and onAdRelease removes the record. Each
 * step logs the record and the current count.
 */
package com.ss.union.game.sdk.ad.cache;

import com.ss.union.game.sdk.common.util.logger.LogUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class AdCacheManager {
    private static final AtomicLong NEXT_ID = new AtomicLong();
    private static final Map<String, String> RECORDS = new ConcurrentHashMap<>();

    public static String onAdLoad(String codeID) {
        // IDs come from an atomic counter starting at 1: the first load gets ad_1, the second
        // ad_2, and an ID is never reused after release.
        String adId = "ad_" + NEXT_ID.incrementAndGet();
        RECORDS.put(adId, "codeID=" + codeID);
        log("onAdLoad " + adId + " " + RECORDS.get(adId));
        return adId;
    }

    public static void onAdShow(String adId) {
        String record = RECORDS.get(adId);
        // An unknown or already released ID is not re-created; the log line then prints null.
        // Showing twice appends twice, giving "codeID=x shown shown".
        if (record != null) {
            RECORDS.put(adId, record + " shown");
        }
        log("onAdShow " + adId + " " + RECORDS.get(adId));
    }

    public static void onAdRelease(String adId) {
        // remove returns the record, so the log shows what was released, or null when the ID was
        // already gone.
        log("onAdRelease " + adId + " " + RECORDS.remove(adId));
    }

    private static void log(String event) {
        LogUtils.log("AdCacheManager", event + ", records=" + RECORDS.size());
    }
}
