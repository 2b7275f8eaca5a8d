/*
 * Session that passes its connection to SessionBase and adds nothing else.
 */
package lorviDex.dlive.core;

import lorviDex.connection.Connection;
import lorviDex.protocol.SessionBase;

public final class DliveSession extends SessionBase {

  public DliveSession(Connection connection) {
    super(connection);
  }
}
