/*
 * Overrides createSection so all four bands are OscSectionExt, giving bands 0 and 3 three type
 * choices.
 */
package lorviDex.ctrl;


public final class SectionGroupExt extends SectionGroup {
    public SectionGroupExt(SqChannelContext context) {
        super(context);
    }

    @Override
    final OscSection createSection(SqChannelContext context, int index) {
        return new OscSectionExt(context, index, this);
    }
}
