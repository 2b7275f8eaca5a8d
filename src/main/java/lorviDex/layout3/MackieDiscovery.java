package lorviDex.layout3;

import lorviDex.config.JsonObject;
import lorviDex.device2.Endpoint;
import lorviDex.discovery.DiscoveryBase;
import lorviDex.network.NetworkInfo;

/**
 * Finds Mackie DL mixers on the network by browsing their mDNS service. Every answer is reported
 * as a found mixer; its model is the "model" text record of the answer, or else the instance name.
 */
public final class MackieDiscovery extends DiscoveryBase {
    /** The mDNS service type the mixers announce themselves under. */
    static final String SERVICE_TYPE = "_mackie-dl._tcp.local";

    private MdnsService service;

    public MackieDiscovery(JsonObject config) {
        super(config);
    }

    @Override
    public boolean requiresInterface() {
        return true;
    }

    @Override
    public void startProbing() {
        stop();
        final MdnsService browser = new MdnsService(SERVICE_TYPE);
        browser.handler = found -> {
            final String model = found.properties.getOrDefault("model", found.name);
            onServiceAdded(new Endpoint(found.name, model, new NetworkInfo(found.address), null));
        };
        this.service = browser;
        configureMdns(browser);
    }

    /**
     * A mixer given by its address: its model would be asked over the mixer's own link, which is
     * not part of this build, so the attempt ends here.
     */
    @Override
    public void onDeviceFound(NetworkInfo device) {
        onNameAdded("Mackie DL connection is not supported in this build");
    }

    @Override
    public void startListening() {
    }

    @Override
    public void stopListening() {
        stop();
    }

    @Override
    public void resetState() {
        stop();
    }

    private void stop() {
        if (service != null) {
            service.close();
            service = null;
        }
    }
}
