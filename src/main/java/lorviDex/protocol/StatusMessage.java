package lorviDex.protocol;

/**
 * A status report of the console: a status code and its value (such as the state of the USB
 * drive or of a running scene recall).
 */
public class StatusMessage extends Message {
    public int code;
    public int value;
}
