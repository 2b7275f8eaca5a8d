package lorviDex.verify;

import lorviDex.model.License;

/**
 * A genuine licence that has been revoked.
 */
public final class RevokedLicenseException extends RejectedLicenseException {
    public RevokedLicenseException(License license) {
        super("Licence revoked", license);
    }
}
