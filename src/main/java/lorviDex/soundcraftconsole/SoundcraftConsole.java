package lorviDex.soundcraftconsole;

import lorviDex.mixers.UnsupportedModel;

/**
 * Catalogue entry of the Soundcraft Vi family; its data model is not part of this program.
 */
public final class SoundcraftConsole extends UnsupportedModel {

    public SoundcraftConsole() {
        super("Vi", 8, 2, "sc_vi", "vi");
    }
}
