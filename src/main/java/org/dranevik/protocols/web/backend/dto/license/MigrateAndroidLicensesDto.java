/*
 * Bundles a list of feature names with a hardware id, email, validation key and response string;
 * the list has no default, so it stays null until set.
 */
package org.dranevik.protocols.web.backend.dto.license;

import lorviDex.dson.DsonKey;

import java.util.List;

public class MigrateAndroidLicensesDto {
	@DsonKey
	public List<String> features;
	@DsonKey
	public String hardwareId;
	@DsonKey
	public String email;
	@DsonKey
	public String validationKey;
	@DsonKey
	public String response;
}
