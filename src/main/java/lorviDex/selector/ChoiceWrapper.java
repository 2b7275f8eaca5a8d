package lorviDex.selector;

import lorviDex.choice.ChoiceParam;
import lorviDex.control.ControlRegistry;
import lorviDex.convert.Converter;
import lorviDex.observable.BoundValue;

import java.util.function.Supplier;

/**
 * A console value that selects one of a list of choices. The choices are made when they are
 * first asked for.
 */
public final class ChoiceWrapper extends BoundValue<Integer> {

    public ChoiceWrapper(ControlRegistry registry, String key, int initial, Supplier<ChoiceParam> choices) {
        super(registry, key, initial, Converter.INTEGER, null, new Lazy(choices), null);
    }

    private static final class Lazy implements lorviDex.conversion.Convertible {
        private final Supplier<ChoiceParam> supplier;
        private ChoiceParam choices;

        Lazy(Supplier<ChoiceParam> supplier) {
            this.supplier = supplier;
        }

        @Override
        public synchronized ChoiceParam getConverter() {
            if (choices == null) {
                choices = supplier.get();
            }
            return choices;
        }
    }
}
