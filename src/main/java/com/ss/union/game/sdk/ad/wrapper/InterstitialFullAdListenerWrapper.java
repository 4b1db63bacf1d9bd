/*
 * Binds the proxy wrapper to the interstitial load listener, adding no logging of its own.
 */
package com.ss.union.game.sdk.ad.wrapper;

import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;

public class InterstitialFullAdListenerWrapper extends CallbackProxyWrapper<LGMediationAdService.MediationInterstitialFullAdListener> {
}
