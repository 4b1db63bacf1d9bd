/*
 * Declares the ad API a game calls: switches for personalized ads, one load method per ad kind,
 * and the SDK version. Every load takes an Activity, a DTO carrying the code ID, and a listener
 * that gets either onError with a code and message or a success callback for that kind. Native and
 * banner success hands back a View. Splash, interstitial, full-screen and reward success hands
 * back an ad object; the game sets an interaction callback on it and later shows it. The three
 * video-style listeners have separate load and cached callbacks, which LGMediationAdServiceImpl
 * fires one right after the other.
 */
package com.ss.union.game.sdk.ad.ad_mediation;

import android.app.Activity;
import android.view.View;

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

public interface LGMediationAdService {
    /**
     * Works together with blockPersonalizedAds rather than replacing it: both flags decide the
     * status below.
     */
    void configPersonalAdsSwitchIsOn(boolean on);

    void blockPersonalizedAds(boolean block);

    /**
     * Returns a string flag, not a boolean: LGMediationAdServiceImpl gives "1" only when the
     * switch is on and ads are not blocked, otherwise "0".
     */
    String personalizedAdsStatus();

    void loadNativeAd(Activity context, LGMediationAdNativeAdDTO configDTO, MediationNativeAdListener listener);

    void loadInterstitialFullAd(Activity context, LGMediationAdInterstitialFullAdDTO configDTO, MediationInterstitialFullAdListener listener);

    void loadFullScreenVideoAd(Activity context, LGMediationAdFullScreenVideoAdDTO configDTO, MediationFullScreenVideoAdListener listener);

    void loadRewardVideoAd(Activity context, LGMediationAdRewardVideoAdDTO configDTO, MediationRewardVideoAdListener listener);

    void loadBannerAd(Activity context, LGMediationAdNativeBannerAdDTO configDTO, MediationBannerAdListener listener);

    void loadSplashAd(Activity context, LGMediationAdSplashAdDTO configDTO, MediationSplashAdListener listener);

    String getSDKVersion();

    /**
     * The failure path shared by every load listener, so a gate or wrapper can report an error
     * without knowing the ad kind.
     */
    interface MediationAdListener {
        void onError(int code, String message);
    }

    interface MediationNativeAdListener extends MediationAdListener {
        void onNativeAdLoad(View view);
    }

    interface MediationBannerAdListener extends MediationAdListener {
        void onBannerAdLoad(View view);
    }

    interface MediationSplashAdListener extends MediationAdListener {
        void onSplashAdLoad(LGMediationAdSplashAd ad);
    }

    interface MediationInterstitialFullAdListener extends MediationAdListener {
        void onInterstitialFullAdLoad(LGMediationAdInterstitialFullAd ad);

        /**
         * LGMediationAdServiceImpl fires this right after onInterstitialFullAdLoad, passing the
         * same ad object.
         */
        void onInterstitialFullCached(LGMediationAdInterstitialFullAd ad);
    }

    interface MediationFullScreenVideoAdListener extends MediationAdListener {
        void onFullVideoAdLoad(LGMediationAdFullScreenVideoAd ad);

        void onFullVideoCached(LGMediationAdFullScreenVideoAd ad);
    }

    interface MediationRewardVideoAdListener extends MediationAdListener {
        void onRewardVideoAdLoad(LGMediationAdRewardVideoAd ad);

        void onRewardVideoCached(LGMediationAdRewardVideoAd ad);
    }
}
