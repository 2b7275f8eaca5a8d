/*
 * Carries a single request string as one keyed data object.
 */
package org.dranevik.protocols.web.backend.dto.license;

import lorviDex.dson.DsonKey;

public class ChallengeDto {
	@DsonKey
	public String request;
}
