/*
 * Holds a keyed list of release entries, starting as an empty list.
 */
package org.dranevik.protocols.web.backend.dto.update;

import lorviDex.dson.DsonKey;

import java.util.ArrayList;
import java.util.List;

public class AppVersionsDto {
	@DsonKey
	public List<AppVersionDto> releases = new ArrayList<>();
}
