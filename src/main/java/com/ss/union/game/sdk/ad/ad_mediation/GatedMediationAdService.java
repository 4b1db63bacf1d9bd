/*
 * Gates every ad load behind an SDK-initialization check and an argument check. Once the mediation
 * SDK's settings config has loaded, it hands the request to a shared delegate service. Each load
 * method wraps the caller's listener and fails fast with an error code and message, or only logs
 * when no listener exists. It then converts the DTO through AdDtoConverter and defers the delegate
 * call through runWhenConfigLoaded. The delegate receives one of the nested AdLoadCallback
 * subclasses, which forward results to the wrapped listener; splash and interstitial results are
 * first registered with AdCacheManager and wrapped so their show and release can be tracked by id.
 * Banner and splash loads are moved to the main thread first, and interstitial, full-screen and
 * reward loads return stub ads after 500 ms in test mode.
 */
package com.ss.union.game.sdk.ad.ad_mediation;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdBaseDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdFullScreenVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdInterstitialFullAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdNativeAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdNativeBannerAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdRewardVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdSplashAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.impl.LGMediationAdServiceImpl;
import com.ss.union.game.sdk.ad.ad_mediation.impl.StubFullScreenVideoAd;
import com.ss.union.game.sdk.ad.ad_mediation.impl.StubInterstitialFullAd;
import com.ss.union.game.sdk.ad.ad_mediation.impl.StubRewardVideoAd;
import com.ss.union.game.sdk.ad.ad_mediation.helper.AdTestModeChecker;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdFullScreenVideoAd;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdInterstitialFullAd;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdSplashAd;
import com.ss.union.game.sdk.ad.cache.AdCacheManager;
import com.ss.union.game.sdk.ad.converter.AdDtoConverter;
import com.ss.union.game.sdk.ad.wrapper.BannerAdListenerWrapper;
import com.ss.union.game.sdk.ad.wrapper.FullScreenVideoAdListenerWrapper;
import com.ss.union.game.sdk.ad.wrapper.InterstitialFullAdListenerWrapper;
import com.ss.union.game.sdk.ad.wrapper.NativeAdListenerWrapper;
import com.ss.union.game.sdk.ad.wrapper.RewardVideoAdListenerWrapper;
import com.ss.union.game.sdk.ad.wrapper.SplashAdListenerWrapper;
import com.ss.union.game.sdk.common.util.MainThreadExecutor;
import com.ss.union.game.sdk.common.util.logger.LogUtils;
import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.LGDetectionManager;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.constants.LGDetectionConstant;

/**
 * 广告 Service 代理：校验 SDK 初始化与参数后，再委托给 {@link LGMediationAdServiceImpl}。
 */
public class GatedMediationAdService implements LGMediationAdService {
    /**
     * Shared implementation that every call is finally forwarded to; it is fixed once in the
     * private constructor.
     */
    private final LGMediationAdService delegate;

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private volatile static GatedMediationAdService instance = null;

    private GatedMediationAdService() {
        delegate = LGMediationAdServiceImpl.getInstance();
    }

    /**
     * Lazily creates the singleton: the outer unsynchronized check avoids locking once the
     * instance exists, and the inner check under the class lock stops two racing threads from both
     * constructing one.
     */
    public static GatedMediationAdService getInstance() {
        if (instance == null) {
            synchronized (GatedMediationAdService.class) {
                if (instance == null) {
                    instance = new GatedMediationAdService();
                }
            }
        }
        return instance;
    }

    @Override
    public void configPersonalAdsSwitchIsOn(boolean on) {
        // The delegate is updated first, then PersonalAdsPolicy records the same value, so both
        // hold the caller's setting once this returns.
        delegate.configPersonalAdsSwitchIsOn(on);
        PersonalAdsPolicy.updatePersonalAdsSwitch(on);
    }

