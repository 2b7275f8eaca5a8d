/*
 * Describes one release by id, version string and numeric version code, with a nested track object
 * created by default.
 */
package org.dranevik.protocols.web.backend.dto.update;

import lorviDex.dson.DsonKey;

public class AppVersionDto {
	@DsonKey
	public long id;
	@DsonKey
	public String version;
	@DsonKey
	public long versionCode;
	@DsonKey
	public ReleaseTrackDto track = new ReleaseTrackDto();
}
