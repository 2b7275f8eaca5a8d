/*
 * Label module showing which mute groups a channel strip belongs to. Update stores the data source
 * and detaches the label from the previous group's mute value. If the strip's channel group has
 * mute, it keeps that group's mute switches, listens to its mute value and refreshes at once.
 * Without a group or without mute, the label is disabled. Every change of that value rebuilds the
 * text from the switches that are on at that moment.
 */
package lorviDex.channel18;

import lorviDex.theme.Theme;
import lorviDex.strips.ChannelStrip;
import lorviDex.ajf.ColorUtils;
import lorviDex.controls.ChannelBindings;
import lorviDex.channel6.DataSource;
import lorviDex.layout4.FaderItem;
import lorviDex.mutegroup.MuteGroup;
import lorviDex.channel17.ChannelModule;
import lorviDex.channel17.ModuleView;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.screen.ScreenManager;
import lorviDex.settings.MixerSettingsView;
import lorviDex.strip.StripInfo;
import lorviDex.style.TextStyle;
import lorviDex.xx.LabelWidget;
import lorviDex.ui.Dimens;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a {@link MuteGroupModel} in {@link ChannelStrip} refs via {@link ModuleType} and {@link ChannelModule}.
 * Shows the mute groups that are set for the channel strip.
 */
public final class MuteGroupStrip extends ChannelModule<MuteGroupStrip.MuteGroupModel> {

    public static final class MuteGroupType extends ModuleType {
        @Override
        public String getTitle() {
            return "Mute Group label";
        }

        @Override
        public String getKey() {
            return "mgrp";
        }

        @Override
        public ChannelModule<?> newModule(FaderItem binding) {
            return new MuteGroupStrip(binding, this);
        }
    }

    public MuteGroupStrip(FaderItem binding, MuteGroupType type) {
        super(binding, type);
        binding.height = Dimens.labelHeight / Dimens.unit;
    }

    @Override
    public ModuleView<MuteGroupModel> createView(ScreenManager screen, MixerSettingsView mixerSettings, DataSource<?> context, ChannelBindings bindingsUpdater) {
        final MuteGroupModel model = new MuteGroupModel(screen);
        return new MuteGroupProcessor(model, this);
    }

    public static final class MuteGroupModel extends LabelWidget {

        /**
         * Set by each update before refreshLabel can run, because refreshLabel reads its mute
         * groups.
         */
        DataSource<?> context;
        /**
         * The only parameter listened to; the switches in muteParams are read but not watched.
         */
        Parameter<Object> muteParam;
        final MuteGroupListener muteListener = new MuteGroupListener();
        Parameter<Boolean>[] muteParams;

        public MuteGroupModel(ScreenManager screen) {
            super(screen, "");
            setStyle(TextStyle.DEFAULT);
            // The label colour is the theme's background colour for an enabled mute button.
            setColor(ColorUtils.parse(Theme.styles.find("button mute enabled").getValue("background-color")));
        }


        @Override
        public void release() {
            // Drops the subscription so a released label no longer receives change calls.
            if (muteParam != null) {
                muteParam.removeListener(muteListener);
                muteParam = null;
            }
            super.release();
        }

        /**
         * Precondition: context and muteParams have been set by update.
         */
        final void refreshLabel() {
            List<Integer> muteGroups = new ArrayList<>();
            MuteGroup[] g = context.muteGroups;
            // With no mute groups in the data source the label is blank, whatever the switches
            // say.
            if (g == null) {
                setText("");
                return;
            }

            for (int i = 0; i < muteParams.length; i++) {
                if (muteParams[i].getValue()) {
                    muteGroups.add(i);
                }
            }

            if (muteGroups.isEmpty()) {
                setText("");
            } else if (muteGroups.size() > 1) {
                StringBuilder sb = new StringBuilder();
                for (int m : muteGroups) {
                    sb.append('M').append(m + 1).append(' ');
                }
                setText(sb.toString());
            } else {
                setText(g[(muteGroups.get(0))].label.getText());
            }
        }

        final class MuteGroupListener implements ParameterListener<Object> {
            @Override
            public void dataChanged(Object oldValue, Object value) {
                // Both values are ignored; the text is always recomputed from the switches.
                refreshLabel();
            }
        }
    }

    static final class MuteGroupProcessor extends ModuleView<MuteGroupModel> {

        public MuteGroupProcessor(MuteGroupModel model, MuteGroupStrip module) {
            super(model, module);
        }

        @Override
        public void update(ChannelStrip channel, StripInfo info, int row, DataSource<?> context) {
            MuteGroupModel m = model;
            // Stored first because refreshLabel, called below, reads it.
            m.context = context;
            if (m.muteParam != null) {
                m.muteParam.removeListener(m.muteListener);
                m.muteParam = null;
            }
            if (channel.channelGroup == null) {
                m.setEnabled(false);
                return;
            }

            if (!channel.channelGroup.hasMute()) {
                m.setEnabled(false);
                return;
            }

            m.muteParams = channel.channelGroup.muteSwitches;
            m.muteParam = channel.channelGroup.muteValue;
            m.muteParam.addListener(m.muteListener);
            // The arguments are null because the listener ignores them; this call fills the label
            // before any change arrives.
            m.muteListener.dataChanged(null, null);
            m.setEnabled(true);
        }
    }
}
