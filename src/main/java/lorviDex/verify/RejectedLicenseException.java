package lorviDex.verify;

import lorviDex.model.License;

/**
 * A genuine licence that may not be used; the licence is kept so it can be shown as pending.
 */
public abstract class RejectedLicenseException extends Exception {
    public final License license;

    protected RejectedLicenseException(String message, License license) {
        super(message);
        this.license = license;
    }
}