    @Override
    public void blockPersonalizedAds(boolean block) {
        // Same order as the personal-ads switch: delegate first, then PersonalAdsPolicy keeps the
        // block flag.
        delegate.blockPersonalizedAds(block);
        PersonalAdsPolicy.updateBlockPersonalizedAds(block);
    }

    @Override
    public String personalizedAdsStatus() {
        // Answered by the delegate alone; PersonalAdsPolicy is not consulted here.
        return delegate.personalizedAdsStatus();
    }

    @Override
    public void loadNativeAd(final Activity context, final LGMediationAdNativeAdDTO configDTO, LGMediationAdService.MediationNativeAdListener listener) {
        // Every callback below goes through this wrapped listener; it is still checked for null
        // before each error callback, and the failure is only logged when it is null.
        final LGMediationAdService.MediationNativeAdListener safeListener =
                new NativeAdListenerWrapper().wrapper(listener);
        // Initialization is checked before the DTO, so an uninitialized SDK reports -204 even when
        // configDTO is also null.
        if (!LGSDKCore.isSdkInitSuccess()) {
            if (null != safeListener) {
                safeListener.onError(-204, "SDK还未初始化完成");
            } else {
                LogUtils.log("Ad_Mediation 广告", "loadNativeAd NOT_INITIALIZED and listener is null...");
            }
            return;
        }
        // A null DTO stops the load with -203 before any conversion or delegate call.
        if (configDTO == null) {
            if (null != safeListener) {
                safeListener.onError(-203, "参数错误");
            } else {
                LogUtils.log("Ad_Mediation 广告", "loadNativeAd configDTO and listener is null...");
            }
            return;
        }
        // Conversion happens here on the caller's thread, so the deferred delegate call later uses
        // the already converted DTO.
        final LGMediationAdNativeAdDTO configDtoConverted = AdDtoConverter.getInstance().convert(configDTO);
        // Runs the delegate load at once if the mediation config is loaded, otherwise when it
        // arrives; NativeAdLoadCallback forwards results to the wrapped listener.
        runWhenConfigLoaded(new GMSettingConfigCallback() {
            @Override
            public void configLoad() {
                delegate.loadNativeAd(context, configDtoConverted, new NativeAdLoadCallback(configDtoConverted, safeListener));
            }
        });
    }

    @Override
    public void loadInterstitialFullAd(final Activity context, final LGMediationAdInterstitialFullAdDTO configDTO, LGMediationAdService.MediationInterstitialFullAdListener listener) {
        final LGMediationAdService.MediationInterstitialFullAdListener safeListener =
                new InterstitialFullAdListenerWrapper().wrapper(listener);
        if (!LGSDKCore.isSdkInitSuccess()) {
            if (null != safeListener) {
                safeListener.onError(-204, "SDK还未初始化完成");
            } else {
                LogUtils.log("Ad_Mediation 广告", "loadInterstitialFullAd NOT_INITIALIZED and listener is null...");
            }
            return;
        }
        // Test mode is checked before the null-DTO check, so with test mode on even a null
        // configDTO yields stub ads and the delegate is never called.
        if (AdTestModeChecker.isTestMode()) {
            // After 500 ms on the main thread the listener receives a load event and then a cached
            // event, each carrying a new StubInterstitialFullAd built with null.
            MainThreadExecutor.postDelayed(new Runnable() {
                @Override
                public void run() {
                    safeListener.onInterstitialFullAdLoad(new StubInterstitialFullAd(null));
                    safeListener.onInterstitialFullCached(new StubInterstitialFullAd(null));
                }
            }, 500);
            return;
        }
        if (configDTO == null) {
            if (null != safeListener) {
                safeListener.onError(-203, "参数错误");
            } else {
                LogUtils.log("Ad_Mediation 广告", "loadInterstitialFullAd configDTO and listener is null...");
            }
            return;
        }
        final LGMediationAdInterstitialFullAdDTO configDtoConverted = AdDtoConverter.getInstance().convert(configDTO);
        runWhenConfigLoaded(new GMSettingConfigCallback() {
            @Override
            public void configLoad() {
                // InterstitialFullAdLoadCallback wraps the loaded ad with a cache id before it
                // reaches the caller.
                delegate.loadInterstitialFullAd(context, configDtoConverted, new InterstitialFullAdLoadCallback(configDtoConverted, safeListener));
            }
        });
    }

