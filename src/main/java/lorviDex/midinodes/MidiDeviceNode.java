/*
 * Shows two selectors for choosing a MIDI input and a MIDI output from the registry's device
 * lists, and keeps the two in step. When the user picks an input, the output with the same
 * identifier is selected, and when the user picks an output, the matching input is selected.
 * lastState records which side the user chose first, and matching stops once the user has chosen
 * on both sides. Registry callbacks add or remove a device and then re-sync that side: the list is
 * sorted, the names are reloaded and the selection is restored from the device context, or else it
 * falls back to a match or to index 0. deviceRegistry, deviceInfo, inputs and outputs are public
 * fields that must be set before use.
 */
package lorviDex.midinodes;

import lorviDex.screen.ScreenManager;
import lorviDex.widget.BaseWidget;
import lorviDex.util.Pair;
import lorviDex.observable.Observables;
import lorviDex.lists.ObservableList;
import lorviDex.registry.DeviceListener;
import lorviDex.registry.DeviceRegistry;
import lorviDex.ui.DeviceContext;
import lorviDex.device.DeviceInfo;
import lorviDex.device.MidiDevice;
import lorviDex.device.SysexBuffer;
import lorviDex.ui.Dimens;
import lorviDex.ui.ClickListener;
import lorviDex.popup.PopupWidget;
import lorviDex.xx.LabelWidget;
import lorviDex.selector.SimpleSelector;

public final class MidiDeviceNode extends BaseWidget implements DeviceListener
{
    private final LabelWidget inputLabel = new LabelWidget(screen, "Input:");
    private final LabelWidget outputLabel = new LabelWidget(screen, "Output:");

    public final SimpleSelector inputDevice = new SimpleSelector(screen, "Input device");
    public final SimpleSelector outputDevice = new SimpleSelector(screen, "Output device");

    private final PopupWidget background = new PopupWidget(screen);
    /**
     * Selected positions in inputs and outputs. A selector's change carries the selector as its
     * source, while a change made by this node passes this, which the listeners below ignore.
     */
    public final Observables<Integer> inputIndex = Observables.of(0);
    public final Observables<Integer> outputIndex = Observables.of(0);

    public DeviceRegistry deviceRegistry;
    public DeviceContext deviceInfo;
    public ObservableList<MidiDevice> inputs;
    public ObservableList<SysexBuffer<?>> outputs;
    /**
     * 0 means the user has chosen neither side, 1 means input first, 2 means output first, and 3
     * means both sides have been chosen, after which no automatic matching happens.
     */
    private int lastState = 0;

    /**
     * Receives the new input index whenever the user picks an input; it may be null.
     */
    public ClickListener listener;

    public MidiDeviceNode(ScreenManager screenManager)
    {
        super(screenManager);
        // Only user picks count here, so a match set by findMatchingIndex cannot bounce back and
        // re-trigger the other listener.
        inputIndex.addListener((data, source) -> {
            if (source == inputDevice)
            {
                if (listener != null)
                    listener.onClick(data);

                // Example: on a fresh node the user picks input 2, so the output with the same
                // identifier is selected and the state becomes 1. Further input picks keep
                // matching, and a later output pick moves the state to 3.
                if (lastState == 0 || lastState == 1)
                {
                    findMatchingIndex(inputIndex, inputs, outputIndex, outputs);
                    lastState = 1;
                }
                else if (lastState == 2)
                    lastState = 3;
            }
        });
        outputIndex.addListener((data, source) -> {
            if (source == outputDevice)
            {
                if (lastState == 0 || lastState == 2)
                {
                    findMatchingIndex(outputIndex, outputs, inputIndex, inputs);
                    lastState = 2;
                }
                else if (lastState == 1)
                    lastState = 3;
            }
        });
        addChild(background);
        addChild(inputLabel);
        addChild(outputLabel);
        addChild(inputDevice);
        addChild(outputDevice);
    }

    public final MidiDevice selectedInput()
    {
        int index;
        // Only the upper bound is checked, so an index past the end of a shrunken list gives null
        // instead of throwing.
        if ((index = inputIndex.get()) < inputs.size())
            return inputs.get(index);

        return null;
    }

    public final String selectedInputName()
    {
        int index;
        if ((index = inputIndex.get()) < inputs.size())
            return inputs.get(index).name;

        return null;
    }

    public final String selectedOutputName()
    {
        int index;
        if ((index = outputIndex.get()) < outputs.size())
            return outputs.get(index).name;

        return null;
    }

