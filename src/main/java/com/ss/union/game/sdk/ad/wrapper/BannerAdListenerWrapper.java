/*
 * Binds CallbackProxyWrapper to the banner listener; the base reads that type from this class's
 * generic superclass.
 */
package com.ss.union.game.sdk.ad.wrapper;

import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;

public class BannerAdListenerWrapper extends CallbackProxyWrapper<LGMediationAdService.MediationBannerAdListener> {
}
