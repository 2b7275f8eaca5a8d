package lorviDex.siggen;

import lorviDex.button.ToggleButton;
import lorviDex.channel6.DataSource;
import lorviDex.choice.ChoiceOption;
import lorviDex.element.Element;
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
import lorviDex.views.ChoiceSelector;
import lorviDex.widget.BaseWidget;
import lorviDex.xx.LabelWidget;

/**
 * One signal generator on the signal generator screen, top to bottom: its caption and name, the
 * balance knob, the level fader, the mute button, its other controls (waveform, trim, destination
 * switches) and one frequency row per oscillator. The screen fills in the parts from the generator
 * it shows.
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
        final LinearContainer column = new LinearContainer(Container.CENTER, Dimens.gap);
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

        /** A fader fills the height it is given; in the strip's column it takes a fixed one. */
        @Override
        public float getPreferredHeight() {
            return Dimens.moduleHeight * 2.0f;
        }
    }

    /** The generator's mute: lit while it is muted; a click flips it once the controls bind it. */
    public static final class MuteButton extends ToggleButton {
        public MuteButton(ScreenManager context) {
            super(context, "Mute", "mute", null);
            clickable = false;
        }

        /** Shows the state; the bound mute is left as it is. */
        public void setPressed(boolean pressed) {
            setHighlighted(pressed);
        }
    }

    /** The group of the generator's controls besides its level; {@link #root} holds them. */
    public final class Controls extends BaseWidget {
        public final SlotControls root;

        public Controls(ScreenManager context) {
            super(context);
            root = addChild(new SlotControls(context));
        }

        @Override
        public LayoutNode buildLayout() {
            return root;
        }
    }

    /**
     * The generator's controls: its waveform, its level trim and one switch per destination
     * channel; binding it also makes the strip's knob the balance and its mute button the mute.
     * Hidden for a generator without any of them.
     */
    public final class SlotControls extends BaseWidget {
        public SlotControls(ScreenManager context) {
            super(context);
        }

        public void bindSlot(SignalGenerator generator, DataSource<?> source) {
            removeChildren(children);
            gainKnob.setLabel("Balance");
            gainKnob.setVisible(generator.getGain() != null);
            muteButton.bind(generator.getMute());
            muteButton.clickable = generator.getMute() != null;
            if (generator.getWaveform() != null) {
                addChild(new ChoiceSelector(context, "Waveform")).bindChoice(generator.getWaveform());
            }
            if (generator.getTrim() != null) {
                final KnobWidget trim = addChild(new KnobWidget(context));
                trim.bindLabeled(generator.getTrim(), "Trim");
            }
            // Each named destination shows the switch its option's index gives.
            final Parameter<Boolean>[] routes = generator.getRoutes();
            for (ChoiceOption<String> name : routes.length == 0 ? new ChoiceOption[0] : generator.getRouteNames(source)) {
                if (name.index >= 0 && name.index < routes.length) {
                    addChild(new ToggleButton(context, name.label)).bind(routes[name.index]);
                }
            }
            setVisible(!children.isEmpty());
        }

        @Override
        public LayoutNode buildLayout() {
            final LinearContainer column = new LinearContainer(Container.CENTER, Dimens.gap);
            for (Element child : children) {
                column.add(child);
            }
            return column.build();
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
