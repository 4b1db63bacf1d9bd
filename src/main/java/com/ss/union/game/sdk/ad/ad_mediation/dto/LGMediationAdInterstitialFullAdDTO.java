/*
 * Interstitial load request; it adds no fields, so the code ID is all it carries.
 */
package com.ss.union.game.sdk.ad.ad_mediation.dto;

public class LGMediationAdInterstitialFullAdDTO extends LGMediationAdBaseDTO {
}
