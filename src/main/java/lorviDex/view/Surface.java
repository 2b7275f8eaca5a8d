package lorviDex.view;

/**
 * The control of a module that was touched, as a module renderer gets it: the code of the control
 * and the type of channel it belongs to.
 */
public class Surface {
    /** Which control of the module it is. */
    public int code;
    /** The type of channel (source) the control belongs to. */
    public int channelType;

    public Surface(int code, int channelType) {
        this.code = code;
        this.channelType = channelType;
    }
}
