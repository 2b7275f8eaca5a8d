/*
 * Pairs a version string with a long numeric version code.
 */
package org.dranevik.ms.api.web.dto.newDtos;

public class VersionDto {
    public String version;
    public long versionCode;
}
