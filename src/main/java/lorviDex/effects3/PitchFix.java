/*
 * Declares three pitch correction knobs in slots 0 to 2. It then builds a notes menu holding one
 * switch per chromatic note, in slots 3 to 14.
 */
package lorviDex.effects3;

import lorviDex.param.Parameter;
import lorviDex.params.FloatParam;
import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;
import lorviDex.menu.IndexedNode;
import lorviDex.menu.ModelNode;

public final class PitchFix extends EffectBase {

    public PitchFix(EffectHost host) {
        super(host);
    }

    @Override
    public final void declareParams() {
        add("speed", host.params[0].create(new FloatParam("Speed", 1f, 100f, 1f, "", 0, 0.5f)));
        add("amount", host.params[1].create(new FloatParam("Amount", 0f, 100f, 1f, "", 0, 0f)));
        add("a4Pitch", host.params[2].create(new FloatParam("A4 Pitch", 410f, 470f, 0.1f, "", 1, 0.5f)));
        // noteNames builds a fresh twelve-entry array on each call, so the loop fills slots 3 to
        // 14 in note order starting from C.
        String[] notes = noteNames();
        ModelNode menu = new IndexedNode();
        menu.asItem().key = "notes";
        for (int i = 0; i < notes.length; i++) {
            Parameter sw = host.params[i + 3].create(null, 0, 1);
            // Each switch is bound under an empty key and told apart only by its note label.
            menu.bind("", sw).label = notes[i];
        }
        // The menu is registered only after all twelve switches have been bound into it.
        addMenu(menu, false);
    }

    /**
     * Returns the 12 chromatic note labels used for the notes menu.
     */
    public static String[] noteNames() {
        // Sharps and flats share one label, such as C# / Db, so index n is n semitones above C and
        // A sits at index 9.
        return new String[]{"C", "C# / Db", "D", "D# / Eb", "E", "F",
                "F# / Gb", "G", "G# / Ab", "A", "A# / Bb", "B"};
    }

    @Override
    public final String getDisplayName() {
        return "Pitch Fix";
    }

    @Override
    public final String getCategory() {
        return "Pitch";
    }

    @Override
    public final String getPresetId() {
        return "wing_fx_pcorr_sm";
    }
}
