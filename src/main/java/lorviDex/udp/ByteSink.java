package lorviDex.udp;

/**
 * Takes outgoing datagrams: to the set destination, or as a broadcast.
 */
public interface ByteSink {

    void send(byte[] data);

    void broadcast(byte[] data);
}
