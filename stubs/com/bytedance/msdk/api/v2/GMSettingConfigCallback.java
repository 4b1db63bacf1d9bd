// Stand-in for the ad mediation SDK's config callback (the real SDK is an ad service: not rebuilt).
package com.bytedance.msdk.api.v2;

/**
 * Notified once config loads.
 */
public interface GMSettingConfigCallback {
    void configLoad();
}
