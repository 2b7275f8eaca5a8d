/*
 * Follows whichever float parameter the value bus currently exposes. activate listens to the bus,
 * and each change rebinds a FloatBinding to the newly selected parameter. A null selection leaves
 * the setting inactive, and the label comes from the bound unit when there is one.
 */
package lorviDex.channel5;

import lorviDex.binding2.FloatBinding;
import lorviDex.config.JsonObject;
import lorviDex.context.Context;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.param.ParamNode;

public final class CurrentValue extends SettingBase implements ParameterListener {
    public CurrentValue(Context ctx) {
        super("currentValue", ctx);
    }

    /**
     * A parameter whose value is itself the selected float parameter.
     */
    private Parameter<Parameter<Float>> valueSource;
    @Override public final void activate() {
        valueSource = host.getValueBus().values;
        valueSource.addListener(this);
        // Binds to the current selection at once instead of waiting for the first change.
        bindValue(valueSource.getValue());
    }

    @Override public final void reset() {
        if (valueSource != null) {
            valueSource.removeListener(this);
        }
    }

    @Override public final String getLabel() {
        lorviDex.convert.Context msgCtx = getUnit();
        if (msgCtx != null) {
            return msgCtx.getName();
        }
        return "Selected value";
    }

    @Override
    public final ParamNode createNode() {
        return ParamNode.empty();
    }

    @Override
    public final void readConfig(JsonObject context) {

    }

    @Override
    public final void writeConfig(JsonObject context) {

    }

    private void bindValue(Parameter<Float> newValue) {
        // The old binding is dropped and the setting marked inactive first, so a null selection
        // leaves nothing bound.
        binding.unbind();
        setActive(false);
        if (newValue == null) {
            return;
        }
        FloatBinding newBinding = new FloatBinding(this);
        newBinding.bind(newValue);
        binding = newBinding;
        setActive(true);
    }

    @Override
    public final void dataChanged(Object newValue, Object source) {
        // The new value is the newly selected float parameter.
        bindValue((Parameter<Float>) newValue);
    }
}
