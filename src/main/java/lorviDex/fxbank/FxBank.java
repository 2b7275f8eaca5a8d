/*
 * Builds an effect bank of eight racks over eighty Bus parameters. The constructor fills the
 * buses, creates eight slots and asks createBank for each rack, which subclasses override to pick
 * the rack type. createState gives each slot's state a list of source names read from the device's
 * channel titles: 18 entries for slots 0 to 3 and 57 for slots 4 to 7. getSlotOffset spaces slots
 * ten parameters apart.
 */
package lorviDex.fxbank;

import lorviDex.choice.ChoiceOption;
import lorviDex.channel6.DataSource;
import lorviDex.bus.Bus;
import lorviDex.slots.SlotView;
import lorviDex.effects.EffectBank;
import lorviDex.effects.EffectNode;
import lorviDex.host.HostConfig;

/**
 * FX bank with eight racks.
 *
 * The first four slots offer "Insert" and strip labels as sources,
 * the others "OFF", the input channels and strip labels.
 *
 */

public class FxBank extends EffectBank<Rack>
{
    /**
     * Kept to read channel titles and layout ranges when createState builds the choice lists.
     */
    private final DataSource<?> device;

    public FxBank (final HostConfig device)
    {
        super ();

        this.device = device;
        // 80 buses equal 8 slots times the 10 per slot from getSlotOffset; slot 7 starts at 70.
        params = new Bus [80];
        for (int i=0; i<params.length; i++)
            params [i] = new Bus ();

        createSlots (8);
        racks = new Rack [8];
        for (int i=0; i<8; i++)
            racks [i] = createBank (i, device); // virtual
    }

    protected Rack createBank (final int slot, final HostConfig device)
    {
        return new StdRack (this, slot, "/fx/", device);
    }

    @Override
    public final SlotView createState (final int slot, final int channelIndex)
    {
        final SlotView state = super.createState (slot, channelIndex);
        final ChoiceOption [] choices;
        // Slots 0 to 3 and slots 4 to 7 get differently sized lists; see the branch comments.
        if (slot < 4)
        {
            // "Insert", 16 strip labels from the first slot, then the last slot's label
            DataSource<?> device = this.device;
            choices = new ChoiceOption [18];
            choices [0] = ChoiceOption.of ("Insert");
            final int stripLabelIndex = device.layout.mix.start;
            // For i from 1 to 16, choices[i] takes channel mix.start + i - 1. With mix.start 40,
            // choices[1] is channel 40 and choices[16] is channel 55.
            for (int i=1; i < choices.length - 1; i++)
                choices [i] = ChoiceOption.of (device.channels [stripLabelIndex + i - 1].config.title.text ());
            // The last entry is the final channel of the main range. With main.start 76 and width
            // 2, that is channel 76 + 2 - 1 = 77.
            choices [17] = ChoiceOption.of (device.channels [device.layout.main.start + device.layout.main.width - 1].config.title.text ());
        } else
        {
            // "OFF", 32 input channels, then 24 strip labels from the first slot
            DataSource<?> device = this.device;
            choices = new ChoiceOption [57];
            choices [0] = ChoiceOption.of ("OFF");
            // i starts after "OFF" and j at channel 0. The first loop copies channels 0 to 31 into
            // choices 1 to 32.
            int i = 1, j = 0;
            while (i <= 32)
                choices [i++] = ChoiceOption.of (device.channels [j++].config.title.text ());
            // j restarts at mix.start, and choices 33 to 56 take 24 consecutive channels from
            // there.
            j = device.layout.mix.start;
            while (i < choices.length)
                choices [i++] = ChoiceOption.of (device.channels [j++].config.title.text ());
        }

        // The list replaces the choices on the state returned by the superclass.
        state.choices = choices;
        return state;
    }

    @Override
    public final int getSlotOffset (final int slotIndex)
    {
        // Each slot owns ten consecutive buses; slot 3 starts at 30.
        return slotIndex * 10;
    }

    @Override
    public final EffectNode getSlot (final int i, final int channelIndex)
    {
        // Delegates to the rack for slot i; channelIndex should be below getChannelCount, which is
        // 2.
        return racks [i].getSlot (channelIndex);
    }

    @Override
    public final int getChannelCount ()
    {
        return 2;
    }

}
