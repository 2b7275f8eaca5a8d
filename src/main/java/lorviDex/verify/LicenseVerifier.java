package lorviDex.verify;

import lorviDex.hardware.HardwareIdException;
import lorviDex.hardware.HardwareInfo;
import lorviDex.model.License;
import lorviDex.parse.LicenseParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.security.Signature;
import java.util.Base64;
import java.util.Properties;

/**
 * Checks a licence file: its signature against the licence key, the device it is bound to, its
 * format version and whether it was revoked.
 */
public final class LicenseVerifier {
    /** The newest licence format this app reads. */
    public static final int SUPPORTED_VERSION = 1;

    private final PublicKey key;
    private final HardwareInfo hardwareInfo;

    /** Reads the id of this device up front, so that a device without one verifies nothing. */
    public LicenseVerifier(PublicKey key, HardwareInfo hardwareInfo) throws HardwareIdException, IOException {
        this.key = key;
        this.hardwareInfo = hardwareInfo;
        hardwareInfo.getHardwareId();
    }

    /** The licence of a file that passes every check. */
    public License verify(String contents)
            throws InvalidLicenseException, HardwareIdException, RevokedLicenseException,
            UnsupportedLicenseException {
        final Properties fields;
        final License license;
        try {
            fields = LicenseParser.read(contents);
            license = LicenseParser.parse(fields);
        } catch (IOException e) {
            throw new InvalidLicenseException("Licence file malformed", e);
        }
        this.checkSignature(contents, fields.getProperty(LicenseParser.SIGNATURE));

        final String boundTo = fields.getProperty("hardwareId");
        if (boundTo != null && !boundTo.equals(this.hardwareInfo.getHardwareId())) {
            throw new InvalidLicenseException("Licence is for another device");
        }
        final int version;
        try {
            version = Integer.parseInt(fields.getProperty("version", "1").trim());
        } catch (NumberFormatException e) {
            throw new InvalidLicenseException("Licence version malformed", e);
        }
        if (version > SUPPORTED_VERSION) {
            throw new UnsupportedLicenseException(license);
        }
        if (Boolean.parseBoolean(fields.getProperty("revoked", "false").trim())) {
            throw new RevokedLicenseException(license);
        }
        return license;
    }

    private void checkSignature(String contents, String signature) throws InvalidLicenseException {
        if (signature == null || signature.isEmpty()) {
            throw new InvalidLicenseException("Licence file is not signed");
        }
        try {
            final Signature verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(this.key);
            verifier.update(LicenseParser.signedText(contents).getBytes(StandardCharsets.UTF_8));
            if (!verifier.verify(Base64.getDecoder().decode(signature.trim()))) {
                throw new InvalidLicenseException("Licence signature does not match");
            }
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new InvalidLicenseException("Licence signature could not be checked", e);
        }
    }
}
