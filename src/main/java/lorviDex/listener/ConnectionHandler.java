package lorviDex.listener;

import java.net.Socket;

public interface ConnectionHandler {

  /**
   * Called on the accept thread for each accepted socket; nothing here closes it.
   */
  void onConnection(Socket socket);

}
