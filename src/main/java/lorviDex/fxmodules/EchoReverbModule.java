/*
 * Defines the echo Verb page, listed under Reverb. It binds levels, size, color and a tempo-synced
 * delay time to single slots. It also builds an Echo choice from three switch slots and an FX
 * Assist choice over the unit's shared fxAssist parameter.
 */
package lorviDex.fxmodules;

import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.dynamics5.EffectPage;
import lorviDex.mapped.MappedChoice;
import lorviDex.param.Parameter;
import lorviDex.ranges.FloatRange;
import lorviDex.util.Values;
import lorviDex.parameter.ParameterFactory;
import lorviDex.binding.Routing;

public final class EchoReverbModule extends EffectPage<EffectUnit> {
    public EchoReverbModule(EffectUnit unit) {
        super(unit);
    }

    @Override
    public final void reset() {
        add("echoLevel", this.slot.slots[11].asRange(new FloatRange(0.0f, 20.0f, 1.0f, "Echo")));
        Parameter low = this.slot.slots[14].asSwitch("Low");
        Parameter mid = this.slot.slots[15].asSwitch("Mid");
        Parameter high = this.slot.slots[16].asSwitch("High");
        // The Low, Mid and High switches on slots 14 to 16 appear as one three-way choice. Their
        // order in Values.of matches the choice values 0, 1 and 2.
        add("echoMode", new MappedChoice(new ChoiceParam("Echo", new Choice[]{new Choice("Low", 0, 0), new Choice("Mid", 1, 1), new Choice("High", 2, 2)}), Values.of(low, mid, high)));
        add("size", this.slot.slots[8].asRange(new FloatRange(0.0f, 20.0f, 1.0f, "Size")));
        add("color", this.slot.slots[12].asRange(new FloatRange(0.0f, 20.0f, 1.0f, "Color")));
        add("delayLevel", this.slot.slots[10].asRange(new FloatRange(0.0f, 20.0f, 1.0f, "Delay")));
        ParameterFactory delay = this.slot.slots[9];
        FloatRange range;
        (range = new FloatRange(40.0f, 2400.0f, 1.0f, " ms", 0, "Delay", 0.5f)).tempoSync = true;
        add("delayTime", delay.asRange(range));
        // The five FX Assist entries count 0 to 4 in their second number, while their third
        // numbers are 0, 1, 8, 10 and 11. SpaceReverbModule feeds the same fxAssist parameter with
        // 0 and 12 to 15.
        add("fxAs", new Routing.RoutingEntry<>(this.slot.fxAssist, new ChoiceParam("FX Assist", new Choice[]{new Choice("None", 0, 0), new Choice("Level", 1, 1), new Choice("Whisper", 2, 8), new Choice("Clarity", 3, 10), new Choice("Soften", 4, 11)})));
    }

    @Override
    public final String getName3() {
        return "echo Verb";
    }

    @Override
    public final String getCategory() {
        return "Reverb";
    }
}
