package lorviDex.jj;

import lorviDex.binding.ParamBinding;
import lorviDex.bus.Bus;
import lorviDex.dynamics2.Sidechain;
import lorviDex.menu.ModelNode;
import lorviDex.param.Parameter;

/**
 * A compressor of an Allen &amp; Heath strip with its models, as the pages of the models read it:
 * the values of every model, its side chain and its meters. Its mode picks the model.
 */
public interface DynProvider extends ParamBinding {
    Parameter<Integer> getMode();

    /** The mode picks the model. */
    @Override
    default Parameter<Integer> getSelector() {
        return getMode();
    }

    /** The meter of the compressor beside its gain reduction. */
    Bus getChanges();

    /** The gain reduction meter, which reads nothing while the compressor is off. */
    Bus getPendingChanges();

    Parameter<Boolean> getEnabled();

    Parameter<Float> getThreshold();

    Parameter<Float> getAttack();

    Parameter<Float> getRelease();

    Parameter<Float> getRatio();

    Parameter<Boolean> getKnee();

    /** The parallel path: its switch and its two levels. */
    ModelNode getSidechainParams();

    Sidechain childList();

    Parameter<Float> getAttackAlias();

    Parameter<Float> getReleaseView();

    Parameter<Float> getGainView();

    Parameter<Float> getGainAlias();

    // Ducker

    Parameter<Float> getDuckHold();

    Parameter<Float> getDuckRange();

    // Peak limiter

    Parameter<Integer> getLookaheadRatio();

    Parameter<Boolean> getLimiterMode();

    Parameter<Float> getLimiterAttack();

    Parameter<Float> getLimiterRelease();

    Parameter<Float> getLimiterInput();

    Parameter<Float> getLimiterOutput();

    // Opto

    Parameter<Integer> getAttackSelect();

    Parameter<Integer> getRecoverySelect();

    Parameter<Boolean> getTransientOn();

    Parameter<Boolean> getBurnOn();

    // Mighty

    Parameter<Boolean> getMiPeak();

    Parameter<Float> getMiThreshold();

    Parameter<Float> getMiRelease();
}
