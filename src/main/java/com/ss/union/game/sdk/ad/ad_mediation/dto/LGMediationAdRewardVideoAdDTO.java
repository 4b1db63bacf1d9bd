/*
 * Reward video load request; it holds nothing beyond the base code ID.
 */
package com.ss.union.game.sdk.ad.ad_mediation.dto;

public class LGMediationAdRewardVideoAdDTO extends LGMediationAdBaseDTO {
}
