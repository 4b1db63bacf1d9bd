/*
 * Binds the proxy wrapper to the full-screen video load listener, adding no logging of its own.
 */
package com.ss.union.game.sdk.ad.wrapper;

import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;

public class FullScreenVideoAdListenerWrapper extends CallbackProxyWrapper<LGMediationAdService.MediationFullScreenVideoAdListener> {
}
