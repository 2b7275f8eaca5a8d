/*
 * Holds a keyed list of license strings that starts empty rather than null.
 */
package org.dranevik.protocols.web.backend.dto.license;

import lorviDex.dson.DsonKey;

import java.util.ArrayList;
import java.util.List;

public class LicenseDownloadDto {
    @DsonKey
    public List<String> licenses = new ArrayList<>();
}
