package lorviDex.settings;

/**
 * The names the user gave the mute groups of a mixer; a group whose index lies past the end of
 * the array gets its number as name when it is created.
 */
public class Settings {
    public String[] muteGroupNames = new String[0];
}
