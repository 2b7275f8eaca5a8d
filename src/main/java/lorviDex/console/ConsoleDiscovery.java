/*
 * Finds consoles by sending info queries through a ConsolePort and turning each /info or /xinfo
 * reply into an Endpoint that is passed to handle. While discovery is paused, an endpoint is
 * reported as added. Otherwise the first endpoint gets a ConsoleSession on the discovery's server
 * and is reported as removed.
 */
package lorviDex.console;

import lorviDex.message.MessageCodec;
import lorviDex.config.JsonObject;
import lorviDex.discovery.PacketDiscovery;
import lorviDex.discovery.ServiceDiscovery;
import lorviDex.device2.Endpoint;
import lorviDex.service.ServiceListener;
import lorviDex.message.Message;
import lorviDex.network.NetworkInfo;

import java.net.InetAddress;

public final class ConsoleDiscovery extends ServiceDiscovery {

    public ConsoleDiscovery (JsonObject config) {
        super(config, new InfoResponder(new ConsolePort()));
    }

    @Override
    public final void handle (Endpoint d) {

        Endpoint ep = d;
        if (paused) {
            onServiceAdded(ep);
            return;
        }

        // hasError makes this branch run once; later endpoints are ignored while it stays set.
        if (!hasError) {
            hasError = true;
            ep.channel = new ConsoleSession(server);
            onServiceRemoved(ep);
        }
    }

    static final class InfoResponder extends PacketDiscovery {

        public InfoResponder (ConsolePort source) {
            super(source);
        }

        @Override
        public final void onMessage (Message msg, InetAddress sender) {

            // intercept info messages from consoles
            if ("/info".equals(msg.path)) {
                String name = msg.args[2].toString();
                String model = msg.args[3].toString();

                Endpoint ep = new Endpoint(name, model, new NetworkInfo(sender), null);
                ServiceListener<Endpoint> listener = handler;
                listener.handle(ep);
            }
            else if ("/xinfo".equals(msg.path)) {
                String vers = msg.args[1].toString();
                String model = msg.args[2].toString();
                String name = msg.args[3].toString();

                Endpoint ep = new Endpoint(model, vers, name, new NetworkInfo(sender), null);
                handler.handle(ep);
            }
        }

        @Override
        public final byte[][] buildPackets () {
            // query both regular and extended info
            return new byte[][]{ MessageCodec.encodeHeader("/info"), MessageCodec.encodeHeader("/xinfo") };
        }
    }
}
