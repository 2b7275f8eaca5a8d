/*
 * Names a release track by a numeric id and a string name.
 */
package org.dranevik.protocols.web.backend.dto.update;

import lorviDex.dson.DsonKey;

public class ReleaseTrackDto {
	@DsonKey
	public long id;
	@DsonKey
	public String name;
}
