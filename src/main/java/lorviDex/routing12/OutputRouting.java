/*
 * Holds a device's routed outputs as groups of InputRouting modules. It supplies the option lists
 * and names used to pick their sources and tap points. The builder fills one array per output
 * group, registers the parameters and handler of each module, and adds each group as a keyed child
 * node. Arrays that are never filled stay empty, and the item and name methods size their results
 * from these array lengths. getPrePostNames lists the tap points in the same order that
 * InputRouting maps tap names to positions.
 */
package lorviDex.routing12;

import lorviDex.annotations.Exposed;
import lorviDex.strips.ChannelStrip;
import lorviDex.control.ControlRegistry;
import lorviDex.channel6.DataSource;
import lorviDex.format.Format;
import lorviDex.menu.ModelNode;
import lorviDex.menu.IndexedNode;
import lorviDex.options.OptionItem;
import lorviDex.outputs.OutputSources;
import lorviDex.outputs.SourceProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Output sources
 */
public final class OutputRouting extends ModelNode implements SourceProvider {
    /**
     * Each array starts empty. The length-based loops below therefore add nothing until a builder
     * method replaces the array.
     */
    @Exposed
    public InputRouting[] auxOutputs = new InputRouting[0];
    @Exposed
    public InputRouting[] ultranetOutputs = new InputRouting[0];
    @Exposed
    public InputRouting[] mainOutputs = new InputRouting[0];
    @Exposed
    public InputRouting[] usbPlaybackOutputs = new InputRouting[0];
    @Exposed
    public InputRouting[] usbRecordOutputs = new InputRouting[0];

    /**
     * Instances are created only through the builder.
     */
    private OutputRouting() {}

    @Override
    public final OptionItem[] getItems(DataSource<?> source) {
        //outputs
        List<OptionItem> sources = new ArrayList<>();
        int idx = 0;
        sources.add(new OptionItem(idx++, "Main LR"));
        sources.add(new OptionItem(idx++, "Monitor LR"));

        // Adds one USB item for each pair of playback modules, with ids following the two fixed
        // entries. Four modules give USB items with ids 2 and 3, and an empty array leaves only
        // Main LR and Monitor LR.
        for (int i = 1; i <= this.usbPlaybackOutputs.length / 2; i++) {
            sources.add(new OptionItem(idx++, "USB " + Format.format(i, 0, 2)));
        }

        return sources.toArray(new OptionItem[0]);
    }

    @Override
    public final OptionItem[] getInsertItems(DataSource<?> source) {
        return this.buildItems(source, true);
    }

    /**
     * Ids count up across all entries, so once a stereo strip appears an id no longer equals its
     * channel index. For example, mono, stereo and mono strips give ids 0, 1 (L), 2 (R) and 3, and
     * both stereo entries point at the same strip.
     */
    public final OptionItem[] buildItems(DataSource<?> source, boolean withUsb) {
        List<OptionItem> items = new ArrayList<>();
        int p = 0;

        // The last four strips are left out. With four strips or fewer the loop does not run.
        for (int i = 0; i < source.channels.length - 4; i++) {
            ChannelStrip s = source.channels[i];

            //bundle stereo channels
            if (s.target.stereo) {
                OptionItem l = new OptionItem(p++, "L");
                l.channel = s;
                items.add(l);
                OptionItem r = new OptionItem(p++, "R");
                r.channel = s;
                items.add(r);
            } else {
                OptionItem o = new OptionItem(p++, "");
                o.channel = s;
                items.add(o);
            }
        }

        // USB items are appended only when no record modules exist. After withUsbRecord, the list
        // therefore holds channel entries alone.
        if (withUsb && this.usbRecordOutputs.length == 0) {
            for (int i = 1; i <= this.usbPlaybackOutputs.length; i++) {
                items.add(new OptionItem(p++, "USB " + i));
            }
        }

        return items.toArray(new OptionItem[0]);
    }

    @Override
    public final String[] getPrePostNames() {
        // The eleven names line up with tap positions 0 through 10 as parsed by InputRouting.
        return new String[]{
                "Analog",
                "Analog +M",
                "Input",
                "Input +M",
                "Pre EQ",
                "Pre EQ +M",
                "Post EQ",
                "Post EQ +M",
                "Pre Fader",
                "Pre Fader +M",
                "Post Fader"
        };
    }

    @Override
    public final String[] getOutputNames() {
        return new String[]{"Out LR", "Monitor"};
    }

    @Override
    public final String[] getAuxOutputNames() {
        // Gives one name per aux module, numbered from 1.
        String[] a = new String[this.auxOutputs.length];

        for (int i = 0; i < a.length; i++) {
            a[i] = "Aux Out " + (i + 1);
        }

        return a;
    }

    @Override
    public final String[] getUltranetNames() {
        return OutputSources.getP16OutputNames();
    }

    public static final class builder {
        public final OutputRouting mod = new OutputRouting();
        public final ControlRegistry registry;
        public final DataSource<?> ctx;

        public builder(DataSource<?> ctx, ControlRegistry registry) {
            this.ctx = ctx;
            this.registry = registry;
        }

        public final builder withMain() {
            // Main outputs get a source parameter but no tap position.
            this.mod.mainOutputs = new InputRouting[2];

            for (int i = 0; i < 2; i++) {
                this.mod.mainOutputs[i] = new InputRouting.builder("/routing/main/", i, this.ctx, this.registry).addSource().mod;
            }

            IndexedNode group = of(this.mod.mainOutputs);
            // Each group is keyed main, aux, ultranet or usbRec before it is added as a child of
            // this node.
            group.asItem().key = "main";
            this.mod.addChild(group, false);
            return this;
        }

        public final builder withAux(int n) {
            // Replaces any earlier aux array. An n of zero leaves an empty group, and
            // getAuxOutputNames then returns no names.
            this.mod.auxOutputs = new InputRouting[n];

            for (int i = 0; i < n; i++) {
                this.mod.auxOutputs[i] = new InputRouting.builder("/routing/aux/", i, this.ctx, this.registry).addSource().addPosition().mod;
            }

            IndexedNode group = of(mod.auxOutputs);
            group.asItem().key = "aux";
            this.mod.addChild(group, false);
            return this;
        }

        public final builder withUltranet() {
            // Builds sixteen Ultranet modules, each with a source and a tap. Their display names
            // come from OutputSources rather than from these modules.
            this.mod.ultranetOutputs = new InputRouting[16];

            for (int i = 0; i < 16; i++) {
                this.mod.ultranetOutputs[i] = new InputRouting.builder("/routing/p16/", i, this.ctx, this.registry).addSource().addPosition().mod;
            }

            IndexedNode group = of(mod.ultranetOutputs);
            group.asItem().key = "ultranet";
            this.mod.addChild(group, false);
            return this;
        }

        public final builder withUsbRecord() {
            this.mod.usbRecordOutputs = new InputRouting[2];

            for (int i = 0; i < 2; i++) {
                this.mod.usbRecordOutputs[i] = new InputRouting.builder("/routing/usb/", i, this.ctx, this.registry).addSource().addPosition().mod;
            }

            IndexedNode group = of(mod.usbRecordOutputs);
            group.asItem().key = "usbRec";
            this.mod.addChild(group, false);
            return this;
        }
    }
}
