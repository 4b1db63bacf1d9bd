/*
 * Carries the ad code ID shared by every load request; clone makes a shallow field copy and turns
 * the impossible CloneNotSupportedException into an AssertionError.
 */
package com.ss.union.game.sdk.ad.ad_mediation.dto;

public class LGMediationAdBaseDTO implements Cloneable {
    public String codeID;

    @Override
    public LGMediationAdBaseDTO clone() {
        try {
            return (LGMediationAdBaseDTO) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
