/*
 * Surface for a mixer-style layout. createControls builds faders, knobs, per-strip buttons and
 * named buttons, and bindSink then finds those controls by id and binds registry actions to them,
 * so the two methods must agree on ids. A TimeoutManager holding this surface as its Timeoutable
 * listener is started and stopped with the surface, and timeout sends a short message through the
 * device output. sendNote is overridden to drop one kind of note before any listener sees it.
 */
package lorviDex.surface;

import lorviDex.actions2.ActionBuilder;
import lorviDex.channel5.CurrentChannel;
import lorviDex.channel5.CurrentLayer;
import lorviDex.channel5.FaderSendParam;
import lorviDex.channel5.MuteGroup;
import lorviDex.channel5.SelectChannel;
import lorviDex.channel5.SelectLayer;
import lorviDex.surface.SurfaceControl;
import lorviDex.context.Context;
import lorviDex.ui.DeviceContext;
import lorviDex.dynamics2.ParamIds;
import lorviDex.menu.PathJoiner;
import lorviDex.mixer.ControlSink;
import lorviDex.registry.ActionRegistry;
import lorviDex.timeout.TimeoutManager;
import lorviDex.timeout.Timeoutable;
import lorviDex.widget.ButtonControl;
import lorviDex.widget.FaderControl;
import lorviDex.widget.KnobControl;

import java.util.ArrayList;
import java.util.List;

public final class MixerSurface extends BaseSurface implements Timeoutable {
    private final TimeoutManager scheduler = new TimeoutManager(1500, 1500);

    public MixerSurface(DeviceContext handler) {
        super(handler);
        // The scheduler is handed this surface as its listener; timeout below is the Timeoutable
        // callback.
        scheduler.listener = this;
    }

    @Override
    public final int getChannelType() {
        return 1;
    }

    @Override
    public final void start() {
        scheduler.start();
    }

    @Override
    public final void stop() {
        scheduler.stop();
    }

    /**
     * Binds actions for strips 0 to 7 only. Each fader gets a channel action, each knob five
     * actions, and each solo and mute button two actions. Five single bindings follow for the prev
     * and next channel, In, Out and Q.Punch buttons. Every id looked up here must be present in
     * the layout, since find results are dereferenced directly.
     */
    @Override
    public final void bindSink(ControlSink controlSink) {
        ActionRegistry registry = controlSink.getRegistry();
        ActionBuilder builder = new ActionBuilder(controlSink);
        ControlList controlContext = this.context.controls;

        for (int i = 0; i < 8; i++) {
            SurfaceControl fader = controlContext.find("fdr-" + i);
            fader.bind(builder.getChannelAction(i));
        }

        for (int i = 0; i < 8; i++) {
            SurfaceControl knob = controlContext.find("knb-" + i);

            // Each CurrentLayer action is fetched, pointed at strip i through layerChannel, named
            // and activated. All its settings are in place before the knob receives it.
            CurrentLayer cl = (CurrentLayer) registry.findAction("currentLayer");
            cl.getChannelSelect().layerChannel = i;
            cl.setName(((ParamIds.IoParam) null).section.name + "." + ParamIds.input.name);
            cl.activate();
            knob.bind(cl);

            CurrentLayer clGate = (CurrentLayer) registry.findAction("currentLayer");
            clGate.getChannelSelect().layerChannel = i;
            clGate.setName("gate." + ((ParamIds.DynamicsParam) null).name);
            clGate.activate();
            knob.bind(clGate);

            CurrentLayer clDyn = (CurrentLayer) registry.findAction("currentLayer");
            clDyn.getChannelSelect().layerChannel = i;
            clDyn.setName(PathJoiner.joinPath("dyn", ((ParamIds.DynamicsParam) null).name));
            clDyn.activate();
            knob.bind(clDyn);

            // Unlike the CurrentLayer bindings, this action sets no layer channel, and the strip
            // enters only through the path. For i = 2, ParamIds.mix, "sends", 2 and
            // ParamIds.strip.level are joined.
            CurrentChannel cc = (CurrentChannel) registry.findAction("currentChannel");
            cc.setName(PathJoiner.joinPath(ParamIds.mix, "sends", Integer.valueOf(i), ParamIds.strip.level));
            cc.activate();
            knob.bind(cc);

            CurrentLayer clFdr = (CurrentLayer) registry.findAction("currentLayer");
            clFdr.getChannelSelect().layerChannel = i;
            clFdr.setName(PathJoiner.joinPath(ParamIds.mix, ParamIds.strip.pan));
            clFdr.activate();
            knob.bind(clFdr);

            SurfaceControl soloButton = controlContext.find("solo-" + i);
            soloButton.bind(builder.getLayerAction(i));
            // Solo sends use indices 0 to 7 and mute sends use 8 to 15. Strip 3 gets send 3 on
            // solo and send 11 on mute.
            FaderSendParam soloSend = (FaderSendParam) registry.findAction("sendsOnFader");
            soloSend.sendIndex = i;
            // Both per-strip send actions start with state false, and this surface is passed
            // alongside the value.
            soloSend.state.set(Boolean.FALSE, this);
            soloSend.activate();
            soloButton.bind(soloSend);

            SurfaceControl muteButton = controlContext.find("mute-" + i);
            SelectChannel sc = (SelectChannel) registry.findAction("selectCh");
            sc.mode = 1;
            sc.target = i;
            sc.activate();
            muteButton.bind(sc);
            FaderSendParam muteSend = (FaderSendParam) registry.findAction("sendsOnFader");
            muteSend.sendIndex = i + 8;
            muteSend.state.set(Boolean.FALSE, this);
            muteSend.activate();
            muteButton.bind(muteSend);
        }

        // The prev and next channel buttons get separate SelectLayer actions that differ only in
        // the layer value.
        SurfaceControl optC = controlContext.find("btn-prev-ch");
        SelectLayer slPrev = (SelectLayer) registry.findAction("selectLayer");
        slPrev.layer = -127;
        slPrev.activate();
        optC.bind(slPrev);

        // The id includes a space and an angle bracket, and it must match the id created in
        // createControls character for character.
        optC = controlContext.find("btn-next-ch >");
        SelectLayer slNext = (SelectLayer) registry.findAction("selectLayer");
        slNext.layer = -128;
        slNext.activate();
        optC.bind(slNext);

        SurfaceControl soloInvert = controlContext.find("btn-in");
        // globalAction is reused: the group 0 action is bound to In before the variable takes the
        // group 1 action for Out.
        MuteGroup globalAction = (MuteGroup) registry.findAction("mutegroup");
        globalAction.group = 0;
        globalAction.activate();
        soloInvert.bind(globalAction);

        SurfaceControl muteClr = controlContext.find("btn-out");
        globalAction = (MuteGroup) registry.findAction("mutegroup");
        globalAction.group = 1;
        globalAction.activate();
        muteClr.bind(globalAction);

        SurfaceControl optQPunch = controlContext.find("btn-q.Punch");
        FaderSendParam fsp2 = (FaderSendParam) registry.findAction("sendsOnFader");
        // Q.Punch gets send index -1, and unlike the per-strip sends, it has no state set before
        // activation.
        fsp2.sendIndex = -1;
        fsp2.activate();
        optQPunch.bind(fsp2);
    }

