package lorviDex.discovery;

import lorviDex.device2.Endpoint;

/**
 * Receives service and name changes; DiscoveryBase relays each to every registered listener.
 */
public interface DiscoveryListener {

  void onServiceAdded(Endpoint result);

  void onServiceRemoved(Endpoint result);

  void onNameAdded(String result);

  void onNameRemoved(String result);
}
