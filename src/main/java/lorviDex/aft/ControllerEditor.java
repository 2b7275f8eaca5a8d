package lorviDex.aft;

import lorviDex.choice.ChoiceOption;
import lorviDex.element.Element;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.screen.ScreenManager;
import lorviDex.selector.SimpleSelector;
import lorviDex.surface.SurfaceControl;
import lorviDex.textfield.TextFieldWidget;
import lorviDex.ui.Dimens;
import lorviDex.widget.BaseWidget;
import lorviDex.xx.LabelWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits the settings every MIDI controller has: its name, the MIDI event it answers to, its
 * channel, the first data byte of the event, which data byte carries the value and when its
 * feedback is sent. A change is written to the controller at once. Subclasses add the settings of
 * their kind of controller with {@link #addRow}.
 */
public class ControllerEditor extends BaseWidget {
    protected SurfaceControl controller;
    private final Parameter<String> name = Observables.of("");
    private final Parameter<Integer> eventType = Observables.of(0);
    private final Parameter<Integer> channel = Observables.of(0);
    private final Parameter<Integer> data1 = Observables.of(0);
    private final Parameter<Integer> valueSource = Observables.of(0);
    private final Parameter<Integer> outputMode = Observables.of(0);
    private final List<LabelWidget> labels = new ArrayList<>();
    private final List<Element> controls = new ArrayList<>();

    public ControllerEditor(ScreenManager screen) {
        super(screen);
        TextFieldWidget nameField = new TextFieldWidget(screen, "Name");
        nameField.bind(name);
        addRow("Name:", nameField);
        addRow("Event:", selector("Midi event", eventType, SurfaceControl.eventTypeOptions()));
        addRow("Channel:", selector("Midi channel", channel, channelOptions()));
        addRow("Note / CC:", selector("Note / CC", data1, byteOptions(null)));
        addRow("Value:", selector("Value", valueSource, new ChoiceOption[] {
                ChoiceOption.of("First data byte", 0), ChoiceOption.of("Second data byte", 1)}));
        addRow("Feedback:", selector("Feedback", outputMode, new ChoiceOption[] {
                ChoiceOption.of("On value change", 0), ChoiceOption.of("On event and change", 1),
                ChoiceOption.of("On note up and change", 2)}));
        name.addListener((value, source) -> {
            if (controller != null && source != this) {
                controller.name = value;
            }
        });
        eventType.addListener((value, source) -> {
            if (controller != null && source != this) {
                controller.setEventType(value);
            }
        });
        channel.addListener((value, source) -> {
            if (controller != null && source != this) {
                controller.channel = value;
            }
        });
        data1.addListener((value, source) -> {
            if (controller != null && source != this) {
                controller.paramA = value;
            }
        });
        valueSource.addListener((value, source) -> {
            if (controller != null && source != this) {
                controller.valueSource = value;
            }
        });
        outputMode.addListener((value, source) -> {
            if (controller != null && source != this) {
                controller.outputMode = value;
            }
        });
    }

    /** Shows the settings of the controller and writes changes to it. */
    public void setController(SurfaceControl controller) {
        this.controller = controller;
        name.set(controller.name == null ? "" : controller.name, this);
        eventType.set(controller.getEventType(), this);
        channel.set(controller.channel, this);
        data1.set(controller.paramA, this);
        valueSource.set(controller.valueSource, this);
        outputMode.set(controller.outputMode, this);
    }

    /** Adds a setting below the others: its label and the widget that edits it. */
    protected final void addRow(String label, Element control) {
        labels.add(addChild(new LabelWidget(screen, label, 1)));
        controls.add(addChild(control));
        invalidate();
    }

    /** A selector of the options for the value. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected final SimpleSelector selector(String title, Parameter<Integer> value, ChoiceOption[] options) {
        SimpleSelector selector = new SimpleSelector(screen, title);
        selector.bindSelection(value, options);
        return selector;
    }

    /** The channels 1 to 16 (stored 0 to 15), after "Any" (-1). */
    protected static ChoiceOption<?>[] channelOptions() {
        ChoiceOption<?>[] options = new ChoiceOption<?>[17];
        options[0] = ChoiceOption.of("Any", -1);
        for (int i = 0; i < 16; i++) {
            options[i + 1] = ChoiceOption.of(String.valueOf(i + 1), i);
        }
        return options;
    }

    /** The data byte values 0 to 127, after an entry for -1 when it is given a label. */
    protected static ChoiceOption<?>[] byteOptions(String noneLabel) {
        int first = noneLabel == null ? 0 : 1;
        ChoiceOption<?>[] options = new ChoiceOption<?>[128 + first];
        if (noneLabel != null) {
            options[0] = ChoiceOption.of(noneLabel, -1);
        }
        for (int i = 0; i < 128; i++) {
            options[i + first] = ChoiceOption.of(String.valueOf(i), i);
        }
        return options;
    }

    @Override
    public void layoutChildren() {
        float rowHeight = Dimens.itemHeight;
        float labelWidth = width * 0.35f;
        float top = y;
        for (int i = 0; i < labels.size(); i++) {
            labels.get(i).setBounds(x, top, labelWidth, rowHeight);
            controls.get(i).setBounds(x + labelWidth, top, width - labelWidth, rowHeight);
            top += rowHeight + Dimens.gap;
        }
    }
}
