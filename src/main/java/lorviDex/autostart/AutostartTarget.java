package lorviDex.autostart;

/**
 * The mixer the app connects to by itself when it starts: the model by name and its IP address,
 * or null to search for it.
 */
public class AutostartTarget {
    public String modelName;
    public String address;
}
