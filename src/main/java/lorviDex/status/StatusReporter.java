package lorviDex.status;

import lorviDex.device2.Endpoint;
import lorviDex.discovery.DiscoveryListener;
import lorviDex.mixers.FirmwareTooOldException;
import lorviDex.mixers.ModelNotSupportedException;
import lorviDex.session.StatusListener;

import java.io.IOException;

/**
 * Follows a connection attempt: registered on the discovery for found consoles and on the session
 * for status and error text, and reports both to the user interface through a {@link Listener}.
 */
public interface StatusReporter extends DiscoveryListener, StatusListener {

    /**
     * The user interface side of a connection attempt. Each Runnable, when given, continues the
     * attempt once the user has seen the report.
     */
    interface Listener {
        void onStatus(String status, Runnable onComplete);

        void onEndpointFound(Endpoint endpoint, Runnable onComplete);

        void onEndpointLost(Endpoint endpoint, Runnable onComplete);

        void onFirmwareTooOld(FirmwareTooOldException error, Endpoint endpoint);

        void onModelNotSupported(ModelNotSupportedException error);

        void onError(IOException error);
    }
}
