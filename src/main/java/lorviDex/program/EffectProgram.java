/*
 * One effect slot of the device. The constructor creates and registers an effect-type choice, an
 * on/off toggle, an amount and 263 generic parameter slots, all under one address group derived
 * from the slot index. The choice is bound to the effectNames list, and this object is added as
 * its listener. getEffectAt turns a list position into a fresh effect object that reads whichever
 * generic slots it needs. The constructor ends with updateSlot for the current choice.
 */
package lorviDex.program;

import lorviDex.address.ParamAddress;
import lorviDex.binding3.ChoiceBinding;
import lorviDex.device.DeviceContext;
import lorviDex.effect.Ambience;
import lorviDex.effect.Chamber;
import lorviDex.effect.Chorus;
import lorviDex.effect.Detune;
import lorviDex.effect.DrumHall;
import lorviDex.effect.DrumPlate;
import lorviDex.effect.Flanger;
import lorviDex.effect.GatedReverb;
import lorviDex.effect.LargeHall;
import lorviDex.effect.LargePlate;
import lorviDex.effect.ModDelay;
import lorviDex.effect.MonoDelay;
import lorviDex.effect.PitchShift;
import lorviDex.effect.PongDelay;
import lorviDex.effect.Phaser;
import lorviDex.effect.ReverbPreset;
import lorviDex.effect.Reverse;
import lorviDex.effect.ReverseDelay;
import lorviDex.effect.Room;
import lorviDex.effect.Rotary;
import lorviDex.effect.SmallPlateReverb;
import lorviDex.effect.SpringReverb;
import lorviDex.effect.StudioDelay;
import lorviDex.effect.TapeDelay;
import lorviDex.effect.Tremolo;
import lorviDex.effect.TwoDelay;
import lorviDex.effect.Vibrato;
import lorviDex.effect.VocalHall;
import lorviDex.effect.VocalPlate;
import lorviDex.effects.EffectDescriptor;
import lorviDex.effects.EffectNode;
import lorviDex.effects.EffectRack;
import lorviDex.effects.EmptySlot;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.control.ControlRegistry;
import lorviDex.parameter.ParameterFactory;
import lorviDex.spec.DeviceSettings;

public final class EffectProgram extends EffectRack {
    /**
     * Choice names in order. Position i must stay the effect getEffectAt(i) builds, and the first
     * entry is the default choice below.
     */
    private static final String[] effectNames = {
            "Small Hall", "Large Hall", "Drum Hall", "Vocal Hall", "Small Plate",
            "Large Plate", "Drum Plate", "Vocal Plate", "Chamber", "Room",
            "Ambience", "Gated", "Reverse", "Spring", "Studio Delay",
            "2-Tap Delay", "Modulated Delay", "Mono Delay", "Pong Delay", "Tape Delay",
            "Reverse Delay", "Chorus", "Flanger", "Phaser", "Tremolo / Pan",
            "Vibrato", "Rotary", "Pitch Shift", "Detune"
    };
    public final Parameter<Boolean> toggle;
    public final Parameter<Float> amount;
    public final ParameterFactory[] params;

    public EffectProgram(ProgramBank bank, int slotIndex, DeviceContext ctx) {
        super(bank, slotIndex);
        // Each slot gets its own address group: r offsets 4004 by the slot index and bit 24 is set
        // above it, so slot 2 gives r = 4006 and hex = 16777216 + 4006 = 16781222.
        int r = 4004 + slotIndex;
        int hex = 1 << 24 | r;
        ControlRegistry registry = ctx.getRegistry();
        // Sub-address 0 holds the effect choice, 1 the toggle and 2 the amount. The generic slots
        // start at 3, so params[j] lives at sub-address 3 + j.
        Parameter effectChoice =
                ctx.factory.create(ParamAddress.of(hex, 0), "Small Hall");
        registry.register(effectChoice);
        toggle = ctx.factory.create(ParamAddress.of(hex, 1), false);
        registry.register(toggle);
        amount =
                ctx.factory.create(ParamAddress.of(hex, 2), 0.0f, ((DeviceSettings) ctx.settings).maxAmount);
        registry.register(amount);
        // Binds the choice to effectNames, so that list positions line up with the cases of
        // getEffectAt.
        programIndex = new ChoiceBinding(effectChoice, effectNames, (lorviDex.conversion.Convertible) null);
        programIndex.addListener((ParameterListener) this);
        // All effect types share these slots, and each type reads its own fixed indices, such as
        // 206 to 211 for Chorus or 240 to 243 for Vibrato.
        params = new ParameterFactory[263];
        for (int j = 0; j < params.length; j++) {
            // slot 148 is created but kept out of the registry
            boolean skip = j == 148;
            ParameterFactory slot = new ParameterFactory(registry, ParamAddress.of(hex, 3 + j), 0);
            params[j] = slot;
            if (!skip) registry.register(slot);
        }
        // Runs last, so toggle, amount and every params slot exist before the effect for the
        // current choice is built from them.
        updateSlot(programIndex.getValue());
    }

    @Override
    public final EffectNode getEffectAt(int i) {
        switch (i) {
            case 0:
                // Small Hall, the first name, maps to the plain ReverbPreset rather than a
                // subclass.
                return new ReverbPreset(this);
            case 1:
                return new LargeHall(this);
            case 2:
                return new DrumHall(this);
            case 3:
                return new VocalHall(this);
            case 4:
                return new SmallPlateReverb(this);
            case 5:
                return new LargePlate(this);
            case 6:
                return new DrumPlate(this);
            case 7:
                return new VocalPlate(this);
            case 8:
                return new Chamber(this);
            case 9:
                return new Room(this);
            case 10:
                return new Ambience(this);
            case 11:
                return new GatedReverb(this);
            case 12:
                return new Reverse(this);
            case 13:
                return new SpringReverb(this);
            case 14:
                return new StudioDelay(this);
            case 15:
                return new TwoDelay(this);
            case 16:
                return new ModDelay(this);
            case 17:
                return new MonoDelay(this);
            case 18:
                return new PongDelay(this);
            case 19:
                return new TapeDelay(this);
            case 20:
                return new ReverseDelay(this);
            case 21:
                return new Chorus(this);
            case 22:
                return new Flanger(this);
            case 23:
                return new Phaser(this);
            case 24:
                return new Tremolo(this);
            case 25:
                return new Vibrato(this);
            case 26:
                return new Rotary(this);
            case 27:
                return new PitchShift(this);
            case 28:
                return new Detune(this);
            default:
                return new EmptySlot(slotIndex);
        }
    }

    @Override
    public final EffectDescriptor[] getDescriptors() {
        // The bounds 0 and 28 are the first and last indices getEffectAt maps to a real effect.
        return buildDescriptorRange(0, 28);
    }
}