    @Override
    public void loadFullScreenVideoAd(final Activity context, final LGMediationAdFullScreenVideoAdDTO configDTO, LGMediationAdService.MediationFullScreenVideoAdListener listener) {
        final LGMediationAdService.MediationFullScreenVideoAdListener safeListener =
                new FullScreenVideoAdListenerWrapper().wrapper(listener);
        if (!LGSDKCore.isSdkInitSuccess()) {
            if (null != safeListener) {
                safeListener.onError(-204, "SDK还未初始化完成");
            } else {
                LogUtils.log("Ad_Mediation 广告", "loadFullScreenVideoAd NOT_INITIALIZED and listener is null...");
            }
            // Only the full-screen, reward and splash loads report to the detection manager; a
            // failed init is recorded with FAIL state after the listener has been notified.
            LGDetectionManager.getDetectionApi().detection(LGDetectionConstant.DetectionType.AD,
                    "全屏视频广告加载，检测未通过", LGDetectionConstant.DetectionState.FAIL);
            return;
        }
        // Same test-mode short-circuit as the interstitial load, using StubFullScreenVideoAd
        // objects.
        if (AdTestModeChecker.isTestMode()) {
            MainThreadExecutor.postDelayed(new Runnable() {
                @Override
                public void run() {
                    safeListener.onFullVideoAdLoad(new StubFullScreenVideoAd(null));
                    safeListener.onFullVideoCached(new StubFullScreenVideoAd(null));
                }
            }, 500);
            return;
        }
        if (configDTO == null) {
            if (null != safeListener) {
                safeListener.onError(-203, "参数错误");
            } else {
                LogUtils.log("Ad_Mediation 广告", "loadFullScreenVideoAd configDTO and listener is null...");
            }
            return;
        }
        final LGMediationAdFullScreenVideoAdDTO configDtoConverted = AdDtoConverter.getInstance().convert(configDTO);
        // PASS is recorded only after the init and DTO checks succeed, and the converted codeID is
        // stored as a detection parameter before the load is deferred.
        LGDetectionManager.getDetectionApi().detection(LGDetectionConstant.DetectionType.AD,
                "全屏视频广告加载，检测未通过", LGDetectionConstant.DetectionState.PASS);
        LGDetectionManager.getDetectionParamsApi().insertParams("聚合全屏视频广告位id", configDtoConverted.codeID);
        runWhenConfigLoaded(new GMSettingConfigCallback() {
            @Override
            public void configLoad() {
                delegate.loadFullScreenVideoAd(context, configDtoConverted, new FullScreenVideoAdLoadCallback(configDtoConverted, safeListener));
            }
        });
    }

