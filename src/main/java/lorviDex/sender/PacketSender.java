package lorviDex.sender;

import lorviDex.udp.ByteSink;

import java.util.ArrayList;
import java.util.List;

public final class PacketSender implements Runnable {

  private final List<byte[]> queue = new ArrayList<>();
  private final ByteSink sink;
  private final int intervalMs;

  private Thread thread;
  private boolean running = false;

  public boolean fallback = false;

  public PacketSender(ByteSink sink, int intervalMs) {
    this.sink = sink;
    this.intervalMs = intervalMs;
  }

  /**
   * The packet is sent once at once, then resent by the loop every interval until removed.
   */
  public final void enqueue(byte[] packet) {
    synchronized (queue) {
      queue.add(packet);
      dispatch(packet);
    }
  }

  public final void dequeue(byte[] packet) {
    synchronized (queue) {
      queue.remove(packet);
    }
  }

  /**
   * Keeps only the first queued packet; a queue of zero or one is left unchanged.
   */
  public final void trimQueue() {
    synchronized (queue) {
      int size = queue.size();
      if (size > 1) {
        queue.subList(1, size).clear();
      }
    }
  }

  public final void clearQueue() {
    synchronized (queue) {
      queue.clear();
    }
  }

  public final void start() {
    // Any running loop is stopped and interrupted before a new thread is started.
    stop();
    running = true;
    thread = new Thread(this, "SendLoop");
    thread.start();
  }

  public final void stop() {
    if (thread != null) {
      running = false;
      thread.interrupt();
      thread = null;
    }
  }

  @Override
  public final void run() {
    while (running) {
      // The whole queue is resent while holding the lock, so enqueue and dequeue wait for a pass
      // to end.
      synchronized (queue) {
        for (byte[] packet : queue) {
          dispatch(packet);
        }
      }
      try {
        Thread.sleep(intervalMs);
      } catch (InterruptedException e) {
      }
    }
  }

  private void dispatch(byte[] packet) {
    // fallback picks broadcast instead of sending to the set destination.
    if (fallback) {
      this.sink.broadcast(packet);
    } else {
      this.sink.send(packet);
    }
  }
}
