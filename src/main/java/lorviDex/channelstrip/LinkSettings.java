package lorviDex.channelstrip;

import lorviDex.conditional.ConditionalValue;
import lorviDex.dynamics2.ControlGroup;
import lorviDex.menu.TypedKey;
import lorviDex.param.Parameter;
import lorviDex.options.LinkBase;
import lorviDex.options.LinkItem;

/**
 * Holds the channel name, color and icon, plus the main and alt inputs.
 */
public final class LinkSettings extends ControlGroup {
    public static final TypedKey<Boolean> altAutoKey = TypedKey.booleanKey("alt.auto");
    public static final TypedKey<Boolean> linkCustToSrcKey = TypedKey.booleanKey("linkCustToSrc");
    ConditionalValue<String> nameParam;
    ConditionalValue<Integer> colorParam;
    ConditionalValue<String> iconParam;
    /**
     * altInput and altSource are set only when the builder adds routing.
     */
    Parameter<Integer> altInput;
    Parameter<Integer> altSource;
    /** mainInput and mainGroup are set only when the builder adds routing. */
    Parameter<Integer> mainInput;
    Parameter<Integer> mainGroup;
    /** The alt-source switch as 1 (alt) or 0 (main); set only when the builder adds routing. */
    Parameter<Integer> altMode;

    /** The alt-source switch as 1 (alt) or 0 (main), or null. */
    public final Parameter<Integer> modeParam() {
        return altMode;
    }

    /** The same as {@link #links()}. */
    public final LinkBase[] createSections() {
        return links();
    }

    /** The main input, or null. */
    public final Parameter<Integer> input() {
        return mainInput;
    }

    /** The group of the main input, or null. */
    public final Parameter<Integer> group() {
        return mainGroup;
    }

    @Override
    public final LinkBase[] links() {
        // A strip without an input has no sections at all, not even Alt.
        if (input() == null) {
            return new LinkBase[0];
        }
        return new LinkBase[]{
            new LinkItem(input(), group(), "Main"),
            new LinkItem(altInput, altSource, "Alt")
        };
    }
}
