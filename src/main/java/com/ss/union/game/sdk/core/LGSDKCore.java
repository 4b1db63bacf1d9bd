/*
 * Starts the mediation SDK with an app ID and records success in a volatile flag read through
 * isSdkInitSuccess.
 */
package com.ss.union.game.sdk.core;

import android.content.Context;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;

public class LGSDKCore {
    private static volatile boolean sdkInitSuccess;

    public static void init(Context context, String appId) {
        GMMediationAdSdk.initialize(context, appId);
        // Set only after initialize returns, so a throw there leaves the flag false.
        sdkInitSuccess = true;
    }

    public static boolean isSdkInitSuccess() {
        return sdkInitSuccess;
    }
}
