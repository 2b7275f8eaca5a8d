package lorviDex.parameter;

import lorviDex.adapter.ParameterAdapter;
import lorviDex.binding3.ChoiceBinding;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.control.ControlRegistry;
import lorviDex.control.DiscreteControl;
import lorviDex.conversion.Convertible;
import lorviDex.convert.Context;
import lorviDex.descriptors.IndexedChoice;
import lorviDex.param.Parameter;
import lorviDex.ranges.FloatRange;
import lorviDex.scaletypes.DbScale;
import lorviDex.scaling.LogRange;
import lorviDex.taper.Tapers;

/**
 * A parameter slot of an effect: the console keeps a normalized number 0..1 at the address, and
 * the loaded effect decides what it means. The effect asks the slot for views that show the number
 * through a range, a list of choices or a switch; all views share the slot's value.
 */
public class ParameterFactory extends FloatParameter {
    /** How the console's raw value follows the position; set by the effect before it asks for views. */
    public Tapers taper = Tapers.LINEAR;

    public ParameterFactory(ControlRegistry registry, String address, float initial) {
        super(registry, address, initial);
    }

    /** The slot's number seen through a context: values in the context's units. */
    public static class Bound extends ParameterAdapter<Float, Float> {
        private final Context context;

        public Bound(ParameterFactory slot, Context context) {
            super(slot);
            this.context = context;
        }

        @Override
        public Float convertFrom(Float raw) {
            return raw == null ? null : context.toValue(raw);
        }

        @Override
        public Float convertTo(Float value) {
            return value == null ? 0f : Math.max(0f, Math.min(1f, context.fromValue(value)));
        }

        @Override
        public Context getContext() {
            return context;
        }
    }

    /** The slot's number as the stored value of a choice. */
    public static class ChoiceView extends ParameterAdapter<Float, Integer> {
        private final Context context;

        public ChoiceView(Parameter<Float> slot, Context context) {
            super(slot);
            this.context = context;
        }

        @Override
        public Integer convertFrom(Float raw) {
            if (raw == null) return null;
            return Math.round(context == null ? raw : context.toValue(raw));
        }

        @Override
        public Float convertTo(Integer value) {
            float v = value == null ? 0 : value;
            return context == null ? v : context.fromValue(v);
        }

        @Override
        public Context getContext() {
            return context;
        }
    }

    /** The slot's number as a switch: on while it stores onValue, off otherwise. */
    public static class Switch extends ParameterAdapter<Float, Boolean> {
        private final Context context;
        private final int offValue;
        private final int onValue;

        public Switch(Parameter<Float> slot, Context context, int offValue, int onValue) {
            super(slot);
            this.context = context;
            this.offValue = offValue;
            this.onValue = onValue;
        }

        @Override
        public Boolean convertFrom(Float raw) {
            if (raw == null) return Boolean.FALSE;
            return Math.round(context == null ? raw : context.toValue(raw)) == onValue;
        }

        @Override
        public Float convertTo(Boolean on) {
            float v = Boolean.TRUE.equals(on) ? onValue : offValue;
            return context == null ? v : context.fromValue(v);
        }

        @Override
        public Context getContext() {
            return context;
        }
    }

    /** The slot seen through a context. */
    public Bound create(Context context) {
        return new Bound(this, context);
    }

    public Parameter<?> createParameter(Context context) {
        return create(context);
    }

    public Bound param(Context context) {
        return create(context);
    }

    public Bound rangeParam(Context context) {
        return create(context);
    }

    public Bound createRanged(Context context) {
        return create(context);
    }

    public Bound createScaledParam(Context context) {
        return create(context);
    }

    public Bound asRange(Context context) {
        return create(context);
    }

    /** The slot itself without a context, or seen through one. */
    public Parameter<Float> source(Context context) {
        return context == null ? this : create(context);
    }

    public Parameter<Float> getFloat(Context context) {
        return source(context);
    }

