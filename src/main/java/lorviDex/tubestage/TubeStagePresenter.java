/*
 * Switches the view for a channel strip's tube stage by mode. On each change of the watched mode
 * parameter it disposes the current view and builds either a TubeStagePanel loaded from stageModel
 * or an empty view, then calls the strip's onUpdate. modeListener and stageModel are public and
 * never assigned in this class, so the owner must set them, and modeListener is unhooked on
 * detach.
 */
package lorviDex.tubestage;

import lorviDex.signal.ChannelStrip;
import lorviDex.screen.ScreenManager;
import lorviDex.element.Element;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.dsp.DspParams;
import lorviDex.inputs.InputParams;
import lorviDex.menu.ModelLeaf;
import lorviDex.menu.ModelNode;
import lorviDex.views.EmptyView;
import lorviDex.views.PresenterBase;

public final class TubeStagePresenter extends PresenterBase<Element> implements ParameterListener
{
    public Parameter<Integer> modeListener;
    public ModelNode stageModel;
    private final TubeStageCallback callback;

    public TubeStagePresenter(ScreenManager screenManager, ChannelStrip stripPanel)
    {
        super(screenManager, new EmptyView(screenManager));
        // The strip is stored as its TubeStageCallback, so ChannelStrip must implement that
        // interface.
        callback = stripPanel;
    }

    @Override
    public final void detach()
    {
        super.detach();
        if (modeListener != null)
            modeListener.removeListener(this);
    }

    public final void onModeChanged(Integer mode)
    {
        view.dispose();
        // mode 2 shows the tube stage controls
        if (mode == 2)
        {
            TubeStagePanel panel = new TubeStagePanel(screenManager);
            ModelLeaf model = this.stageModel;
            if (model == null)
            {
                // Without a model the panel is still created but is disabled, and its controls
                // keep their defaults.
                panel.setEnabled(false);
            }
            else
            {
                panel.modeControl.setValue(model.getTyped(DspParams.TubeStageEquation));
                panel.gainKnob.setValue(model.getTyped(DspParams.TubeStageGain));
                panel.biasKnob.setValue(model.getTyped(InputParams.TubeStageBias));
                panel.stageSelector.setSelection(model.getTyped(InputParams.TubeStageMode));
                panel.setEnabled(true);
            }
            view = panel;
            notifyChanged();
            return;
        }

        view = new EmptyView(screenManager);
        notifyChanged();
    }

    private void notifyChanged()
    {
        callback.onUpdate();
    }

    @Override
    public final void dataChanged(Object value, Object sender)
    {
        // The value is cast to Integer, so the watched parameter must carry integer modes.
        onModeChanged((Integer) value);
    }

    public interface TubeStageCallback
    {
        void onUpdate();
    }

}
