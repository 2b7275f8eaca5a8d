/*
 * Callbacks reporting remote clients being added, updated or removed.
 */
package lorviDex.remote;

public interface ClientListener
{
  void onClientAdded(RemoteClient c);
  void onClientUpdated(RemoteClient c);
  void onClientRemoved(RemoteClient c);
}