    @Override
    public void loadRewardVideoAd(final Activity context, final LGMediationAdRewardVideoAdDTO configDTO, LGMediationAdService.MediationRewardVideoAdListener listener) {
        final LGMediationAdService.MediationRewardVideoAdListener safeListener =
                new RewardVideoAdListenerWrapper().wrapper(listener);
        if (!LGSDKCore.isSdkInitSuccess()) {
            if (null != safeListener) {
                safeListener.onError(-204, "SDK还未初始化完成");
            } else {
                LogUtils.log("Ad_Mediation 广告", "loadRewardVideoAd NOT_INITIALIZED and listener is null...");
            }
            // Same FAIL report as the full-screen load, under the reward-video label.
            LGDetectionManager.getDetectionApi().detection(LGDetectionConstant.DetectionType.AD,
                    "激励视频广告加载，检测未通过", LGDetectionConstant.DetectionState.FAIL);
            return;
        }
        // Same test-mode short-circuit, using StubRewardVideoAd objects.
        if (AdTestModeChecker.isTestMode()) {
            MainThreadExecutor.postDelayed(new Runnable() {
                @Override
                public void run() {
                    safeListener.onRewardVideoAdLoad(new StubRewardVideoAd(null));
                    safeListener.onRewardVideoCached(new StubRewardVideoAd(null));
                }
            }, 500);
            return;
        }
        if (configDTO == null) {
            if (null != safeListener) {
                safeListener.onError(-203, "参数错误");
            } else {
                LogUtils.log("Ad_Mediation 广告", "loadRewardVideoAd configDTO and listener is null...");
            }
            return;
        }
        final LGMediationAdRewardVideoAdDTO configDtoConverted = AdDtoConverter.getInstance().convert(configDTO);
        // Same PASS report and codeID parameter as the full-screen load, under the reward-video
        // labels.
        LGDetectionManager.getDetectionApi().detection(LGDetectionConstant.DetectionType.AD,
                "激励视频广告加载，检测未通过", LGDetectionConstant.DetectionState.PASS);
        LGDetectionManager.getDetectionParamsApi().insertParams("聚合激励视频广告位id", configDtoConverted.codeID);
        runWhenConfigLoaded(new GMSettingConfigCallback() {
            @Override
            public void configLoad() {
                delegate.loadRewardVideoAd(context, configDtoConverted, new RewardVideoAdLoadCallback(configDtoConverted, safeListener));
            }
        });
    }

    @Override
    public void loadBannerAd(final Activity context, final LGMediationAdNativeBannerAdDTO configDTO, LGMediationAdService.MediationBannerAdListener listener) {
        final LGMediationAdService.MediationBannerAdListener safeListener =
                new BannerAdListenerWrapper().wrapper(listener);
        // Banner 必须在主线程加载
        if (Looper.getMainLooper() != Looper.myLooper()) {
            // Off the main thread the whole call is reposted and re-entered on the main thread, so
            // every check and the delegate load run there; the already wrapped listener is passed
            // in and is wrapped again on re-entry.
            MainThreadExecutor.post(new Runnable() {
                @Override
                public void run() {
                    loadBannerAd(context, configDTO, safeListener);
                }
            });
            return;
        }
        if (!LGSDKCore.isSdkInitSuccess()) {
            if (null != safeListener) {
                safeListener.onError(-204, "SDK还未初始化完成");
            } else {
                LogUtils.log("Ad_Mediation 广告", "loadBannerAd NOT_INITIALIZED and listener is null...");
            }
            return;
        }
        if (configDTO == null) {
            if (null != safeListener) {
                safeListener.onError(-203, "参数错误");
            } else {
                LogUtils.log("Ad_Mediation 广告", "loadBannerAd configDTO and listener is null...");
            }
            return;
        }
        final LGMediationAdNativeBannerAdDTO configDtoConverted = AdDtoConverter.getInstance().convert(configDTO);
        // Banner loads store their codeID as a detection parameter but report no PASS or FAIL
        // state.
        LGDetectionManager.getDetectionParamsApi().insertParams("穿山甲banner广告位id", configDtoConverted.codeID);
        runWhenConfigLoaded(new GMSettingConfigCallback() {
            @Override
            public void configLoad() {
                delegate.loadBannerAd(context, configDtoConverted, new BannerAdLoadCallback(configDtoConverted, safeListener));
            }
        });
    }

