/*
 * Builds a Gate whose display curve follows the enabled switch, then attaches threshold, range,
 * attack, hold and release parameters and a sidechain filter. Each parameter is created at its own
 * id in the context scope, attached, then registered.
 */
package lorviDex.ctrl;

import lorviDex.curve.DisplayCurve;
import lorviDex.help.HelpInfo;
import lorviDex.dynamics2.ControlBase;
import lorviDex.dynamics2.Gate;
import lorviDex.param.Parameter;
import lorviDex.units.Conversions;

public final class EqModule extends ControlBase<Gate, SqChannelContext> {
    public EqModule(SqChannelContext context) {
        super(context);
    }

    public final Gate build() {
        DisplayCurve curve = new DisplayCurve();
        Gate gate = new Gate(curve);
        gate.help = new HelpInfo();
        Parameter param = this.factory.create(this.context.params.path(3849, this.context.params.scope()), false);
        gate.setEnabled(param);
        this.registry.register(param);
        // Only the enabled parameter is bound to the curve, with 0.0F.
        curve.bind(param, 0.0F);
        param = this.factory.create(this.context.params.path(3853, this.context.params.scope()), 0.0F, this.audio.constants.threshold);
        gate.setThreshold(param);
        this.registry.register(param);
        param = this.factory.create(this.context.params.path(3855, this.context.params.scope()), 0.0F, this.audio.constants.range);
        gate.setRange(param);
        this.registry.register(param);
        param = this.factory.create(this.context.params.path(3854, this.context.params.scope()), 0.0F, this.audio.constants.attack);
        gate.setAttack(param);
        this.registry.register(param);
        // Hold and release default to Conversions.fromDb(0.0F) narrowed to float, while threshold,
        // range and attack default to a plain 0.0F.
        param = this.factory.create(this.context.params.path(3851, this.context.params.scope()), (float) Conversions.fromDb(0.0F), this.audio.constants.hold);
        gate.setHold(param);
        this.registry.register(param);
        param = this.factory.create(this.context.params.path(3852, this.context.params.scope()), (float) Conversions.fromDb(0.0F), this.audio.constants.release);
        gate.setRelease(param);
        this.registry.register(param);
        // The sidechain uses filterScope, not the scope of the other parameters.
        gate.setSidechain(new KeyFilterBuilder(this.context, this.context.params.filterScope()).build());
        return gate;
    }
}