    public Parameter<Float> createRaw(Context context) {
        return source(context);
    }

    /**
     * A range from min to max in steps of step, logarithmic if log; linked marks a value that
     * can be linked to the same value of another effect.
     */
    public Parameter<Float> createParam(String name, float min, float max, float step, boolean log, String unit, int decimals, float defaultValue, boolean linked) {
        FloatRange range = log ? new LogRange(min, max, step, unit, decimals, name, defaultValue)
                : new FloatRange(min, max, step, unit, decimals, name, defaultValue);
        range.linked = linked;
        return new Bound(this, range);
    }

    public Parameter<Float> createFloat(String name, float min, float max, float step, boolean log, String unit, int decimals, float defaultValue) {
        return createParam(name, min, max, step, log, unit, decimals, defaultValue, false);
    }

    public Parameter<Float> create(String name, float min, float max, float step, boolean log, String unit, int decimals, float defaultValue, boolean linked) {
        return createParam(name, min, max, step, log, unit, decimals, defaultValue, linked);
    }

    public Parameter<Float> create(String name, float min, float max, float step, boolean log, String unit, int decimals, float defaultValue) {
        return createFloat(name, min, max, step, log, unit, decimals, defaultValue);
    }

    public Parameter<Float> createParam(String name, float min, float max, float step, boolean log, String unit, int decimals, float defaultValue) {
        return createFloat(name, min, max, step, log, unit, decimals, defaultValue);
    }

    public Parameter<Float> createFloatParameter(String name, float min, float max, float step, boolean log, String unit, int decimals, float defaultValue) {
        return createFloat(name, min, max, step, log, unit, decimals, defaultValue);
    }

    public Parameter<Float> createRangeParameter(String name, float min, float max, float step, boolean log, String unit, int decimals, float defaultValue) {
        return createFloat(name, min, max, step, log, unit, decimals, defaultValue);
    }

    public Parameter<Float> asFloat(String name, float min, float max, float step, boolean log, String unit, int decimals, float defaultValue) {
        return createFloat(name, min, max, step, log, unit, decimals, defaultValue);
    }

    public Parameter<Float> floatParam(String name, float min, float max, float step, boolean log, String unit, int decimals, float defaultValue) {
        return createFloat(name, min, max, step, log, unit, decimals, defaultValue);
    }

    /** A 0 to 100 amount such as a rate or a depth. */
    public Parameter<Float> createRateParameter(String name) {
        return new Bound(this, new FloatRange(0f, 100f, 1f, "", 0, name, 0f));
    }

    /** A 0 to 100 % amount under a name. */
    public Parameter<Float> createNamed(String name) {
        return new Bound(this, new FloatRange(0f, 100f, 1f, " %", 0, name, 0f));
    }

    /** A 0 to 100 % amount that can be linked to the same value of another effect. */
    public Parameter<Float> createLinked(String name) {
        FloatRange range = new FloatRange(0f, 100f, 1f, " %", 0, name, 0f);
        range.linked = true;
        return new Bound(this, range);
    }

    /** A level in dB up to 0 dB. */
    public Parameter<Float> createLevel(String name) {
        return new Bound(this, new DbScale(0, name));
    }

    public Parameter<Float> level(String name) {
        return createLevel(name);
    }

    /** The slot as one of a list of choices, by the choice's stored value. */
    public Parameter<Integer> createChoice(Context choices) {
        return new ChoiceView(this, choices);
    }

    public Parameter<Integer> createChoiceParam(Context choices) {
        return createChoice(choices);
    }

    public Parameter<Integer> choice(Context choices) {
        return createChoice(choices);
    }

    public Parameter<Integer> getInt(Context context) {
        return new ChoiceView(this, context);
    }

    /** A choice among labels stored as their positions, starting at defaultIndex. */
    public Parameter<Integer> createEnumParameter(String name, String[] labels, int defaultIndex) {
        return createChoice(new IndexedChoice(name, Choice.fromLabels(labels), defaultIndex));
    }

