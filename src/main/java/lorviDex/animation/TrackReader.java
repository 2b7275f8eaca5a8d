/*
 * Decodes fixed-layout binary records from a shared DataBuffer cursor into parameters of the
 * owning MixerState. Where a target module is absent, the readers still consume its bytes or skip
 * the same amount, so only the values are dropped and the cursor stays aligned. readTrackBody
 * drives the per-strip path: it calls the header, dynamics, gate and weight readers in stream
 * order, then reads inline fields, the scale, a mic span and link data. readFrames repeats that
 * path across strips and filler records. The reader field must be assigned before any call, and
 * every readSpan call shares nextSpan.
 */
package lorviDex.animation;

import lorviDex.blocks.ControlKeys;
import lorviDex.blocks.DirectOut;
import lorviDex.blocks.InputKeys;
import lorviDex.blocks.KeyBlock;
import lorviDex.blocks.LinkBlock;
import lorviDex.blocks.MixOutput;
import lorviDex.channel6.MicSettings;
import lorviDex.control.BandShape;
import lorviDex.control.Control;
import lorviDex.dynamics2.ControlGroup;
import lorviDex.dynamics2.DynamicsDevice;
import lorviDex.dynamics2.Gate;
import lorviDex.dynamics2.LevelPanBase;
import lorviDex.dynamics2.ParamIds;
import lorviDex.fx2.FxSlot;
import lorviDex.io.DataBuffer;
import lorviDex.model.MixerState;
import lorviDex.band.Bone;
import lorviDex.band.FilterNode;
import lorviDex.param.Parameter;
import lorviDex.routing.ChannelRange;
import lorviDex.strips.ChannelStrip;
import lorviDex.surface.Button;
import lorviDex.surface.ButtonPage;
import lorviDex.util.HexCodec;

import java.util.List;

/**
 * Reads channel, effect and button state from a {@link DataBuffer} into the
 * owning model.
 */
public class TrackReader {
    public final MixerState owner;
    /**
     * Not set by the constructor; callers assign it before any read or writePadding call, and
     * every method advances this single cursor.
     */
    public DataBuffer reader;

    public byte tailFlag;
    public byte flagB;

    public int frameIndex;
    /**
     * Index of the next micInputs entry that readSpan fills. It only grows here, so once it
     * reaches the list size, later spans are read and discarded.
     */
    public int nextSpan = 0;

    public TrackReader(MixerState owner) {
        this.owner = owner;
    }

    /**
     * Linear scan over owner.channels that returns the first strip whose target number matches, or
     * null when none does.
     */
    public final ChannelStrip findTrack(int trackNumber) {
        for (ChannelStrip t : owner.channels)
            if (t.target.number == trackNumber) {
                return t;
            }
        return null;
    }

    /**
     * Consumes one byte per strip in the range as that strip's main level, then skips the gap up
     * to ch. With count 8 and ch 16 it reads 8 bytes and skips 8. The cast assumes each strip's
     * main is a MixOutput.
     */
    public final void writeSpan(ChannelRange seg, int ch) {
        float val;

        for (ChannelStrip t : owner.channelsIn(seg)) {
            // Masking with 255 undoes sign extension, so byte 0xC8 becomes 200 rather than -56.
            val = reader.readByte() & 255;
            ((MixOutput) t.main).level.setValue(val, null);
        }

        reader.skip(ch - seg.count);
    }

    /**
     * Reads one effect rack record into racks[trackNumber]: two bytes (the second is the program
     * index), a 20-byte name, 24 slot values, two select bytes and two padding bytes.
     */
    public final void readTrack(int trackNumber) {
        // When there are no effects the record is consumed but not applied.
        if (owner.effects == null) {
            // Skipping 22 covers the two leading bytes plus the 20-byte name, and the final 4
            // covers the select bytes and padding, matching what the full path consumes.
            reader.skip(22);
            for (int j = 0; j < 24; j++) {
                reader.readInt();
            }
            reader.skip(4);
            return;
        }
        FxSlot bus;
        int i;

        bus = (FxSlot) owner.effects.racks[trackNumber];
        reader.readByte();
        byte curve = reader.readByte();
        String name = HexCodec.decode(reader.readBytes(20));

        for (i = 0; i < 24; i++) {
            float value = reader.readInt();
            bus.slots[i].setValue(value, null);
        }

        byte loFreq = reader.readByte();
        byte hiFreq = reader.readByte();

        reader.skip(2);

        // Slot values were applied as they were read, but the label, program and selects are
        // applied only after the whole record has been consumed.
        bus.label = name;
        // Bytes are signed, so a stored 0xFF becomes program index -1.
        bus.programIndex.setValue((int) curve, null);
        bus.selectA.setValue((int) loFreq, null);
        bus.selectB.setValue((int) hiFreq, null);
    }

