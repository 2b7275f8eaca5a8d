/*
 * Supplies the public key that FileLicenseManager hands to LicenseVerifier.
 */
package lorviDex.license;

import java.security.PublicKey;
import java.security.cert.CertificateException;

public interface KeyProvider {
  PublicKey getPublicKey() throws CertificateException;
}
