/*
 * Builds an insert select module for the current input stage and labels it Insert A or Insert B
 * according to bSide. For channel ids 0 and 4 to 7 it derives a path parameter from the stage's
 * channel name. It then registers a parameter at that path plus "/4097" (the same number as the
 * ChannelIds secondary id) and binds it as the module's enable switch.
 */
package lorviDex.dynamics3;

import lorviDex.base.BaseParam;
import lorviDex.channels3.Channel;
import lorviDex.dynamics2.ModuleFactory;
import lorviDex.input.InputStage;
import lorviDex.mixer12.MixerController;
import lorviDex.channel8.ChannelFactory;
import lorviDex.param.Parameter;
import lorviDex.paths.PathParam;
import lorviDex.wrap.ParamWrapper;

public final class InsertModuleFactory extends ModuleFactory<InsertSelectModule, InputStage> {

    /**
     * Picks the second insert: true gives index 1, so the title reads "Insert 2, " and the label
     * is Insert B; false gives index 0, "Insert 1, " and Insert A.
     */
    public boolean bSide;

    public InsertModuleFactory(MixerController branch) {
        super(branch);
    }

    public InsertSelectModule createModule() {

        ChannelFactory factory = stage.channelNames;
        Channel channel = stage.channel;
        int id = stage.channelIndex;
        int bus = stage.busIndex;

        final int index = bSide ? 1 : 0;

        BaseParam param;

        switch (channel.id) {
            // Channel id 0 builds its name from the insert title and the channel id, and looks it
            // up by id.
            case 0:
                String title = "Insert " + (index + 1) + ", ";
                param = new PathParam()
                        .bind(factory.lookup(
                                ChannelFactory.composeName(title, "Input Channel ", id, " - Intermediate"), id));
                break;

            // Ids 4 to 7 share one naming scheme and look the name up by bus index rather than
            // channel id.
            case 4:
            case 5:
            case 6:
            case 7:
                String pre = "Insert, ";
                param = new PathParam()
                        .bind(factory.lookup(factory.channelName(pre, channel, id), bus));
                break;

            default:
                // Any other channel id leaves param null, so the module is still returned but
                // without an enable switch.
                param = null;
        }

        InsertSelectModule module = new InsertSelectModule(stage);

        module.asItem().label = bSide ? "Insert B" : "Insert A";

        if (param != null) {
            // The parameter is registered with the factory's parameters before it is wrapped and
            // bound, so the switch is reachable by path.
            Parameter component = paramFactory.create(param.getPath() + "/4097", false);
            parameters.register(component);
            module.bindSource(new ParamWrapper(component));
        }

        return module;
    }
}
