package lorviDex.transport;

/**
 * Takes outgoing bytes towards a console.
 */
public interface PacketOutput {

    void write(byte[] data);
}
