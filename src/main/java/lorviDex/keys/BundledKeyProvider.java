package lorviDex.keys;

import lorviDex.license.KeyProvider;

import java.io.IOException;
import java.io.InputStream;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

/**
 * Supplies the licence key from the X.509 certificate bundled with the app as a class-path
 * resource. Without that certificate no licence can be verified.
 */
public final class BundledKeyProvider implements KeyProvider {
    public static final String RESOURCE = "/license/license.crt";

    private PublicKey key;

    @Override
    public synchronized PublicKey getPublicKey() throws CertificateException {
        if (this.key == null) {
            try (InputStream in = BundledKeyProvider.class.getResourceAsStream(RESOURCE)) {
                if (in == null) {
                    throw new CertificateException("No licence certificate bundled");
                }
                this.key = CertificateFactory.getInstance("X.509").generateCertificate(in).getPublicKey();
            } catch (IOException e) {
                throw new CertificateException("Licence certificate could not be read", e);
            }
        }
        return this.key;
    }
}
