package lorviDex.ctrl;

import lorviDex.context.ChannelContext;

/**
 * Swaps in OscSectionExt for every band, so bands 0 and 3 offer the extended type list.
 */
public final class SectionGroupExt extends SectionGroup {
    public SectionGroupExt(ChannelContext context) {
        super(context);
    }

    @Override
    final OscSection createSection(ChannelContext context, int index) {
        return new OscSectionExt(context, index, this);
    }
}
