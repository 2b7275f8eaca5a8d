/*
 * Holds one string whose serialized key is renamed to license instead of data.
 */
package org.dranevik.protocols.web.backend.dto.license;

import lorviDex.dson.DsonKey;

public class LicenseHolderDto {

    @DsonKey(name = "license")
    public String data;
}
