/*
 * Builds the bus-config menu node for a channel. It holds a string bus-mode parameter, shown
 * through a three-way choice and added only when busModeEnabled is set, and a boolean mono
 * parameter that is always added. Both parameters live under the channel's base path and are
 * watched by the timer. ChannelModule sets busModeEnabled before calling createBusConfig, which
 * reads the flag once.
 */
package lorviDex.channelstrip;

import lorviDex.binding3.ChoiceBinding;
import lorviDex.channelmodule.ChannelModule;
import lorviDex.choice.ChoiceParam;
import lorviDex.dynamics2.ControlBase;
import lorviDex.itemtree.MenuItem;
import lorviDex.menu.ModelNode;
import lorviDex.menu.TypedKey;
import lorviDex.options.Option;
import lorviDex.param.Parameter;
import lorviDex.convert.Context;
import lorviDex.send2.SendPosition;

public final class BusConfigSection extends ControlBase<ModelNode, ChannelModule> {
    /**
     * A single choice context shared by all instances and returned by busTypeParams.
     */
    private static final Context tapType = new ChoiceParam("Tap", new SendPosition[]{
            SendPosition.fromIndex(4, 0),
            SendPosition.fromIndex(5, 1),
            SendPosition.fromIndex(6, 2)
    });
    public static final TypedKey<Integer> busModeKey = TypedKey.intKey("busMode");
    public static final TypedKey<Boolean> monoKey = TypedKey.booleanKey("mono");
    public boolean busModeEnabled;

    public BusConfigSection(ChannelModule builder) {
        super(builder);
    }

    public static Parameter<Integer> createBusModeParam(Parameter<String> source) {
        // Presents the stored string as a choice among PRE, POST and GRP, with tapType as the
        // choice context.
        return new ChoiceBinding(source, new String[]{"PRE", "POST", "GRP"}, BusConfigSection::busTypeParams);
    }

    public static Context busTypeParams() {
        return tapType;
    }

    public final ModelNode createBusConfig() {
        ModelNode model = new ModelNode();
        MenuItem categoryItem = model.asItem();
        categoryItem.key = "busCfg";
        categoryItem.category = 2;
        categoryItem.label = "Bus config";
        String basePath = builder.pathBuilder.basePath();
        // When busModeEnabled is false, the node holds only the mono entry.
        if (busModeEnabled) {
            // Defaults to "PRE", the first of the three choices.
            Parameter<String> param = parameters.create(basePath + ".busmode", "PRE", new Option[0]);
            timer.watch(param);
            model.bind(busModeKey, createBusModeParam(param)).label = "Bus Mode";
        }
        Parameter<Boolean> monoParam = parameters.create(basePath + ".busmono", false);
        timer.watch(monoParam);
        MenuItem monoItem = model.bind(monoKey, monoParam);
        monoItem.label = "Mono";
        return model;
    }
}
