/*
 * Groups six keyed strings (hardware id, email, product id, token, store and user id) into one
 * object.
 */
package org.dranevik.protocols.web.backend.dto.license;

import lorviDex.dson.DsonKey;

public class IapValidationDto {
	@DsonKey
	public String hwid;
	@DsonKey
	public String email;
	@DsonKey
	public String productId;
	@DsonKey
	public String token;
	@DsonKey
	public String store;
	@DsonKey
	public String userId;
}