    @Override
    public void loadSplashAd(final Activity context, final LGMediationAdSplashAdDTO configDTO, LGMediationAdService.MediationSplashAdListener listener) {
        final LGMediationAdService.MediationSplashAdListener safeListener =
                new SplashAdListenerWrapper().wrapper(listener);
        // 开屏广告必须在主线程加载
        if (Looper.getMainLooper() != Looper.myLooper()) {
            // Same main-thread repost as the banner load.
            MainThreadExecutor.post(new Runnable() {
                @Override
                public void run() {
                    loadSplashAd(context, configDTO, safeListener);
                }
            });
            return;
        }
        if (!LGSDKCore.isSdkInitSuccess()) {
            if (null != safeListener) {
                safeListener.onError(-204, "SDK还未初始化完成");
            } else {
                LogUtils.log("Ad_Mediation 广告", "loadSplashAd NOT_INITIALIZED and listener is null...");
            }
            // Splash reports FAIL to the detection manager on a failed init, like full-screen and
            // reward loads.
            LGDetectionManager.getDetectionApi().detection(LGDetectionConstant.DetectionType.AD,
                    "开屏广告加载，检测未通过", LGDetectionConstant.DetectionState.FAIL);
            return;
        }
        if (configDTO == null) {
            if (null != safeListener) {
                safeListener.onError(-203, "参数错误");
            } else {
                LogUtils.log("Ad_Mediation 广告", "loadSplashAd configDTO and listener is null...");
            }
            return;
        }
        final LGMediationAdSplashAdDTO configDtoConverted = AdDtoConverter.getInstance().convert(configDTO);
        // PASS and the codeID parameter are recorded only after both checks succeed.
        LGDetectionManager.getDetectionApi().detection(LGDetectionConstant.DetectionType.AD,
                "开屏广告加载，检测未通过", LGDetectionConstant.DetectionState.PASS);
        LGDetectionManager.getDetectionParamsApi().insertParams("穿山甲开屏广告位id", configDtoConverted.codeID);
        runWhenConfigLoaded(new GMSettingConfigCallback() {
            @Override
            public void configLoad() {
                // SplashAdLoadCallback wraps the loaded ad with a cache id before it reaches the
                // caller.
                delegate.loadSplashAd(context, configDtoConverted, new SplashAdLoadCallback(configDtoConverted, safeListener));
            }
        });
    }

    @Override
    public String getSDKVersion() {
        return delegate.getSDKVersion();
    }

