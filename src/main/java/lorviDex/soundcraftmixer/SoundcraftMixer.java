package lorviDex.soundcraftmixer;

import lorviDex.mixers.UnsupportedModel;

/**
 * Catalogue entry of the Soundcraft Ui family; its data model is not part of this program.
 */
public final class SoundcraftMixer extends UnsupportedModel {

    public SoundcraftMixer() {
        super("Ui", 12, 2, "sc_ui", "ui");
    }
}
