/*
 * Maps each action key to a newly constructed action parameter bound to the host context, and
 * builds the catalogue of entries offered for selection. findAction is a plain string switch, so
 * each call creates a new object and unknown keys yield null; getAction reads a node's key and
 * feeds it to findAction. getActions returns a new ActionList on each call: 30 fixed entries with
 * their priorities, then up to three entries that appear only when the data source has tracks, a
 * show or slots. Every value in the list has a matching case in findAction.
 */
package lorviDex.registry;

import lorviDex.action2.ShowAction;
import lorviDex.channel5.AppConfig;
import lorviDex.channel5.PlayerParam;
import lorviDex.channel5.BusMasterChannel;
import lorviDex.channel5.ChannelMeterLayer;
import lorviDex.channel5.ChannelTypeSelect;
import lorviDex.channel5.ClearSoloChannel;
import lorviDex.channel5.ConsoleParam;
import lorviDex.channel5.CurrentChannel;
import lorviDex.channel5.CurrentLayer;
import lorviDex.channel5.CurrentValue;
import lorviDex.channel5.DummyChannel;
import lorviDex.channel5.DynamicChannelSelect;
import lorviDex.channel5.FaderSendParam;
import lorviDex.channel5.FixedChannelSelect;
import lorviDex.channel5.FixedLayerChannelSelect;
import lorviDex.channel5.FxRack;
import lorviDex.channel5.GainAssist;
import lorviDex.channel5.MidiScrollLayer;
import lorviDex.channel5.MuteGroup;
import lorviDex.channel5.PeakHoldResetLayer;
import lorviDex.channel5.PeqBandSelector;
import lorviDex.channel5.SelectChannel;
import lorviDex.channel5.SelectLayer;
import lorviDex.channel5.SetValueParam;
import lorviDex.channel5.SigGenParam;
import lorviDex.channel5.SoftKeyParam;
import lorviDex.channel5.SpillParam;
import lorviDex.channel5.TimeDisplay;
import lorviDex.channel6.DataSource;
import lorviDex.context.Context;
import lorviDex.config.JsonObject;
import lorviDex.midi.ActionAssign;
import lorviDex.midi.ActionLayerChange;
import lorviDex.midi.MidiCtrlRef;
import lorviDex.midi.MidiLabelRef;
import lorviDex.param.BaseParam;

public class DefaultActionRegistry implements ActionRegistry {
    /**
     * Passed to every action this registry constructs, and queried by getActions for the data
     * source.
     */
    protected final Context host;

    public DefaultActionRegistry(final Context host) {
        this.host = host;
    }

    /**
     * The key is read with a default for nodes that lack one, then resolved exactly as findAction
     * would, including null for keys that have no case.
     */
    @Override
    public final BaseParam getAction(final JsonObject hostNode) {
        return this.findAction(hostNode.getString("key", ""));
    }

