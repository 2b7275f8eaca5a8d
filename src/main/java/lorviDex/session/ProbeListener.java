package lorviDex.session;

/**
 * Told about each console that answers a {@link Probe}.
 */
public interface ProbeListener {

    void onDiscovered(DiscoveryReply reply);
}
