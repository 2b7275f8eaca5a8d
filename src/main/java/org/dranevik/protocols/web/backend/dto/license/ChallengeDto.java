package org.dranevik.protocols.web.backend.dto.license;

import lorviDex.serialization.DsonKey;

/**
 * Carries one string, sent under the key request.
 */
public class ChallengeDto {
	@DsonKey
	public String request;
}