    /** The slot as a switch that stores onValue when on and offValue when off. */
    public Parameter<Boolean> getBool(Context context, int offValue, int onValue) {
        return new Switch(this, context, offValue, onValue);
    }

    public Parameter<Boolean> asFlag(Context context, int offValue, int onValue) {
        return getBool(context, offValue, onValue);
    }

    public Parameter<Boolean> switchParam(Context context, int offValue, int onValue) {
        return getBool(context, offValue, onValue);
    }

    /** An on/off switch under a name. */
    public Parameter<Boolean> createToggle(String name) {
        return getBool(new ChoiceParam(name, Choice.fromLabels(new String[] {"Off", "On"})), 0, 1);
    }

    public Parameter<Boolean> toggle(String name) {
        return createToggle(name);
    }

    public Parameter<Boolean> asSwitch(String name) {
        return createToggle(name);
    }

    public Parameter<Boolean> createToggleParameter(String name) {
        return createToggle(name);
    }

    public Bound createFloat(Context context) {
        return create(context);
    }

    public Bound createParam(Context context) {
        return create(context);
    }

    public Bound bind(Context context) {
        return create(context);
    }

    public Parameter<Float> createRange(String name, float min, float max, float step, boolean log, String unit, int decimals, float defaultValue) {
        return createFloat(name, min, max, step, log, unit, decimals, defaultValue);
    }

    public Parameter<Float> floatParam(String name, float min, float max, float step, boolean log, String unit, int decimals, float defaultValue, boolean linked) {
        return createParam(name, min, max, step, log, unit, decimals, defaultValue, linked);
    }

    public Parameter<Float> range(String name, float min, float max, float step, boolean log, String unit, int decimals, float defaultValue) {
        return createFloat(name, min, max, step, log, unit, decimals, defaultValue);
    }

    public Parameter<Float> range(String name, float min, float max, float step, boolean log, String unit, int decimals, float defaultValue, boolean linked) {
        return createParam(name, min, max, step, log, unit, decimals, defaultValue, linked);
    }

    public Parameter<Float> syncableRange(String name, float min, float max, float step, boolean log, String unit, int decimals, float defaultValue, boolean linked) {
        return createParam(name, min, max, step, log, unit, decimals, defaultValue, linked);
    }

    /** A 0 to 100 % amount in steps of step. */
    public Parameter<Float> percent(String name, float step) {
        return createFloat(name, 0f, 100f, step, false, " %", 0, 0f);
    }

    public Parameter<Float> floatParam(String name, float step) {
        return percent(name, step);
    }

    /** A balance from -100 to +100 in steps of step, centred by default. */
    public Parameter<Float> panParam(String name, float step) {
        return createFloat(name, -100f, 100f, step, false, "", 0, 0.5f);
    }

    /** A 0 to 10 knob as on an amp. */
    public Parameter<Float> knob(String name) {
        return createFloat(name, 0f, 10f, 0.1f, false, "", 1, 0f);
    }

    /** A gain from -12 to +12 dB in 0.5 dB steps, 0 dB by default. */
    public Parameter<Float> levelParam(String name) {
        return createFloat(name, -12f, 12f, 0.5f, false, " dB", 1, 0.5f);
    }

    /** A low cut from 10 to 500 Hz. */
    public Parameter<Float> loCutParam(String name) {
        return createFloat(name, 10f, 500f, 50f, true, " Hz", 0, 0f);
    }

    public Parameter<Float> lowCut(String name) {
        return loCutParam(name);
    }

    /** A high cut from 200 Hz to 20 kHz. */
    public Parameter<Float> hiCutParam(String name) {
        return createFloat(name, 200f, 20000f, 50f, true, " Hz", 0, 1f);
    }

    public Parameter<Float> highCut(String name) {
        return hiCutParam(name);
    }