    @Override
    public final void onClose()
    {
        super.onClose();
        // Requires deviceRegistry to be set; the removal holds the registry object's monitor.
        synchronized (deviceRegistry)
        {
            deviceRegistry.listeners.remove(this);
        }
    }

    @Override
    public final void layoutContent()
    {
        float padding = Dimens.padding;
        // Every child gets the full inner height, with one padding taken off the top and one off
        // the bottom.
        float child = height - padding * 2;
        background.setBounds(x, y, width, height);

        float x0 = x + padding;
        float y0 = y + padding;
        float labelWidth = Dimens.itemSize;
        // Two labels, two selectors and six paddings share the width. Example: width 500, label 40
        // and padding 5 give (500 - 80 - 30) / 2 = 195 for each selector.
        float selectorWidth = (width - labelWidth * 2 - padding * 6) / 2;
        inputLabel.setBounds(x0, y0, labelWidth, child);
        x0 += labelWidth + padding;
        inputDevice.setBounds(x0, y0, selectorWidth, child);
        x0 += selectorWidth + padding * 2;
        outputLabel.setBounds(x0, y0, labelWidth, child);
        // The output selector sits one label width plus one padding to the right of its label,
        // mirroring the input side.
        outputDevice.setBounds(x0 + (labelWidth + padding), y0, selectorWidth, child);
    }

    /**
     * Raw types let one routine match in either direction, and the items on both sides must be
     * DeviceInfo. It returns true only when an item with an equal identifier is found and
     * matchIndex is set, with this as the source. An out-of-range selection or no match leaves
     * matchIndex unchanged and returns false.
     */
    @SuppressWarnings("unchecked")
    private boolean findMatchingIndex(Observables selectIndex, ObservableList selitems, Observables matchIndex,
                                          ObservableList matchItems)
    {
        if ((int)selectIndex.get() >= selitems.size())
            return false;

        DeviceInfo device = (DeviceInfo)selitems.get((Integer)selectIndex.get());
        Pair<DeviceInfo, Integer> match = null;

        for (int i = 0; i < matchItems.size(); i++)
        {
            DeviceInfo other = (DeviceInfo)matchItems.get(i);
            // The first item with an equal identifier wins.
            if (other.identifier.equals(device.identifier))
            {
                match = new Pair<>(other, i);
                break;
            }
        }

        if (match != null)
        {
            matchIndex.set(match.second, this);
            return true;
        }

        return false;
    }

    public final void refreshInputs()
    {
        syncSelection(inputDevice, inputIndex, inputs, deviceInfo == null ? null : deviceInfo.inputDevice);
    }

    public final void refreshOutputs()
    {
        syncSelection(outputDevice, outputIndex, outputs, deviceInfo == null ? null : deviceInfo.outputDevice);
    }

    private void syncSelection(SimpleSelector selector, Observables selectIndex, ObservableList selectItems,
                               DeviceInfo selectDevice)
    {
        // The list is sorted before its names go to the selector, so selector positions and list
        // indices agree. The selection is then recomputed, because old indices may now point to
        // other devices.
        selectItems.sort();
        selector.setItemNames(selectItems.names());
        int index = -1;
        if (selectDevice != null)
            index = selectItems.find(selectDevice);

        // The index stays -1 when there is no device context or when find does not locate the
        // device.
        if (index == -1)
        {
            // With no remembered output, the output follows the current input by identifier. If no
            // output matches, it goes to index 0, and an input with no remembered device always
            // goes to 0.
            if (selectIndex == outputIndex)
            {
                if (!findMatchingIndex(inputIndex, inputs, outputIndex, outputs))
                    selectIndex.set(0, this);
            }
            else
                selectIndex.set(0, this);

        }
        else
            selectIndex.set(index, this);
    }

    @Override
    public final void inputAdded(MidiDevice device)
    {
        // Each registry callback edits the list and then re-syncs only that side's selector.
        inputs.add(device);
        refreshInputs();
    }

    @Override
    public final void inputRemoved(MidiDevice device)
    {
        inputs.removeItem(device);
        refreshInputs();
    }

    @Override
    public final void outputAdded(SysexBuffer<?> sysexDevice)
    {
        outputs.add(sysexDevice);
        refreshOutputs();
    }

    @Override
    public final void outputRemoved(SysexBuffer<?> sysexDevice)
    {
        outputs.removeItem(sysexDevice);
        refreshOutputs();
    }
}
