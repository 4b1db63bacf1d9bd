/*
 * Decorates a loaded interstitial ad with the AdCacheManager id assigned at load, so showing and
 * closing it are tracked against that record. A show goes through AdShowHelper and marks the id
 * shown, and the close callback releases it. Every method does nothing, or returns false or an
 * empty string, when no ad is wrapped.
 */
package com.ss.union.game.sdk.ad.ad_mediation;

import android.app.Activity;

import com.ss.union.game.sdk.ad.ad_mediation.helper.AdEventLogger;
import com.ss.union.game.sdk.ad.ad_mediation.helper.AdShowHelper;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdInterstitialFullAd;
import com.ss.union.game.sdk.ad.cache.AdCacheManager;
import com.ss.union.game.sdk.ad.wrapper.InterstitialInteractionCallbackWrapper;

public class InterstitialFullAdWrapper implements LGMediationAdInterstitialFullAd {
    /**
     * Id returned by AdCacheManager.onAdLoad; it is null when the wrapper was built from a cached
     * event that came before the load event.
     */
    private String adId;
    private LGMediationAdInterstitialFullAd ad;

    InterstitialFullAdWrapper(String adId, LGMediationAdInterstitialFullAd ad) {
        this.adId = adId;
        this.ad = ad;
    }

    @Override
    public void showInterstitialFullAd(final Activity activity) {
        if (ad == null) return;
        AdEventLogger.log("showInterstitialFullAd");
        // The actual show and the onAdShow record run inside the runnable given to AdShowHelper,
        // so they happen only when and where the helper runs it, with onAdShow after the show
        // call.
        AdShowHelper.show(activity, new Runnable() {
            @Override
            public void run() {
                ad.showInterstitialFullAd(activity);
                AdCacheManager.onAdShow(adId);
            }
        });
    }

    @Override
    public void setInteractionCallback(InteractionCallback callback) {
        if (ad == null || callback == null) return;
        // The caller's callback is first wrapped by InterstitialInteractionCallbackWrapper and
        // then decorated so that a close releases the cache record; the ad only ever sees the
        // decorator.
        InteractionCallback safeCallback =
                new InterstitialInteractionCallbackWrapper(ad).wrapper(callback);
        CloseAwareInteractionCallback decorator =
                new CloseAwareInteractionCallback(adId, safeCallback);
        ad.setInteractionCallback(decorator);
    }

    @Override
    public boolean isReady() {
        if (ad == null) return false;
        return ad.isReady();
    }

    @Override
    public void destroy() {
        if (ad == null) return;
        // Destroy does not release the AdCacheManager record; in this class release happens only
        // through the close callback set above.
        ad.destroy();
    }

    @Override
    public String getPreEcpm() {
        if (ad == null) return "";
        return ad.getPreEcpm();
    }

    /**
     * 透传所有回调，并在广告关闭时释放该广告的记录。
     */
    static class CloseAwareInteractionCallback implements InteractionCallback {
        /**
         * Record to release when the ad is closed.
         */
        private String adId;
        private InteractionCallback callback;

        CloseAwareInteractionCallback(String adId, InteractionCallback callback) {
            this.adId = adId;
            this.callback = callback;
        }

        @Override
        public void onInterstitialFullShow() {
            callback.onInterstitialFullShow();
        }

        @Override
        public void onInterstitialFullShowFail(int code, String message) {
            callback.onInterstitialFullShowFail(code, message);
        }

        @Override
        public void onInterstitialFullClick() {
            callback.onInterstitialFullClick();
        }

        @Override
        public void onInterstitialFullClosed() {
            // The caller's close handler runs before the record is released.
            callback.onInterstitialFullClosed();
            AdCacheManager.onAdRelease(adId);
        }

        @Override
        public void onVideoComplete() {
            callback.onVideoComplete();
        }

        @Override
        public void onVideoError() {
            callback.onVideoError();
        }

        @Override
        public void onSkippedVideo() {
            callback.onSkippedVideo();
        }
    }
}
