package lorviDex.model;

import lorviDex.element.Element;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.screen.ScreenManager;

/**
 * The channel a view follows (such as the channel of the strip an editor shows), kept as a part of
 * the view without size of its own; the other parts of the view listen to {@link #channel}.
 */
public final class ChannelModel extends Element {
    /** The id of the channel followed; -1 for none. */
    public final Parameter<Integer> channel = Observables.create(-1);

    public ChannelModel(ScreenManager context) {
        super(context);
    }

    public void setChannel(int id) {
        channel.setValue(id, this);
    }

    public int getChannel() {
        final Integer id = channel.getValue();
        return id == null ? -1 : id;
    }

    @Override
    public boolean isLayoutable() {
        return false;
    }
}
