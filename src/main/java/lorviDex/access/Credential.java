package lorviDex.access;

/**
 * A log-in of a console: its name (such as "Admin") and the password data it is checked against.
 */
public final class Credential {
    public String name;
    /** The password data, in the form the authenticator keeps it. */
    public Object password;
}
