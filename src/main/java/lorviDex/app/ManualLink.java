package lorviDex.app;

/**
 * Stand-in: the address of the online user manual; the address is not part of this build, so
 * {@link #getUrl()} gives null and opening the manual opens nothing.
 */
public final class ManualLink {

    /** The web address of the manual, or null when there is none. */
    public String getUrl() {
        return null;
    }
}
