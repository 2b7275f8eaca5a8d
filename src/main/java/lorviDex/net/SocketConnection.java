package lorviDex.net;

import lorviDex.link.TimedLink;

/**
 * A timed link that runs over a socket; its listener also hears when the socket itself timed out.
 */
public abstract class SocketConnection extends TimedLink {

    /** Hears time-outs of the link and of its socket. */
    public interface TimeoutListener extends TimedLink.TimeoutListener {
        void onTimeout(SocketConnection connection);
    }
}
