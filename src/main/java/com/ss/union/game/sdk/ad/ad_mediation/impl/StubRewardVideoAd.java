/*
 * A test-mode reward ad that always grants the reward: show reports show, complete, a verified
 * true reward, then closed, all before the call returns.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import android.app.Activity;

import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd;

public class StubRewardVideoAd extends StubAd<LGMediationAdRewardVideoAd.InteractionCallback>
        implements LGMediationAdRewardVideoAd {
    public StubRewardVideoAd(InteractionCallback callback) {
        super(callback);
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        // A destroyed stub, whose callback is cleared, ignores show; otherwise it can be shown any
        // number of times, with the same four events each time.
        if (callback == null) return;
        callback.onRewardedAdShow();
        callback.onVideoComplete();
        callback.onRewardVerify(true);
        callback.onRewardedAdClosed();
    }
}
