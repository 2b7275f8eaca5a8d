package lorviDex.mixchannel;

import lorviDex.channelstrip.BaseChannelStrip;
import lorviDex.channel6.DataSource;
import lorviDex.channelstrip.TagList;
import lorviDex.dynamics2.InsertEffect;
import lorviDex.effects.EffectNode;
import lorviDex.effects3.GraphicEq;
import lorviDex.eq.ChannelExtras;
import lorviDex.input.InputNode;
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

    /** Whether the strip can be selected; every WING strip can. */
    public boolean isSelectable() {
        return true;
    }

    /** The strip's inserts in signal order: the pre insert, then the post insert, where set. */
    public InsertEffect[] inserts() {
        if (this.pre == null) {
            return this.post == null ? new InsertEffect[0] : new InsertEffect[] {this.post};
        }
        return this.post == null ? new InsertEffect[] {this.pre} : new InsertEffect[] {this.pre, this.post};
    }

    /**
     * The graphic EQ in the effect slot that the first of the strip's inserts with one selects;
     * null where none does.
     */
    public InputNode input(DataSource<?> source) {
        for (InsertEffect insert : inserts()) {
            InputNode node = slotEq(insert, source);
            if (node != null) {
                return node;
            }
        }
        return null;
    }

    /** The graphic EQ in the slot an insert selects (its source is 1-based, 0 for none); else null. */
    protected static InputNode slotEq(InsertEffect insert, DataSource<?> source) {
        if (insert.source == null || source.effects == null) {
            return null;
        }
        int index = insert.source.get() - 1;
        EffectNode[] slots = source.effects.slots;
        EffectNode node = index < 0 || index >= slots.length ? null : slots[index];
        return node instanceof GraphicEq ? (GraphicEq) node : null;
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
