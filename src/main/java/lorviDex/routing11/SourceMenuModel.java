/*
 * Builds the routing menu model for a mixer: output parameter lists for USB, main and optional
 * Dante outputs, plus two option lists of source ids. The constructor creates and registers every
 * output parameter under numeric keys taken from the layout and binds each one to a disabled menu
 * node. getTabs and getSourceList share the tab ids 0, 1 and 2, pairing each output list with
 * display names and the full source list. getGroups gives the shorter primary list.
 */
package lorviDex.routing11;

import lorviDex.binding.SourceBinding;
import lorviDex.binding.SourceBindingImpl;
import lorviDex.channel6.DataSource;
import lorviDex.channel6.MixerBase;
import lorviDex.device.DeviceContext;
import lorviDex.itemtree.MenuItem;
import lorviDex.layout3.LayoutCalculator;
import lorviDex.menu.IndexedNode;
import lorviDex.menu.ModelNode;
import lorviDex.param.Parameter;
import lorviDex.control.ControlRegistry;
import lorviDex.options.GroupList;
import lorviDex.options.LinkItem;
import lorviDex.options.OptionGroup;
import lorviDex.options.OptionItem;
import lorviDex.source.SourceList;
import lorviDex.source.SourceList.Tab;
import lorviDex.source.SourceModel;
import lorviDex.context.Context;
import lorviDex.util.ArrayUtil;

import java.util.ArrayList;
import java.util.List;

public final class SourceMenuModel extends SourceModel.Base {

    /**
     * True when the matrix has any width; it decides whether the Dante node, the Dante source
     * group and the Dante tab exist.
     */
    private final boolean hasDante;
    private final MixerBase config;
    private final GroupList<OptionItem> primarySources;
    private final GroupList<OptionItem> allSources;
    public final List<Parameter<Integer>> mainOutputs = new ArrayList<>();
    public final List<Parameter<Integer>> usbOutputs = new ArrayList<>();
    public final List<Parameter<Integer>> danteOutputs = new ArrayList<>();

