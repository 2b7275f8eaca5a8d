package lorviDex.protocol;

/**
 * A packet that a session can send to the console (a query, a value, a listen request). Packets
 * the console only sends are not requests.
 */
public interface Request {

    /** The packet type the console knows the request by. */
    int getRequestType();
}
