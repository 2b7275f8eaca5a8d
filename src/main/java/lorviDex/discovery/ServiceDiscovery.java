package lorviDex.discovery;

import lorviDex.network.NetworkInfo;
import lorviDex.config.JsonObject;
import lorviDex.device2.Endpoint;
import lorviDex.service.ServiceListener;
import lorviDex.net.NetworkException;
import lorviDex.timeout.TimeoutManager;
import lorviDex.udp.UdpServer;

import java.net.SocketException;

public abstract class ServiceDiscovery extends DiscoveryBase
    implements ServiceListener<Endpoint> {

  public final UdpServer server;
  protected final PacketDiscovery receiver;

  protected boolean hasError;
  protected boolean paused;
  /**
   * How long a console asked directly has to answer: as long as its session waits for the first
   * sign of life of its console.
   */
  private final TimeoutManager reply = new TimeoutManager(12000, 0);

  public ServiceDiscovery(JsonObject config, PacketDiscovery receiver) {
    super(config);
    this.hasError = false;
    this.receiver = receiver;
    this.server = receiver.server;
    // Registers itself as the receiver's handler, so replies reach this class.
    receiver.setHandler(this);
    // A console that answered has been given its session (hasError).
    reply.listener = () -> {
      if (!hasError) {
        onNameAdded("Console did not reply");
      }
    };
  }

  @Override
  public final void startProbing() {
    // A null target makes sendQuery broadcast from the local address; probing stays paused until a
    // device is found.
    this.paused = true;
    this.receiver.target = null;
    try {
      this.receiver.sendQuery(getAddress());
    } catch (NetworkException e) {
      throw sneakyThrow(new NetworkException(e));
    } catch (Exception e) {
      // A SocketException is wrapped as NetworkException; other exceptions pass through unchanged.
      if (e instanceof SocketException) {
        throw sneakyThrow(new NetworkException(e));
      }
      throw sneakyThrow(e);
    }
  }

  @Override
  public final void onDeviceFound(NetworkInfo device) {
    // Targeting the found device makes the next query unicast instead of broadcast.
    this.hasError = false;
    this.paused = false;
    this.receiver.target = device.address;
    try {
      this.receiver.sendQuery(null);
      reply.start();
    } catch (NetworkException e) {
      // A send failure becomes a name event carrying its message rather than being thrown.
      onNameAdded(e.getMessage());
    }
  }

  @Override
  public final void startListening() {
    this.receiver.close();
  }

  @Override
  public final void stopListening() {
    reply.stop();
    this.receiver.close();
  }

  @Override
  public final void resetState() {
    reply.stop();
    // The receiver is closed before the shared server.
    this.receiver.close();
    this.server.close();
  }

  // Throws a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
