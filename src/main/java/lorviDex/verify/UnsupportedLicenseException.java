package lorviDex.verify;

import lorviDex.model.License;

/**
 * A genuine licence of a newer format than this version of the app reads.
 */
public final class UnsupportedLicenseException extends RejectedLicenseException {
    public UnsupportedLicenseException(License license) {
        super("Licence format not supported", license);
    }
}
