/*
 * Edits the MIDI trigger of a SurfaceControl: its event type, channel, two parameters and value
 * source, each held in an Observables that a selector is bound to. bind copies the control's
 * fields into those observables and registers the node as a message listener on the control's
 * device context. onClose writes the values back and unregisters, so bind must run before onClose.
 * While Learn is toggled on, incoming note, pitch, aftertouch and control messages overwrite the
 * fields. Changing the event type relabels and re-ranges the parameter sliders through applyMode.
 */
package lorviDex.midinodes;

import lorviDex.screen.ScreenManager;
import lorviDex.widget.BaseWidget;
import lorviDex.element.Element;
import lorviDex.param.ParameterListener;
import lorviDex.choice.ChoiceOption;
import lorviDex.observable.Observables;
import lorviDex.surface.SurfaceControl;
import lorviDex.listen.MessageListener;
import lorviDex.ui.DeviceContext;
import lorviDex.ui.Dimens;
import lorviDex.ui.ClickListener;
import lorviDex.layout.LayoutNode;
import lorviDex.layout.Container;
import lorviDex.layout.Frame;
import lorviDex.layout.LinearContainer;
import lorviDex.layout.RowContainer;
import lorviDex.checkbox.CheckboxWidget;
import lorviDex.popup.PopupWidget;
import lorviDex.xx.LabelWidget;
import lorviDex.decor.StartActivity;
import lorviDex.selector.RangeSelector;
import lorviDex.selector.SimpleSelector;

public final class MidiEventNode extends BaseWidget implements ParameterListener, MessageListener, ClickListener
{
    private final SimpleSelector midiEvent = new SimpleSelector(screen, "Midi event");
    private final LabelWidget midiEventLabel = new LabelWidget(screen, "Midi event");
    private final Observables<Integer> midiEventIndex = Observables.of(0);

    protected final SimpleSelector channelSelector = new SimpleSelector(screen, "Midi channel");
    private final LabelWidget channelLabel = new LabelWidget(screen, "Channel");
    private final Observables<Integer> channelIndex = Observables.of(0);

    /**
     * Both sliders start at -1 to 127, and applyMode resets their ranges for each event type.
     */
    private final RangeSelector paramASlider = new RangeSelector(screen, "Param A", -1, 127);
    private final LabelWidget paramALabel = new LabelWidget(screen, "Param A");
    private final Observables<Integer> paramAIndex = Observables.of(0);

    private final RangeSelector paramBSlider = new RangeSelector(screen, "Param B", -1, 127);
    private final LabelWidget paramBLabel = new LabelWidget(screen, "Param B");
    private final Observables<Integer> paramBIndex = Observables.of(0);

    private final SimpleSelector valueSource = new SimpleSelector(screen, "Value source");
    private final LabelWidget valueSourceLabel = new LabelWidget(screen, "Value source");
    private final Observables<Integer> valueSourceIndex = Observables.of(0);

    private final CheckboxWidget learnButton = new CheckboxWidget(screen, "Learn");

    private final PopupWidget background = new PopupWidget(screen);
    /**
     * Option names for valueSource: index 0 picks Param A and index 1 picks Param B.
     */
    private static final String[] paramLabels = {"Param A", "Param B"};

    protected SurfaceControl target;
    private DeviceContext host;
    /**
     * Toggled by the Learn checkbox; while it is false, incoming messages change nothing.
     */
    private boolean learning = false;

    public MidiEventNode(ScreenManager screenManager)
    {
        super(screenManager);
        channelSelector.setTitle("Channel");
        addChild(background);
        addChild(paramALabel);
        addChild(paramBLabel);
        addChild(channelLabel);
        addChild(midiEvent);
        addChild(midiEventLabel);
        addChild(channelSelector);
        addChild(paramASlider);
        addChild(paramBSlider);
        addChild(learnButton);
        addChild(valueSource);
        addChild(valueSourceLabel);
    }

