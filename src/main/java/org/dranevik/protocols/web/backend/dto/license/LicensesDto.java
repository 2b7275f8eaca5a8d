/*
 * Pairs a keyed list of licenses, empty by default, with a count that the class does not tie to
 * the list size.
 */
package org.dranevik.protocols.web.backend.dto.license;

import lorviDex.dson.DsonKey;

import java.util.ArrayList;
import java.util.List;

public class LicensesDto {
    @DsonKey
    public List<LicenseDto> items = new ArrayList<>(0);
    @DsonKey
    public long count;
}
