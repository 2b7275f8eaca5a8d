package lorviDex.discovery;

import lorviDex.net.InterfaceInfo;
import lorviDex.network.NetworkInfo;
import lorviDex.net.NetworkLookup;
import lorviDex.config.JsonObject;
import lorviDex.device2.Endpoint;
import lorviDex.layout3.MdnsService;
import lorviDex.net.NetworkException;
import lorviDex.net.NetworkSettings;
import lorviDex.status.StatusReporter;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class DiscoveryBase implements DiscoveryListener {

  /**
   * Copy-on-write lets listeners be added while a relay loop iterates, without a
   * ConcurrentModificationException.
   */
  private final List<DiscoveryListener> listeners = new CopyOnWriteArrayList<>();
  protected String interfaceName;

  public DiscoveryBase(JsonObject config) {
    // The nic key is optional; when it is absent interfaceName stays null.
    this.interfaceName = config.getString("nic", null);
  }

  public final void addListener(StatusReporter listener) {
    this.listeners.add(listener);
  }

  @Override
  public final void onServiceAdded(Endpoint result) {
    for (DiscoveryListener listener : this.listeners) {
      listener.onServiceAdded(result);
    }
  }

  @Override
  public final void onServiceRemoved(Endpoint result) {
    for (DiscoveryListener listener : this.listeners) {
      listener.onServiceRemoved(result);
    }
  }

  @Override
  public final void onNameAdded(String result) {
    for (DiscoveryListener listener : this.listeners) {
      listener.onNameAdded(result);
    }
  }

  @Override
  public final void onNameRemoved(String result) {
    for (DiscoveryListener listener : this.listeners) {
      listener.onNameRemoved(result);
    }
  }

  public boolean requiresInterface() {
    return false;
  }

  public final InterfaceInfo getNetwork() throws SocketException {
    return NetworkLookup.find(this.interfaceName);
  }

  public abstract void startProbing();

  /**
   * Converts the record to its endpoint form and hands it to onDeviceFound.
   */
  public void handleRecord(Endpoint record) {
    onDeviceFound(record.toEndpoint());
  }

  public abstract void onDeviceFound(NetworkInfo device);

  public abstract void startListening();

  public abstract void stopListening();

  public abstract void resetState();

  /**
   * Order matters: the interface is set before joining the group, and the join happens before
   * open, bind and probing start.
   */
  protected final void configureMdns(MdnsService service) {
    InterfaceInfo network;
    try {
      network = NetworkLookup.find(this.interfaceName);
    } catch (Exception e) {
      // a SocketException from the lookup is reported as a missing network
      if (e instanceof SocketException) {
        throw sneakyThrow(new NetworkException("Network not found, check connection"));
      }
      throw sneakyThrow(e);
    }
    // A missing network and a network without an interface get separate messages so the two cases
    // can be told apart.
    if (network == null) {
      throw sneakyThrow(new NetworkException("No network interface found - check connection"));
    }
    if (network.networkInterface == null) {
      throw sneakyThrow(new NetworkException("No network interface found - required for mDNS"));
    }
    NetworkInterface netIf = network.networkInterface;
    service.socket.networkInterface = netIf;

    InetAddress group;
    try {
      // The mDNS multicast group comes from the network settings (224.0.0.251 unless set).
      group = NetworkSettings.mdnsGroup();
      service.socket.joinGroup(group);
    } catch (UnknownHostException e) {
      throw sneakyThrow(new NetworkException(e));
    }
    service.socket.open();
    service.bind();
    service.prober.start();
  }

  /**
   * Returns null when no network matches the configured interface.
   */
  protected final InetAddress getAddress() throws SocketException {
    InterfaceInfo network = NetworkLookup.find(this.interfaceName);
    if (network == null) {
      return null;
    }
    return network.localAddress;
  }

  // Throws a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is erased, so the checked exception leaves unchanged; the return type only lets
    // callers write throw.
    throw (T) thrown;
  }
}
