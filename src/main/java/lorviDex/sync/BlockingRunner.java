package lorviDex.sync;

import lorviDex.config.ConfigException;
import lorviDex.net.NetworkException;

public final class BlockingRunner implements Runnable {
  private final Executable body;

  private volatile boolean done;
  private Exception error;

  public BlockingRunner(Executable body) {
    this.body = body;
  }

  /**
   * Blockingly await for completion using {@link #wait()}
   *
   * @throws NetworkException if body throws it
   * @throws ConfigException if body throws it
   */
  public final void await() {
    try {
      synchronized (this) {
        // Waits again whenever wait returns while done is still false, so a spurious wakeup or an
        // unrelated notify does not end the wait.
        while (!done) wait();
        if (!done) throw new InterruptedException();
      }

      // error is written before run takes the lock, so it is visible here once the synchronized
      // block has been left.
      if (error instanceof NetworkException) throw (NetworkException) error;
      else if (error instanceof ConfigException) throw (ConfigException) error;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public final void run() {
    try {
      body.exec();
      error = null;
    } catch (NetworkException | ConfigException e) {
      error = e;
    } finally {
      // done is set and notifyAll is called under the same lock that await checks, so a waiter
      // cannot miss the signal.
      synchronized (this) {
        done = true;
        notifyAll();
      }
    }
  }

  // Rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    throw (T) t;
  }

  public interface Executable {
    void exec() throws NetworkException, ConfigException;
  }
}
