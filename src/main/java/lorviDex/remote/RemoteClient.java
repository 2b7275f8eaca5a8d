/*
 * Represents one peer known to RemoteDevice, holding the identity from its "/hi" greeting. It
 * sends encoded parameters to the peer's address on port 5223, the port RemoteDevice listens on,
 * through the owner's socket. A "/state/view/id" parameter is registered on construction.
 */
package lorviDex.remote;

import lorviDex.message.MessageEncoder;
import lorviDex.control.ControlRegistry;
import lorviDex.param.Parameter;

import java.net.DatagramPacket;
import java.net.InetAddress;

public final class RemoteClient extends ControlRegistry
{
  private final RemoteDevice<?> owner;

  public String host;
  public String deviceName;
  /**
   * Set on each greeting; RemoteDevice.timeout forgets the client once this is more than six
   * seconds old.
   */
  public long lastSeen;
  public InetAddress inetAddress;
  public String group;
  public Parameter<String> viewId;

  public RemoteClient(RemoteDevice<?> owner)
  {
    this.owner = owner;
    viewId = owner.router.createString("/state/view/id", "", null);
    register(viewId);
  }

  @Override public final <T> void sendParameter(Parameter<T> p) { sendPacket(MessageEncoder.encodeParameter(p)); }
  public final void sendPacket(byte[] blob)
  {
    owner.send(new DatagramPacket(blob, 0, blob.length, inetAddress, 5223));
  }
}
