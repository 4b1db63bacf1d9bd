/*
 * Backs LGMediationAdService with GMAd. Every load builds a GMAd from the Activity and the DTO's
 * code ID and passes it to the shared load helper. That helper sends a failure to the listener's
 * onError and a success to a Runnable specific to the ad kind. On success, native and banner pass
 * the GMAd's view. The full-screen, interstitial, reward and splash kinds wrap the GMAd in an
 * adapter that is both the ad object the game sees and the GMAd's event listener. Each adapter
 * only forwards show requests and renames GMAd events to the callback names of its kind.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import android.app.Activity;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.GMAd;
import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdFullScreenVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdInterstitialFullAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdNativeAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdNativeBannerAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdRewardVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdSplashAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdFullScreenVideoAd;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdInterstitialFullAd;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdSplashAd;

public class LGMediationAdServiceImpl implements LGMediationAdService {
    /**
     * Built eagerly; getInstance always returns this one object, so every caller shares the two
     * flags below.
     */
    private static final LGMediationAdServiceImpl INSTANCE = new LGMediationAdServiceImpl();

    /**
     * Defaults make personalizedAdsStatus return "1" until one of the flags changes; volatile so a
     * write on one thread is seen on the next read on another.
     */
    private volatile boolean personalAdsSwitchOn = true;
    private volatile boolean personalizedAdsBlocked;

    public static LGMediationAdServiceImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public void configPersonalAdsSwitchIsOn(boolean on) {
        personalAdsSwitchOn = on;
    }

    @Override
    public void blockPersonalizedAds(boolean block) {
        personalizedAdsBlocked = block;
    }

    @Override
    public String personalizedAdsStatus() {
        // Both conditions must hold. Switch on and not blocked gives "1"; switch off, or blocked,
        // gives "0". The test flips each in turn: off gives "0", on gives "1", blocked gives "0".
        return personalAdsSwitchOn && !personalizedAdsBlocked ? "1" : "0";
    }

    @Override
    public void loadNativeAd(Activity context, LGMediationAdNativeAdDTO configDTO, final MediationNativeAdListener listener) {
        // Reads codeID straight from the DTO, so a null DTO throws here before the listener is
        // called.
        final GMAd gmAd = new GMAd(context, configDTO.codeID);
        load(gmAd, listener, new Runnable() {
            @Override
            public void run() {
                // The view is fetched only after a successful load, inside the success callback.
                listener.onNativeAdLoad(gmAd.getAdView());
            }
        });
    }

    @Override
    public void loadInterstitialFullAd(Activity context, LGMediationAdInterstitialFullAdDTO configDTO, final MediationInterstitialFullAdListener listener) {
        // The adapter owns the GMAd; loading through ad.gmAd means the success callback hands out
        // the same adapter that gets that GMAd's events.
        final InterstitialFullAd ad = new InterstitialFullAd(new GMAd(context, configDTO.codeID));
        load(ad.gmAd, listener, new Runnable() {
            @Override
            public void run() {
                // Load and cached fire back to back with the same adapter, so the game may set its
                // callback and show from either one; the example test shows from cached.
                listener.onInterstitialFullAdLoad(ad);
                listener.onInterstitialFullCached(ad);
            }
        });
    }

    @Override
    public void loadFullScreenVideoAd(Activity context, LGMediationAdFullScreenVideoAdDTO configDTO, final MediationFullScreenVideoAdListener listener) {
        final FullScreenVideoAd ad = new FullScreenVideoAd(new GMAd(context, configDTO.codeID));
        load(ad.gmAd, listener, new Runnable() {
            @Override
            public void run() {
                listener.onFullVideoAdLoad(ad);
                listener.onFullVideoCached(ad);
            }
        });
    }

    @Override
    public void loadRewardVideoAd(Activity context, LGMediationAdRewardVideoAdDTO configDTO, final MediationRewardVideoAdListener listener) {
        final RewardVideoAd ad = new RewardVideoAd(new GMAd(context, configDTO.codeID));
        load(ad.gmAd, listener, new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached(ad);
            }
        });
    }

    @Override
    public void loadBannerAd(Activity context, LGMediationAdNativeBannerAdDTO configDTO, final MediationBannerAdListener listener) {
        final GMAd gmAd = new GMAd(context, configDTO.codeID);
        load(gmAd, listener, new Runnable() {
            @Override
            public void run() {
                listener.onBannerAdLoad(gmAd.getAdView());
            }
        });
    }

    @Override
    public void loadSplashAd(Activity context, LGMediationAdSplashAdDTO configDTO, final MediationSplashAdListener listener) {
        final SplashAd ad = new SplashAd(new GMAd(context, configDTO.codeID));
        load(ad.gmAd, listener, new Runnable() {
            @Override
            public void run() {
                listener.onSplashAdLoad(ad);
            }
        });
    }

    @Override
    public String getSDKVersion() {
        // Returns the version string that GMMediationAdSdk reports, unchanged.
        return GMMediationAdSdk.getSdkVersion();
    }

    /**
     * Shared by every kind. Success runs the kind's Runnable; failure passes the SDK's code and
     * message straight to onError. Neither path catches what the game's code throws.
     */
    private static void load(GMAd gmAd, final MediationAdListener listener, final Runnable onLoad) {
        gmAd.loadAd(new GMAd.LoadCallback() {
            @Override
            public void onAdLoad() {
                onLoad.run();
            }

            @Override
            public void onAdLoadFail(int code, String message) {
                listener.onError(code, message);
            }
        });
    }

    /**
     * Base for ad objects that are also the GMAd's AdListener, where C is the kind's
     * InteractionCallback. isReady, destroy and getPreEcpm delegate straight to the GMAd, so
     * subclasses add only show and the event mapping.
     */
    private abstract static class GMAdAdapter<C> extends GMAd.AdListener {
        final GMAd gmAd;
        /**
         * The event handlers in the subclasses read this field, so it must be set before the GMAd
         * raises events; setInteractionCallback keeps it and the listener registration in step.
         */
        C callback;

        GMAdAdapter(GMAd gmAd) {
            this.gmAd = gmAd;
        }

        public void setInteractionCallback(C callback) {
            this.callback = callback;
            // A null callback also sets a null GMAd listener, so this adapter is registered only
            // while it has a callback to forward to.
            gmAd.setAdListener(callback == null ? null : this);
        }

        public boolean isReady() {
            return gmAd.isReady();
        }

        public void destroy() {
            gmAd.destroy();
        }

        public String getPreEcpm() {
            return gmAd.getPreEcpm();
        }
    }

    /**
     * Maps GMAd events to interstitial names: show, show fail, video complete and closed. The
     * click, video error and skip callbacks in the interface get no events from this adapter.
     */
    private static class InterstitialFullAd extends GMAdAdapter<LGMediationAdInterstitialFullAd.InteractionCallback>
            implements LGMediationAdInterstitialFullAd {
        InterstitialFullAd(GMAd gmAd) {
            super(gmAd);
        }

        @Override
        public void showInterstitialFullAd(Activity activity) {
            gmAd.showAd(activity);
        }

        @Override
        public void onAdShow() {
            callback.onInterstitialFullShow();
        }

        @Override
        public void onAdShowFail(int code, String message) {
            callback.onInterstitialFullShowFail(code, message);
        }

        @Override
        public void onVideoComplete() {
            callback.onVideoComplete();
        }

        @Override
        public void onAdClosed() {
            callback.onInterstitialFullClosed();
        }
    }

    /**
     * Same mapping for full-screen video; the GMAd's onAdClosed becomes onFullVideoAdClosed.
     */
    private static class FullScreenVideoAd extends GMAdAdapter<LGMediationAdFullScreenVideoAd.InteractionCallback>
            implements LGMediationAdFullScreenVideoAd {
        FullScreenVideoAd(GMAd gmAd) {
            super(gmAd);
        }

        @Override
        public void showFullScreenVideoAd(Activity activity) {
            gmAd.showAd(activity);
        }

        @Override
        public void onAdShow() {
            callback.onFullVideoAdShow();
        }

        @Override
        public void onAdShowFail(int code, String message) {
            callback.onFullVideoAdShowFail(code, message);
        }

        @Override
        public void onVideoComplete() {
            callback.onVideoComplete();
        }

        @Override
        public void onAdClosed() {
            callback.onFullVideoAdClosed();
        }
    }

    /**
     * The reward kind adds onRewardVerify, passing the GMAd's verified flag through unchanged.
     */
    private static class RewardVideoAd extends GMAdAdapter<LGMediationAdRewardVideoAd.InteractionCallback>
            implements LGMediationAdRewardVideoAd {
        RewardVideoAd(GMAd gmAd) {
            super(gmAd);
        }

        @Override
        public void showRewardVideoAd(Activity activity) {
            gmAd.showAd(activity);
        }

        @Override
        public void onAdShow() {
            callback.onRewardedAdShow();
        }

        @Override
        public void onAdShowFail(int code, String message) {
            callback.onRewardedAdShowFail(code, message);
        }

        @Override
        public void onVideoComplete() {
            callback.onVideoComplete();
        }

        @Override
        public void onRewardVerify(boolean verified) {
            callback.onRewardVerify(verified);
        }

        @Override
        public void onAdClosed() {
            callback.onRewardedAdClosed();
        }
    }

    /**
     * The splash interface has no isReady, and the GMAd's onAdClosed is reported to the game as
     * onAdDismiss.
     */
    private static class SplashAd extends GMAdAdapter<LGMediationAdSplashAd.InteractionCallback> implements LGMediationAdSplashAd {
        SplashAd(GMAd gmAd) {
            super(gmAd);
        }

        @Override
        public void showAd(Activity activity) {
            gmAd.showAd(activity);
        }

        @Override
        public void onAdShow() {
            callback.onAdShow();
        }

        @Override
        public void onAdShowFail(int code, String message) {
            callback.onAdShowFail(code, message);
        }

        @Override
        public void onAdClosed() {
            callback.onAdDismiss();
        }
    }
}
