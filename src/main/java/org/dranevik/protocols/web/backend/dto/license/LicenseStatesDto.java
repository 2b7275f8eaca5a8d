/*
 * Holds a keyed list of state entries; the list reference is final and starts empty.
 */
package org.dranevik.protocols.web.backend.dto.license;

import lorviDex.dson.DsonKey;

import java.util.ArrayList;
import java.util.List;

public class LicenseStatesDto {
    @DsonKey
    public final List<LicenseStateDto> states = new ArrayList<>();
}
