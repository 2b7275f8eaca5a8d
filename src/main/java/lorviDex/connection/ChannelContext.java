package lorviDex.connection;

/**
 * How a connection to a Qu mixer is made: whether the app logs in as a QuYou (personal monitor
 * mixing) client instead of a full remote.
 */
public final class ChannelContext {
    public boolean quYou;
}
