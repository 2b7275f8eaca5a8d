/*
 * Keeps the licenses found as .lic files in a licenses directory, split into an active list and a
 * pending list of revoked or unsupported ones. reload rebuilds both lists by verifying every file
 * against the provider's public key and the hardware info, then publishes a status through the
 * base class. activateLicense verifies one license text, adds it to a list and writes it to disk.
 * Feature and presence checks read only the in-memory lists, so they reflect the disk after a
 * reload or activation.
 */
package lorviDex.license;

import lorviDex.device.DeviceHardwareInfo;
import lorviDex.events.EventDispatcher;
import lorviDex.files.ExtensionFilter;
import lorviDex.files.FileUtil;
import lorviDex.hardware.HardwareIdException;
import lorviDex.hardware.HardwareInfo;
import lorviDex.keys.BundledKeyProvider;
import lorviDex.mixers.MixerModel;
import lorviDex.model.AppLicense;
import lorviDex.model.License;
import lorviDex.parse.LicenseParser;
import lorviDex.storage.LocalStorage;
import lorviDex.storage.SecureStorage;
import lorviDex.verify.InvalidLicenseException;
import lorviDex.verify.LicenseVerifier;
import lorviDex.verify.RevokedLicenseException;
import lorviDex.verify.UnsupportedLicenseException;

import java.io.File;
import java.io.IOException;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Manages licenses and storage of license files
 */
public final class FileLicenseManager extends LicenseManagerBase implements LicenseManager {
  /**
   * Verified licenses for this app type; getLicenses returns this list itself, so callers see
   * later reloads and removals.
   */
  public final List<License> activeLicenses = new ArrayList<>();

  /**
   * Licenses whose verification threw a revoked or unsupported exception; hasLicense still counts
   * them.
   */
  private final List<License> invalidLicenses = new ArrayList<>();

  private final File licenseDir;
  private final KeyProvider keyProvider;
  public final HardwareInfo hardwareInfo;
  private final String appType;

  public FileLicenseManager(String filesDir, BundledKeyProvider keyProvider, DeviceHardwareInfo hardwareInfo, String appType, EventDispatcher d) {
    super(d);
    this.licenseDir = new File(filesDir, "licenses");
    this.keyProvider = keyProvider;
    this.hardwareInfo = hardwareInfo;
    this.appType = appType;
  }

  @Override
  public HardwareInfo getHardwareInfo() {
    return hardwareInfo;
  }

  @Override
  public String getAppType() {
    return appType;
  }

  @Override
  public LocalStorage getLocalStorage() {
    return new LocalStorage(hardwareInfo);
  }

  @Override
  public SecureStorage getSecureStorage() {
    return new SecureStorage(hardwareInfo);
  }

  @Override
  public boolean isFeatureLicensed(MixerModel mixer) {
    String encName = LicenseNames.nameForCode(mixer.getId());
    // Models with no encoded name, such as type code 7, need no license and always pass.
    if (encName == null) return true; // Unrecognized mixer model

    for (License license : activeLicenses) {
      if (encName.equals(license.feature)) return true;
    }
    return false;
  }

  @Override
  public List<License> getPendingLicenses() {
    return invalidLicenses;
  }

  @Override
  public void reload() {
    try {
      // The key and directory listing come before the lists are cleared, so a failure here keeps
      // the previous lists and only sets an error status.
      PublicKey k = keyProvider.getPublicKey();
      LicenseVerifier verifier = new LicenseVerifier(k, hardwareInfo);
      File[] files = listLicenseFiles();

      if (files == null) throw new CertificateException("Could not access licenses directory");

      activeLicenses.clear();
      invalidLicenses.clear();
      for (File file : files) {
        try {
          String contents = FileUtil.readText(file);
          License license = verifier.verify(contents);
          // An AppLicense for another app type is skipped and lands in neither list; other License
          // kinds are accepted whatever their appType.
          if (!(license instanceof AppLicense) || appType.equals(license.appType)) {
            activeLicenses.add(license);
          }
        } catch (InvalidLicenseException | HardwareIdException | IOException e) {
          // These files are only logged and skipped; they stay on disk and are read again on the
          // next reload.
          e.printStackTrace();
        } catch (RevokedLicenseException | UnsupportedLicenseException e) {
          invalidLicenses.add(e.license);
        }
      }
      // Status 1 is published even when some files were skipped, since per-file failures are
      // caught inside the loop.
      setStatus(new LicenseStatus(1));
    } catch (CertificateException | IOException | HardwareIdException e) {
      setStatus(new LicenseStatus(e));
    }
  }

