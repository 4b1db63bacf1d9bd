/*
 * A test-mode full-screen video ad whose show reports its whole event sequence synchronously on
 * the calling thread.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import android.app.Activity;

import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdFullScreenVideoAd;

public class StubFullScreenVideoAd extends StubAd<LGMediationAdFullScreenVideoAd.InteractionCallback>
        implements LGMediationAdFullScreenVideoAd {
    public StubFullScreenVideoAd(InteractionCallback callback) {
        super(callback);
    }

    @Override
    public void showFullScreenVideoAd(Activity activity) {
        // Returns without events after destroy or when no callback was set; otherwise every show
        // succeeds, so show fail is never reported and the ad can be shown again.
        if (callback == null) return;
        callback.onFullVideoAdShow();
        callback.onVideoComplete();
        callback.onFullVideoAdClosed();
    }
}
