/*
 * The handle the game gets for a loaded full-screen video: set an InteractionCallback, check
 * isReady, show on an Activity, then destroy. The stubs return "0" from getPreEcpm.
 */
package com.ss.union.game.sdk.ad.ad_mediation.type;

import android.app.Activity;

public interface LGMediationAdFullScreenVideoAd {
    void showFullScreenVideoAd(Activity activity);

    void setInteractionCallback(InteractionCallback callback);

    boolean isReady();

    void destroy();

    String getPreEcpm();

    /**
     * Events raised while the ad plays; show fail carries the code and message given by the SDK.
     */
    interface InteractionCallback {
        void onFullVideoAdShow();

        void onFullVideoAdShowFail(int code, String message);

        void onVideoComplete();

        void onFullVideoAdClosed();
    }
}
