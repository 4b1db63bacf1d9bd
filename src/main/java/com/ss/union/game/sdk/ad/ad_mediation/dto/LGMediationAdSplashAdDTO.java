/*
 * Splash load request; it has no fields of its own beyond the code ID.
 */
package com.ss.union.game.sdk.ad.ad_mediation.dto;

public class LGMediationAdSplashAdDTO extends LGMediationAdBaseDTO {
}
