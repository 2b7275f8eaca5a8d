package lorviDex.message;

import lorviDex.protocol.Message;

/**
 * What a console answers to a probe: its model code and its firmware version.
 */
public class ConsoleInfo extends Message {
    /** The model code: 1 Qu16, 2 Qu24, 3 Qu32, 4 QuPac, 5 QuSB. */
    public int model;
    /** The firmware version as the console reports it. */
    public String version = "";

    /** The text shown with the console in lists: its firmware version. */
    public String getDescription() {
        return version;
    }
}
