/*
 * Wraps a splash interaction callback so each event is logged with its method name and the ad's
 * getPreEcpm value, then passed to the game's callback.
 */
package com.ss.union.game.sdk.ad.wrapper;

import com.ss.union.game.sdk.ad.ad_mediation.helper.AdEventLogger;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdSplashAd;

public class SplashInteractionCallbackWrapper extends CallbackProxyWrapper<LGMediationAdSplashAd.InteractionCallback> {
    /**
     * The splash ad whose getPreEcpm is read each time an event is logged.
     */
    private final LGMediationAdSplashAd ad;

    public SplashInteractionCallbackWrapper(LGMediationAdSplashAd ad) {
        this.ad = ad;
    }

    @Override
    protected void onCall(String method) {
        AdEventLogger.log("splash " + method + ", preEcpm=" + ad.getPreEcpm());
    }
}
