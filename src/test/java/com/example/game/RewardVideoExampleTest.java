/*
 * Walks a game through a reward video end to end under Robolectric. It initializes the core, loads
 * through GatedMediationAdService, and in the cached callback sets an interaction callback and
 * shows at once. Every callback appends to events, and the single assertion checks the full order,
 * including the show attempted from the close callback.
 */
package com.example.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ss.union.game.sdk.ad.ad_mediation.GatedMediationAdService;
import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdRewardVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd;
import com.ss.union.game.sdk.core.LGSDKCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoExampleTest {
    /**
     * Collects event names in arrival order; the assertion compares its toString form, for example
     * "[loaded, cached]".
     */
    private final List<String> events = new ArrayList<>();

    private void print(String event) {
        System.out.println("reward video: " + event);
        events.add(event);
    }

    @Test
    public void loadAndShowRewardVideo() {
        // setup drives the Activity to resumed, so it is neither finishing nor destroyed when the
        // ad is shown.
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LGSDKCore.init(activity, "my-app-id");
        LGMediationAdRewardVideoAdDTO dto = new LGMediationAdRewardVideoAdDTO();
        dto.codeID = "my-reward-code-id";
        GatedMediationAdService.getInstance().loadRewardVideoAd(activity, dto, new LGMediationAdService.MediationRewardVideoAdListener() {
            public void onError(int code, String message) { print("error " + code + " " + message); }
            public void onRewardVideoAdLoad(LGMediationAdRewardVideoAd ad) { print("loaded"); }
            public void onRewardVideoCached(final LGMediationAdRewardVideoAd ad) {
                print("cached");
                // The callback is set before the first show, so show, complete, reward and close
                // are all recorded.
                ad.setInteractionCallback(new LGMediationAdRewardVideoAd.InteractionCallback() {
                    public void onRewardedAdShow() { print("show"); }
                    public void onRewardedAdShowFail(int code, String message) { print("show fail"); }
                    public void onVideoComplete() { print("video complete"); }
                    public void onRewardVerify(boolean verified) { print("reward " + verified); }
                    public void onRewardedAdClosed() {
                        print("closed");
                        ad.showRewardVideoAd(activity); // an ad plays once: this reports show fail
                    }
                });
                ad.showRewardVideoAd(activity);
            }
        });
        // Runs everything queued on the main looper, including work posted while it runs, so the
        // assertion sees the complete sequence.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[loaded, cached, show, video complete, reward true, closed, show fail]", events.toString());
    }
}