    /**
     * Callers such as ActionBuilder may configure the result without affecting any other holder,
     * since it is never shared; a null key makes the switch throw NullPointerException, and
     * matching is case-sensitive, so CurrentPeqBand needs its capital C.
     */
    @Override
    public BaseParam findAction(final String key) {
        switch (key) {
            case "currentValue":
                return new CurrentValue(this.host);
            case "setValue":
                return new SetValueParam(this.host);
            case "show":
                return new ShowAction(this.host);
            case "fx":
                return new FxRack(this.host);
            case "selectLayer":
                return new SelectLayer(this.host);
            case "appCfg":
                return new AppConfig(this.host);
            case "currentChannel": {
                return new CurrentChannel(this.host);
            }
            // Both keys build the same ConsoleParam; only consoleParam appears in getActions, so
            // headamps is reached only by key, for example from a JSON node.
            case "consoleParam":
            case "headamps": {
                return new ConsoleParam(this.host);
            }
            case "fixedCH": {
                return new FixedChannelSelect(this.host);
            }
            case "busMasterCh": {
                return new BusMasterChannel(this.host);
            }
            case "spill": {
                return new SpillParam(this.host);
            }
            case "currentLayer": {
                return new CurrentLayer(this.host);
            }
            case "fixedLayerCh": {
                return new FixedLayerChannelSelect(this.host);
            }
            case "sendsOnFader": {
                return new FaderSendParam(this.host);
            }
            case "mutegroup": {
                return new MuteGroup(this.host);
            }
            case "softKeys": {
                return new SoftKeyParam(this.host);
            }
            case "selectCh": {
                return new SelectChannel(this.host);
            }
            case "chSelect": {
                return new ChannelTypeSelect(this.host);
            }
            case "dynChSelect": {
                return new DynamicChannelSelect(this.host);
            }
            case "clrSolo": {
                return new ClearSoloChannel(this.host);
            }
            case "pkHoldReset": {
                return new PeakHoldResetLayer(this.host);
            }
            case "actionAssign": {
                return new ActionAssign(this.host);
            }
            case "actionLayerChange": {
                return new ActionLayerChange(this.host);
            }
            case "midiLabelRef": {
                return new MidiLabelRef(this.host);
            }
            case "midiScrollLayer": {
                return new MidiScrollLayer(this.host);
            }
            case "midiCtrlRef": {
                return new MidiCtrlRef(this.host);
            }
            case "dummy": {
                return new DummyChannel(this.host);
            }
            case "CurrentPeqBand": {
                return new PeqBandSelector(this.host);
            }
            // The device key builds a TimeDisplay, which getActions lists as Date / Time.
            case "device": {
                return new TimeDisplay(this.host);
            }
            case "chMeters": {
                return new ChannelMeterLayer(this.host);
            }
            // usbply, sigGen and show are built on request even when getActions leaves them out
            // because the data source lacks tracks, slots or a show.
            case "usbply":
                return new PlayerParam(this.host);
            case "sigGen":
                return new SigGenParam(this.host);
            case "gainAssist":
                return new GainAssist(this.host);
            // Callers that set fields on the result fail with NullPointerException for such keys.
            default: {
                return null;
            }
        }
    }

