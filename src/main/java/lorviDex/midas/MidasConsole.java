package lorviDex.midas;

import lorviDex.mixers.UnsupportedModel;

/**
 * Catalogue entry (model id 13) of a Midas family whose models the code does not name, so the entry
 * goes by its brand and its class name. Its data model is not part of this program.
 */
public final class MidasConsole extends UnsupportedModel {

    public MidasConsole() {
        super("Midas Console", 13, 4, "midas_console", "midas-console");
    }
}
