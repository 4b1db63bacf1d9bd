/*
 * Full-screen video load request; it has only the inherited code ID, and its type selects the load
 * method.
 */
package com.ss.union.game.sdk.ad.ad_mediation.dto;

public class LGMediationAdFullScreenVideoAdDTO extends LGMediationAdBaseDTO {
}