    /** A pre delay from 0 to 200 ms. */
    public Parameter<Float> preDelayParam(String name) {
        return createFloat(name, 0f, 200f, 2f, false, " ms", 0, 0f);
    }

    public Parameter<Float> preDelay(String name) {
        return preDelayParam(name);
    }

    public Parameter<Float> delay(String name) {
        return preDelayParam(name);
    }

    public Parameter<Boolean> boolParam(String name) {
        return createToggle(name);
    }

    public Parameter<Boolean> bindBool(String name) {
        return createToggle(name);
    }

    public Parameter<Boolean> createBoolean(String name) {
        return createToggle(name);
    }

    public Parameter<Boolean> createBoolean(Context context, int offValue, int onValue) {
        return getBool(context, offValue, onValue);
    }

    public Parameter<Boolean> createBool(String name) {
        return createToggle(name);
    }

    public Parameter<Boolean> createSwitch(String name) {
        return createToggle(name);
    }

    public Parameter<Boolean> createSwitch(Context context, int offValue, int onValue) {
        return getBool(context, offValue, onValue);
    }

    public Parameter<Boolean> createToggle(Context context, int offValue, int onValue) {
        return getBool(context, offValue, onValue);
    }

    public Parameter<Boolean> bindChoice(Context context, int offValue, int onValue) {
        return getBool(context, offValue, onValue);
    }

    /**
     * A choice among labels under a name, stored as the label's position, the first by default.
     * With no labels the choice offers no options.
     */
    public Parameter<Integer> choiceParam(String name, String... labels) {
        return createEnumParameter(name, labels, 0);
    }

    public Parameter<Integer> options(String name, String[] labels) {
        return choiceParam(name, labels);
    }

    public Parameter<Integer> choice(String name, String[] labels) {
        return choiceParam(name, labels);
    }

    public Parameter<Integer> fromTable(String name, String[] labels) {
        return choiceParam(name, labels);
    }

    public Parameter<Integer> factorParam(String name, String[] labels) {
        return choiceParam(name, labels);
    }

    public Parameter<Integer> createOptions(String[] labels, String name) {
        return choiceParam(name, labels);
    }

    /** A choice the console stores as the label's text; the converter gives the shown names. */
    public Parameter<Integer> bindChoice(String[] labels, Convertible converter) {
        return new LabelChoice(this, labels, converter);
    }

    public Parameter<Integer> createChoice(String[] labels, Convertible converter) {
        return bindChoice(labels, converter);
    }

    /** A choice the console stores as the label's text, shown under a name. */
    public Parameter<Integer> bindChoice(String[] labels, String name) {
        ChoiceParam choices = new ChoiceParam(name, Choice.fromLabels(labels));
        return new LabelChoice(this, labels, () -> choices);
    }

    /** The same choice as a number: the label's position, starting at initial. */
    public Parameter<Float> bindChoice(String[] labels, String name, float initial) {
        ChoiceParam choices = new ChoiceParam(name, Choice.fromLabels(labels));
        choices.defaultValue = initial;
        return new DiscreteControl(new LabelChoice(this, labels, () -> choices));
    }

    public Parameter<Boolean> create(Context context, int offValue, int onValue) {
        return getBool(context, offValue, onValue);
    }

    /** The slot's text value as the position of a label, the first when it matches none. */
    static final class LabelChoice extends ChoiceBinding {
        LabelChoice(ParameterFactory slot, String[] labels, Convertible converter) {
            super((Parameter) slot, labels, converter);
        }

        @Override
        public Integer findSelectedIndex() {
            Object value = parameter.getValue();
            if (!(value instanceof String)) return 0;
            for (int i = 0; i < options.length; i++) {
                if (((String) value).equalsIgnoreCase(options[i])) return i;
            }
            return 0;
        }

        @Override
        public Object getValue() {
            return findSelectedIndex();
        }
    }
}
