/*
 * Runs a UDP OSC endpoint that lets peers read, set and follow parameters of a bound session. A
 * peer that greets with "/hi/v" or "/hi/n" becomes an OscClient that is sent changes in the "val"
 * or "norm" style. Other paths under "/con/v/" or "/con/n/" are looked up in the session, and are
 * either answered with the current value or applied as a new one. bind supplies the session and
 * model used for routing and for new clients, start opens the socket and the timeout manager, and
 * timeout drops clients that stopped greeting.
 */
package lorviDex.osc;

import lorviDex.binding.ValueConverter;
import lorviDex.message.MessageCodec;
import lorviDex.message.MessageEncoder;
import lorviDex.channel6.DataSource;
import lorviDex.config.ConfigException;
import lorviDex.menu.EventDispatcher;
import lorviDex.menu.Menu;
import lorviDex.message.Message;
import lorviDex.net.NetworkException;
import lorviDex.udp.PacketListener;
import lorviDex.udp.UdpServer;
import lorviDex.param.Parameter;
import lorviDex.service.Service;
import lorviDex.timeout.TimeoutManager;
import lorviDex.timeout.Timeoutable;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class OscServer implements Timeoutable, Service, PacketListener
{
  @Override
  public final String id() { return "osc"; }
  @Override
  public final String name() { return "OSC"; }

  /**
   * Each prefix pairs a converter style name with its path prefix on the wire; addClient compares
   * routes by reference, so only these two instances are handed out.
   */
  private static final PathPrefix NORM_ROUTE, VAL_ROUTE;
  static { NORM_ROUTE = new PathPrefix("norm", "/con/n/"); VAL_ROUTE = new PathPrefix("val", "/con/v/"); }
  static final class PathPrefix
  {
    public final String value, name;
    public PathPrefix(String n, String v) { value = v; name = n; }
  }

  private final ValueConverter encoder;
  private final List<OscClient> clients;
  private final Message m_message;
  private final MessageCodec m_parser;
  private final int m_port;
  private final TimeoutManager m_tryo;

  public OscServer(int port)
  {
    encoder = new ValueConverter();
    clients = new ArrayList<>();
    m_message = new Message();
    m_parser = new MessageCodec();
    m_tryo = new TimeoutManager(1000, 1000);
    m_port = port;
    m_tryo.listener = this;
  }

  @Override
  public final void onOpened() {}
  @Override
  public final void onClosed() {}

  @Override
  public final void start() throws IOException
  {
    socket = new UdpServer(0, m_port);
    socket.addListener(this);
    try { socket.open(); } catch (NetworkException e) { throw new IOException(e.getMessage(), e); }
    m_tryo.start();
  }

  @Override
  public final void stop()
  {
    m_tryo.stop();
    synchronized (clients)
    {
      for (OscClient client : clients) { client.close(); }
      clients.clear();
    }
    if (socket != null) { socket.close(); }
  }

  /**
   * Package-visible so every OscClient sends through this same socket; it stays null until start.
   */
  UdpServer socket;

  private EventDispatcher m_session;
  private DataSource<?> m_context;
  @Override
  public final void bind(DataSource<?> z, EventDispatcher s)
  {
    // Kept so that clients which greet later can be bound in addClient.
    m_session = s;
    m_context = z;
    synchronized (clients)
    {
      for (OscClient client : clients) { client.bindModel(s, z); }
    }
  }

  @Override
  public final void onPacket(byte[] buf, int ofs, InetAddress address, int port)
  {
    try
    {
      // Cleared before parsing so a value left from an earlier packet cannot turn a query into a
      // set.
      m_message.value = null; m_parser.parse(buf, ofs, m_message);
      if (m_message.path.equals("/hi/v")) { addClient(address, port, VAL_ROUTE); }
      else if (m_message.path.equals("/hi/n")) { addClient(address, port, NORM_ROUTE); }
      else if (m_message.path.startsWith(VAL_ROUTE.value))
      {
        // For "/con/v/mix/gain", the session path looked up is "mix/gain".
        String path = m_message.path.substring(VAL_ROUTE.value.length());
        routeAndReply(path, VAL_ROUTE, address, port);
      }
      else if (m_message.path.startsWith(NORM_ROUTE.value))
      {
        String path = m_message.path.substring(NORM_ROUTE.value.length());
        routeAndReply(path, NORM_ROUTE, address, port);
      }
    } catch (Exception e) {}
  }

  private void routeAndReply(String path, PathPrefix scheme, InetAddress address, int port)
  {
    // An unknown path, or a node without a parameter, gets no reply.
    Menu s = m_session.childOrNull(path);
    if (s == null) { return; }
    Parameter p = s.getValue();
    if (p == null) { return; }

    // Query: reply with the current value
    if (m_message.value == null)
    {
      // The reply carries the full path it was asked with, holds the value converted in the
      // scheme's style, and goes back to the sender's address and port.
      byte[] encoded = MessageEncoder.encodeValue(encoder.toValue(p, scheme.name), scheme.value + path);
      DatagramPacket out = new DatagramPacket(encoded, encoded.length, address, port);
      socket.send(out);
    }
    // Set: apply the received value
    else
    {
      // A value the converter rejects is dropped without any reply.
      try { encoder.fromValue(p, scheme.name, m_message.value); }
      catch (ConfigException e) { return; }
    }
  }

  private void addClient(InetAddress address, int port, PathPrefix route)
  {
    // try to find the client in list, otherwise add new
    synchronized (clients)
    {
      for (OscClient c : clients)
      {
        // A peer is identified by its address and port together.
        if (c.port == port && c.address.equals(address))
        {
          // A greeting on the other route replaces the client: the old one is closed and removed,
          // and break leaves the loop at once so the changed list is not iterated further. A new
          // client with the new route is then created below.
          if (c.route != route) { c.close(); clients.remove(c); break; }
          c.route = route;
          // Resetting the count keeps the client alive for six more timeouts.
          c.missCount = 0;
          return;
        }
      }
      OscClient client = new OscClient(this, address, port, route);
      client.bindModel(m_session, m_context);
      clients.add(client);
    }
  }

  @Override
  public final void timeout()
  {
    synchronized (clients)
    {
      Iterator<OscClient> iterator = clients.iterator();
      while (iterator.hasNext())
      {
        OscClient client = iterator.next();
        // isExpired also increments the count, so every timeout ages each client by one.
        if (client.isExpired())
        {
          client.close();
          iterator.remove();
        }
      }
    }
  }
}
