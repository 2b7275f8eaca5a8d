/*
 * Finds consoles on the network and opens a session with each one found. startProbing builds one
 * discovery message per model from the local interface's address and MAC, then sends a query; the
 * DiscoveryClient calls back onDeviceFound for each device that answers. onDeviceFound can join a
 * multicast group, then starts the shared DeviceClient and waits for its property reply. It then
 * wraps the client in a MixerSession and an Endpoint and hands them to the base class. resetState
 * closes both clients, while stopListening closes only the scanner.
 */
package lorviDex.yamaha3;

import lorviDex.config.JsonObject;
import lorviDex.device.DeviceClient;
import lorviDex.device.DiscoveryClient;
import lorviDex.discovery.DiscoveryBase;
import lorviDex.device2.Endpoint;
import lorviDex.net.NetworkException;
import lorviDex.errors.SessionException;
import lorviDex.message2.YsdpMessage;
import lorviDex.net.InterfaceInfo;
import lorviDex.net.NetworkSettings;
import lorviDex.network.NetworkInfo;
import lorviDex.service.ServiceListener;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class DiscoveryService extends DiscoveryBase implements ServiceListener {

    /**
     * Starts with an empty message list, so stopListening and resetState can close it before
     * startProbing has replaced it.
     */
    private DiscoveryClient scanner = new DiscoveryClient( new ArrayList<YsdpMessage>() );
    /**
     * One client serves the service's whole lifetime; every device found is connected through this
     * same instance.
     */
    private final DeviceClient console = new DeviceClient();
    private final boolean multicast;

    public DiscoveryService( JsonObject props ) {
        super( props );
        multicast = props.getBoolean( "multicast", false );
    }

    /**
     * Overridable defaults: one manufacturer, one model name and one message type, with two model
     * strings, which gives two messages.
     */
    protected List<YsdpMessage> defaultServices() throws SocketException {
        return createServices( "Yamaha", "Yamaha DM3", "_ypax-dm", new String[] { "DM3", "DM3S" } );
    }

    protected final List<YsdpMessage> createServices( String manufacturerName, String modelName, String messageType, String[] models ) throws SocketException {
        List<YsdpMessage> messages = new ArrayList<>();
        InterfaceInfo network = getNetwork();

        // Use the local interface's address and MAC if available
        byte[] address = {0,0,0,0};
        // All-zero address and MAC bytes are sent when no interface is available.
        byte[] mac = {0,0,0,0,0,0};
        if( network != null ) {
            address = network.address;
            mac = network.mac;
        }

        for( String model : models ) {
            messages.add( new YsdpMessage( messageType, manufacturerName, model, modelName, address, mac ) );
        }
        return messages;
    }

    @Override public final void startProbing() {
        try {
            List<YsdpMessage> mList = defaultServices();
            scanner = new DiscoveryClient( mList );
            scanner.setHandler( this );
            // A SocketException from building the messages is rethrown unchecked as a
            // NetworkException, so callers see no checked exception.
            scanner.sendQuery( getAddress() );

        } catch( SocketException exc ) {
            throw new NetworkException( exc );
        }
    }

    @Override public final void onDeviceFound( NetworkInfo endpoint ) {
        // Set up the multicast socket if enabled
        if( multicast ) {
            InterfaceInfo network;
            try {
                network = getNetwork();
            } catch( SocketException exc ) {
                // Interface lookup errors are reported by their message, and the call ends without
                // opening a session.
                onNameAdded( exc.getMessage() );
                return;
            }
            if( network == null ) {
                onNameAdded( "Could not get network interface" );
                return;
            }

            NetworkInterface iface = network.networkInterface;
            console.multicastSocket.networkInterface = iface;
            console.multicastSocket.port = 50240;
            // The same port is both recorded on the socket and bound. A failure to join the group
            // only prints its stack trace, so the connection attempt carries on.
            console.multicastSocket.bind( 50240 );
            try {
                console.multicastSocket.joinGroup( NetworkSettings.yamahaMeterGroup() );
            } catch( UnknownHostException exc ) {
                exc.printStackTrace();
            }
        }

        try {
            // The property handler and the address are set before the receivers start; the
            // connection is ready once the console has answered the property request.
            console.messageHandler.responder = console.propertyHandler;
            console.socketGroup.setDestination( endpoint.address );
            console.multicastSocket.start();
            console.start();
            console.sendProperty( "MPRO", "Property" );
            // Any NetworkException or SessionException during startup is reported by its message,
            // and then no session or endpoint is created.
            console.socketGroup.awaitState( 100, 10000 );
        } catch( NetworkException | SessionException exc ) {
            onNameAdded( exc.getMessage() );
            return;
        }
        MixerSession session = new MixerSession( console );
        onServiceRemoved( new Endpoint( console.productName, console.firmwareVersion, endpoint, session ) );
    }

    @Override public final boolean requiresInterface() {
        // Multicast reception needs a network interface, so the multicast flag also decides
        // whether one is required.
        return multicast;
    }

    @Override public final void startListening() {}

    @Override public final void stopListening() {
        scanner.close();
    }

    @Override public final void resetState() {
        console.close();
        scanner.close();
    }

    @Override public final void handle( Object newService ) {
        // Throws ClassCastException for any argument that is not an Endpoint.
        Endpoint service = (Endpoint) newService;
        onServiceAdded( service );
    }
}
