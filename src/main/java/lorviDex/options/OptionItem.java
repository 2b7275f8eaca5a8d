package lorviDex.options;

import lorviDex.binding.Binding;
import lorviDex.channel6.MicSettings;
import lorviDex.help.HelpInfo;
import lorviDex.itemtree.MenuItem;
import lorviDex.menu.ModelNode;
import lorviDex.param.Parameter;
import lorviDex.strips.ChannelStrip;
import lorviDex.util.Pair;

/**
 * One choice of a routing menu, such as an input, a bus output or an effect rack, with the number
 * the console uses for it. It is also a model node, so a choice that stands for a console port
 * can hold that port's parameters (name, colour, mute ...) under their keys.
 */
public class OptionItem extends ModelNode {
    public final int id;
    /** The same as {@link #id}: the value the console stores for the item. */
    public final int value;
    public String label;
    /** Shown checked in the menu. */
    public boolean checked;
    /** The choice a reset goes back to. */
    public boolean isDefault;
    /** The choice that routes nothing. */
    public boolean isNone;
    /** The centre or mono output of a stereo pair. */
    public boolean centerMono;
    /** A single channel: on a stereo row it is not widened to a channel pair. */
    public boolean mono;
    /** The choice cannot be made. */
    public boolean disabled;
    /** The strip the choice stands for, and its channel strip when that differs. */
    public ChannelStrip strip;
    public ChannelStrip channel;
    /** The meter of the signal the choice taps, or null. */
    public HelpInfo help;
    /** The choice is shown but cannot be changed. */
    public boolean readOnly;
    /** The preamp of the port the choice stands for, or null. */
    public MicSettings mic;
    /** Further choices below this one. */
    public GroupList<OptionItem> subgroups;
    /** The object the choice selects and its index there, or null. */
    public Pair<Object, Integer> target;
    /** The effect slot the choice stands for, or null. */
    public EffectSlot slot;

    /** The icon of the choice; null to show that of the choice it links to. */
    public Parameter<String> icon;
    /** The choice this one stands for, or null. */
    public Link link;

    /** A reference from one choice to the choice it stands for. */
    public static final class Link {
        public final OptionItem target;

        public Link(OptionItem target) {
            this.target = target;
        }
    }

    public OptionItem(int id) {
        this(id, String.valueOf(id));
    }

    public OptionItem(int id, String label) {
        this.id = this.value = id;
        this.label = label;
        asItem().key = String.valueOf(id);
    }

    private Parameter<String> nameParam;
    private Parameter<Integer> colorParam;

    /** Binds the mute of the port under "mute". */
    public final MenuItem setMuteParam(Parameter<Boolean> mute) {
        return bind("mute", mute);
    }

    /** Binds the name of the port under "name"; it is then the value shown under the label. */
    public final MenuItem setNameParam(Parameter<String> name) {
        this.nameParam = name;
        return bind("name", name);
    }

    /** Binds the colour of the port under "color"; it is then the colour the choice is marked with. */
    public final MenuItem setColorParam(Parameter<Integer> color) {
        this.colorParam = color;
        return bind("color", color);
    }

    /** Binds the icon of the port under "icon"; it is then the icon of the choice. */
    @SuppressWarnings("unchecked")
    public final MenuItem setIconBinding(Binding<?> icon) {
        this.icon = (Parameter<String>) icon;
        return bind("icon", icon);
    }

    /** The same as {@link #bind(String, Parameter)}. */
    public final MenuItem bindParam(String key, Parameter<?> parameter) {
        return bind(key, parameter);
    }

    /** Binds a choice (such as a mode) under the key; the same as {@link #bind(String, Parameter)}. */
    public final MenuItem bindChoice(String key, Parameter<?> choice) {
        return bind(key, choice);
    }

    /** Links the choice to the object it selects and its index there. */
    public OptionItem withTarget(Object target, int index) {
        this.target = new Pair<>(target, index);
        return this;
    }

    /** The colour the choice is shown in, packed; the text colour unless set. */
    public float getColor() {
        return this.color != null ? this.color : lorviDex.theme.Colors.text;
    }

    public OptionItem setColor(float packedColor) {
        this.color = packedColor;
        return this;
    }

    private Float color;

    /** The same as {@link #withTarget}. */
    public final OptionItem attach(Object target, int index) {
        return this.withTarget(target, index);
    }

    /** The same as {@link #withTarget}. */
    public OptionItem bind(Object target, int index) {
        return this.withTarget(target, index);
    }

    /**
     * The value shown under the label: the name of the port, else that of the choice's strip; null
     * without either.
     */
    public Parameter<String> getParameter() {
        if (nameParam != null) {
            return nameParam;
        }
        return strip == null || strip.config == null ? null : strip.config.name;
    }

    /** The same as {@link #getParameter()}. */
    public Parameter<String> name() {
        return getParameter();
    }

    /** The same as {@link #getAccent()}. */
    public Parameter<Integer> color() {
        return getAccent();
    }

    /**
     * The colour the choice is marked with: that of the port, else that of its strip; null without
     * either.
     */
    public Parameter<Integer> getAccent() {
        if (colorParam != null) {
            return colorParam;
        }
        return strip == null || strip.config == null ? null : strip.config.colorItem;
    }

    /** The same as {@link #getAccent()}: the value a toggle view of the choice is styled by. */
    public Parameter<Integer> getValueSource() {
        return getAccent();
    }

    /** The label of an item as its group shows it: the group's prefix before the item's label. */
    public static String labelOf(OptionItem item, OptionGroup<?> group) {
        if (group == null || group.prefix == null) {
            return item.label;
        }
        return group.prefix + item.label;
    }

    /** The item with its group's name, e.g. "Inputs 3"; "None" for no item. */
    public static String describe(OptionItem item, OptionGroup<?> group) {
        if (item == null) {
            return "None";
        }
        return group == null || group.name == null || group.name.isEmpty() ? item.label
                : group.name + " " + item.label;
    }

    @Override
    public String toString() {
        return this.label;
    }
}
