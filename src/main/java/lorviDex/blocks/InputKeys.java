package lorviDex.blocks;

/**
 * Keys of the inputs below a strip's config node, beside the main input
 * ({@link lorviDex.dynamics2.ParamIds.Inputs#main}): the second input and the mode it runs in.
 */
public final class InputKeys {
    public static final String secondary = "second";
    public static final String secondaryMode = "secondMode";

    private InputKeys() {
    }
}
