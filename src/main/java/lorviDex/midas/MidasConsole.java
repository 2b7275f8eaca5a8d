package lorviDex.midas;

import lorviDex.mixers.UnsupportedModel;

/**
 * Catalogue entry of the Midas HD family; its data model is not part of this program.
 */
public final class MidasConsole extends UnsupportedModel {

    public MidasConsole() {
        super("HD96", 13, 4, "midas_hd", "midas-hd");
    }
}
