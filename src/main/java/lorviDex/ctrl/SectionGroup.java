/*
 * Creates the group's on switch and then four bands, indices 0 to 3, through createSection.
 * createSection runs inside this constructor, so an override is called before the subclass's own
 * constructor body has run.
 */
package lorviDex.ctrl;

import lorviDex.audio.AudioContext;
import lorviDex.band.BandGroup;
import lorviDex.band.FilterNode;
import lorviDex.param.Parameter;

public class SectionGroup extends BandGroup {
    public SectionGroup(SqChannelContext context) {
        super(context);
        Parameter onParam = ((AudioContext) context.audio).factory.create(context.params.path(4375, context.params.scope()), false);
        this.setOn(onParam);
        context.registry.register(onParam);
        FilterNode[] bands = new FilterNode[4];
        for (int i = 0; i < bands.length; i++) {
            bands[i] = this.createSection(context, i);
        }
        this.setBands(bands);
    }

    OscSection createSection(SqChannelContext context, int index) {
        return new OscSection(context, index, this);
    }
}
