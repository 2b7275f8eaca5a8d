package lorviDex.siggen;

import lorviDex.button.ToggleButton;
import lorviDex.channel6.DataSource;
import lorviDex.fader.FaderControl;
import lorviDex.knob.KnobWidget;
import lorviDex.layout.Container;
import lorviDex.layout.LayoutNode;
import lorviDex.layout.LinearContainer;
import lorviDex.levelbar.LevelBar;
import lorviDex.param.Parameter;
import lorviDex.screen.ScreenManager;
import lorviDex.setup.SignalGenerator;
import lorviDex.ui.Dimens;
import lorviDex.widget.BaseWidget;
import lorviDex.xx.LabelWidget;

/**
 * One signal generator on the signal generator screen, top to bottom: its caption and name, the
 * gain knob, the level fader, the mute indicator, the on switch and one frequency row per
 * oscillator. The screen fills in the parts from the generator it shows.
 */
public final class SignalGenStrip extends BaseWidget {

    public final LabelWidget captionLabel;
    public final LabelWidget nameLabel;
    public final KnobWidget gainKnob;
    public final LevelFader levelSlider;
    public final MuteButton muteButton;
    public final Controls controls;
    /** The oscillator rows; the screen adds them as children and sets them here. */
    public Level[] levels = new Level[0];

    public SignalGenStrip(ScreenManager context, String caption) {
        super(context);
        captionLabel = addChild(new LabelWidget(context, caption));
        nameLabel = addChild(new LabelWidget(context, ""));
        gainKnob = addChild(new KnobWidget(context));
        levelSlider = addChild(new LevelFader(context));
        muteButton = addChild(new MuteButton(context));
        controls = addChild(new Controls(context));
    }

    @Override
    public LayoutNode buildLayout() {
        final LinearContainer column = new LinearContainer(Container.FILL, Dimens.gap);
        column.add(captionLabel);
        column.add(nameLabel);
        column.add(gainKnob);
        column.add(levelSlider, 1.0f);
        column.add(muteButton);
        if (controls.isVisible()) {
            column.add(controls);
        }
        for (Level level : levels) {
            column.add(level);
        }
        return column.build();
    }

    /** The level fader, with the label shown under it. */
    public static final class LevelFader extends FaderControl {
        public LevelFader(ScreenManager context) {
            super(context);
        }

        public void bind(Parameter<Float> level, String label) {
            setLabel(label);
            bindValue(level);
        }
    }

    /** Lit while the generator is off; it only shows the state, the on switch changes it. */
    public static final class MuteButton extends ToggleButton {
        public MuteButton(ScreenManager context) {
            super(context, "Mute", "mute", null);
            clickable = false;
        }

        public void setPressed(boolean pressed) {
            setChecked(pressed);
        }
    }

    /** The group of the generator's switches; {@link #root} is its on switch. */
    public static final class Controls extends BaseWidget {
        public final OnSwitch root;

        public Controls(ScreenManager context) {
            super(context);
            root = addChild(new OnSwitch(context));
        }

        @Override
        public LayoutNode buildLayout() {
            return root;
        }
    }

    /** Shows and flips the on switch of a generator; hidden for a generator without one. */
    public static final class OnSwitch extends ToggleButton {
        public OnSwitch(ScreenManager context) {
            super(context, "On");
        }

        public void bindSlot(SignalGenerator generator, DataSource<?> source) {
            final Parameter<Boolean> on = generator.getOn();
            bind(on);
            setVisible(on != null);
        }
    }

    /** One oscillator row: a bar at the frequency's place in its range and the frequency as text. */
    public static final class Level extends BaseWidget {
        public final Bar slider;
        public final LabelWidget label;

        public Level(ScreenManager context) {
            super(context);
            slider = addChild(new Bar(context));
            label = addChild(new LabelWidget(context, ""));
        }

        @Override
        public LayoutNode buildLayout() {
            final LinearContainer column = new LinearContainer(Container.FILL, Dimens.gap);
            column.add(slider);
            column.add(label);
            return column.build();
        }
    }

    /** A level bar filled from 0 to 1. */
    public static final class Bar extends LevelBar {
        public Bar(ScreenManager context) {
            super(context);
        }

        public void setValue(float position) {
            setLevel(position);
        }
    }
}
