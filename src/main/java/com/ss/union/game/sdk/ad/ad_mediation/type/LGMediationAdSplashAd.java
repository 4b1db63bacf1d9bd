/*
 * The splash handle has no isReady, so the game shows it once it arrives in onSplashAdLoad; a
 * close reaches the callback as onAdDismiss.
 */
package com.ss.union.game.sdk.ad.ad_mediation.type;

import android.app.Activity;

public interface LGMediationAdSplashAd {
    void showAd(Activity activity);

    void setInteractionCallback(InteractionCallback callback);

    void destroy();

    String getPreEcpm();

    interface InteractionCallback {
        void onAdShow();

        void onAdShowFail(int code, String message);

        void onAdDismiss();
    }
}
