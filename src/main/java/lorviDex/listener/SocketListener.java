package lorviDex.listener;

import lorviDex.connection.ConnectionSink;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

public final class SocketListener {

  public AcceptThread handler;

  public static final class AcceptThread extends Thread {

    private final ConnectionHandler handler;
    private final ServerSocket serverSocket;

    /**
     * Binds port 3804 at construction, so this throws IOException if the port is taken.
     */
    public AcceptThread(ConnectionSink sink) throws IOException {
      this.handler = sink;
      this.serverSocket = new ServerSocket(3804);
    }

    @Override
    public final void run() {
      // An IOException from accept is ignored and the loop accepts again; only an interrupt ends
      // it.
      while (!isInterrupted()) {
        try {
          Socket conn = serverSocket.accept();
          this.handler.onConnection(conn);
        } catch (IOException e) {
            // retry
        }
      }
    }

    public static ServerSocket getServerSocket(AcceptThread thread) {
      return thread.serverSocket;
    }
  }
}
