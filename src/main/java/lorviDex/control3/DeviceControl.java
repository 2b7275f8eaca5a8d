/*
 * Device link contract: connection, busy and active state, slot choice, a send that waits for
 * codes until a timeout, entries and a signal.
 */
package lorviDex.control3;

import lorviDex.channel6.DataSource;
import lorviDex.signal.Signal;

import java.util.List;
import java.util.concurrent.TimeoutException;

public interface DeviceControl
{
  boolean isConnected();

  boolean isBusy();
  
  void setSlot(int entry);

  void send(List<Integer> waitCodes, int timeout) throws TimeoutException;

  int getCount();

  Signal getSignal(DataSource<?> dataSource);

  boolean isEnabled();

  NamedValue[] getEntries();

  boolean isActive();
}
