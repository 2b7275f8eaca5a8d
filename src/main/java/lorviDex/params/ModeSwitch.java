package lorviDex.params;

import lorviDex.eq.BandShape;
import lorviDex.eq.ModeControl;
import lorviDex.menu.ModelNode;
import lorviDex.mixer.ChannelStrip;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

/**
 * Puts either the PEQ or the GEQ section in the strip's first EQ slot. Model 1 picks PEQ and shows
 * FBA. Any other value picks GEQ and hides the "fba" item.
 */
public final class ModeSwitch extends ModelNode implements ParameterListener, ModeControl {
    ModeSwitch(ChannelStrip ch) {
        owner = ch;
    }

    private final ChannelStrip owner;
    public BandShape peqSection, geqSection;
    public FbaSection fbaSection;
    private Parameter<Integer> modelParam;
    @Override
    public final void setParent(Parameter<Integer> modelParam) {
        // Runs the interface's own setup first, then keeps the reference for getModelParam.
        ModeControl.super.setParent(modelParam);
        this.modelParam = modelParam;
    }

    @Override
    public final Parameter<Integer> getModelParam() {
        return modelParam;
    }

    public final void selectModel(Integer model) {
        // This unboxes model, so a null value throws NullPointerException.
        if (model == 1) {
            // PEQ is installed only when not already present. GEQ is installed again on every
            // call.
            if (peqSection != owner.eq1) {
                owner.setEq1(peqSection);
                peqSection.setOn((Object) null);
                owner.items.setHidden(fbaSection, false);
            }
        } else {
            owner.setEq1(geqSection);
            owner.items.setHiddenKey("fba", true);
            geqSection.setOn((Object) null);
        }
    }

    @Override
    public final void dataChanged(Object value, Object source) {
        selectModel((Integer) value);
    }
}
