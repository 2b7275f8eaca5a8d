package lorviDex.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashes the passwords that protect custom layouts, so only the hash is stored and compared.
 */
public final class PasswordHasher {
    private PasswordHasher() {
    }

    /** The SHA-256 hash of the password's UTF-8 bytes as lower-case hex; null for null. */
    public static String hash(final String password) {
        if (password == null) {
            return null;
        }
        final byte[] digest;
        try {
            digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
        } catch (final NoSuchAlgorithmException e) {
            // Every Java runtime has SHA-256.
            throw new IllegalStateException(e);
        }
        final StringBuilder hex = new StringBuilder(digest.length * 2);
        for (final byte b : digest) {
            hex.append(Character.forDigit(b >> 4 & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return hex.toString();
    }
}
