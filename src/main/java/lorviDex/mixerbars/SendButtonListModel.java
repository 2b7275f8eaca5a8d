package lorviDex.mixerbars;

import lorviDex.buttons.Button;
import lorviDex.choice.ChoiceOption;
import lorviDex.layers.LayerHost;
import lorviDex.layers.LayerListener;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.settings.MixerSettingsView;
import lorviDex.source.ChannelSource;
import lorviDex.ui.Dimens;
import lorviDex.widget.BaseWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of buttons, one for each bus whose sends can be put on the faders. A click puts the sends
 * of its bus on the faders, or takes them off again; the button of the bus shown is lit, and
 * blinks where the user's settings ask for flashing sends on fader.
 */
public final class SendButtonListModel extends BaseWidget implements LayerListener {
    private static final long BLINK_MS = 500L;
    private final MixerSettingsView settings;
    private final LayerHost layers;
    private final List<Button> buttons = new ArrayList<>();
    private final List<Parameter<Boolean>> lit = new ArrayList<>();
    private final List<Integer> sources = new ArrayList<>();
    private final ParameterListener<Object> sofListener = (value, source) -> this.applySelection();

    public SendButtonListModel(ScreenManager context, MixerSettingsView settings, LayerHost layers) {
        super(context);
        this.settings = settings;
        this.layers = layers;
        if (layers != null) {
            layers.addListener(this);
            layers.getSofIndexSetting().addListener((ParameterListener) this.sofListener);
            layers.getSofEnabledSetting().addListener((ParameterListener) this.sofListener);
            this.rebuild();
        }
    }

    private void rebuild() {
        this.removeChildren(this.buttons);
        this.buttons.clear();
        this.lit.clear();
        this.sources.clear();
        final List<ChoiceOption<ChannelSource>> options = this.layers.getSourceOptions();
        for (int i = 0; i < options.size(); i++) {
            final ChoiceOption<ChannelSource> option = options.get(i);
            final Button button = new Button(this.screen, option.label(), i);
            final Parameter<Boolean> on = Observables.of(Boolean.FALSE);
            button.momentary = true;
            button.bind(on);
            button.listener = this::toggle;
            this.buttons.add(button);
            this.lit.add(on);
            this.sources.add(option.index);
            this.addChild(button);
        }
        this.applySelection();
        this.invalidate();
    }

    private boolean isShown(int position) {
        final Boolean enabled = this.layers.getSofEnabledSetting().getValue();
        final Integer index = this.layers.getSofIndexSetting().getValue();
        return Boolean.TRUE.equals(enabled) && index != null && index.equals(this.sources.get(position));
    }

    private void toggle(int position) {
        if (this.isShown(position)) {
            this.layers.getSofEnabledSetting().setValue(Boolean.FALSE, this);
        } else {
            this.layers.getSofIndexSetting().setValue(this.sources.get(position), this);
            this.layers.getSofEnabledSetting().setValue(Boolean.TRUE, this);
        }
    }

    @Override
    public void applySelection() {
        for (int i = 0; i < this.lit.size(); i++) {
            this.lit.get(i).setValue(this.isShown(i), this);
        }
    }

    @Override
    public void onLayersChanged() {
        this.rebuild();
    }

    @Override
    public void layoutChildren() {
        final int count = this.buttons.size();
        if (count == 0) {
            return;
        }
        final float slot = (this.width - Dimens.gap * (count - 1)) / count;
        float left = this.x;
        for (Button button : this.buttons) {
            button.setBounds(left, this.y, slot, this.height);
            left += slot + Dimens.gap;
        }
    }

    @Override
    public void draw(Settings ctx, float parentAlpha) {
        if (this.settings != null && this.settings.isFlashingSendsOnFader()) {
            final boolean dark = (System.currentTimeMillis() / BLINK_MS) % 2 == 1;
            for (int i = 0; i < this.lit.size(); i++) {
                final boolean on = this.isShown(i) && !dark;
                if (!Boolean.valueOf(on).equals(this.lit.get(i).getValue())) {
                    this.lit.get(i).setValue(on, this);
                }
            }
        }
        super.draw(ctx, parentAlpha);
    }

    @Override
    public void release() {
        super.release();
        if (this.layers != null) {
            this.layers.removeListener(this);
            this.layers.getSofIndexSetting().removeListener((ParameterListener) this.sofListener);
            this.layers.getSofEnabledSetting().removeListener((ParameterListener) this.sofListener);
        }
    }
}
