/*
 * Switches a strip's first EQ between a PEQ section and a GEQ section when the model parameter
 * changes, and shows the FBA entry only with PEQ. It listens to the model parameter and routes
 * every change through selectModel. The three section fields must be set before the first call.
 */
package lorviDex.params;

import lorviDex.control.BandShape;
import lorviDex.eq.EqMode;
import lorviDex.menu.ModelNode;
import lorviDex.strips.ChannelStrip;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

public final class ModeSwitch extends ModelNode implements ParameterListener, EqMode {
    ModeSwitch(ChannelStrip ch) {
        owner = ch;
    }

    private final ChannelStrip owner;
    /**
     * These sections are assigned by the factory after construction. selectModel dereferences all
     * three of them.
     */
    public BandShape peqSection, geqSection;
    public FbaSection fbaSection;
    private Parameter<Integer> modelParam;
    @Override
    public final void setParameter(Parameter<Integer> modelParam) {
        // Runs the interface's own setup first, then keeps the reference for getParameter.
        EqMode.super.setParameter(modelParam);
        this.modelParam = modelParam;
    }

    @Override
    public final Parameter<Integer> getParameter() {
        return modelParam;
    }

    /**
     * A model of 1 picks PEQ and makes FBA visible. Any other value picks GEQ and hides FBA. The
     * PEQ branch acts only when PEQ is not already eq1, but the GEQ branch reinstalls GEQ on every
     * call.
     */
    public final void selectModel(Integer model) {
        if (model == 1) {
            if (peqSection != owner.eq1) {
                owner.setEq1(peqSection);
                peqSection.setUserObject((Object) null);
                fbaSection.asItem().setVisible(true);
            }
        } else {
            owner.setEq1(geqSection);
            fbaSection.asItem().setVisible(false);
            geqSection.setUserObject((Object) null);
        }
    }

    @Override
    public final void dataChanged(Object value, Object source) {
        // The value is cast to Integer, so the model parameter must carry Integer values.
        selectModel((Integer) value);
    }
}