    public SourceMenuModel(DeviceContext kernel) {
        this.config = kernel.mixer;
        hasDante = config.matrix.width > 0;
        final LayoutCalculator layout = kernel.getLayout();
        final ControlRegistry registry = kernel.getRegistry();

        // 32 USB output parameters use keys counting up from totalSize(), each starting at its own
        // index; with totalSize 500 the keys are "500" to "531".
        final ModelNode usbNode = new IndexedNode();
        final MenuItem usbItem = usbNode.asItem();
        usbItem.label = "usbOutSources";
        usbItem.setEnabled(false);
        for (int i = 0; i < 32; i++) {
            final Parameter<Integer> usbParam = kernel.parameters.create(
                    String.valueOf(layout.totalSize() + i), i);
            registry.register(usbParam);
            usbNode.bind("", usbParam);
            usbOutputs.add(usbParam);
        }
        addChild(usbNode, false);

        if (hasDante) {
            final ModelNode danteNode = new IndexedNode();
            final MenuItem danteItem = danteNode.asItem();
            danteItem.label = "danteOutSources";
            danteItem.setEnabled(false);
            for (int i = 0; i < 32; i++) {
                final Parameter<Integer> danteParam = kernel.parameters.create(
                        String.valueOf(layout.fileSize() + i), i);
                registry.register(danteParam);
                danteNode.bind("", danteParam);
                danteOutputs.add(danteParam);
            }
            addChild(danteNode, false);
        }

        final ModelNode node = new IndexedNode();
        final MenuItem nodeItem = node.asItem();
        nodeItem.label = "outputSources";
        nodeItem.setEnabled(false);
        // The main outputs number the mix width plus 4, keyed from sectionSize(); a mix width of 6
        // gives 10 parameters.
        for (int i = 0; i < kernel.mixer.mix.width + 2 + 2; i++) {
            final Parameter<Integer> outParam = kernel.parameters.create(
                    String.valueOf(layout.sectionSize() + i), i);
            registry.register(outParam);
            node.bind("", outParam);
            mainOutputs.add(outParam);
        }
        addChild(node, false);

        // Source ids: inputs from 1000, USB from 2000, Dante from 3000, oscillator 17000

        primarySources = new GroupList<>();

        final OptionGroup<OptionItem> off = new OptionGroup<>("Off", 0);
        off.items.add(new OptionItem(0, "Off"));
        primarySources.add(off);

        final OptionGroup<OptionItem> inputs = new OptionGroup<>("Inputs", 1, "In");
        final int input = kernel.entries.size();
        for (int i = 0; i < input; i++) {
            // Input ids are 1000 plus the entry index, labelled from 1.
            inputs.items.add(new OptionItem(i + 1000, String.valueOf(i + 1)));
        }
        primarySources.add(inputs);

        final OptionGroup<OptionItem> usb = new OptionGroup<>("USB", 2, "USB");
        for (int i = 0; i < 32; i++) {
            usb.items.add(new OptionItem(i + 2000, String.valueOf(i + 1)));
        }
        primarySources.add(usb);

        final OptionGroup<OptionItem> dante = new OptionGroup<>("Dante", 3, "Dante");
        if (hasDante) {
            for (int i = 0; i < 32; i++)
                dante.items.add(new OptionItem(i + 3000, String.valueOf(i + 1)));
            primarySources.add(dante);
        }

        final OptionGroup<OptionItem> oscillator = new OptionGroup<>("Oscillator", 2);
        oscillator.items.add(new OptionItem(17000, "OSC"));
        primarySources.add(oscillator);

        // All Sources

        allSources = new GroupList<>();
        // The same group objects for off, inputs, usb, dante and oscillator are shared by both
        // lists, so changing one changes both.
        allSources.add(off);
        allSources.add(inputs);

        final OptionGroup<OptionItem> preFader = new OptionGroup<>("Post Ch", 4, "P-Ch");
        for (int i = 0; i < kernel.mixer.input.width; i++) {
            preFader.items.add(new OptionItem(i + 4000, String.valueOf(i + 1)));
        }
        allSources.add(preFader);

        final OptionGroup<OptionItem> preAux = new OptionGroup<>("Post Aux", 5, "P-Aux");
        for (int i = 0; i < kernel.mixer.aux.width; i++) {
            preAux.items.add(new OptionItem(i + 5000, String.valueOf(i + 1)));
        }
        allSources.add(preAux);

        final OptionGroup<OptionItem> preFxReturn = new OptionGroup<>("Post FX", 6, "P-FX");
        for (int i = 0; i < kernel.mixer.fxReturn.width; i++) {
            // Each FX return takes two ids, 7000 plus twice its index for L and one more for R;
            // return 3 (i = 2) gets 7004 and 7005.
            preFxReturn.items.add(new OptionItem(7000 + (i << 1), (i + 1) + " L"));
            preFxReturn.items.add(new OptionItem(7000 + (i << 1) + 1, (i + 1) + " R"));
        }
        allSources.add(preFxReturn);

        final OptionGroup<OptionItem> mainPre = new OptionGroup<>("Main Pre", 7, "P-Main");
        mainPre.items.add(new OptionItem(9000, "L"));
        mainPre.items.add(new OptionItem(9001, "R"));
        allSources.add(mainPre);

        final OptionGroup<OptionItem> main = new OptionGroup<>("Main", 8, "");
        main.items.add(new OptionItem(10000, "L"));
        main.items.add(new OptionItem(10001, "R"));
        allSources.add(main);

        final OptionGroup<OptionItem> groups = new OptionGroup<>("Group", 9, "Grp");
        for (int i = 0; i < kernel.mixer.group.width; i++) {
            groups.items.add(new OptionItem(i + 12000, String.valueOf(i + 1)));
        }
        allSources.add(groups);

        final OptionGroup<OptionItem> stereoBus = new OptionGroup<>("Mix", 10, "Mix");
        for (int i = 0; i < kernel.mixer.mix.width; i++) {
            stereoBus.items.add(new OptionItem(i + 13000, String.valueOf(i + 1)));
        }
        allSources.add(stereoBus);

        final OptionGroup<OptionItem> fxSend = new OptionGroup<>("FX Send", 11, "FX Snd");
        for (int i = 0; i < kernel.mixer.fxSend.width; i++) {
            fxSend.items.add(new OptionItem(i + 6000, String.valueOf(i + 1)));
        }
        allSources.add(fxSend);

        final OptionGroup<OptionItem> matrix = new OptionGroup<>("Matrix", 12, "Mtx");
        for (int i = 0; i < kernel.mixer.matrix.width; i++) {
            matrix.items.add(new OptionItem(i + 14000, String.valueOf(i + 1)));
        }
        // The matrix group is added only when it has items, which happens exactly when hasDante is
        // true, since both depend on the matrix width.
        if (!matrix.items.isEmpty()) {
            allSources.add(matrix);
        }

        final OptionGroup<OptionItem> monitor = new OptionGroup<>("Monitor", 8, "Mon");
        monitor.items.add(new OptionItem(11000, "L"));
        monitor.items.add(new OptionItem(11001, "R"));
        allSources.add(monitor);

        // USB, Dante when present, and the oscillator come last, after the internal buses.
        allSources.add(usb);
        if (hasDante) {
            allSources.add(dante);
        }
        allSources.add(oscillator);
    }

