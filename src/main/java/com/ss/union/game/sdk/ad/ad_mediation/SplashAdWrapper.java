/*
 * Decorates a loaded splash ad with its AdCacheManager id. A show through AdShowHelper marks the
 * id shown, and destroy releases the record after destroying the ad.
 */
package com.ss.union.game.sdk.ad.ad_mediation;

import android.app.Activity;

import com.ss.union.game.sdk.ad.ad_mediation.helper.AdShowHelper;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdSplashAd;
import com.ss.union.game.sdk.ad.cache.AdCacheManager;
import com.ss.union.game.sdk.ad.wrapper.SplashInteractionCallbackWrapper;

class SplashAdWrapper implements LGMediationAdSplashAd {
    private String adId;
    LGMediationAdSplashAd ad;

    public SplashAdWrapper(String adId, LGMediationAdSplashAd ad) {
        this.adId = adId;
        this.ad = ad;
    }


    @Override
    public void showAd(final Activity activity) {
        if (ad == null) return;
        AdShowHelper.show(activity, new Runnable() {
            @Override
            public void run() {
                // onAdShow is recorded right after the show call, inside the runnable that
                // AdShowHelper runs.
                ad.showAd(activity);
                AdCacheManager.onAdShow(adId);
            }
        });
    }

    @Override
    public void setInteractionCallback(InteractionCallback callback) {
        if (ad == null || callback == null) return;
        InteractionCallback safeCallback =
                new SplashInteractionCallbackWrapper(ad).wrapper(callback);
        // Unlike the interstitial wrapper, closing is not tracked here; the record is released in
        // destroy instead.
        ad.setInteractionCallback(safeCallback);
    }

    @Override
    public void destroy() {
        if (ad == null) return;
        ad.destroy();
        // Release follows the ad's own destroy and is skipped when no ad is wrapped.
        AdCacheManager.onAdRelease(adId);
    }

    @Override
    public String getPreEcpm() {
        if (ad == null) return "";
        return ad.getPreEcpm();
    }
}
