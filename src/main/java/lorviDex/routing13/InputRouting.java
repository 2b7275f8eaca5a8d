/*
 * Builds the routing model for the routing subclasses. The constructor creates input, AES50 and
 * card block parameters, binds each group under a pinned menu node and registers every block with
 * the registry. createChoices then turns the input groups, the aux groups, the FX signals and the
 * buses into numbered option groups. Subclasses must set auxGroups before initRouting builds the
 * choices, because this constructor leaves it unset.
 */
package lorviDex.routing13;

import lorviDex.strips.ChannelStrip;
import lorviDex.channel6.DataSource;
import lorviDex.format.Format;
import lorviDex.host.HostConfig;
import lorviDex.itemtree.MenuItem;
import lorviDex.channels3.Element;
import lorviDex.menu.IndexedNode;
import lorviDex.menu.ModelNode;
import lorviDex.observable.Observables;
import lorviDex.params.ParameterFactory;
import lorviDex.options.GroupList;
import lorviDex.options.OptionGroup;
import lorviDex.options.OptionItem;
import lorviDex.param.Parameter;
import lorviDex.routes.AuxGroupOption;
import lorviDex.routes.BlockOption;
import lorviDex.routes.InputGroupOption;
import lorviDex.routes.RangeOption;
import lorviDex.outputs.SourceOptionList;
import lorviDex.control.ControlRegistry;

import java.util.List;

public abstract class InputRouting extends RoutingBase {

    public InputRouting (DataSource<?> source, ControlRegistry registry) {

        super();
        inBlocks = createRoutes(source.factory, "IN");
        ModelNode inNode = new IndexedNode();
        MenuItem inItem = inNode.asItem();
        inItem.key = "inBlocks";
        inItem.setCheckable(false).setPinned();
        for (Parameter p : inBlocks) {
            inNode.bind("", p);
            registry.register(p);
        }
        addChild(inNode, false);

        // AES50 A and B, 12 blocks
        aesBlocks = new Parameter[12];
        // A and B use the same second factory arguments, 20 to 25, so the two ports differ only by
        // path.
        aesBlocks[0] = source.factory.create("/config/routing/AES50A/1-8", 20);
        aesBlocks[1] = source.factory.create("/config/routing/AES50A/9-16", 21);
        aesBlocks[2] = source.factory.create("/config/routing/AES50A/17-24", 22);
        aesBlocks[3] = source.factory.create("/config/routing/AES50A/25-32", 23);
        aesBlocks[4] = source.factory.create("/config/routing/AES50A/33-40", 24);
        aesBlocks[5] = source.factory.create("/config/routing/AES50A/41-48", 25);
        aesBlocks[6] = source.factory.create("/config/routing/AES50B/1-8", 20);
        aesBlocks[7] = source.factory.create("/config/routing/AES50B/9-16", 21);
        aesBlocks[8] = source.factory.create("/config/routing/AES50B/17-24", 22);
        aesBlocks[9] = source.factory.create("/config/routing/AES50B/25-32", 23);
        aesBlocks[10] = source.factory.create("/config/routing/AES50B/33-40", 24);
        aesBlocks[11] = source.factory.create("/config/routing/AES50B/41-48", 25);

        ModelNode aesNode = new IndexedNode();
        MenuItem aesItem = aesNode.asItem();
        aesItem.key = "aesBlocks";
        aesItem.setCheckable(false).setPinned();
        for (Parameter p : aesBlocks) {
            aesNode.bind("", p);
            registry.register(p);
        }
        addChild(aesNode, false);

        // Card
        cardBlocks = new Parameter[4];
        cardBlocks[0] = source.factory.create("/config/routing/CARD/1-8", 0);
        cardBlocks[1] = source.factory.create("/config/routing/CARD/9-16", 1);
        cardBlocks[2] = source.factory.create("/config/routing/CARD/17-24", 2);
        cardBlocks[3] = source.factory.create("/config/routing/CARD/25-32", 3);

        ModelNode cardNode = new IndexedNode();
        MenuItem cardItem = cardNode.asItem();
        cardItem.key = "cardBlocks";
        cardItem.setCheckable(false).setPinned();
        for (Parameter p : cardBlocks) {
            cardNode.bind("", p);
            registry.register(p);
        }
        addChild(cardNode, false);

        // Group routing
        inGroups = Observables.of(inBlocks);
    }

