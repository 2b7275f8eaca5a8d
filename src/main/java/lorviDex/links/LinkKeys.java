package lorviDex.links;

import lorviDex.effects.EffectNode;
import lorviDex.effects.SlotNode;
import lorviDex.menu.ChildListMenu;
import lorviDex.menu.TypedKey;

/**
 * Keys under which effect banks and effects keep their lists and link switches in the model tree.
 */
public final class LinkKeys {
    private LinkKeys() {
    }

    /** The slot list of an effect bank. */
    public static final TypedKey<ChildListMenu<EffectNode>> slotList = TypedKey.listKey("slots");
    /** The same key as a path step, e.g. "fx.slots.2". */
    public static final String rackKey = slotList.key;
    public static final String CHANNEL = slotList.key;

    /** The sub-slots of one effect: its channels, taps or linked halves. */
    public static final TypedKey<ChildListMenu<SlotNode>> slots = TypedKey.listKey("sub");
    public static final TypedKey<ChildListMenu<SlotNode>> DUAL_CHANNELS = slots;
    public static final TypedKey<ChildListMenu<SlotNode>> CHANNELS = slots;
    public static final TypedKey<ChildListMenu<SlotNode>> LINKED = slots;
    public static final TypedKey<ChildListMenu<SlotNode>> TAPS = slots;

    /** The switch that links an effect's time to the other linked effects of the bank. */
    public static final TypedKey<Boolean> enabled = TypedKey.booleanKey("linked");
    public static final String flagKey = enabled.key;
    public static final String linked = enabled.key;
    public static final String GLOBAL = enabled.key;

    /** The stereo link of a two-channel effect. */
    public static final String link = "link";
    public static final String bypass = "bypass";
    public static final String MIX = "mix";

    /** The effect loaded into an insert or slot. */
    public static final TypedKey<EffectNode> FX = TypedKey.typedKey("effect", EffectNode.class);

    public static final class Effects {
        private Effects() {
        }

        public static final String KEY = FX.key;
    }
}
