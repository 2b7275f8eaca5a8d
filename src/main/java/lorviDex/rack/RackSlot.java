/*
 * Builds one rack slot, which holds 37 parameter factories registered under per-slot control ids
 * and a program index. The program index forwards program changes to the preset service while
 * online. getEffectAt turns an effect id into a fresh page object, and getDescriptors lists the
 * ids offered, in order. routeLabels supplies the routing choices with their codes, and the
 * constructor ends by setting the program index to 4 after adding this slot as its listener.
 */
package lorviDex.rack;

import lorviDex.choice.ChoiceOption;
import lorviDex.audio.AudioContext;
import lorviDex.control.ControlRegistry;
import lorviDex.dynamics5.AdtDoublerPage;
import lorviDex.dynamics5.ChorusPage;
import lorviDex.dynamics5.DeEsserPage;
import lorviDex.dynamics5.DynEqPage;
import lorviDex.dynamics5.HypabassPage;
import lorviDex.dynamics5.MultiBandDynamics;
import lorviDex.dynamics5.MultiBandDynamics3;
import lorviDex.dynamics5.MultiBandDynamics4;
import lorviDex.dynamics5.ReverbPage;
import lorviDex.dynamics5.SmrEmtDynamics;
import lorviDex.dynamics5.StereoDelay;
import lorviDex.dynamics5.SymphonicChorus;
import lorviDex.effects.EffectNode;
import lorviDex.effects.EffectDescriptor;
import lorviDex.fx2.FxBlock;
import lorviDex.param.Parameter;
import lorviDex.observable.Observables;
import lorviDex.parameter.ParameterFactory;
import lorviDex.presets3.FxPresets;
import lorviDex.presets3.ParamSink;
import lorviDex.reverb.FlangerPage;
import lorviDex.reverb.HallPreset;
import lorviDex.reverb.MiscSection;
import lorviDex.reverb.RoomPreset;
import lorviDex.reverb.SmrClassicPreset;
import lorviDex.values.ValueParameter;

import java.io.IOException;

public final class RackSlot extends FxBlock {
    
    /**
     * Observable routing settings, both starting at 0.
     */
    public Parameter<Integer> routeTarget = Observables.create(0);
    public Parameter<Integer> routeSource = Observables.create(0);
    
    public RackSlot(Rack industryStandard5, int index, AudioContext context, Parameter level) {
        
        // Factory indexes run from 0 to 36; DynEqPage, for example, uses indexes up to 34.
        super(industryStandard5, index, new ParameterFactory[37]);
        this.levelParam = level;
        
        ControlRegistry controlRegistry = context.getControls();
        
        for (int i = 0; i < this.slots.length; i++) {
            // Each control id joins a fixed prefix, the slot index and the factory index, so slot
            // 2 factory 5 gets 5897/2/5 and ids differ across slots.
            ParameterFactory factory = new ParameterFactory(controlRegistry, "5897/" + index + "/" + i, 0f);
            this.slots[i] = factory;
            controlRegistry.register(factory);
        }
        
        // Offline, the callback sets the value on the parameter itself. Online, it sends the slot
        // index and value to the FxPresets ParamSink. It returns without doing anything if no sink
        // is found, and it prints an IOException instead of rethrowing it.
        this.programIndex = new ValueParameter<Integer>(0, null, integer -> {
            if (context.isOffline()) {
                programIndex.setValue(integer, null);
            } else {
                ParamSink ps;
                
                if ((ps = context.services.find(FxPresets.class, ParamSink.class)) == null) {
                    return;
                }
                
                try {
                    ps.setValue(index, integer);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        });
        // Added before the initial setValue, so any notification from that call reaches this slot.
        this.programIndex.addListener(this);
        this.programIndex.setValue(4, null);
    }
    
    /**
     * Builds a new page on every call. Ids without a case, such as 0, 1, 6 and 10, fall back to
     * MiscSection.
     */
    @Override
    public final EffectNode getEffectAt(int id) {
        switch (id) {
            case 2:
                return new SmrClassicPreset(this);
            case 3:
                return new HallPreset(this);
            case 4:
                return new SmrEmtDynamics(this);
            case 5:
                return new RoomPreset(this);
            case 7:
                return new FlangerPage(this);
            case 8:
                return new ChorusPage(this);
            case 9:
                return new AdtDoublerPage(this);
            case 12:
                return new SymphonicChorus(this);
            case 13:
                return new HypabassPage(this);
            case 14:
                return new ReverbPage(this);
            case 21:
                return new DeEsserPage(this);
            case 28:
                // DynEq meters read buses 7 to 10 through BandIndexer, while the two multi-band
                // pages get the default placement.
                return new DynEqPage(this, new DynEqPage.BandIndexer());
            case 29:
                return new MultiBandDynamics4(this, new MultiBandDynamics.DefaultPlacement());
            case 30:
                return new MultiBandDynamics3(this, new MultiBandDynamics.DefaultPlacement());
            case 35:
                return new StereoDelay<>(this);
            default: 
                return new MiscSection(this);
        }
    }
    
    @Override
    public final EffectDescriptor[] getDescriptors() {
        // Passes 16 ids in this order. Every id except 0 has its own case in getEffectAt, and 0
        // reaches MiscSection through the default branch.
        return buildDescriptors(new int[] {
                4,
                3,
                2,
                5,
                35,
                9,
                8,
                7,
                12,
                14,
                13,
                21,
                28,
                30,
                29,
                0
        });
    }
    
    public static ChoiceOption<String>[] routeChoices() {
        // Delegates to routeLabels, so both give the same four options in a new array each call.
        return routeLabels();
    }

    /** The same as {@link #routeChoices()}. */
    public static ChoiceOption<String>[] routeLabels() {
        // Each label carries a routing code, with No src as 0. A new array is built on each call.
        return new ChoiceOption[] {
                ChoiceOption.of("No src", 0),
                ChoiceOption.of("FX send", 21),
                ChoiceOption.of("Mix->Return", 15),
                ChoiceOption.of("Insert", 5)
        };
    }
}
