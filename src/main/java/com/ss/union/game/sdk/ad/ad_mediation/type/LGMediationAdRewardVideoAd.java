/*
 * The handle for a loaded reward video: set the callback before showing so the reward event is
 * seen, then show on an Activity and destroy when done.
 */
package com.ss.union.game.sdk.ad.ad_mediation.type;

import android.app.Activity;

public interface LGMediationAdRewardVideoAd {
    void showRewardVideoAd(Activity activity);

    void setInteractionCallback(InteractionCallback callback);

    boolean isReady();

    void destroy();

    String getPreEcpm();

    /**
     * onRewardVerify carries the verified flag; the adapter passes the GMAd's flag and the stub
     * always passes true.
     */
    interface InteractionCallback {
        void onRewardedAdShow();

        void onRewardedAdShowFail(int code, String message);

        void onVideoComplete();

        void onRewardVerify(boolean verified);

        void onRewardedAdClosed();
    }
}