    /**
     * 聚合 SDK 配置已加载时立即执行回调，否则等配置加载完成后再执行一次。
     */
    private void runWhenConfigLoaded(final GMSettingConfigCallback callback) {
        // When the config is already loaded the callback runs synchronously on the caller's
        // thread, before this method returns.
        if (GMMediationAdSdk.configLoadSuccess()) {
            callback.configLoad();
            LogUtils.log("Ad_Mediation 广告", "configLoadSuccess...");
        } else {
            LogUtils.log("Ad_Mediation 广告", "config Loading, please wait for...");
            // Each pending load registers its own callback; after running the load it unregisters
            // itself, so it is removed after its first call.
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    LogUtils.log("Ad_Mediation 广告", "waiting for the end, configLoadSuccess...");
                    callback.configLoad();
                    GMMediationAdSdk.unregisterConfigCallback(this);
                }
            });
        }
    }

    /**
     * Base for the callbacks handed to the delegate: it keeps the converted DTO, whose codeID the
     * splash and interstitial subclasses pass to AdCacheManager, and the wrapped listener, which
     * every forward checks for null.
     */
    abstract static class AdLoadCallback<L extends MediationAdListener> implements MediationAdListener {
        final LGMediationAdBaseDTO configDTO;
        final L listener;

        AdLoadCallback(LGMediationAdBaseDTO configDTO, L listener) {
            this.configDTO = configDTO;
            this.listener = listener;
        }

        @Override
        public void onError(int code, String message) {
            // Errors from the delegate reach the caller unchanged, with the same code and message.
            if (listener != null) listener.onError(code, message);
        }
    }

    /**
     * Passes the loaded native view straight through; no cache id is assigned.
     */
    static class NativeAdLoadCallback extends AdLoadCallback<MediationNativeAdListener> implements MediationNativeAdListener {
        NativeAdLoadCallback(LGMediationAdBaseDTO configDTO, MediationNativeAdListener listener) {
            super(configDTO, listener);
        }

        @Override
        public void onNativeAdLoad(View view) {
            if (listener != null) listener.onNativeAdLoad(view);
        }
    }

    /**
     * Passes the loaded banner view straight through; no cache id is assigned.
     */
    static class BannerAdLoadCallback extends AdLoadCallback<MediationBannerAdListener> implements MediationBannerAdListener {
        BannerAdLoadCallback(LGMediationAdBaseDTO configDTO, MediationBannerAdListener listener) {
            super(configDTO, listener);
        }

        @Override
        public void onBannerAdLoad(View view) {
            if (listener != null) listener.onBannerAdLoad(view);
        }
    }

    static class SplashAdLoadCallback extends AdLoadCallback<MediationSplashAdListener> implements MediationSplashAdListener {
        SplashAdLoadCallback(LGMediationAdBaseDTO configDTO, MediationSplashAdListener listener) {
            super(configDTO, listener);
        }

        @Override
        public void onSplashAdLoad(LGMediationAdSplashAd ad) {
            // Registers the load under the slot's codeID and wraps the ad with the returned id, so
            // SplashAdWrapper can report show and release against the same record.
            String adId = AdCacheManager.onAdLoad(configDTO.codeID);
            if (listener != null) listener.onSplashAdLoad(new SplashAdWrapper(adId, ad));
        }
    }

    static class InterstitialFullAdLoadCallback extends AdLoadCallback<MediationInterstitialFullAdListener>
            implements MediationInterstitialFullAdListener {
        /**
         * Id from the load event, kept so that the later cached event wraps its ad with the same
         * id; it stays null if the cached event arrives first.
         */
        private String adId;

        InterstitialFullAdLoadCallback(LGMediationAdBaseDTO configDTO, MediationInterstitialFullAdListener listener) {
            super(configDTO, listener);
        }

        @Override
        public void onInterstitialFullAdLoad(LGMediationAdInterstitialFullAd ad) {
            // Only the load event registers with AdCacheManager; the cached event reuses this id
            // instead of registering again.
            adId = AdCacheManager.onAdLoad(configDTO.codeID);
            if (listener != null) listener.onInterstitialFullAdLoad(new InterstitialFullAdWrapper(adId, ad));
        }

        @Override
        public void onInterstitialFullCached(LGMediationAdInterstitialFullAd ad) {
            if (listener != null) listener.onInterstitialFullCached(new InterstitialFullAdWrapper(adId, ad));
        }
    }

    /**
     * Full-screen and reward results are forwarded unwrapped, so in this class they get no
     * AdCacheManager id.
     */
    static class FullScreenVideoAdLoadCallback extends AdLoadCallback<MediationFullScreenVideoAdListener>
            implements MediationFullScreenVideoAdListener {
        FullScreenVideoAdLoadCallback(LGMediationAdBaseDTO configDTO, MediationFullScreenVideoAdListener listener) {
            super(configDTO, listener);
        }

        @Override
        public void onFullVideoAdLoad(LGMediationAdFullScreenVideoAd ad) {
            if (listener != null) listener.onFullVideoAdLoad(ad);
        }

        @Override
        public void onFullVideoCached(LGMediationAdFullScreenVideoAd ad) {
            if (listener != null) listener.onFullVideoCached(ad);
        }
    }

    /**
     * Forwards reward-video load and cached events unwrapped, like the full-screen callback.
     */
    static class RewardVideoAdLoadCallback extends AdLoadCallback<MediationRewardVideoAdListener>
            implements MediationRewardVideoAdListener {
        RewardVideoAdLoadCallback(LGMediationAdBaseDTO configDTO, MediationRewardVideoAdListener listener) {
            super(configDTO, listener);
        }

        @Override
        public void onRewardVideoAdLoad(LGMediationAdRewardVideoAd ad) {
            if (listener != null) listener.onRewardVideoAdLoad(ad);
        }

        @Override
        public void onRewardVideoCached(LGMediationAdRewardVideoAd ad) {
            if (listener != null) listener.onRewardVideoCached(ad);
        }
    }
}
