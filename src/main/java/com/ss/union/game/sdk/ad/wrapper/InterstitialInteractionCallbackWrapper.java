/*
 * Wraps an interstitial interaction callback so each event is logged with its method name and the
 * ad's getPreEcpm value, then forwarded by the base proxy.
 */
package com.ss.union.game.sdk.ad.wrapper;

import com.ss.union.game.sdk.ad.ad_mediation.helper.AdEventLogger;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdInterstitialFullAd;

public class InterstitialInteractionCallbackWrapper extends CallbackProxyWrapper<LGMediationAdInterstitialFullAd.InteractionCallback> {
    /**
     * Asked for getPreEcpm on every event, before the game's method runs.
     */
    private final LGMediationAdInterstitialFullAd ad;

    public InterstitialInteractionCallbackWrapper(LGMediationAdInterstitialFullAd ad) {
        this.ad = ad;
    }

    @Override
    protected void onCall(String method) {
        AdEventLogger.log("interstitial " + method + ", preEcpm=" + ad.getPreEcpm());
    }
}