    public final void bind(SurfaceControl target)
    {
        this.target = target;
        host = target.getDeviceContext();
        // The node hears MIDI messages from the control's device context until onClose removes it.
        host.addMessageListener(this);
        learnButton.listener = this;
        // Values are set with this as the source before any selector or listener is attached to
        // them.
        channelIndex.set(target.channel, this);
        paramAIndex.set(target.paramA, this);
        paramBIndex.set(target.paramB, this);
        midiEventIndex.set(target.getEventType(), this);
        valueSourceIndex.set(target.valueSource, this);
        midiEvent.bindOptions(midiEventIndex, SurfaceControl.eventTypeOptions());
        // Option value -1 means any channel, and channels 1 to 16 are stored as 0 to 15.
        channelSelector.bindOptions(channelIndex, new ChoiceOption[] {ChoiceOption.of("Any", -1), ChoiceOption.of("1", 0),
            ChoiceOption.of("2", 1), ChoiceOption.of("3", 2), ChoiceOption.of("4", 3), ChoiceOption.of("5", 4),
            ChoiceOption.of("6", 5), ChoiceOption.of("7", 6), ChoiceOption.of("8", 7), ChoiceOption.of("9", 8),
            ChoiceOption.of("10", 9), ChoiceOption.of("11", 10), ChoiceOption.of("12", 11), ChoiceOption.of("13", 12),
            ChoiceOption.of("14", 13), ChoiceOption.of("15", 14), ChoiceOption.of("16", 15)
        });
        paramASlider.bind(paramAIndex);
        paramBSlider.bind(paramBIndex);
        valueSource.bind(valueSourceIndex, paramLabels);
        // Registered only after the values above are set, so those sets do not trigger applyMode;
        // applyMode is called directly for the starting type.
        midiEventIndex.addListener(this);
        applyMode(midiEventIndex.get());
    }

    @Override
    public final void onClose()
    {
        if (host != null)
            host.removeMessageListener(this);

        int midiMode;
        // Type 3 hides Param B in applyMode, so Param B is saved as -1 for that type.
        if ((midiMode = midiEventIndex.get()) == 3)
            paramBIndex.set(-1, this);

        target.setEventType(midiMode);
        target.channel = channelIndex.get();
        target.paramA = paramAIndex.get();
        target.paramB = paramBIndex.get();
        target.valueSource = valueSourceIndex.get();
        // Removes every listener on midiEventIndex, including the one bind added, so a later bind
        // does not stack a second one.
        midiEventIndex.removeAllListeners();
    }

    @Override
    public final LayoutNode buildLayout()
    {
        float padding;

        // The layout is a centred column of two rows. The first row holds the event, channel, both
        // parameters and Learn, and the second holds the value source.
        LinearContainer outerColumn = new LinearContainer(Container.START, padding = Dimens.padding);
        outerColumn.gravity = Container.CENTER;
        RowContainer row;
        addPair(row = new RowContainer(Container.END, padding), midiEventLabel, midiEvent);
        addPair(row, channelLabel, channelSelector);
        addPair(row, paramALabel, paramASlider);
        addPair(row, paramBLabel, paramBSlider);
        addPair(row, new StartActivity(screen, channelLabel), learnButton);
        outerColumn.add(row.build());

        row = new RowContainer(Container.START, padding);
        addPair(row, valueSourceLabel, valueSource);
        outerColumn.add(row.build());
        outerColumn.build();
        outerColumn.setWidth(-1);

        return new Frame(null, background, outerColumn).build();
    }

    /**
     * Puts a label and its control in one centred container with no gap, which becomes one cell of
     * the row.
     */
    private static void addPair(RowContainer resultRow, Element labelElement, Element selector)
    {
        Container labelPair;
        (labelPair = new LinearContainer(Container.START, 0)).gravity = Container.CENTER;
        labelPair.add(labelElement);
        labelPair.add(selector);
        resultRow.add(labelPair.build());
    }