    /**
     * Reads m.count flags and skips padding up to k, and only then, if a surface exists, writes
     * the flags into the layer-1 page buttons starting at m.offset. With offset 8 and count 4 it
     * sets buttons 8 to 11.
     */
    public final void readMask(ChannelRange m, int k) {
        boolean[] bits = new boolean[m.count];

        for (int i = 0; i < bits.length; i++) {
            bits[i] = reader.readBoolean();
        }

        int pad = k - m.count;

        reader.skip(pad);

        // The check comes after the reads, so the cursor advances even without a surface.
        if (owner.surface == null) {
            return;
        }
        ButtonPage mask = owner.surface.layer(1).getPage();
        assert mask != null;
        Button[] points = mask.getButtons();
        for (int i = 0; i < m.count; i++) {
            points[i + m.offset].state.setValue(bits[i], null);
        }
    }

    /**
     * Reads numTracks strip bodies from owner.channels[start] onward, then numFrames - numTracks
     * filler records. With 32 frames and 24 tracks, that gives 8 fillers.
     */
    public final void readFrames(int start, int numTracks, int numFrames) {
        ChannelStrip t;

        int k = numFrames - numTracks;

        for (int i = 0; i < numTracks; i++) {
            t = owner.channels[i + start];
            readTrackBody(t);
        }

        for (int i = 0; i < k; i++) {
            // Each filler skips 152 before and 36 after its span, so only readSpan's gain and
            // phantom fields are taken from it.
            reader.skip(152);
            readSpan();
            reader.skip(36);
        }
    }

    /**
     * Consumes a gain and two flags before any check, then applies them to the micInputs entry at
     * nextSpan and advances the index. With no mics, or once every mic is filled, the values are
     * dropped.
     */
    private void readSpan() {
        MicSettings t;
        float gain = reader.readInt();
        boolean phantomEnabled = reader.readBoolean();
        boolean phantomPower = reader.readBoolean();

        if (owner.micInputs.size() == 0) {
            return;
        }
        if (nextSpan < owner.micInputs.size()) {
            t = owner.micInputs.get(nextSpan++);
            t.gain.setValue(gain, null);
            t.phantom.setValue(phantomEnabled, null);
            t.getPhantomState().setValue(phantomPower, null);
        }
    }

    /**
     * The sub-reader calls and inline reads follow the stream layout, so reordering any of them
     * shifts every later field. Several values read early are held in locals and applied only
     * after readLink has consumed the rest of the record.
     */
    public final void readTrackBody(ChannelStrip t) {
        readHeader(t);
        readColor(t);
        readOffsets(t);
        readWeights(t);

        int i;

        DynamicsDevice preamp = t.preamp;
        ControlGroup config = t.config;
        LinkBlock linkBlock = null;

        float headAmp = reader.readInt();
        boolean usbEnable = reader.readBoolean();
        reader.readByte();

        readScale(t);  // read scale module

        // secondGain is reused below for both the main mic's gain and the preamp's extra gain.
        float panValue = reader.readInt();
        float secondGain = reader.readInt();

        float micTrim = reader.readInt();
        boolean usbState = reader.readBoolean();
        boolean usbLocked = reader.readBoolean();
        boolean devSelect = reader.readBoolean();
        boolean swapLR = reader.readBoolean();
        boolean flipped = reader.readBoolean();
        reader.readBoolean();
        reader.readByte();
        boolean shown = reader.readBoolean();
        // Read now but applied after readLink, as the assign effect value.
        int fx = reader.readInt();
        reader.readInt();
        boolean stereoLinked = reader.readBoolean();
        reader.skip(3);

        // low two bytes are OR-ed into a fixed base value
        i = reader.readByte() & 0xFF;
        // readByte is signed and sign-extends, so the low byte is masked to keep bits 8 to 31
        // clear.
        i |= ((int) reader.readByte() << 8);
        // The constant sets the top 16 bits and several low bits, so stream bytes can only add
        // bits. For example, 0x10 then 0x02 gives 0x0210 | 0xFFFFE3E1 = 0xFFFFE3F1, and sign
        // extension from the second byte changes nothing.
        i |= 0xFFFFE3E1;

        // Link state and the computed value are applied only when the strip has a link block;
        // otherwise they are dropped.
        if ((linkBlock = (LinkBlock) t.link) != null) {
            linkBlock.linked.setValue(stereoLinked, null);
            linkBlock.color.setValue(i, null);
        }

        reader.skip(2);
        // This span shares nextSpan with the filler spans, so within one readFrames call the strip
        // spans claim mic entries before the fillers do.
        readSpan();

        String idStr = HexCodec.decode(reader.readBytes(6));
        config.name.setValue(idStr, null);

        reader.skip(4);

        // Read before readLink but applied after it, as the assign selection.
        int selIndex = reader.readInt();
        readLink(t);

        byte trimFlipMode = reader.readByte();
        reader.skip(8);

        if (t.assign != null) {
            Parameter fxPan = t.assign.selection;
            Parameter sendLevel = t.assign.effect;

            fxPan.setValue(selIndex, null);
            sendLevel.setValue(fx, null);
        }

        // The main mic gets secondGain and the usbLocked flag as phantom. The secondary mic's
        // presence only gates setting the mode and dSnakeEn parameters on config.
        MicSettings mainMic = config.getMic(ParamIds.Inputs.main);
        MicSettings secondaryMic = config.getMic(InputKeys.secondary);

        if (mainMic != null) {
            mainMic.gain.setValue(secondGain, null);
            mainMic.phantom.setValue(usbLocked, null);
        }

        if (secondaryMic != null) {
            config.findParam(InputKeys.secondaryMode).setValue((int) trimFlipMode, null);
            config.findParam("dSnakeEn").setValue(shown, null);
        }

        // Only the preamp's first band gets headAmp and usbEnable, and trim is written only when
        // config has a usb parameter.
        if (preamp != null) {
            Bone[] eqBands = preamp.nodes;
            if (eqBands.length > 0) {
                Bone firstBand = eqBands[0];
                firstBand.getGain().setValue(headAmp, null);
                firstBand.getEnabled().setValue(usbEnable, null);
            }
            Parameter usb = config.findParam("usb");
            if (usb != null) {
                usb.setValue(usbState, null);
                preamp.getProperty(ParamIds.Preamp.trim).setValue(micTrim, null);
            }
            // devSelect becomes 1 or 0 for the active parameter.
            preamp.active.setValue(devSelect ? 1 : 0, null);
            if (preamp.extraGain != null) {
                preamp.extraGain.setValue(secondGain, null);
            }
        }

        if (t.main.monoOn != null) {
            t.main.monoOn.setValue(swapLR, null);
        }

        t.main.fader.setValue(panValue, null);
        // The on state is the inverse of the stored flag, so a stored true turns the strip off.
        t.main.on.setValue(!flipped, null);
    }

