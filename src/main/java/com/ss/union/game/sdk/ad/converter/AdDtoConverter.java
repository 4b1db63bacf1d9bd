/*
 * A singleton with one generic method that returns a shallow clone of any load DTO, cast back to
 * the caller's own DTO type.
 */
package com.ss.union.game.sdk.ad.converter;

import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdBaseDTO;

/** Copies the caller's DTO, so a load waiting for the config keeps the values it was called with. */
public class AdDtoConverter {
    private static final AdDtoConverter INSTANCE = new AdDtoConverter();

    public static AdDtoConverter getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T extends LGMediationAdBaseDTO> T convert(T dto) {
        // A null DTO throws here. The clone shares the codeID String, which is enough, because the
        // caller can only replace the field and not change the String.
        return (T) dto.clone();
    }
}