    /**
     * Creates 94 controls: 8 faders, 12 knobs, four rows of 8 strip buttons and 42 named buttons.
     * Only knobs 0 to 7 and some of the buttons receive actions in bindSink.
     */
    @Override
    public final List<SurfaceControl> createControls(Context context) {
        List<SurfaceControl> controls = new ArrayList<>();

        for (int i = 0; i < 8; i++) {
            controls.add(new FaderControl(context, this.context, i, "fdr-" + i));
        }

        for (int i = 0; i < 12; i++) {
            controls.add(new KnobControl(context, this.context, i, "knb-" + i));
        }

        for (int i = 0; i < 8; i++) {
            // For strip buttons, the first integer is the strip index and the second is fixed per
            // row: 3 for solo-, 2 for mute-, 1 for recrdy- and 7 for sel-. No two buttons in this
            // method share the same pair.
            controls.add(new ButtonControl(context, this.context, i, 3, "solo-" + i, "Solo-" + (i + 1)));
        }

        for (int i = 0; i < 8; i++) {
            controls.add(new ButtonControl(context, this.context, i, 2, "mute-" + i, "Mute-" + (i + 1)));
        }

        for (int i = 0; i < 8; i++) {
            controls.add(new ButtonControl(context, this.context, i, 1, "recrdy-" + i, "RecRdy-" + (i + 1)));
        }

        for (int i = 0; i < 8; i++) {
            controls.add(new ButtonControl(context, this.context, i, 7, "sel-" + i, "Select-" + (i + 1)));
        }

        // The fourth argument is the id that bindSink searches for and the fifth is the label.
        // Renaming an id here requires the same change in bindSink.
        controls.add(new ButtonControl(context, this.context, 24, 3, "btn-off", "Off"));
        controls.add(new ButtonControl(context, this.context, 24, 2, "btn-read", "Read"));
        controls.add(new ButtonControl(context, this.context, 24, 4, "btn-write", "Write"));
        controls.add(new ButtonControl(context, this.context, 24, 5, "btn-touch", "Touch"));
        controls.add(new ButtonControl(context, this.context, 24, 1, "btn-latch", "Latch"));
        controls.add(new ButtonControl(context, this.context, 24, 0, "btn-trim", "Trim"));
        controls.add(new ButtonControl(context, this.context, 23, 2, "btn-fader", "Fader"));
        controls.add(new ButtonControl(context, this.context, 23, 5, "btn-mutes", "Mutes"));
        controls.add(new ButtonControl(context, this.context, 23, 1, "btn-pans", "Pans"));
        controls.add(new ButtonControl(context, this.context, 23, 4, "btn-sends", "Sends"));
        controls.add(new ButtonControl(context, this.context, 23, 3, "btn-s.Mute", "S.Mute"));
        controls.add(new ButtonControl(context, this.context, 23, 0, "btn-plugin", "Plugin"));
        controls.add(new ButtonControl(context, this.context, 26, 0, "btn-paste", "Paste"));
        controls.add(new ButtonControl(context, this.context, 26, 1, "btn-cut", "Cut"));
        controls.add(new ButtonControl(context, this.context, 26, 3, "btn-delete", "Delete"));
        controls.add(new ButtonControl(context, this.context, 26, 4, "btn-copy", "Copy"));
        controls.add(new ButtonControl(context, this.context, 11, 7, "btn-mix", "Mix"));
        controls.add(new ButtonControl(context, this.context, 11, 6, "btn-edit", "Edit"));
        controls.add(new ButtonControl(context, this.context, 11, 5, "btn-transp", "Transp"));
        controls.add(new ButtonControl(context, this.context, 11, 4, "btn-memLoc", "MemLoc"));
        controls.add(new ButtonControl(context, this.context, 9, 0, "btn-send A", "Send A"));
        controls.add(new ButtonControl(context, this.context, 9, 1, "btn-send B", "Send B"));
        controls.add(new ButtonControl(context, this.context, 9, 2, "btn-send C", "Send C"));
        controls.add(new ButtonControl(context, this.context, 9, 3, "btn-send D", "Send D"));
        controls.add(new ButtonControl(context, this.context, 11, 2, "btn-alt V", "Alt V"));
        controls.add(new ButtonControl(context, this.context, 8, 3, "btn-pref", "Pref"));
        controls.add(new ButtonControl(context, this.context, 14, 5, "btn-q.Punch", "Q.Punch"));
        controls.add(new ButtonControl(context, this.context, 9, 5, "btn-pan", "Pan"));
        controls.add(new ButtonControl(context, this.context, 9, 4, "btn-undo", "Undo"));
        controls.add(new ButtonControl(context, this.context, 15, 4, "btn-rec", "Rec"));
        controls.add(new ButtonControl(context, this.context, 10, 1, "btn-prev-ch", "Prev Ch "));
        controls.add(new ButtonControl(context, this.context, 10, 3, "btn-next-ch >", "Next Ch"));
        controls.add(new ButtonControl(context, this.context, 10, 0, "btn-prev-bank", "Prev Bank"));
        controls.add(new ButtonControl(context, this.context, 10, 2, "btn-next-bank", "Next Bank"));
        controls.add(new ButtonControl(context, this.context, 14, 1, "btn-in", "In"));
        controls.add(new ButtonControl(context, this.context, 14, 2, "btn-out", "Out"));
        controls.add(new ButtonControl(context, this.context, 16, 2, "btn-left", "Left"));
        controls.add(new ButtonControl(context, this.context, 16, 3, "btn-right", "Right"));
        controls.add(new ButtonControl(context, this.context, 14, 3, "btn-rtz", "Rtz"));
        controls.add(new ButtonControl(context, this.context, 14, 4, "btn-rt End", "Rt End"));
        controls.add(new ButtonControl(context, this.context, 15, 0, "btn-stop", "Stop"));
        controls.add(new ButtonControl(context, this.context, 15, 1, "btn-play", "Play"));

        return controls;
    }

    @Override
    public final void timeout() {
        // Sends a short message with all three arguments zero each time the scheduler invokes this
        // callback.
        this.context.output.sendShort(0, 0, 0);
    }

    @Override
    public final void sendNote(int state, int param, int option, int channel) {
        // Drops a note whose third argument is 0 and fourth is 127. sendNote(1, 60, 0, 127)
        // reaches no listener, while sendNote(1, 60, 0, 126) is relayed.
        if (option == 0 && channel == 127) {
            return;
        }
        super.sendNote(state, param, option, channel);
    }

    @Override
    public final boolean isActive() {
        // Reports inactive as a FrameSink, and flush keeps its empty default.
        return false;
    }
}
