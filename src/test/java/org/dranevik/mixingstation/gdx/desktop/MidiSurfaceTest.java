package org.dranevik.mixingstation.gdx.desktop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Transmitter;
import lorviDex.context.ChannelContext;
import lorviDex.device.SysexBuffer;
import lorviDex.editor.BaseEditor;
import lorviDex.home.MixingStation;
import lorviDex.model4.HostAdapter;
import lorviDex.param.Parameter;
import lorviDex.project2.ProjectSession;
import lorviDex.registry.MidiRegistry;
import lorviDex.surface.MixerSurface2;
import lorviDex.ui.DeviceContext;
import loopback.LoopbackDeviceProvider;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A MIDI surface on the loopback device of stubs/midi, bound to an offline mixer. */
class MidiSurfaceTest {

    @Test
    void aSurfaceOnTheLoopbackMovesAFaderAndSendsItsMoves(@TempDir File folder) throws Exception {
        Gdx.gl = Gdx.gl20 = DesktopAppTest.quietGl();
        DesktopApp app = DesktopApp.create(folder);
        HeadlessApplication gdx = DesktopAppTest.headless(app);
        MidiDevice loopback = MidiSystem.getMidiDevice(LoopbackDeviceProvider.INFO);
        try {
            DesktopAppTest.awaitActivity(app, MixingStation.class);
            ProjectSession session = (ProjectSession) app.getSession();
            BaseEditor editor = (BaseEditor) app.game.getEditor();
            editor.setTool(HostAdapter.create(12));
            session.dataLoader.load(editor.tool, "Ui24", new ChannelContext(false), null, (loaded, source) -> { });
            // The first fader of the shown layer.
            Parameter<Float> fader = session.getLayerHost().getActiveLayer().getBindings().get(0).target.main.fader;

            // Behind the licence (which keeps MIDI off): the registry, then the device setup's
            // Apply: ports, then the protocol of the 8-strip surface.
            MidiRegistry midi = new MidiRegistry(session, session::createActions);
            midi.start();
            DeviceContext device = midi.createDevice();
            device.setInput("Loopback");
            device.setOutput("Loopback");
            device.setPortOptions(midi.inputOptions(), midi.outputOptions());
            device.setProtocol(1, true);
            assertNotNull(device.getSurface());

            loopback.open();
            Receiver into = loopback.getReceiver();
            Transmitter outOf = loopback.getTransmitter();
            List<ShortMessage> sent = new CopyOnWriteArrayList<>();
            outOf.setReceiver(new Receiver() {
                @Override
                public void send(MidiMessage message, long timeStamp) {
                    if (message.getStatus() == ShortMessage.CONTROL_CHANGE) {
                        sent.add((ShortMessage) message);
                    }
                }

                @Override
                public void close() {
                }
            });

            // Fader 1 of the surface is control change 0: the strip's fader follows it.
            into.send(new ShortMessage(ShortMessage.CONTROL_CHANGE, 0, 0, 127), -1);
            assertEquals(1f, fader.getValue(), 1e-3f);

            // The fader moved on the mixer goes out to the surface.
            sent.clear();
            fader.setValue(0f, this);
            assertTrue(sent.stream().anyMatch(m -> m.getData1() == 0 && m.getData2() == 0), sent.toString());
        } finally {
            loopback.close();
            gdx.exit();
        }
    }

    @Test
    void theSixteenStripSurfaceSendsItsLabelsAfterItsLayout() {
        List<byte[]> sent = new ArrayList<>();
        new MixerSurface2(null).onUpdate(new SysexBuffer<Object>("Out", "out", null) {
            @Override
            public boolean isReady() {
                return true;
            }

            @Override
            public void send(byte[] data) {
                sent.add(data);
            }
        });
        assertEquals(2, sent.size());
    }
}
