/*
 * Links this instance with peers on the local network over UDP port 5223. On every timeout it
 * broadcasts a "/hi" greeting and forgets peers not heard from for six seconds. Greetings from
 * other peers create or refresh RemoteClient entries and notify ClientListeners. sendState builds
 * Smoother syncs, each linking a source parameter to a registered target. Settings changes arrive
 * through the device context and run restart on the shared executor, which opens or closes the
 * socket and resends the state.
 */
package lorviDex.remote;

import lorviDex.message.MessageBuilder;
import lorviDex.message.MessageCodec;
import lorviDex.remote.Context;
import lorviDex.control.ControlRegistry;
import lorviDex.host.ResourceLoader;
import lorviDex.channel6.DataSource;
import lorviDex.session.GameConfig;
import lorviDex.net.InterfaceInfo;
import lorviDex.net.NetworkLookup;
import lorviDex.link.Smoother;
import lorviDex.message.Message;
import lorviDex.net.NetworkException;
import lorviDex.udp.PacketListener;
import lorviDex.udp.UdpServer;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.registry.ParamRegistry;
import lorviDex.settings.GlobalSettings;
import lorviDex.timeout.TimeoutManager;
import lorviDex.timeout.Timeoutable;
import lorviDex.viewstate.ViewStatePresenter;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RemoteDevice<T extends GameConfig> extends ControlRegistry implements Timeoutable, ParameterListener, ClientListener, PacketListener
{
  private final GlobalSettings netConfig;
  private final Message m_message = new Message();
  private final MessageCodec m_parser = new MessageCodec();
  private final MessageBuilder m_builder;
  final ParamRegistry router;
  /**
   * Guarded by locking the list itself, as every method that reads or changes it does.
   */
  public final List<RemoteClient> clients = new ArrayList<>();
  private final List<ClientListener> listeners = new ArrayList<>();
  protected final T device;
  public final TimeoutManager transport;
  /**
   * Copy-on-write, so clearPending and sendStateTo iterate over a snapshot even if syncs are added
   * meanwhile.
   */
  private final List<Smoother<?>> pending = new CopyOnWriteArrayList<>();
  private UdpServer socket;
  private ClientSettings settings;
  /**
   * Addresses of this machine's interfaces, refreshed each time a socket is opened; onPacket
   * compares senders against them byte for byte.
   */
  private List<InterfaceInfo> peers = new ArrayList<>();
  public StatusListener listener;

  /**
   * Name of the open mixer's device, or empty when none is open; an empty value turns the group
   * filter off.
   */
  private String groupName = "";

  public interface StatusListener
  {
    void onReady();
    void onError(NetworkException ex);
  }

  public RemoteDevice(GlobalSettings netConfig, T device)
  {
    transport = new TimeoutManager(ResourceLoader.shared.executor(), 3000);
    router = new ParamRegistry(this);
    m_builder = new MessageBuilder(100);
    this.device = device;
    this.netConfig = netConfig;
    // Each context change calls dataChanged, which stores the new settings and schedules a
    // restart.
    device.context.addListener(this);
    applyContext(device.context);
    transport.listener = this;
  }

  @Override
  public void dataChanged(Object sender, Object args)
  {
    applyContext((Context) sender);
  }

  @Override public final <X> void sendParameter(Parameter<X> p)
  {
    // A client is skipped when both it and this device have a non-empty group and the two differ,
    // e.g. "A" and "B"; an empty group on either side matches.
    synchronized (clients)
    {
      for (RemoteClient c : clients)
      {
        // only send the parameter to the ones we want
        if (!groupName.isEmpty() && !c.group.isEmpty() && !groupName.equals(c.group)) { continue; }
        // Peers put their own settings.group first in "/hi", and handleControl stores that as
        // deviceName, so only peers configured with the same group pass.
        if (!c.deviceName.equals(settings.group)) { continue; }

        c.sendParameter(p);
      }
    }
  }

  final void send(DatagramPacket p)
  {
    socket.send(p);
  }

  public final void addListener(ClientListener listener)
  {
    listeners.add(listener);
  }

  public final void removeListener(ClientListener listener)
  {
    listeners.remove(listener);
  }

  @Override
  public final void close()
  {
    clearPending();
    transport.stop();
    // Nulling the socket makes the next restart open a new one.
    if (socket != null) { socket.close(); socket = null; }
  }

  public final void resendState()
  {
    // Clearing first disposes the old syncs and registrations, because sendState creates and
    // registers new ones for the same paths on each call.
    clearPending(); sendState();
  }

  public void sendState()
  {
    // with no mixer open there is no mixer state yet; it is sent when one opens (see resendState())
    if (device.dataSource == null) { groupName = ""; return; }
    // Serves both as the outgoing group filter and as the third argument of the "/hi" broadcast.
    groupName = device.dataSource.device.getName();
    final Parameter p = device.frame.selection;
    final Parameter sof = device.mainView.getSofIndexSetting();
    // A sync is muted when its send setting is off, e.g. sendChSelect false gives a toggle of
    // true.
    sendInt(p, "/state/ch/sel", !settings.sendChSelect);
    sendInt(sof, "/state/sof", !settings.sendSof);
  }

  private void clearPending()
  {
    for (Smoother s : pending) { s.dispose(); }
    pending.clear();
    // onPacket looks incoming paths up in parameters, so after clearing no received path is
    // applied until sendState registers targets again.
    parameters.clear();
  }

  @Override
  public final void onPacket(byte[] buf, int ofs, InetAddress address, int port)
  {
    // ignore packets sent from one of this machine's interfaces
    for (InterfaceInfo peer : peers) { if (Arrays.equals(peer.address, address.getAddress())) { return; } }

    // m_message is reused for every packet, so its fields hold only the latest parse.
    m_parser.parse(buf, ofs, m_message);
    if (m_message.path == null) { return; }

    // if this is a message for us
    if (handleControl(m_message, address)) { return; }

    // make sure the message is for one we care about
    Parameter p = parameters.get(m_message.path);
    // Only paths registered through register, such as "/state/sof", are applied here.
    if (p != null) { p.apply(m_message); }

    // pass the message to the client it came from
    synchronized (clients) { for (RemoteClient client : clients) { if (client.inetAddress.equals(address)) { client.handleMessage(m_message); break; } } }
  }

  public boolean handleControl(Message m_message, InetAddress address)
  {
    if ("/hi".equals(m_message.path))
    {
      // A greeting needs at least a device name and a host; a shorter one is consumed and ignored.
      if (m_message.args.length < 2) { return true; }
      String deviceName = (String) m_message.args[0];
      String host = (String) m_message.args[1];
      String remoteGroupName = "";
      // The optional third argument is the sender's group; it is stored only when a client is
      // created, so a known host keeps the group it first reported.
      if (m_message.args.length > 2) { remoteGroupName = (String) m_message.args[2]; }
      // is it a known device?
      synchronized (clients)
      {
        for (RemoteClient c : clients)
        {
          if (c.host.equals(host))
          {
            // yes, update device
            c.deviceName = deviceName;
            // Refreshing lastSeen is what keeps this client from being dropped in timeout.
            c.lastSeen = System.currentTimeMillis();
            onClientRemoved(c);
            return true;
          }
        }
      }
      // no, add device
      final RemoteClient client = new RemoteClient(this);
      client.deviceName = deviceName;
      client.host = host;
      client.lastSeen = System.currentTimeMillis();
      client.group = remoteGroupName;
      client.inetAddress = address;

      synchronized (clients)
      {
        clients.add(client);
      }
      onClientAdded(client);
      // The new client is sent the last passed values straight away instead of waiting for the
      // next change.
      sendStateTo(client);
      return true;
    }
    else if ("/state/ch/sel".equals(m_message.path))
    {
      // An invalid selection is consumed here: wrong argument count, no open mixer, or an index
      // outside 0 to channels minus one (with 8 channels, 8 is rejected and 7 passes). A valid one
      // returns false, so onPacket applies it through the registered "/state/ch/sel" target.
      if (m_message.count != 1) { return true; }
      int selectedCh = (Integer) m_message.value;
      DataSource dataSource = device.dataSource;
      if (dataSource == null || selectedCh < 0 || selectedCh >= dataSource.channels.length) { return true; }

    }
    return false;
  }

  /** Sends a peer that joins the state as it was last passed on, where it is a peer sendParameter sends to. */
  private void sendStateTo(RemoteClient c)
  {
    if (!groupName.isEmpty() && !c.group.isEmpty() && !groupName.equals(c.group)) { return; }
    if (!c.deviceName.equals(settings.group)) { return; }
    // Syncs that have not yet passed a value are skipped.
    for (Smoother<?> s : pending) { if (s.getPassed() != null) { c.sendParameter(s.getPassed()); } }
  }

  /**
   * When the socket reports that it closed, close nulls it so restart opens a fresh one if the
   * link is enabled.
   */
  @Override public final void onClosed() { close(); restart(); }
  @Override public final void onClientAdded(RemoteClient c)
  {
    for (ClientListener listener : listeners) { listener.onClientAdded(c); }
  }
  @Override public void onClientUpdated(RemoteClient c)
  {
    for (ClientListener listener : listeners) { listener.onClientUpdated(c); }
  }
  @Override public final void onClientRemoved(RemoteClient c)
  {
    for (ClientListener listener : listeners) { listener.onClientRemoved(c); }
  }

  private void applyContext(Context n)
  {
    settings = n.remoteSettings;
    // restart runs on the shared executor, so the constructor and dataChanged return before any
    // socket is opened.
    ResourceLoader.shared.executor().submit(this::restart);
  }

  /**
   * Synchronized so restarts submitted back to back run one after another.
   */
  synchronized void restart()
  {
    clearPending();
    if (settings.enabled)
    {
      // An existing socket with a non-null channel is kept, and only the state is resent.
      boolean restart = socket == null || socket.channel == null;
      if (restart)
      {
        try
        {
          final InterfaceInfo active;
          // Lookup failures are converted into NetworkException so that the single handler below
          // reports them through onError.
          try { active = NetworkLookup.find(netConfig.nic); }
          catch (SocketException e) { throw new NetworkException(e.getMessage()); }
          try { peers = NetworkLookup.list(false); }
          catch (SocketException e) { throw new NetworkException(e.getMessage()); }
          socket = new UdpServer(5223, 5223);
          // Without a matching interface, the socket keeps its default local address.
          if (active != null) { socket.setLocalAddress(active.localAddress); }
          socket.addListener(this);
          socket.open();
          transport.start();
        }
        catch (NetworkException e)
        {
          if (listener != null) { listener.onError(e); }
          // After a failure no state is sent and onReady is not called.
          return;
        }
      }
      sendState();
      if (listener != null) { listener.onReady(); }
    }
    else
    {
      // Disabling closes an open socket, and onReady is reported either way.
      if (socket != null) { close(); }
      if (listener != null) { listener.onReady(); }
    }
  }

  /** Forgets a client, as an expired one is forgotten in {@link #timeout()}. */
  public void removeClient(RemoteClient c)
  {
    synchronized (clients)
    {
      clients.remove(c);
    }
    onClientUpdated(c);
  }

  @Override
  public void timeout()
  {
    final long now;
    synchronized (clients)
    {
      now = System.currentTimeMillis();
      // A client unseen for more than six seconds is dropped: with now at 20000, expire is 14000,
      // so a lastSeen of 13999 is removed and 14000 is kept.
      final long delta = 6*1000L;
      final long expire = now - delta;
      for (Iterator<RemoteClient> iterator = clients.iterator(); iterator.hasNext(); )
      {
        RemoteClient c = iterator.next();
        if (c.lastSeen <  expire)
        {
          iterator.remove();
          onClientUpdated(c);
        }
      }
    }

    // send status
    byte[] blob;
    synchronized (m_builder)
    {
      // The arguments follow the order handleControl reads: settings.group becomes a peer's
      // deviceName, settings.name its host, and groupName its group.
      m_builder.begin("/hi");
      m_builder.addString(settings.group);
      m_builder.addString(settings.name);
      m_builder.addString(groupName);
      blob = m_builder.build();
    }
    // While the socket is closed nothing is broadcast, but client expiry above still runs.
    if (socket != null) { socket.broadcast(blob); }
  }

  protected final void sendString(ViewStatePresenter.ViewIdStateProvider state, String s)
  {
    // String targets are synced immediately and never muted.
    Parameter p = router.createString(s, "", null);
    register(p);
    scheduleSync(state,  p, false, true);
  }

  private void sendInt(Parameter<Integer> p, String s, boolean toggle)
  {
    Parameter target = router.createInt(s, 0);
    register(target);
    scheduleSync(p, target, toggle, false);
  }

  /**
   * Each sync is kept in pending so that clearPending can dispose it and sendStateTo can replay
   * its last passed value.
   */
  private <X> void scheduleSync(Parameter<X> p, Parameter<X> target, boolean toggle, boolean ch)
  {
    final Smoother<X> sync = new Smoother<>(p, target);
    sync.setMuted(toggle);
    sync.setImmediate(ch);
    pending.add(sync);
    sync.start(false, false);
  }
}
