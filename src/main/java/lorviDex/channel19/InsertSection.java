/*
 * Describes a channel's insert: an on switch, a position with Pre/Post tap choices, a selected
 * source, and the menu of slots that source can pick from. The channel constructor creates and
 * registers the three parameters and keeps the mixer. The data-source constructor creates no
 * parameters and leaves the mixer null. The menu numbers entries in one running sequence, and
 * toSlotIndex maps such a number back to its rack.
 */
package lorviDex.channel19;

import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.convert.Context;
import lorviDex.channel6.DataSource;
import lorviDex.channel6.MixerBase;
import lorviDex.dynamics2.InsertEffect;
import lorviDex.dynamics2.keys.Keys;
import lorviDex.effects.EffectBank;
import lorviDex.effects.EffectNode;
import lorviDex.itemtree.MenuItem;
import lorviDex.channel12.AbstractChannel;
import lorviDex.options.GroupList;
import lorviDex.options.OptionGroup;
import lorviDex.options.OptionItem;
import lorviDex.param.Parameter;
import lorviDex.conversion.Convertible;

public class InsertSection extends InsertEffect implements Convertible
{
    /**
     * Supplies the aux count to buildSlotMenu; it is null when the data-source constructor is
     * used.
     */
    private final MixerBase mixer;

    public InsertSection(DataSource<?> source)
    {
        super(source);
        this.mixer = null;
    }

    public InsertSection(AbstractChannel<?> source)
    {
        super(source.source);
        this.mixer = source.source.mixer;

        Parameter<Boolean> on = source.source.params.create(source.outputName + "/insert/on", false);
        source.registry.register(on);
        setEnabled(on);

        // The position uses this object as its converter, which is where the Pre/Post choices come
        // from.
        position = source.source.params.create(source.outputName + "/insert/pos", 0, this);
        source.registry.register(position);
        MenuItem entry = bind(Keys.mode, position);
        entry.flags = 17;
        entry.setCheckable(false).setPinned().setSeparator();

        Parameter<Integer> select = source.source.params.create(source.outputName + "/insert/sel", 0);
        source.registry.register(select);
        setSource(select);
    }

    /**
     * Maps an insert position to its rack slot, or -1 when no slot is used.
     */
    @Override
    public int toSlotIndex(int value)
    {
        // Rack entries come in L/R pairs starting at 1, so 3 and 4 both give (value - 1) / 2 = 1,
        // the second rack.
        if (value == 0) return -1;
        else return (value - 1) / 2;
    }

    @Override
    public GroupList<OptionItem> buildSlotMenu()
    {
        GroupList<OptionItem> list = new GroupList<>();

        OptionGroup none = new OptionGroup<>("None", 0);
        none.items.add(new OptionItem(0, "None"));
        list.add(none);

        OptionGroup fxGroup = new OptionGroup<>("FX", 1);
        list.add(fxGroup);

        // The numbering runs across groups, so with two racks the rack entries are 1 to 4 and the
        // aux entries start at 5.
        int index = 1;
        EffectBank fxSource = rack.effects;
        for (int r = 1; r <= fxSource.getSlotCount(); r++)
        {
            String rackName = "Rack " + r;
            EffectNode effect = fxSource.slots[r - 1];

            // L and R bind the same effect, on channels 0 and 1.
            fxGroup.items.add(new OptionItem(index++, rackName + " L").bind(effect, 0));
            fxGroup.items.add(new OptionItem(index++, rackName + " R").bind(effect, 1));
        }

        OptionGroup auxGroup = new OptionGroup<>("Aux", 2);
        list.add(auxGroup);

        // Reads the aux count from the mixer, so this fails when the mixer is null.
        int aux = mixer.aux.width;
        for (int a = 1; a <= aux; a++)
        {
            auxGroup.items.add(new OptionItem(index++, "Aux " + a));
        }

        return list;
    }

    @Override
    public Context getConverter()
    {
        return new ChoiceParam(
            "Tap",
            new Choice[] {
                new Choice("Pre", 0, 0),
                new Choice("Post", 1, 1)
            }
        );
    }
}
