/*
 * Declares the VSS3 reverb. After the shared input it binds slots 0 to 30: a preset picker with a
 * load control, early-reflection settings, main reverb settings, four band decays with three
 * crossovers, a low shelf and damping, high cut, and modulation. Each static label array supplies
 * the entries for one bindChoice call, in array order, so reordering or inserting labels changes
 * which entry sits at each position. Several controls reuse percentage and cut types from
 * RoomReverb, DelayReverbEffect and HallReverb.
 */
package lorviDex.effects3;

import lorviDex.dynamics2.ParamIds;
import lorviDex.params.FloatParam;
import lorviDex.params.ExpFloatParam;
import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;
import lorviDex.params.LabelParam;

public final class Vss3Reverb
        extends EffectBase
{
    /**
     * Labels for the PRESET choice on slot 0, in the order the choice lists them.
     */
    public static final String[] presets = {
"Build",
"Small Booth",
"Home Room",
"Dialog Alley",
"Small Wood Room",
"A Small Room",
"Intimate Studio",
"Small Room",
"Tight & Natural",
"Room Conversation",
"Furnished Room 2",
"Studio 20x20 ft",
"Drew Room",
"Piano Close",
"Clear Guitar Room",
"Wide Ambient Chamber",
"Small Dense Hall",
"Slap Hall",
"Acoustic Gtr Ambience",
"Clear Room",
"Livingroom",
"Band Rehearsal Room",
"The Studio",
"In The Room",
"Studio 40x40 ft",
"Hit Room",
"Ambient Hall",
"Stage and Hall",
"Acoustic Guitar Space",
"Medium Vocal Hall",
"Bright Theatre ",
"Big Empty Club",
"Venue Warm 1",
"Concert 1",
"Bright Guitar Hall",
"Concert Arena",
"Concert Piano",
"Piano Hall 1st Row",
"Empty Arena",
"Ballad Vocal Hall",
"Grand Vocal Hall",
"Large Warm Hall",
"Back There",
"WoodHall",
"Church",
"Sound Col",
"5000 Hall",
"Cathedral",
"Large Church",
"Medium Church",
"Warm Cathedral",
"Cologne Cathedral",
"Drum Plate Stuff",
"Drum Wood Plate",
"Piano Plate",
"Stairway Plate",
"Slapback Plate",
"Ambient Plate",
"Silky Gold Plate",
"Gold Plate",
"EMT 141",
"Leader Of The Band",
"VocalDry",
"Vocal Room",
"VocalWet",
"Slapback Vox 1",
"Vocal Hall 1",
"Vocal Chamber",
"Bright Male Vox",
"Vocal Bright",
"Vocal Deep",
"Vocal Female",
"Vocal Deep Male",
"Large Vocal Hall",
"Kick & Bass Ambience",
"Drum Room",
"Small Perc Room",
"Drum Room Xpander",
"Bright Shoe Gaze Snare",
"Snare Room Bright",
"Tom-Tom Reverb",
"Bossa Nova Perc Room",
"Hard Drum Space",
"Puk Drum Ambience",
"Overhead Mics",
"Dance Snare",
"Drum Perc Soft 1",
"Perc Straight Tail",
"Store Room",
"Studio Small",
"The Alley",
"Near The Wall",
"WoodFlr",
"Large Office",
"Conference Room",
"Dance Studio",
"Forest 2",
"StoneWall",
"Venue 1",
"Small Stairway",
"Forest 1",
"Airport PA",
"Small Tower Hall",
"On The Street",
"Dark Tunnel",
"Empty Nightclub",
"Parking Garage",
"Parking Distant",
"Long Swimmingpool",
    };

    /**
     * Labels for the ER TYPE choice on slot 3.
     */
    public static final String[] erTypes = {
"ROYAL","THEATRE","CHURCH","GAS","CONCERT","ROYAL2","V1-NEAR","V2-HARD","V3-SPREAD","V4-BUILD","V5-RANDOM","SLAP","CAR","PHONEBTH","BATHROOM","CONFRM9","CONFRM30","GARAGE","SWIMSTDM","AIRPORT","STREET","ALLEY","PIAZA","FOREST"
    };

    /**
     * Labels for early-reflection size on slot 4 and early-reflection position on slot 5.
     */
    public static final String[] erSizes = { "SML", "MED", "LRG" };
    public static final String[] erPositions = { "NEAR", "DIST" };

    /**
     * Labels for reverb type on slot 10. reverbWidths and modTypes below supply the choices on
     * slots 11 and 28.
     */
    public static final String[] reverbTypes =
            { "SMOOTH", "NATURAL", "ALIVE", "FAST", "X-WIDE", "ALIVE2"};

    public static final String[] reverbWidths = { "NARROW", "NORMAL", "WIDE", "X-WIDE" };
    public static final String[] modTypes = { "A", "B", "C", "D", "E", "F" };

    public Vss3Reverb(EffectHost b)
    {
        super(b);
    }

    @Override
    public void declareParams()
    {
        addParam(ParamIds.INPUT, context.inputParam);

        addParam("preset", context.slots[0].bindChoice(
                presets, "PRESET"));
        // Load is a bare choice with no labels over 0 and 1, the same form VintageChannel uses for
        // its on switches. It is kept on its own slot, separate from the preset choice.
        addParam("load", context.slots[1].bindChoice(null, 0, 1));

        addParam("erPdly", context.slots[2].bind(
                new DelayReverbEffect.PercentParam("ER PDLY")));
        addParam("erType", context.slots[3].bindChoice(
                erTypes, "ER TYPE"));
        addParam("erSize", context.slots[4].bindChoice(
                erSizes, "ER SIZE"));

        addParam("erPos", context.slots[5].bindChoice(
                erPositions, "ER POS"));

        // ER BAL uses RoomReverb's percentage type, while ER PDLY above uses DelayReverbEffect's,
        // so the two percentages come from different classes.
        addParam("erBal", context.slots[6].bind(
                new RoomReverb.PercentParam("ER BAL")));
        // Here the low-cut type is given a label argument, so this control carries the ER LCUT
        // label.
        addParam("erLcut", context.slots[7].bind(
                new HallReverb.LoCutParam("ER LCUT")));
        addParam("erCol", context.slots[8].bind(
                new FloatParam("ER COL", -40, 40, 1, "", 0, 0)));
        // The anonymous subclass only supplies the label. Range and formatting come from
        // LabelParam itself, and REV LVL below is built the same way.
        addParam("erLvl", context.slots[9].bind(
                new LabelParam()
                {
                    @Override
                    public final String getLabel()
                    {
                        return "ER LVL";
                    }
                }));
        
        addParam("revType", context.slots[10].bindChoice(
                reverbTypes, "REV TYPE"));

        addParam("revWid", context.slots[11].bindChoice(
                reverbWidths, "REV WID"));
        addParam("revPdly", context.slots[12].bind(
                new FloatParam("REV PDLY", 0, 200, 1, " ms", 0, 0)));

        // Decay spans 0.1 to 20 s like V-ROOM's decay, but unlike that one it is not marked
        // tempoSync.
        addParam("decay", context.slots[13].bind(
                new ExpFloatParam("DECAY", 0.1f, 20f, 280f, " s", 2, 0)));
        addParam("diffuse", context.slots[14].bind(
                new FloatParam("DIFFUSE", -50, 50, 1, "", 0, 0)));
        addParam("revBal", context.slots[15].bind(
                new RoomReverb.PercentParam("REV BAL")));

        addParam("revLvl", context.slots[16].bind(
                new LabelParam()
                {
                    @Override
                    public final String getLabel()
                    {
                        return "REV LVL";
                    }
                }));
        // The four band decays on slots 17 to 20 are built with identical settings, running from
        // 0.1 to 2.5.
        addParam("loDcy", context.slots[17].bind(
                new FloatParam("LO DCY", 0.1f, 2.5f, 0.1f, "", 1, 0)));
        addParam("loMidDcy", context.slots[18].bind(
                new FloatParam("LOMID DCY", 0.1f, 2.5f, 0.1f, "", 1, 0)));
        addParam("hiMidDcy", context.slots[19].bind(
                new FloatParam("HIMID DCY", 0.1f, 2.5f, 0.1f, "", 1, 0)));
        addParam("hiDecay", context.slots[20].bind(
                new FloatParam("HI DCY", 0.1f, 2.5f, 0.1f, "", 1, 0)));
        addParam("hiSoft", context.slots[21].bind(
                new FloatParam("HI SOFT", -50, 50, 1, "", 0, 0)));
        // The crossover ranges overlap: low goes up to 500 Hz, mid runs from 200 to 2000 Hz and
        // high starts at 500 Hz. Nothing in this class keeps the three in order relative to one
        // another.
        addParam("loXO", context.slots[22].bind(
                new ExpFloatParam("LO X/O", 20f, 500f, 112f, " Hz", 0, 0)));
        addParam("midXO", context.slots[23].bind(
                new ExpFloatParam("MID X/O", 200f, 2000f, 80f, " Hz", 0, 0)));
        addParam("hiXO", context.slots[24].bind(
                new ExpFloatParam("HI X/O", 500f, 20000f, 104f, " Hz", 0, 0)));
        addParam("loShv", context.slots[25].bind(
                new ExpFloatParam("LO SHV", 20f, 200f, 80f, " Hz", 0, 0)));
        addParam("loDamp", context.slots[26].bind(
                new FloatParam("LO DAMP", 0f, -18f, 0.5f, " dB", 1, 0)));
        addParam("hi", context.slots[27].bind(
                new ExpFloatParam("HI CUT", 20f, 20000.002f, 240f, " Hz", 0, 0)));

        // Modulation type on slot 28 picks from the single letters in modTypes. Rate uses
        // RoomReverb's percentage type and width runs from 0 to 200.
        addParam("modType", context.slots[28].bindChoice(
                modTypes, "MOD TYPE"));
        addParam("modRate", context.slots[29].bind(
                new RoomReverb.PercentParam("MOD RATE")));
        addParam("modWidth", context.slots[30].bind(
                new FloatParam("MOD WIDTH", 0, 200, 1, "", 0, 0)));
    }

    @Override
    public String getDisplayName()
    {
        return "VSS3";
    }

    @Override
    public String getCategory()
    {
        return "Reverb";
    }

    @Override
    public String getPresetId()
    {
        return "wing_fx_vss3_sm";
    }
}