  @Override
  public void revokeLicense(String feature) {
    for (License license : activeLicenses) {
      if (license.feature.equals(feature)) {
        // Removal goes by the matched license's licenseKey, so every file and active entry sharing
        // that key is removed.
        removeLicenses(license.licenseKey);
        return;
      }
    }
  }

  @Override
  public List<License> removeLicenses(String feature) {
    List<License> x = new ArrayList<>();

    File[] files = listLicenseFiles();
    if (files == null) return x;
    for (File file : files) {
      try {
        String contents = FileUtil.readText(file);
        // Files are only parsed here, not verified, so a stored file that reload rejected is still
        // deleted when its key matches.
        License license = LicenseParser.parse(contents);
        if (license.licenseKey.equals(feature)) {
          //noinspection ResultOfMethodCallIgnored
          file.delete();
        }
      } catch (IOException ignored) {}
    }

    Iterator<License> it = activeLicenses.iterator();
    while (it.hasNext()) {
      License license = it.next();
      if (license.licenseKey.equals(feature)) {
        x.add(license);
        it.remove();
      }
    }

    return x;
  }

  private File[] listLicenseFiles() {
    // Returns null when the directory is missing and cannot be created; listFiles can also return
    // null on an I/O error.
    if ((!licenseDir.exists() && !licenseDir.mkdir())) return null;
    return licenseDir.listFiles(new ExtensionFilter(".lic"));
  }

  @Override
  public ActivationResult activateLicense(String contents) throws IOException, CertificateException {
    // Check or create license dirs
    if (!licenseDir.exists() && !licenseDir.mkdir()) throw new IOException("Could not create license dir");

    PublicKey k = keyProvider.getPublicKey();
    License license;
    boolean valid = true;

    try {
      LicenseVerifier verifier = new LicenseVerifier(k, hardwareInfo);
      license = verifier.verify(contents);
    } catch (InvalidLicenseException e) {
      throw new IOException("License file invalid");
    } catch (HardwareIdException e) {
      throw new IOException("Could not get hardware id");
    } catch (RevokedLicenseException | UnsupportedLicenseException e) {
      // Keep the rejected license as pending
      license = e.license;
      valid = false;
    }

    // Here every license kind must carry this manager's appType, including revoked or unsupported
    // ones.
    if (!appType.equals(license.appType)) throw new IOException("License file not for this app type");

    boolean existentPlugin = false;
    for (License license1 : activeLicenses) {
      if (license1.feature.equals(license.feature)) {
        existentPlugin = true;
        break;
      }
    }

    // A second valid license for an already active feature is refused, but a pending one is still
    // accepted and stored.
    if (valid && existentPlugin) throw new IOException("Feature already activated");
    if (valid) {
      // Drops at most one pending entry with the same licenseKey; breaking right after remove
      // avoids a ConcurrentModificationException.
      for (License unused : invalidLicenses) {
        if (unused.licenseKey.equals(license.licenseKey)) {
          invalidLicenses.remove(unused);
          break;
        }
      }

      activeLicenses.add(license);
    } else {
      invalidLicenses.add(license);
    }

    // The file name depends only on the feature, so activating feature X again overwrites
    // license_X.lic.
    File target = new File(this.licenseDir, "license_" + license.feature + ".lic");
    FileUtil.writeText(target, contents);

    return new ActivationResult(license, valid);
  }

  @Override
  public boolean hasLicense(String feature) {
    for (License unused : invalidLicenses) {
      if (unused.licenseKey.equals(feature)) return true;
    }

    for (License license : activeLicenses) {
      if (license.licenseKey.equals(feature)) return true;
    }
    return false;
  }

  @Override
  public List<License> getLicenses() {
    return activeLicenses;
  }
}
