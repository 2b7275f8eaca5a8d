package lorviDex.nodes;

import lorviDex.net.SocketConnection;
import lorviDex.value.HashValue;

/**
 * Takes what a WING connection receives: node values by hash, raw data blocks, the ticks of the
 * keep-alive, quiet periods, and time-outs of the connection.
 */
public interface NodeHandler extends SocketConnection.TimeoutListener {

    /** A node value, or a node definition (kind -33), the console reported. */
    void onProperty(HashValue value);

    /** A raw data block, such as meter values. */
    void receive(byte[] data);

    /** Nothing arrived for a while. */
    void onIdle();

    /** The keep-alive is due. */
    void keepAliveTick();
}