    /**
     * Reads four samples, two filter-type bytes and an enable flag, then maps sample i onto EQ
     * band i; the type bytes go only to bands 0 and 3. Within a sample the stream order is
     * frequency, gain, Q, because Sample fills third first.
     */
    public final void readHeader(ChannelStrip t) {
        Sample[] samples;
        byte sampleA, sampleB;

        samples = new Sample[4];
        for (int i = 0; i < samples.length; i++) {
            samples[i] = new Sample(reader);
        }

        sampleA = reader.readByte();
        sampleB = reader.readByte();
        boolean eqState = reader.readBoolean();
        reader.readByte();

        BandShape eq = t.eq1;
        if (eq == null) {
            return;
        }

        for (int i = 0; i < 4; i++) {
            FilterNode band = eq.getBands()[i];
            Sample sample = samples[i];
            band.getFrequency().setValue(sample.third, null);
            band.getGain().setValue(sample.second, null);
            band.getQ().setValue(sample.first, null);
        }
        eq.getBands()[0].getType().setValue((int) sampleA, null);
        eq.getBands()[3].getType().setValue((int) sampleB, null);
        eq.getEnabled().setValue(eqState, null);
    }

    /**
     * Reads threshold, ratio, a toggle (any nonzero int means on), knee, attack and gain, then a
     * mode byte and an enable flag, into the strip's dynamics control.
     */
    public final void readColor(ChannelStrip t) {
        float level = reader.readInt();
        float eqBypass = reader.readInt();
        int solo = reader.readInt();
        float high = reader.readInt();
        float mid = reader.readInt();
        float low = reader.readInt();
        float lowCut = reader.readByte();
        boolean enabled = reader.readBoolean();

        Control fd = t.dynamics;
        if (fd == null) {
            return;
        }
        fd.getThreshold().setValue(level, null);
        fd.getRatio().setValue(eqBypass, null);
        fd.getProperty(ParamIds.DynamicsParam.toggle).setValue(solo != 0, null);
        fd.getKnee().setValue(high, null);
        fd.getAttack().setValue(mid, null);
        fd.getGain().setValue(low, null);
        // The mode byte passes through float and back to int with its sign kept, so 0xFF becomes
        // mode -1.
        fd.mode.setValue((int) lowCut, null);
        fd.getEnabled().setValue(enabled, null);
    }

