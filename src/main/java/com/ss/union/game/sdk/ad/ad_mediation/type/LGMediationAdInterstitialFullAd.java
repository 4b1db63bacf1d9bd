/*
 * The handle for a loaded interstitial, used the same way as the full-screen one: set a callback,
 * check readiness, show, destroy.
 */
package com.ss.union.game.sdk.ad.ad_mediation.type;

import android.app.Activity;

public interface LGMediationAdInterstitialFullAd {
    void showInterstitialFullAd(Activity activity);

    void setInteractionCallback(InteractionCallback callback);

    boolean isReady();

    void destroy();

    String getPreEcpm();

    /**
     * Has seven events, but the adapter shown raises only show, show fail, video complete and
     * closed, and the stub raises those without show fail.
     */
    interface InteractionCallback {
        void onInterstitialFullShow();

        void onInterstitialFullShowFail(int code, String message);

        void onInterstitialFullClick();

        void onInterstitialFullClosed();

        void onVideoComplete();

        void onVideoError();

        void onSkippedVideo();
    }
}
