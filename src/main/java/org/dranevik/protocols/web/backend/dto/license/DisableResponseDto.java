package org.dranevik.protocols.web.backend.dto.license;

import lorviDex.serialization.DsonKey;

/**
 * success starts as false until it is set.
 */
public class DisableResponseDto {
	@DsonKey
	public boolean success;
}
