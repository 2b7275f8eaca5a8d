package lorviDex.keepalive;

import lorviDex.link.ModelConfig;
import lorviDex.udp.UdpServer;

/**
 * Sends a keep-alive packet over a socket at a fixed interval while the socket is open, and tells
 * the connection when nothing was received for longer than the timeout. The owner refreshes
 * {@link #lastReceived} (System.nanoTime) whenever something arrives.
 */
public abstract class KeepAliveTask {
    private final UdpServer socket;
    private final ModelConfig connection;
    private final long timeoutNanos;
    private final long intervalMillis;
    public volatile long lastReceived;
    private volatile Thread thread;

    public KeepAliveTask(UdpServer socket, ModelConfig connection, int timeoutMillis, int intervalMillis) {
        this.socket = socket;
        this.connection = connection;
        this.timeoutNanos = timeoutMillis * 1_000_000L;
        this.intervalMillis = intervalMillis;
    }

    /** The packet sent at every interval. */
    public abstract byte[] createPacket();

    /** Starts sending; the task ends once the socket has been closed. */
    public synchronized void start() {
        stop();
        lastReceived = System.nanoTime();
        Thread t = new Thread(this::run, "KeepAlive");
        t.setDaemon(true);
        thread = t;
        t.start();
    }

    public synchronized void stop() {
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }

    private void run() {
        Thread self = Thread.currentThread();
        while (thread == self) {
            try {
                Thread.sleep(intervalMillis);
            } catch (InterruptedException e) {
                return;
            }
            if (!socket.isOpen()) {
                synchronized (this) {
                    if (thread == self) thread = null;
                }
                return;
            }
            socket.send(createPacket());
            if (System.nanoTime() - lastReceived > timeoutNanos) {
                // Reported once per silent period: the wait starts over.
                lastReceived = System.nanoTime();
                connection.onTimeoutReached();
            }
        }
    }
}
