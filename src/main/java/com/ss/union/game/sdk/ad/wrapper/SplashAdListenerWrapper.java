/*
 * Binds the proxy wrapper to the splash load listener type.
 */
package com.ss.union.game.sdk.ad.wrapper;

import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;

public class SplashAdListenerWrapper extends CallbackProxyWrapper<LGMediationAdService.MediationSplashAdListener> {
}
