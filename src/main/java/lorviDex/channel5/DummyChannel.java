/*
 * A placeholder parameter that shows nothing, stores nothing and ignores all input. Every getter
 * returns an empty string, 0 or false.
 */
package lorviDex.channel5;

import lorviDex.config.JsonObject;
import lorviDex.context.Context;
import lorviDex.param.BaseParam;
import lorviDex.param.ParamNode;

/**
 * Creating it needs only the context and uses the fixed id "dummy".
 */
public final class DummyChannel extends BaseParam {
    public DummyChannel(Context ctx) {
        super("dummy", ctx);
    }

    @Override
    public final String getLabel() {
        return "";
    }

    @Override
    public final String getValueText() {
        return "";
    }

    @Override
    public final String getVarName() {
        return "";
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



    ////////////////// BaseParam overrides: ignored //////////////////////

    @Override
    public final float getValue() {
        return 0;
    }

    @Override
    public final boolean isOn() {
        return false;
    }

    @Override
    public final void step(int dir) {

    }

    @Override
    public final boolean applyRaw(boolean a, Object b) {
        return false;
    }

    @Override
    public final void applyFloat(float normalized, Object caller) {

    }
}
