package lorviDex.udp;

/**
 * A packet listener that is also told when no datagram arrived for the server's interval.
 */
public interface PacketReceiver extends PacketListener {

    void onIdle();
}
