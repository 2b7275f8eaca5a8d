package lorviDex.access;

import lorviDex.connection.ChannelContext;

import java.util.List;

/**
 * Decides which log-ins a connection to a console offers and checks what the user types against
 * them.
 */
public interface Authenticator {
    /** The log-ins to choose from on a connection; none when no password is needed. */
    List<Credential> credentials(ChannelContext connection);

    /** Whether the input may reach the given access levels. */
    boolean permits(String input, int[] levels);

    /** Whether the input is the password of the log-in. */
    boolean verify(String input, Credential credential);

    /** A hint shown below the input, or null. */
    String getHint();

    /** The text that asks for the input. */
    String getPrompt();

    int getMaxInputLength();
}
