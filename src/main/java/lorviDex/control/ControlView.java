package lorviDex.control;

import lorviDex.model.Source;

import lorviDex.strips.ChannelStrip;

/**
 * A view of one section of a strip (its gate, its dynamics ...): it finds the value it shows in
 * the strip it is bound to.
 */
public interface ControlView extends Source<Control> {

    /** The value the view shows for the strip, or null where the strip has none. */
    Object resolveValue(ChannelStrip owner);

    /** The section the view shows, where {@link #resolveValue} gives one. */
    @Override
    default Control load(ChannelStrip owner) {
        final Object value = this.resolveValue(owner);
        return value instanceof Control ? (Control) value : null;
    }
}