    @Override public final Tab[] getTabs() {
        // The second Tab argument is the mapId that getSourceList expects: Output is 1, USB Out is
        // 0, and Dante, appended only with Dante, is 2.
        Tab[] tabs = {
                new Tab("Output", 1),
                new Tab("USB Out", 0)
        };
        if (hasDante) {
            tabs = ArrayUtil.concat(tabs, new Tab[]{
                    new Tab("Dante", 2)
            });
        }
        return tabs;
    }

    /**
     * Every list offers allSources as its choices; a mapId other than 0, 1 or 2 returns null.
     */
    @Override public final SourceList getSourceList(int mapId) {
        if (mapId == 2) {
            final List<Parameter<Integer>> output = danteOutputs;
            final List<LinkItem<Parameter<Integer>>> sources = new ArrayList<>(output.size());
            final List<String> names = new ArrayList<>(output.size());
            for (int i = 0; i < output.size(); i++) {
                sources.add(new LinkItem<>(output.get(i), ""));
                names.add("Dante " + (i + 1));
            }
            return new SourceList(allSources, sources, names);
        }

        if (mapId == 1) {
            final List<Parameter<Integer>> output = mainOutputs;
            final List<LinkItem<Parameter<Integer>>> sources = new ArrayList<>(output.size());
            final List<String> names = new ArrayList<>(output.size());
            int nativeStart = 0;
            // Outputs are taken in order through j: XLR ones first, then Monitor L/R, then AES.
            // With 10 outputs, no Dante gives 8 XLR plus Monitor, and Dante gives 6 XLR, Monitor,
            // AES 1 and AES 2.
            int maxOutputsXLR = mainOutputs.size() - 2;

            // with Dante the last two outputs are AES
            if (config.matrix.width > 0) {
                maxOutputsXLR -= 2;
                nativeStart = 2;
            }

            int j = 0;
            for (int i = 0; i < maxOutputsXLR; i++) {
                sources.add(new LinkItem<>(output.get(j++), ""));
                names.add("XLR " + (i + 1));
            }
            // Monitor
            sources.add(new LinkItem<>(output.get(j++), ""));
            names.add("Monitor L");
            sources.add(new LinkItem<>(output.get(j++), ""));
            names.add("Monitor R");
            for (int i = 0; i < nativeStart; i++) {
                sources.add(new LinkItem<>(output.get(j++), ""));
                names.add("AES " + (i + 1));
            }

            return new SourceList(allSources, sources, names);
        }

        if (mapId == 0) {
            final List<Parameter<Integer>> output = usbOutputs;
            final List<LinkItem<Parameter<Integer>>> sources = new ArrayList<>(output.size());
            final List<String> names = new ArrayList<>(output.size());
            for (int i = 0; i < output.size(); i++) {
                sources.add(new LinkItem<>(output.get(i), ""));
                names.add("USB " + (i + 1));
            }
            return new SourceList(allSources, sources, names);
        }

        return null;
    }

    @Override public final SourceBinding createBinding(DataSource<?> ctl, Context host) {
        // Each binding is built with 1 as its last argument.
        return new SourceBindingImpl(ctl, host, 1);
    }

    /**
     * The page is ignored; every page gets the primary list.
     */
    @Override public final GroupList<OptionItem> getGroups(int page) {
        return primarySources;
    }

}
