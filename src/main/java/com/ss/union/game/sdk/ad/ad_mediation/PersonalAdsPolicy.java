/*
 * Holds personalized-ad flags as volatile statics so a write on any thread is seen on the next
 * read; the switch starts on and blocking starts off.
 */
package com.ss.union.game.sdk.ad.ad_mediation;

public class PersonalAdsPolicy {
    private static volatile boolean personalAdsSwitchOn = true;
    private static volatile boolean personalizedAdsBlocked;

    public static void updatePersonalAdsSwitch(boolean on) {
        personalAdsSwitchOn = on;
    }

    public static void updateBlockPersonalizedAds(boolean block) {
        personalizedAdsBlocked = block;
    }
}
