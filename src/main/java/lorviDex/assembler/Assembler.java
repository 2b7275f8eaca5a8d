package lorviDex.assembler;

import lorviDex.control.ControlRegistry;
import lorviDex.presets3.Preset;
import lorviDex.protocol.StateEvent;
import lorviDex.protocol.StateMessage;
import lorviDex.records.RecordEnvelope;
import lorviDex.state.RouteState;

/**
 * Stand-in: the registry of an Allen &amp; Heath SQ console, which builds the console's preset and
 * record messages; the SQ protocol is not part of this build, so every message it would build or
 * send fails with a "not supported in this build" error and it has no parameter ids.
 */
public class Assembler extends ControlRegistry implements AssemblerChannel, lorviDex.output.MessageOutput {
    static final String NOT_SUPPORTED = "SQ console messages are not supported in this build";

    /** The address of the parameter that reports a removed preset. */
    public String getListParamId() {
        throw new UnsupportedOperationException(NOT_SUPPORTED);
    }

    /** The message that puts the preset into the slot. */
    public StateEvent attachMessage(Preset preset, byte slot) {
        throw new UnsupportedOperationException(NOT_SUPPORTED);
    }

    /** The message that takes the preset out of the slot. */
    public StateEvent detachMessage(Preset preset, byte slot) {
        throw new UnsupportedOperationException(NOT_SUPPORTED);
    }

    /** The message that recalls the preset. */
    public StateEvent presetMessage(Preset preset) {
        throw new UnsupportedOperationException(NOT_SUPPORTED);
    }

    /** The message that stores the current state under the preset at the index. */
    public StateEvent updateMessage(Preset preset, int index) {
        throw new UnsupportedOperationException(NOT_SUPPORTED);
    }

    /** The address of the parameter holding the current show slot. */
    public String getPrimaryParamId() {
        throw new UnsupportedOperationException(NOT_SUPPORTED);
    }

    /** The address of the parameter holding the second show slot value. */
    public String getSecondaryParamId() {
        throw new UnsupportedOperationException(NOT_SUPPORTED);
    }

    /** The address of the parameter that reports a selected show slot. */
    public String getSelectorParamId() {
        throw new UnsupportedOperationException(NOT_SUPPORTED);
    }

    /** The message that selects the slot before the given one. */
    public StateEvent previousSlotMessage(int slot) {
        throw new UnsupportedOperationException(NOT_SUPPORTED);
    }

    /** The message that selects the slot after the given one. */
    public StateEvent nextSlotMessage(int slot) {
        throw new UnsupportedOperationException(NOT_SUPPORTED);
    }

    /** Clears a show slot. */
    public void clearSlot(int slot, RouteState state) {
        throw new UnsupportedOperationException(NOT_SUPPORTED);
    }

    /** Names a used show slot. */
    public void setSlotName(int slot, String name, RouteState state) {
        throw new UnsupportedOperationException(NOT_SUPPORTED);
    }

    /** Stores the current state in an unused show slot under the name. */
    public void assignSlot(int slot, String name, RouteState state) {
        throw new UnsupportedOperationException(NOT_SUPPORTED);
    }

    /** Sends a record to the console. */
    public void sendRecord(RecordEnvelope record) {
        throw new UnsupportedOperationException(NOT_SUPPORTED);
    }

    /** The same as {@link #sendRecord}. */
    @Override
    public void sendCommand(RecordEnvelope command) {
        sendRecord(command);
    }

    @Override
    public void send(StateMessage message) {
        throw new UnsupportedOperationException(NOT_SUPPORTED);
    }
}
