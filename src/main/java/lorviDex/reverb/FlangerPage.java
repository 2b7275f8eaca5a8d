/*
 * Flanger page. reset registers the LFO, stereo, depth, regeneration and emulation controls from
 * fixed rack factories. It also exposes one "speed" entry that switches between the LFO speed and
 * a manual speed according to the LFO choice. ManualSpeedParam scales a normalized value by 256
 * and shows it in milliseconds.
 */
package lorviDex.reverb;

import lorviDex.binding.EqualsCondition;
import lorviDex.conditional.ConditionalValue;
import lorviDex.format.Format;
import lorviDex.fx2.FxBlock;
import lorviDex.mode.ModeAware;
import lorviDex.dynamics5.EffectPage;
import lorviDex.param.Parameter;
import lorviDex.convert.Context;

public final class FlangerPage extends EffectPage<FxBlock> {

    public FlangerPage(FxBlock block) {
        super(block);
    }

    @Override
    public final void reset() {
        // The LFO choice and its speed are kept in locals because the switched speed below needs
        // both.
        Parameter<?> lfo = slot.slots[0].createEnumParameter("LFO",
            new String[] { "Sine", "Half top sine", "Half bottom sine", "Triangle", "Manual" },
            0
        );

        register("lfoMode", lfo);

        Parameter<?> lfoSpeed = slot.slots[2].createRateParameter("LFO speed");

        // Both "lfoSpeed" and the switched "speed" end up registered, so the LFO speed is
        // reachable under two keys.
        register("lfoSpeed", lfoSpeed);
        register("stereoSplit", slot.slots[1].createToggleParameter("Stereo split"));
        register("stereoSpread", slot.slots[4].createToggleParameter("Stereo spread"));
        register("depth", slot.slots[3].createRateParameter("Depth"));
        register("regenerate", slot.slots[5].createRateParameter("Regenerate"));
        register("emulation", slot.slots[11].createEnumParameter("Emulation", new String[] { "Ambient", "Vintage", "Wild" }, 1));

        // Manual speed on factory 12 is reached only through the speed switch; it has no key of
        // its own.
        Parameter<?> manualSpeed = slot.slots[12].createParameter(new ManualSpeedParam());
        ConditionalValue speedSwitch = new ConditionalValue<>(lfoSpeed);
        // While the LFO is set to "Manual" (index 4), the manual speed replaces the LFO speed
        speedSwitch.setAlternate(new EqualsCondition(lfo, ModeAware.of(4)), manualSpeed);
        register("speed", speedSwitch);
    }

    @Override
    public final String getName3() {
        return "Flanger";
    }

    @Override
    public final String getCategory() {
        return "Modulation";
    }

    /**
     * Display and value are the same number here, because toValue and toDisplay both multiply by
     * 256 and fromValue and fromDisplay both divide by it. For example, normalized 0.5 becomes
     * 128, and 128 maps back to 0.5.
     */
    public static final class ManualSpeedParam extends Context {

        ManualSpeedParam() {
            super(1.0f / 256.0f);
        }

        @Override
        public String getName() {
            return "Manual speed";
        }

        @Override
        public float toValue(float v) {
            return v * 256.0f + 0.0f;
        }

        @Override
        public float fromDisplay(float value) {
            return value / 256.0f;
        }

        @Override
        public float fromValue(float value) {
            return value / 256.0f;
        }

        @Override
        public float toDisplay(float normalized) {
            return normalized * 256.0f + 0.0f;
        }

        @Override
        public String formatDisplay(float value) {
            // formatDisplayShort applies toDisplay first, so both format methods take a normalized
            // input.
            return formatDisplayShort(value) + " ms";
        }

        @Override
        public String formatDisplayShort(float value) {
            return Format.format(toDisplay(value), 0, false);
        }

    }

}