    private void applyMode(Integer mode)
    {
        // Types 0 and 1 share the note and velocity labels, and type 2 shows function and value.
        // Type 3 uses a single 14-bit pitch value (0 to 16383) and hides Param B. Any other value,
        // such as the 4 or 5 set while learning, leaves the labels as they were.
        switch (mode)
        {
            case 1:
            case 0:
                paramALabel.setText("Note");
                paramASlider.setTitle("Note");
                paramASlider.setRange(127);
                paramBLabel.setText("Velocity");
                paramBSlider.setTitle("Velocity");
                paramBSlider.setRange(127);
                paramBSlider.setVisible(true);
                paramBLabel.setVisible(true);
                break;

            case 2:
                paramALabel.setText("Function");
                paramASlider.setTitle("Function");
                paramASlider.setRange(127);
                paramBLabel.setText("Value");
                paramBSlider.setTitle("Value");
                paramBSlider.setRange(127);
                paramBSlider.setVisible(true);
                paramBLabel.setVisible(true);
                break;

            case 3:
                paramALabel.setText("Pitch");
                paramASlider.setTitle("Pitch");
                paramASlider.setRange(16383);
                paramBSlider.setVisible(false);
                paramBLabel.setVisible(false);
                break;
        }
    }

    @Override
    public final boolean touchDown(float x, float y, int pointerIndex)
    {
        // Returns false, reporting the touch as not handled by this node.
        return false;
    }

    @Override
    public final void touchDragged(float x, float y) {}

    @Override
    public final void touchUp(float x, float y, int pointerIndex) {}

    @Override
    public final void sendSysex(int status, byte[] data) {}

    @Override
    public final void sendControl(int status, int data1, int data2, int data3)
    {
        // Control messages are learned exactly like notes.
        sendNote(status, data1, data2, data3);
    }

    @Override
    public final void sendNote(int status, int data1, int data2, int data3)
    {
        // While learning, a note sets event type 4 and copies data1, data2 and data3 into channel,
        // Param A and Param B; status is not used.
        if (learning)
        {
            midiEventIndex.set(4, this);
            channelIndex.set(data1, this);
            paramAIndex.set(data2, this);
            paramBIndex.set(data3, this);
        }
    }

    @Override
    public final void sendPitch(int status, int data1, int data2, int data3)
    {
        if (learning)
        {
            // Same as sendNote, but it records event type 5.
            midiEventIndex.set(5, this);
            channelIndex.set(data1, this);
            paramAIndex.set(data2, this);
            paramBIndex.set(data3, this);
        }
    }

    @Override
    public final void sendAftertouch(int status, int data1, int data2, int data3)
    {
        if (learning)
        {
            // Same as sendNote, but it records event type 2.
            midiEventIndex.set(2, this);
            channelIndex.set(data1, this);
            paramAIndex.set(data2, this);
            paramBIndex.set(data3, this);
        }
    }

    @Override
    public final void sendChannelEvent(int status, int data1, int data2) {}

    @Override
    public final void sendNoteEvent(int status, int data1, int data2) {}

    @Override
    public final void sendControlEvent(int status, int data1, int data2)
    {
        // A control event has only two data values. It records type 3, fills channel and Param A,
        // resets the value source to Param A (0) and leaves Param B alone.
        if (learning)
        {
            midiEventIndex.set(3, this);
            channelIndex.set(data1, this);
            paramAIndex.set(data2, this);
            valueSourceIndex.set(0, this);
        }
    }

    @Override
    public final void sendTick(int status) {}

    @Override
    public final void onClick(int widgetTag)
    {
        learning = !learning;
        // The checkbox is set from the flag, so the two stay in step whatever the click did to the
        // checkbox.
        learnButton.setChecked(learning);
    }

    @Override
    public final void dataChanged(Object data, Object source)
    {
        // Only midiEventIndex has this node as a listener, so data is always the new event type.
        applyMode((Integer)data);
    }

}