    @Override
    protected final GroupList createChoices (HostConfig config) {

        GroupList list = new GroupList<>();
        int routeIndex = 0;

        // Custom options
        OptionGroup none = new OptionGroup<>("Off", -1);
        // The Off group has group number -1 and holds a single item with signal 0.
        none.items.add(new OptionItem(0, "Off"));
        list.add(none);

        // Each input block gets a switch with the next route number, and every switch targets
        // inGroups.
        for (int i = 0; i < inBlocks.length; i++) {
            list.add(createSwitch("InGrp " + Format.format(i + 1, 0, 8), routeIndex++, inGroups));
        }

        // auxGroups is null here unless a subclass set it before initRouting.
        list.add(createKnob("Aux In", routeIndex++, auxGroups));

        // signal numbers start after the source groups
        int signalIndex = 1 + (routeIndex << 3);

        // FX sends
        OptionGroup fxGroup = new OptionGroup<>("FX", routeIndex++, "FX");
        // With four input blocks, the switches take route numbers 0 to 3 and the aux knob takes 4,
        // so signals start at 1 + 5 * 8 = 41. FX gets route 5 and signals 41 to 48 (1L, 1R up to
        // 4L, 4R), and the bus group gets route 6 with signals from 49.
        for (int i = 0; i < 4; i++) {
            fxGroup.items.add(new OptionItem(signalIndex++, (i + 1) + "L"));
            fxGroup.items.add(new OptionItem(signalIndex++, (i + 1) + "R"));
        }
        list.add(fxGroup);

        // Bus sends
        OptionGroup busGroup = new OptionGroup<>("Bus", routeIndex, "");
        Element busRange = config.layout.mix;
        for (int bus = 0; bus < busRange.width; bus++) {
            // Bus n is linked to the strip at the mix range's start plus n, so the mix range must
            // lie within config.strips.
            ChannelStrip strip = config.strips[busRange.start + bus];
            OptionItem item;
            busGroup.items.add(item = new OptionItem(signalIndex++, "Bus " + (bus + 1)));
            item.strip = strip;
        }
        list.add(busGroup);

        return list;
    }

    protected InputGroupOption createSwitch (String label, int data, Parameter<Parameter<Integer>[]> target) {
        return new InputGroupOption(this, label, data, target);
    }

    protected AuxGroupOption createKnob (String label, int data, Parameter<Parameter<Integer>[]> target) {
        return new AuxGroupOption(this, label, data, target);
    }

    // Factories
    @Override
    protected SourceOptionList createItem (String label, int data, Parameter<Integer> target) {
        // Each created option is a BlockOption with a size argument of 8; OutputRouting builds its
        // list with 4.
        return new BlockOption(label, data, target, 8);
    }

    @Override
    public List<OptionItem> listItems (boolean extended) {
        return null;
    }

    /**
     * Builds the four blocks of one route type, with paths /config/routing/<type>/1-8 through
     * 25-32 and factory indexes 0 to 3.
     */
    static Parameter<Integer>[] createRoutes (ParameterFactory f, String type) {

        Parameter[] blocks = new Parameter[4];
        blocks[0] = f.create("/config/routing/" + type + "/1-8", 0);
        blocks[1] = f.create("/config/routing/" + type + "/9-16", 1);
        blocks[2] = f.create("/config/routing/" + type + "/17-24", 2);
        blocks[3] = f.create("/config/routing/" + type + "/25-32", 3);
        return blocks;
    }

    public static final class AuxInputRange extends RangeOption {

        public AuxInputRange (int start, int range) {
            // The offset is start times range, so start 1 with range 4 begins at aux index 4.
            super("Aux", start * range, range);
        }

        @Override
        public final String toString () {
            String name = "";
            // The end is capped at 6 and marked /TB: offset 4 with size 4 gives 'AuxIn 5-6/TB',
            // while offset 0 with size 4 gives 'AuxIn 1-4'.
            int e = offset + size;
            if (e > 6) {
                e = 6;
                name = "/TB";
            }
            return "AuxIn " + (offset + 1) + "-" + e + name;
        }

        @Override
        public final String channelName (int index) {
            // Special aux names
            int i = offset + index;
            // Absolute index 6 is named 'TB in' and index 7 'TB ext'; all others use the base
            // name.
            String name = "TB";
            if (i == 6) return name += " in";
            else if (i == 7) return name += " ext";
            return super.channelName(index);
        }
    }
}
