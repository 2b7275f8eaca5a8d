/*
 * Builds the header control group for one channel. It holds a text name parameter fixed to the
 * given name and a colour parameter. When withEffects is set, it also holds two observable counts
 * fed by channel-count and bank-count sources.
 */
package lorviDex.ctrl;

import lorviDex.observable.Observables;
import lorviDex.values.ParamConstant;
import lorviDex.dynamics2.ControlBase;
import lorviDex.dynamics2.ControlGroup;
import lorviDex.fx.BankCount;
import lorviDex.fx.ChannelCount;
import lorviDex.param.Parameter;
import lorviDex.options.TextOption;

public final class ChannelHeader extends ControlBase<ControlGroup, SqChannelContext> {
    private final String channelName;
    private final int channelColor;
    /**
     * Read only inside build, so it must be set before build is called.
     */
    public boolean withEffects;

    public ChannelHeader(SqChannelContext context, String channelName, int channelColor) {
        super(context);
        this.channelName = channelName;
        this.channelColor = channelColor;
    }

    public final ControlGroup build() {
        String path;
        // Target id 8 keys its parameters under "/1/" and every other target under "/0/". With
        // count 3 the name id becomes "#chName/0/3".
        if (this.context.target.id == 8) {
            path = "/1/" + this.context.count;
        } else {
            path = "/0/" + this.context.count;
        }

        ControlGroup group = new ControlGroup();
        Parameter nameParam = this.factory.create("#chName" + path, "", new TextOption());
        this.registry.register(nameParam);
        group.add(new ParamConstant<String>(nameParam, this.channelName));
        Parameter colorParam = this.factory.create("#chCol" + path, this.channelColor, this.context.settings::colorName);
        this.registry.register(colorParam);
        group.add(colorParam);
        if (this.withEffects) {
            int channelNumber = this.context.total;
            int bankCount = 2;
            // There are 2 banks unless total is below 16. Total 12 gives 1 and total 16 gives 2.
            if (this.context.total < 16) {
                bankCount = 1;
            }

            group.add(
                    Observables.create(null, null, Integer.valueOf(channelNumber), null, new ChannelCount.Source(this.audio, this.context.result, 0)),
                    Observables.create(null, null, Integer.valueOf(bankCount), null, new BankCount.Source(this.audio, this.context.result, 0)));
        }

        return group;
    }
}
