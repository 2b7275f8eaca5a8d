package lorviDex.presonus;

import lorviDex.mixers.UnsupportedModel;

/**
 * Catalogue entry of the Presonus StudioLive family; its data model is not part of this program.
 */
public final class PresonusConsole extends UnsupportedModel {

    public PresonusConsole() {
        super("StudioLive", 18, 6, "ps_studiolive", "studiolive");
    }
}
