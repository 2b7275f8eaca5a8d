package lorviDex.settings;

import java.util.ArrayList;
import java.util.List;

/**
 * How the app connects to a mixer: the host to connect to (null for the last one used) and the
 * mixes the app may change; an empty list, or the single entry -1, allows every mix.
 */
public class ConnectionSettings {
    public String host;
    public final List<Integer> allowedMixes = new ArrayList<>();
}
