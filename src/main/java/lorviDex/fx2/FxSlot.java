/*
 * Concrete rack of an FxBank. It owns 24 parameter factories registered with the data source's
 * control registry, and a synced program index whose changes load the matching effect type through
 * an FxLoader service. It also exposes two integer select parameters as one paired control.
 * getEffectAt maps a program number to a new preset or page, falling back to MiscSection, and
 * getDescriptors lists the programs offered, in display order.
 */
package lorviDex.fx2;

import lorviDex.binding.SyncedValue;
import lorviDex.channel6.DataSource;
import lorviDex.parameter.PairedIntegerParameter;
import lorviDex.parameter.ParameterFactory;
import lorviDex.effects.EffectDescriptor;
import lorviDex.effects.EffectNode;
import lorviDex.fxtype.FxType;
import lorviDex.loader.FxLoader;
import lorviDex.param.Parameter;
import lorviDex.control.ControlRegistry;
import lorviDex.reverb.ChorusPage;
import lorviDex.reverb.ChorusPreset;
import lorviDex.reverb.DelayPreset;
import lorviDex.reverb.DoublerPage;
import lorviDex.reverb.Emt250Preset;
import lorviDex.reverb.FlangerPage;
import lorviDex.reverb.GatedReverbPage;
import lorviDex.reverb.HallPreset;
import lorviDex.reverb.MiscSection;
import lorviDex.reverb.PhaserPage;
import lorviDex.reverb.RoomPreset;
import lorviDex.reverb.SmrClassicPreset;

public final class FxSlot extends FxBlock {
    public Parameter<Integer> selectA;
    public Parameter<Integer> selectB;

    public FxSlot(FxBank bank, int index, DataSource<?> context) {
        super(bank, index, new ParameterFactory[24]);
        ControlRegistry controls = context.controls();
        // When the synced program index changes to i, the callback looks up the FxLoader service.
        // With no loader registered the change is ignored. Otherwise the first type whose id
        // equals i is loaded into this rack, and an id with no match loads nothing.
        programIndex = new SyncedValue<>(0, "fxType/" + index, i -> {
            FxLoader loader;
            if ((loader = context.services.find(FxLoader.class)) == null)
                return;

            for (FxType type : loader.types) {
                if (type.id != i)
                    continue;

                loader.load(type, index);
                break;
            }
        });

        // The listener is attached before the initial programIndex.set below, so it is already in
        // place when that first value is set.
        programIndex.addListener(this);
        for (int i = 0; i < slots.length; i++) {
            // Each factory's control address carries the rack and factory numbers; for example,
            // rack 2, factory 5 gives "26/6/2/5".
            ParameterFactory factory = new ParameterFactory(controls, "26/6/" + index + "/" + i, 0.00f);

            slots[i] = factory;
            controls.add(factory);
        }

        selectA = context.parameters.create(null, 0);
        selectB = context.parameters.create(null, 0);

        // Both select parameters share one paired control at "26/8/" plus the rack index.
        controls.add(new PairedIntegerParameter(controls, "26/8/" + index, selectA, selectB, 0));
        // Every rack starts on program 10, which getEffectAt maps to DelayPreset.
        programIndex.set(10, null);
    }

    @Override
    public EffectNode getEffectAt(int i) {
        // Each call constructs a new node.
        switch (i) {
        case 10: return new DelayPreset(this);
        case 5: return new RoomPreset(this);
        case 3: return new HallPreset(this);
        case 4: return new Emt250Preset(this);

        case 2: return new SmrClassicPreset(this);
        case 14: return new GatedReverbPage(this);
        case 12: return new ChorusPreset(this);
        case 7: return new FlangerPage(this);
        case 8: return new ChorusPage(this);
        case 9: return new DoublerPage(this);
        case 16: return new PhaserPage(this);
        }

        // Every program without its own case, such as 0, 1, 6, 11, 13, 15 or anything above 16,
        // gets a MiscSection.
        return new MiscSection(this);
    }

    @Override
    public EffectDescriptor[] getDescriptors() {
        // Eleven program numbers with DelayPreset's 10 first; each of them has its own case in
        // getEffectAt.
        return buildDescriptors(new int[] {
            10, 4, 3, 2, 5, 9, 8, 7, 16, 12, 14
        });
    }
}
