/*
 * Holds an error string beside a versions payload that is created up front, so data starts out
 * non-null.
 */
package org.dranevik.protocols.web.backend.dto;

import lorviDex.dson.DsonKey;

import org.dranevik.protocols.web.backend.dto.update.AppVersionsDto;

public class PackageInfoDto {
    @DsonKey
    public String error;

    @DsonKey
    public AppVersionsDto data = new AppVersionsDto();
}
