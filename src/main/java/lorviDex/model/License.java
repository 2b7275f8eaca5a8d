package lorviDex.model;

/**
 * A licence as read from a licence file: the feature it unlocks (the encoded name of a mixer
 * model), the key it was sold under and the app type it is meant for.
 */
public class License {
    public final String feature;
    public final String licenseKey;
    public final String appType;

    public License(String feature, String licenseKey, String appType) {
        this.feature = feature;
        this.licenseKey = licenseKey;
        this.appType = appType;
    }
}
