/*
 * A test-mode interstitial whose show always succeeds and reports show, video complete and closed
 * in that order before the call returns.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import android.app.Activity;

import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdInterstitialFullAd;

public class StubInterstitialFullAd extends StubAd<LGMediationAdInterstitialFullAd.InteractionCallback>
        implements LGMediationAdInterstitialFullAd {
    public StubInterstitialFullAd(InteractionCallback callback) {
        super(callback);
    }

    @Override
    public void showInterstitialFullAd(Activity activity) {
        // A null callback, from destroy or never set, makes show do nothing; this stub never fires
        // click, video error or skip.
        if (callback == null) return;
        callback.onInterstitialFullShow();
        callback.onVideoComplete();
        callback.onInterstitialFullClosed();
    }
}
