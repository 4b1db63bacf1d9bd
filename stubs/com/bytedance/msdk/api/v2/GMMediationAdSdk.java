// Stand-in for the ad mediation SDK's entry point (the real SDK is an ad service: not rebuilt).
package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Marks config loaded on the next main-looper turn and then notifies every registered callback;
 * the context and app id are ignored.
 */
public class GMMediationAdSdk {
    private static final List<GMSettingConfigCallback> CONFIG_CALLBACKS = new CopyOnWriteArrayList<>();
    private static volatile boolean configLoaded;

    public static void initialize(Context context, String appId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                configLoaded = true;
                // Iterates a snapshot: the callbacks unregister themselves while called.
                for (GMSettingConfigCallback callback : CONFIG_CALLBACKS) {
                    callback.configLoad();
                }
            }
        });
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        CONFIG_CALLBACKS.add(callback);
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        CONFIG_CALLBACKS.remove(callback);
    }

    public static String getSdkVersion() {
        return "0.0.0-stand-in";
    }
}
