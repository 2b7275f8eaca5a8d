package org.dranevik.protocols.web.backend.dto.license;

import lorviDex.serialization.DsonKey;

public class LicenseHolderDto {

    /**
     * Also uses the name license, the same wire key as LicenseKeyDto.
     */
    @DsonKey(name = "license")
    public String data;
}
