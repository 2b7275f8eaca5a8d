package lorviDex.parse;

import lorviDex.model.AppLicense;
import lorviDex.model.License;

import java.io.IOException;
import java.io.StringReader;
import java.util.Properties;

/**
 * Reads licence files. A licence file is a list of {@code key=value} lines: {@code feature},
 * {@code licenseKey} and {@code appType} name the licence, {@code type=app} makes it an app
 * licence, and {@code hardwareId}, {@code version}, {@code revoked} and {@code signature} are
 * checked by the verifier. The signature covers every line but its own.
 */
public final class LicenseParser {
    public static final String SIGNATURE = "signature";

    private LicenseParser() {
    }

    /** The fields of a licence file. */
    public static Properties read(String contents) throws IOException {
        final Properties fields = new Properties();
        fields.load(new StringReader(contents));
        return fields;
    }

    /** The licence a file describes, without checking it; IOException when a field is missing. */
    public static License parse(String contents) throws IOException {
        return parse(read(contents));
    }

    public static License parse(Properties fields) throws IOException {
        final String feature = required(fields, "feature");
        final String key = required(fields, "licenseKey");
        final String appType = required(fields, "appType");
        if ("app".equals(fields.getProperty("type"))) {
            return new AppLicense(feature, key, appType);
        }
        return new License(feature, key, appType);
    }

    /** The text the signature covers: every line but the signature line, joined by newlines. */
    public static String signedText(String contents) {
        final StringBuilder sb = new StringBuilder();
        for (String line : contents.split("\r?\n")) {
            final String trimmed = line.trim();
            if (trimmed.isEmpty() || trimmed.startsWith(SIGNATURE + "=")) {
                continue;
            }
            sb.append(trimmed).append('\n');
        }
        return sb.toString();
    }

    private static String required(Properties fields, String name) throws IOException {
        final String value = fields.getProperty(name);
        if (value == null || value.isEmpty()) {
            throw new IOException("Licence file has no " + name);
        }
        return value;
    }
}
