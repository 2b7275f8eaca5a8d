package lorviDex.event;

/**
 * The state of a player's or recorder's port as the console reports it: the port, its state
 * (0 when a drive is connected), status flags, the level and the speed of the transfer.
 */
public class PortStatus {
    public int port;
    public int state;
    public int flags;
    public float level;
    public float speed;
}
