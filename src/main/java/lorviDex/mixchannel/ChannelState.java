package lorviDex.mixchannel;

import lorviDex.channelstrip.BaseChannelStrip;
import lorviDex.channelstrip.TagList;
import lorviDex.eq.ChannelExtras;
import lorviDex.menu.EventDispatcher;
import lorviDex.menu.ModelNode;
import lorviDex.param.Parameter;
import lorviDex.strips.ChannelStrip;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The strip of a WING channel as its channel module builds it: the common strip plus the WING
 * sections the module adds once the strip is built (tags, extras).
 */
public class ChannelState extends ChannelStrip {
    /** The strip's menu root; the same dispatcher as {@link #listeners}. */
    public final EventDispatcher menu = listeners;
    /** The channel's tags; null where the channel kind has none. */
    public TagList tags;
    /** The extra settings of an input channel; null for other kinds. */
    public ChannelExtras extras;
    /** A processor of the strip whose selected item {@link #selection} keeps; null for none. */
    public ModelNode source;
    /** The item selected in {@link #source}; building the strip clears it. */
    public final AtomicReference<Object> selection = new AtomicReference<>();
    /** A raw processor whose state reading the on switch's binding follows; null for none. */
    public BaseChannelStrip strip;
    /** The holder of the on switch's binding that follows {@link #strip}; set together with it. */
    public Toggle toggle;

    /** Whether the strip only shows its values; a WING strip can be edited. */
    public boolean isReadOnly() {
        return false;
    }

    /** Stereo when the strip's mix has its stereo switch on. */
    @Override
    public boolean isStereo() {
        return this.main != null && this.main.stereoOn != null && Boolean.TRUE.equals(this.main.stereoOn.getValue());
    }

    /** Holds the binding of an on switch. */
    public static final class Toggle {
        public Parameter<Boolean> binding;
    }
}