    /**
     * The list order is fixed, and ActionList.IndexSelection indexes into such a list, so
     * inserting an entry shifts every later index.
     */
    @Override
    public ActionList getActions() {
        final ActionList actions;
        (actions = new ActionList()).add(new ActionEntry("Set value", "Modifier", "setValue"));
        // Each priority is applied by fetching the entry just appended, at size - 1; entries added
        // without this step keep the constructor's 0.
        final int priority = 3;
        final ActionEntry entry = actions.get(actions.size() - 1);
        entry.priority = priority;
        // Current value is the only entry with priority 2.
        actions.add(new ActionEntry("Current value", "App", "currentValue"));
        final int priority2 = 2;
        final ActionEntry entry2 = actions.get(actions.size() - 1);
        entry2.priority = priority2;
        actions.add(new ActionEntry("App settings", "App", "appCfg"));
        final int priority3 = 3;
        final ActionEntry entry3 = actions.get(actions.size() - 1);
        entry3.priority = priority3;
        // Gain Assist through Current layer keep priority 0.
        actions.add(new ActionEntry("Gain Assist", "App", "gainAssist"));
        actions.add(new ActionEntry("Current channel", "Channel", "currentChannel"));
        actions.add(new ActionEntry("Bus master channel", "Channel", "busMasterCh"));
        actions.add(new ActionEntry("Current layer", "Channel", "currentLayer"));
        actions.add(new ActionEntry("Clear solo", "Console", "clrSolo"));
        final int priority4 = 3;
        final ActionEntry entry4 = actions.get(actions.size() - 1);
        entry4.priority = priority4;
        // fixedCH keeps priority 0 while chSelect gets 1; they share the Fixed channel label, so
        // ActionEntry.compareTo treats the two as equal.
        actions.add(new ActionEntry("Fixed channel", "Channel", "fixedCH"));
        actions.add(new ActionEntry("Fixed channel", "Channel", "chSelect"));
        final int priority5 = 1;
        final ActionEntry entry5 = actions.get(actions.size() - 1);
        entry5.priority = priority5;
        actions.add(new ActionEntry("Fixed layer", "Channel", "fixedLayerCh"));
        actions.add(new ActionEntry("Dynamic channel", "Channel", "dynChSelect"));
        final int priority6 = 1;
        final ActionEntry entry6 = actions.get(actions.size() - 1);
        entry6.priority = priority6;
        // Every entry from Peak hold reset to Soft Keys is set to 3.
        actions.add(new ActionEntry("Peak hold reset", "App", "pkHoldReset"));
        final int priority7 = 3;
        final ActionEntry entry7 = actions.get(actions.size() - 1);
        entry7.priority = priority7;
        actions.add(new ActionEntry("Select PEQ band", "App", "CurrentPeqBand"));
        final int priority8 = 3;
        final ActionEntry entry8 = actions.get(actions.size() - 1);
        entry8.priority = priority8;
        actions.add(new ActionEntry("Select channel", "App", "selectCh"));
        final int priority9 = 3;
        final ActionEntry entry9 = actions.get(actions.size() - 1);
        entry9.priority = priority9;
        actions.add(new ActionEntry("Select layer", "App", "selectLayer"));
        final int priority10 = 3;
        final ActionEntry entry10 = actions.get(actions.size() - 1);
        entry10.priority = priority10;
        actions.add(new ActionEntry("Sends on fader", "App", "sendsOnFader"));
        final int priority11 = 3;
        final ActionEntry entry11 = actions.get(actions.size() - 1);
        entry11.priority = priority11;
        actions.add(new ActionEntry("Spill", "App", "spill"));
        final int priority12 = 3;
        final ActionEntry entry12 = actions.get(actions.size() - 1);
        entry12.priority = priority12;
        actions.add(new ActionEntry("Mutegroup", "Console", "mutegroup"));
        final int priority13 = 3;
        final ActionEntry entry13 = actions.get(actions.size() - 1);
        entry13.priority = priority13;
        actions.add(new ActionEntry("Soft Keys", "Console", "softKeys"));
        final int priority14 = 3;
        final ActionEntry entry14 = actions.get(actions.size() - 1);
        entry14.priority = priority14;
        // Console Params and Date / Time stay at 0; the two Midi swap entries after them get 3.
        actions.add(new ActionEntry("Console Params", "Console", "consoleParam"));
        actions.add(new ActionEntry("Date / Time", "App", "device"));
        actions.add(new ActionEntry("Action swap", "Midi", "actionAssign"));
        final int priority15 = 3;
        final ActionEntry entry15 = actions.get(actions.size() - 1);
        entry15.priority = priority15;
        actions.add(new ActionEntry("Batch Action swap", "Midi", "actionLayerChange"));
        final int priority16 = 3;
        final ActionEntry entry16 = actions.get(actions.size() - 1);
        entry16.priority = priority16;
        // The remaining Midi entries and FX stay at 0; Channel meters, the last fixed entry, is
        // the only one set to 4.
        actions.add(new ActionEntry("Label ref", "Midi", "midiLabelRef"));
        actions.add(new ActionEntry("Controller", "Midi", "midiCtrlRef"));
        actions.add(new ActionEntry("Scroll layer", "Midi", "midiScrollLayer"));
        actions.add(new ActionEntry("Dummy", "Midi", "dummy"));
        actions.add(new ActionEntry("FX", "Console", "fx"));
        actions.add(new ActionEntry("Channel meters", "Channel", "chMeters"));
        final int priority17 = 4;
        final ActionEntry entry17 = actions.get(actions.size() - 1);
        entry17.priority = priority17;

        // The optional entries come after the fixed ones and keep priority 0; the data source is
        // fetched on each call, so they reflect its tracks, show and slots at that moment.
        final DataSource dataSource = this.host.getDataSource();
        // Audio player is offered only when at least one track exists.
        if (dataSource.tracks.length > 0) {
            actions.add(new ActionEntry("Audio player", "Console", "usbply"));
        }
        if (dataSource.show != null) {
            actions.add(new ActionEntry("Show", "Console", "show"));
        }
        // Sig Gen needs at least one slot; when all three conditions hold, the list has 33
        // entries.
        if (dataSource.getSlots().length > 0) {
            actions.add(new ActionEntry("Sig Gen", "Console", "sigGen"));
        }
        return actions;
    }
}
