package lorviDex.hash;

import lorviDex.util.HexCodec;

/**
 * Checks typed passwords against a console's password field. The console keeps a password as a
 * fixed-width text field, padded with zero bytes; an all-zero field is no password.
 */
public final class PasswordHash {
    private PasswordHash() {
    }

    /** Whether the input is the password the field holds; a missing field matches only empty input. */
    public static boolean matches(String input, byte[] field) {
        final String password = field == null ? "" : HexCodec.decode(field);
        return password.equals(input == null ? "" : input);
    }
}