    /**
     * Reads 28 values, skips 6 and reads an enable flag, then writes the values by index into
     * eq2's parameter list. That list must hold at least 28 entries, or get throws.
     */
    public final void readWeights(ChannelStrip t) {
        boolean enabled;
        BandShape eq2;
        int i;

        float[] weights = new float[28];
        for (i = 0; i < weights.length; i++) {
            weights[i] = reader.readInt();
        }

        reader.skip(6);

        enabled = reader.readBoolean();
        reader.readByte();

        eq2 = t.getEq2();
        if (eq2 == null) {
            return;
        }

        eq2.getEnabled().setValue(enabled, null);

        List<Parameter> list = eq2.getParams();
        for (int j = 0; j < weights.length; j++) {
            Parameter param = list.get(j);
            param.setValue(weights[j], null);
        }
    }

    /**
     * Reads gate threshold, range, attack, hold, release and an enable flag. The cast assumes any
     * non-null t.gate is a Gate.
     */
    public final void readOffsets(ChannelStrip t) {
        float threshold = reader.readInt();
        float range = reader.readInt();
        float attack = reader.readInt();
        float hold = reader.readInt();
        float release = reader.readInt();
        boolean enabled = reader.readBoolean();
        reader.readByte();

        Gate gate = (Gate) t.gate;
        if (gate == null) {
            return;
        }
        gate.threshold.setValue(threshold, null);
        gate.range.setValue(range, null);
        gate.attack.setValue(attack, null);
        gate.hold.setValue(hold, null);
        gate.release.setValue(release, null);
        gate.getEnabled().setValue(enabled, null);
    }

    /**
     * Reads a level and an on flag into ampSettings. This local panValue is unrelated to the fader
     * value read later in readTrackBody.
     */
    private void readScale(ChannelStrip t) {
        float panValue = reader.readInt();
        boolean panEnabled = reader.readBoolean();
        reader.readByte();

        LevelPanBase panel = t.ampSettings;
        if (panel == null) {
            return;
        }
        panel.level.setValue(panValue, null);
        panel.on.setValue(panEnabled, null);
    }

    /**
     * Reads five values and five bytes for the insert control, collapsing bypass and link to 0 or
     * 1. Note that lo goes to ratio and hi goes to range.
     */
    private void readLink(ChannelStrip t) {
        float in;
        float lo;
        float hi;
        float mid;
        float fx;
        byte ch;
        byte bypass;
        byte link;
        byte src;

        in = reader.readInt();
        lo = reader.readInt();
        hi = reader.readInt();
        mid = reader.readInt();
        fx = reader.readInt();
        bypass = (byte) (reader.readByte() != 0 ? 1 : 0);
        ch = reader.readByte();
        link = (byte) (reader.readByte() != 0 ? 1 : 0);
        reader.readByte();
        src = reader.readByte();

        DirectOut part = t.direct;
        Control ctrl = t.controls.find(ParamIds.insert);
        if (ctrl == null) {
            return;
        }

        // The direct output source is written only when the insert control exists, because the
        // early return comes first.
        part.source.setValue((int) src, null);
        ctrl.getProperty(ControlKeys.active).setValue(link != 0, null);

        ctrl.getThreshold().setValue(in, null);
        ctrl.getRange().setValue(hi, null);
        ctrl.getRatio().setValue(lo, null);
        ctrl.getAttack().setValue(mid, null);
        ctrl.getRelease().setValue(fx, null);
        ctrl.getEnabled().setValue(bypass != 0, null);
        // The ch byte selects the sidechain source.
        ctrl.getSidechain().getSource().setValue((int) ch, null);
    }

    /**
     * Copies a parsed Channel.Key into a KeyBlock. Low and inverted are always set; enabled (as 1
     * or 0) and high are set only when those parameters exist.
     */
    public static void writeChannelFlags(KeyBlock part, Channel.Key key) {
        part.low.setValue(key.lo, null);
        part.inverted.setValue(key.inverted, null);
        if (part.enabled != null) {
            part.enabled.setValue((key.enabled) ? 1 : 0, null);
        }
        if (part.high != null) {
            part.high.setValue(key.hi, null);
        }
    }

    /**
     * Writes {@code count} as a byte followed by three {@code 0xA5} filler bytes.
     *
     * @param count the first byte to write
     */
    public final void writePadding(int count) {
        // The cast keeps only the low 8 bits of count, so 300 is written as 44.
        reader.writeBytes((byte) count, (byte) 0xA5, (byte) 0xA5, (byte) 0xA5);
    }

    /**
     * Pairs a strip index with a channel range; the private constructor limits creation to code
     * inside TrackReader.
     */
    public static final class Span {
        public final int trackIndex;
        public final ChannelRange span;

        private Span(int trackIndex, ChannelRange m) {
            this.trackIndex = trackIndex;
            this.span = m;
        }
    }
}
