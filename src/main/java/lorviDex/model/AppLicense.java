package lorviDex.model;

/**
 * A licence bound to one app type; the licence manager accepts it only in that app.
 */
public final class AppLicense extends License {
    public AppLicense(String feature, String licenseKey, String appType) {
        super(feature, licenseKey, appType);
    }
}
