/*
 * Exercises GatedMediationAdService through recording proxies. Each listener and interaction
 * callback is a Proxy that appends its method and first argument to events and keeps that argument
 * in lastAd, so a loaded ad can be taken out and shown. setUp clears the core's init flag and the
 * SDK's configLoaded flag by reflection and turns test mode off, because those statics outlive
 * each test. Assertions check the exact event order and, through ShadowLog, the log text.
 */
package com.ss.union.game.sdk.ad.ad_mediation;

import static org.junit.Assert.*;

import android.app.Activity;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService.*;
import com.ss.union.game.sdk.ad.ad_mediation.dto.*;
import com.ss.union.game.sdk.ad.ad_mediation.helper.AdTestModeChecker;
import com.ss.union.game.sdk.ad.ad_mediation.type.*;
import com.ss.union.game.sdk.core.LGSDKCore;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.lang.reflect.*;
import java.util.*;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GatedMediationAdServiceTest {
    /**
     * The same instance across all tests; only the statics cleared in setUp are reset between
     * them.
     */
    private final GatedMediationAdService service = GatedMediationAdService.getInstance();
    private final List<String> events = new ArrayList<>();
    /**
     * The first argument of the latest recorded call; after a load it is the ad, for example from
     * onRewardVideoCached.
     */
    private Object lastAd;
    /**
     * When true, every recorded call throws, to check that the service survives a listener that
     * throws.
     */
    private boolean throwing;
    private Activity activity;

    /** Records each call: its name, then its first argument's value or class. */
    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) {
                String event = method.getName();
                if (args != null) {
                    lastAd = args[0];
                    // Integers and Booleans print their value, as in "onError -204" or
                    // "onRewardVerify true"; anything else prints its simple class name, so an ad
                    // shows up as, for example, FullScreenVideoAd.
                    event += " " + (lastAd instanceof Integer || lastAd instanceof Boolean ? lastAd : lastAd.getClass().getSimpleName());
                }
                events.add(event);
                // Throws after the event is stored, so events still lists the call.
                if (throwing) throw new IllegalStateException("game bug");
                return null;
            }
        });
    }

    private static <T extends LGMediationAdBaseDTO> T dto(T dto, String codeID) {
        dto.codeID = codeID;
        return dto;
    }

    private static void idle() {
        // Runs every task now due on the main looper.
        ShadowLooper.idleMainLooper();
    }

    private static boolean logged(String regex) {
        // (?s) lets .* span newlines, so one regex can require several log entries in order, such
        // as a show followed later by a release.
        return ShadowLog.getLogs().toString().matches("(?s).*" + regex + ".*");
    }

    @Before
    public void setUp() throws Exception {
        // Both are private statics; clearing them makes every test start with the SDK neither
        // initialized nor configured.
        for (Field f : new Field[]{LGSDKCore.class.getDeclaredField("sdkInitSuccess"),
                GMMediationAdSdk.class.getDeclaredField("configLoaded")}) {
            f.setAccessible(true);
            f.setBoolean(null, false);
        }
        AdTestModeChecker.setTestMode(false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void init() {
        // Idling after init lets any main-thread work queued during init finish before the test
        // loads.
        LGSDKCore.init(activity, "app");
        idle();
    }

    @Test
    public void gateRejectsLoadsBeforeInitAndNullDtoEvenWhenTheListenerThrows() {
        throwing = true;
        // Before init, onError is expected with -204. The listener throws, and the log must show
        // that throw caught, followed by an AD FAIL detection line.
        service.loadRewardVideoAd(activity, dto(new LGMediationAdRewardVideoAdDTO(), "r"), recorder(MediationRewardVideoAdListener.class));
        assertTrue(logged("onError threw java.lang.IllegalStateException: game bug.*AD FAIL"));
        init();
        // After init, a null DTO is expected to report -203 rather than throw.
        service.loadSplashAd(activity, null, recorder(MediationSplashAdListener.class));
        // Both errors are recorded without idling after their calls, so these rejections are
        // reported synchronously.
        assertEquals("[onError -204, onError -203]", events.toString());
    }

    @Test
    public void loadBeforeConfigRunsOnceWithItsOwnValuesThenFullScreenVideoPlays() {
        // No idle after init, so the load below is made before any queued main-thread work has
        // run.
        LGSDKCore.init(activity, "app");
        LGMediationAdFullScreenVideoAdDTO dto = dto(new LGMediationAdFullScreenVideoAdDTO(), "full-id");
        service.loadFullScreenVideoAd(activity, dto, recorder(MediationFullScreenVideoAdListener.class));
        // Blanking the caller's DTO must not reach the pending load: the log and the later events
        // still use full-id, taken from the copy.
        dto.codeID = "";
        // The PASS detection with the code ID is logged at call time, before idling.
        assertTrue(logged("AD PASS.*聚合全屏视频广告位id = full-id"));
        idle();
        // lastAd is the ad from the last load callback, onFullVideoCached.
        LGMediationAdFullScreenVideoAd ad = (LGMediationAdFullScreenVideoAd) lastAd;
        ad.setInteractionCallback(recorder(LGMediationAdFullScreenVideoAd.InteractionCallback.class));
        ad.showFullScreenVideoAd(activity);
        idle();
        // The class name is FullScreenVideoAd, the adapter from LGMediationAdServiceImpl, because
        // test mode is off.
        assertEquals("[onFullVideoAdLoad FullScreenVideoAd, onFullVideoCached FullScreenVideoAd, onFullVideoAdShow, "
                + "onVideoComplete, onFullVideoAdClosed]", events.toString());
    }

    @Test
    public void interstitialShowIsRecordedAndCloseReleasesIt() {
        init();
        service.loadInterstitialFullAd(activity, dto(new LGMediationAdInterstitialFullAdDTO(), "i"), recorder(MediationInterstitialFullAdListener.class));
        idle();
        LGMediationAdInterstitialFullAd ad = (LGMediationAdInterstitialFullAd) lastAd;
        ad.setInteractionCallback(recorder(LGMediationAdInterstitialFullAd.InteractionCallback.class));
        // Finishing the Activity first makes the next show be dropped with no events, so only the
        // show on the fresh Activity plays.
        activity.finish();
        ad.showInterstitialFullAd(activity);
        ad.showInterstitialFullAd(Robolectric.buildActivity(Activity.class).setup().get());
        idle();
        // The ad reaches the game as InterstitialFullAdWrapper, not as the raw adapter.
        assertEquals("[onInterstitialFullAdLoad InterstitialFullAdWrapper, onInterstitialFullCached InterstitialFullAdWrapper, "
                + "onInterstitialFullShow, onVideoComplete, onInterstitialFullClosed]", events.toString());
        // The log must show the show, then the record for code i marked shown, then its release
        // after close.
        assertTrue(logged("showInterstitialFullAd.*codeID=i shown.*onAdRelease"));
    }

    @Test
    public void splashAndBannerLoadFromAnyThreadAndNativeGivesItsView() throws Exception {
        init();
        // Banner and splash are requested from a thread other than main; their callbacks are still
        // expected once the looper idles.
        Thread game = new Thread(new Runnable() {
            public void run() {
                service.loadBannerAd(activity, dto(new LGMediationAdNativeBannerAdDTO(), "b"), recorder(MediationBannerAdListener.class));
                service.loadSplashAd(activity, dto(new LGMediationAdSplashAdDTO(), "s"), recorder(MediationSplashAdListener.class));
            }
        });
        game.start();
        game.join();
        // An empty code ID is expected to give onError -1. The expected order puts that error
        // first and the successful native load ahead of banner and splash, though those were
        // requested earlier.
        service.loadNativeAd(activity, dto(new LGMediationAdNativeAdDTO(), ""), recorder(MediationNativeAdListener.class));
        service.loadNativeAd(activity, dto(new LGMediationAdNativeAdDTO(), "n"), recorder(MediationNativeAdListener.class));
        idle();
        // lastAd is the splash, whose load callback is the last recorded.
        LGMediationAdSplashAd splash = (LGMediationAdSplashAd) lastAd;
        splash.setInteractionCallback(recorder(LGMediationAdSplashAd.InteractionCallback.class));
        splash.showAd(activity);
        idle();
        // Show and dismiss alone do not release the splash record; the release comes only from
        // destroy.
        assertFalse(logged("onAdRelease"));
        splash.destroy();
        // The record for code s was marked shown and is released by destroy without idling.
        assertTrue(logged("codeID=s shown.*onAdRelease"));
        assertEquals("[onError -1, onNativeAdLoad View, onBannerAdLoad View, onSplashAdLoad SplashAdWrapper, onAdShow, onAdDismiss]",
                events.toString());
    }

    @Test
    public void testModeGivesStubAdsAfter500ms() {
        init();
        AdTestModeChecker.setTestMode(true);
        // Unlike the -203 case, a null DTO is accepted in test mode.
        service.loadRewardVideoAd(activity, null, recorder(MediationRewardVideoAdListener.class));
        // No callback at 499 ms and both at 500 ms, so stub results arrive 500 ms after the load.
        ShadowLooper.idleMainLooper(499, TimeUnit.MILLISECONDS);
        assertTrue(events.isEmpty());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        LGMediationAdRewardVideoAd ad = (LGMediationAdRewardVideoAd) lastAd;
        ad.setInteractionCallback(recorder(LGMediationAdRewardVideoAd.InteractionCallback.class));
        // No idle after show, because the stub plays its whole sequence synchronously.
        ad.showRewardVideoAd(activity);
        // Each ad shows as StubRewardVideoAd, the stub itself, and the reward is always verified
        // true.
        assertEquals("[onRewardVideoAdLoad StubRewardVideoAd, onRewardVideoCached StubRewardVideoAd, onRewardedAdShow, "
                + "onVideoComplete, onRewardVerify true, onRewardedAdClosed]", events.toString());
    }

    @Test
    public void personalizedAdsStatusAndSdkVersion() {
        // Needs no init; each assertion follows one flag change: off gives "0", on gives "1",
        // blocked gives "0".
        service.configPersonalAdsSwitchIsOn(false);
        assertEquals("0", service.personalizedAdsStatus());
        service.configPersonalAdsSwitchIsOn(true);
        assertEquals("1", service.personalizedAdsStatus());
        service.blockPersonalizedAds(true);
        assertEquals("0", service.personalizedAdsStatus());
        // Unblocking restores the defaults for later tests, since the singleton keeps these flags.
        service.blockPersonalizedAds(false);
        // The service reports the SDK's own version unchanged.
        assertEquals(GMMediationAdSdk.getSdkVersion(), service.getSDKVersion());
    }
}
