package lorviDex.license;

import lorviDex.hardware.HardwareInfo;
import lorviDex.mixers.MixerModel;
import lorviDex.model.License;
import lorviDex.storage.LocalStorage;
import lorviDex.storage.SecureStorage;

import java.io.IOException;
import java.security.cert.CertificateException;
import java.util.List;

/**
 * Stores list of currently valid licenses
 */
public interface LicenseManager extends StatusProvider {

  /**
   * Reload license files or perform first loading
   */
  void reload();

  HardwareInfo getHardwareInfo();

  String getAppType();

  LocalStorage getLocalStorage();

  SecureStorage getSecureStorage();

  /**
   * Checks whether given MixerModel description can be used
   *
   * @param feature to check
   *
   * @return whether feature is enabled
   */
  boolean isFeatureLicensed(MixerModel feature);

  /**
   * Licenses that were found but rejected, kept so they can still be looked up.
   */
  List<License> getPendingLicenses();

  /**
   * Revoke license that matches specified feature, removing all it's local licenses
   *
   * @param feature to revoke (encoded as lorviDex.license.LicenseNames#nameForCode)
   */
  void revokeLicense(String feature);

  /**
   * The argument is compared with each license key, not the feature. Only removed active licenses
   * are returned.
   */
  List<License> removeLicenses(String feature);

  ActivationResult activateLicense(String license) throws IOException, CertificateException;

  /**
   * Matches on license key, and counts pending licenses as well as active ones.
   */
  boolean hasLicense(String feature);

  /**
   * Get all active licenses
   *
   * @return list
   */
  List<License> getLicenses();
}
