package lorviDex.soundcraftconsole;

import lorviDex.mixers.UnsupportedModel;

/**
 * Catalogue entry (model id 8) of a Soundcraft family whose models the code does not name, so the entry
 * goes by its brand and its class name. Its data model is not part of this program.
 */
public final class SoundcraftConsole extends UnsupportedModel {

    public SoundcraftConsole() {
        super("Soundcraft Console", 8, 2, "sc_console", "sc-console");
    }
}
