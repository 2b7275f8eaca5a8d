/*
 * Remote-link settings whose fields map to the DsonKey names; enabled decides whether RemoteDevice
 * opens its socket.
 */
package lorviDex.remote;

import lorviDex.dson.DsonKey;

public final class ClientSettings
{
  @DsonKey(name = "enable") public boolean enabled;
  @DsonKey(name = "name") public String name = "unnamed";
  @DsonKey(name = "group") public String group = "default";
  @DsonKey(name = "sendChSelect") public boolean sendChSelect;
  @DsonKey(name = "sendSof") public boolean sendSof;
}
