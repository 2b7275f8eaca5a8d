/*
 * Holds one keyed boolean success flag returned as a reply.
 */
package org.dranevik.protocols.web.backend.dto.license;

import lorviDex.dson.DsonKey;

public class DisableResponseDto {
	@DsonKey
	public boolean success;
}
