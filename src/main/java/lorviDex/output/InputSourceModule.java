/*
 * Builds the settings of one input port. Gain, phantom power and two more options are created as
 * parameters under a shared key prefix, registered, and set or bound on this object. A Channel
 * built from the same arguments is then attached under sourceParam. Each parameter is registered
 * before it is set or bound.
 */
package lorviDex.output;

import lorviDex.options.Option;
import lorviDex.menu.TypedKey;
import lorviDex.app.Context;

public final class InputSourceModule extends lorviDex.channel6.MicSettings {

    public static final TypedKey<Channel> sourceParam
            = TypedKey.typedKey("source", Channel.class);
    public static final TypedKey<Integer> rmtParam
            = TypedKey.intKey("rmt");
    public static final TypedKey<Boolean> rcvcParam = TypedKey.booleanKey("rcvc");

    private static final String[] modeNames = {
            "OFF",
            "AES A",
            "AES B",
            "AES C"
    };

    public InputSourceModule(Context context, String type, String label, int writable) {
        final lorviDex.control.ControlRegistry registry = context.getRegistry();

        // The prefix treats writable as a zero-based index: writable 0 gives "io.in.<type>.1", so
        // the gain key becomes "io.in.<type>.1.g".
        final String basePref = "io.in." + type + "." + (writable + 1);

        final lorviDex.param.Parameter gain = context.parameters.create(basePref + ".g", 0F, context.resources.gainSpec);
        registry.register(gain);
        setGain(gain);

        final lorviDex.param.Parameter phantomParam = context.parameters.create(basePref + ".vph", false);
        registry.register(phantomParam);
        setPhantom(phantomParam);

        // Created with "OFF" and no options. The ChoiceBinding supplies the four mode names, and
        // it looks up its label through the supplier rather than once here.
        final lorviDex.param.Parameter rmt = context.parameters.create(basePref + ".rmt", "OFF", new Option[0]);
        registry.register(rmt);
        bind(rmtParam, new lorviDex.binding3.ChoiceBinding(rmt, modeNames, () -> context.resources.getLabel("srcRmt")));

        final lorviDex.param.Parameter rcvc = context.parameters.create(basePref + ".rcvc", false);
        registry.register(rcvc);
        bind(rcvcParam, rcvc);

        // Passes this module to the new Channel, with both flags set to true.
        attach(new Channel(
                        context,
                        type,
                        label,
                        writable,
                        this,
                        true,
                        true
                ),
                sourceParam);
    }
}
