/*
 * Label module showing a channel's current input source, taken from an option parameter that the
 * data source supplies. Each update moves the label's listener from the old parameter to the
 * channel's new one and shows its current value. A channel with no such parameter disables the
 * label. The text is the option's label, preceded by its group title when there is one, in the
 * option's colour.
 */
package lorviDex.channel18;

import lorviDex.strips.ChannelStrip;
import lorviDex.controls.ChannelBindings;
import lorviDex.channel6.DataSource;
import lorviDex.layout4.FaderItem;
import lorviDex.channel17.ChannelModule;
import lorviDex.channel17.ModuleView;
import lorviDex.options.OptionGroup;
import lorviDex.options.OptionItem;
import lorviDex.options.OptionSource;
import lorviDex.param.ParameterListener;
import lorviDex.screen.ScreenManager;
import lorviDex.settings.MixerSettingsView;
import lorviDex.strip.StripInfo;
import lorviDex.text.TextWidget;
import lorviDex.ui.Dimens;
import lorviDex.util.Pair;
import lorviDex.param.Parameter;

/**
 * Displays the current input selection for a channel via {@link OptionSource}.
 */
public final class SignalSourceStrip extends ChannelModule<SignalSourceStrip.SignalSourceModel> {

    public static final class SignalSourceType extends ChannelModule.ModuleType {
        @Override
        public String getTitle() {
            return "Signal source";
        }

        @Override
        public String getKey() {
            return "inSrc";
        }

        @Override
        public ChannelModule<?> newModule(FaderItem binding) {
            return new SignalSourceStrip(binding, this);
        }
    }

    SignalSourceStrip(FaderItem binding, SignalSourceType type) {
        super(binding, type);
        binding.height = Dimens.labelHeight / Dimens.unit;
    }

    @Override
    public ModuleView<SignalSourceModel> createView(ScreenManager screen, MixerSettingsView mixerSettings,
            DataSource<?> context, ChannelBindings bindingsUpdater)  {
        SignalSourceModel model = new SignalSourceModel(screen);
        return new SignalSourceProcessor(model, this);
    }

    /**
     * Subscribes to the channel's option source and writes the
     * selected {@link OptionItem} name into the text widget.
     */
    public static final class SignalSourceModel extends TextWidget {

        /**
         * Null until the first update, and null again after an update for a channel without a
         * source.
         */
        Parameter<Pair<OptionGroup<OptionItem>, OptionItem>> source;
        /**
         * A single listener instance, so removing it from the old source matches the one that was
         * added.
         */
        final SourceListener listener = new SourceListener();

        public SignalSourceModel(ScreenManager screen) {
            super(screen, "");
        }

        @Override
        public void release() {
            super.release();
            // Stops change calls from the last bound source once the widget is released.
            if (source != null) {
                source.removeListener(listener);
            }
        }

        final class SourceListener implements ParameterListener<Pair<OptionGroup<OptionItem>, OptionItem>> {

            public void showSelection(Pair<OptionGroup<OptionItem>, OptionItem> selection) {
                if (selection == null) {
                    // A null selection disables the label and keeps its previous text.
                    SignalSourceModel.this.setEnabled(false);
                    return;
                }

                SignalSourceModel.this.setColor(selection.second.getColor());

                String group = selection.first.title;
                // With group title "Stage" and item label "3" the text is "Stage 3"; a null title
                // shows "3" alone.
                if (group != null) {
                    SignalSourceModel.this.setText(group + " " + selection.second.label);
                } else {
                    SignalSourceModel.this.setText(selection.second.label);
                }

                SignalSourceModel.this.setEnabled(true);
            }

            // The selection is taken from the first argument of the change notification.
            @Override
            public void dataChanged(Pair<OptionGroup<OptionItem>, OptionItem> selection, Object ignored) {
                showSelection(selection);
            }
        }
    }

    static final class SignalSourceProcessor extends ModuleView<SignalSourceModel> {

        public SignalSourceProcessor(SignalSourceModel model, SignalSourceStrip module) {
            super(model, module);
        }

        @Override
        public void update(ChannelStrip channel, StripInfo info, int row, DataSource<?> context) {
            SignalSourceModel m = model;
            if (m.source != null) {
                // Detaches from the previous channel's source before the view is reused.
                m.source.removeListener(m.listener);
            }
            m.source = context.sourceSelection(channel);
            if (m.source == null) {
                // No source for this channel: the label is disabled and stays unsubscribed.
                m.setEnabled(false);
                return;
            }

            m.source.addListener(m.listener);
            // Shows the present value at once, since the listener only reacts to later changes.
            m.listener.showSelection(m.source.getValue());
        }
    }
}
