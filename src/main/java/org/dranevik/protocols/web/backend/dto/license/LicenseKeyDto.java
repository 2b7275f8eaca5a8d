/*
 * Wraps one string given to the constructor, keyed under the name license.
 */
package org.dranevik.protocols.web.backend.dto.license;

import lorviDex.dson.DsonKey;

public final class LicenseKeyDto {

    @DsonKey(name = "license")
    public String key;

    public LicenseKeyDto(String key) {
        this.key = key;
    }
}
