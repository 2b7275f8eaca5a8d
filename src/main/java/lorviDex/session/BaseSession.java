package lorviDex.session;

import lorviDex.network.ConnectionCallbacks;
import lorviDex.network.NetworkInfo;
import lorviDex.param.Parameter;
import lorviDex.channel6.DataSource;
import lorviDex.sender.PacketSender;
import lorviDex.link.ModelConfig;
import lorviDex.control.ControlRegistry;
import lorviDex.transport.Channel;
import lorviDex.status.StatusReporter;

/**
 * Holds config and model, and forwards status and error text to the listener given to setListener.
 */
public abstract class BaseSession<T extends ControlRegistry, C extends ModelConfig>
    implements ConnectionCallbacks<C>, StatusListener {

  protected final C config;
  protected T model;
  protected DataSource<?> state;
  private StatusListener listener;

  public BaseSession(C config) {
    this.config = config;
  }

  /**
   * The console this session is opened to, as discovery found it; null where the session keeps
   * none.
   */
  public lorviDex.device2.Endpoint getEndpoint() {
    return null;
  }

  public boolean isReady() {
    return false;
  }

  public abstract NetworkInfo createTransport();

  public abstract PacketSender createSendQueue();

  public void setState(DataSource<?> state) {
    this.state = state;
  }

  public void onReset(SessionFlags flags) {
    this.model.reset();
  }

  public void onProperty(Parameter param) {
  }

  /**
   * Closes the channel if openChannel gives one, then clears the model and resets config; model
   * must be set first.
   */
  public void stop() {
    Channel channel = openChannel();
    if (channel != null) {
      channel.close();
    }
    model.clear();
    config.reset();
  }

  public abstract void send(byte[] bytes);

  public abstract Channel openChannel();

  public final void setListener(StatusReporter listener) {
    // Setting and reading the listener share this lock, so a callback always sees one listener,
    // and runs holding the lock.
    synchronized (this) {
      this.listener = listener;
    }
  }

  public final T getModel() {
    return this.model;
  }

  /**
   * The registry of the mixer state this session feeds, as the family's adapter type the caller
   * names; null before a state is set.
   */
  @SuppressWarnings("unchecked")
  public final <A extends ControlRegistry> A getAdapter() {
    return state == null ? null : (A) state.registry;
  }

  public C getConfig() {
    return config;
  }

  /** The state of the connection the session runs on; the same as {@link #getConfig}. */
  public final C getState() {
    return getConfig();
  }

  @Override
  public void onHeartbeatTimeout(C config) {
    onStatus("Heartbeat timed out", false);
  }

  @Override
  public void onConnectionLost(C config) {
    onError("Connection lost");
  }

  @Override
  public final void onError(String msg) {
    synchronized (this) {
      if (this.listener != null) {
        this.listener.onError(msg);
      }
    }
  }

  @Override
  public final void onStatus(String msg, boolean append) {
    synchronized (this) {
      // With no listener set, status and error text are dropped.
      if (this.listener == null) {
        return;
      }
      this.listener.onStatus(msg, append);
    }
  }
}
