package lorviDex.events;

/**
 * The preset the console's meter uses: its number and its name.
 */
public class PresetEvent {
    public int preset;
    public String name = "";
}
