/*
 * Builds a channel-strip effect from three modules (gate, EQ and compressor), each given an
 * anonymous BaseChannelStrip built over the shared stateStore. declareParams creates the modules
 * in that order, sets each item's key and adds it with addModule, so the three fields stay null
 * until declareParams has run. The strips differ only in which store slots or buses they expose.
 * In all three, the selected band is fixed at 0, isBandSelected returns false and selectBand does
 * nothing.
 */
package lorviDex.effects3;

import lorviDex.bus.Bus;
import lorviDex.channelstrip.BaseChannelStrip;
import lorviDex.compressor.CompressorModule;
import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;
import lorviDex.eq.EqModule;
import lorviDex.gate.GateModule;
import lorviDex.control.BandControl;
import lorviDex.param.Parameter;
import lorviDex.control.ViewModel;

public final class SoulChannel extends EffectBase {

  public GateModule gate;
  public EqModule eq;
  public CompressorModule compressor;

  public SoulChannel(EffectHost context) {
    super(context);
  }

  @Override
  public void declareParams() {
    // The gate's on switch comes from band entry 6 of getBands() rather than from a numbered store
    // slot, and its state comes from bus 0. Level is null, so this strip exposes no level
    // parameter.
    gate = new GateModule(new BaseChannelStrip(stateStore) {
      @Override
      public Parameter<Boolean> getOn() {
        return getBands()[6].createSwitch(null, 0, 1);
      }

      @Override
      public Parameter<Float> getLevel() {
        return null;
      }

      @Override
      public Bus createState() {
        // The SoulChannel.this qualifier makes this read the enclosing effect's store rather than
        // any member of the strip with the same name.
        return SoulChannel.this.stateStore.getBus(0);
      }

      @Override
      public int getSelectedBand() {
        return 0;
      }

      @Override
      public boolean isBandSelected(int band) {
        return false;
      }

      @Override
      public void selectBand(int band) {}

    }) {
      @Override
      public BandControl createBandControl() {
        // The gate and compressor override createBandControl to return a new ViewModel on each
        // call, while the EQ keeps whatever EqModule provides.
        return new ViewModel();
      }
    };

    gate.asItem().key = "gate";
    addModule(gate, false);

    // The EQ takes its on switch from slot 7 and its trim from slot 20, using the host context's
    // gainSpec. After the strip it is passed false, the context and 8, and its state, level and
    // model parameter all come back null.
    eq = new EqModule(new BaseChannelStrip(stateStore) {

      @Override
      public Parameter<Boolean> getOn() {
        return SoulChannel.this.stateStore.params[7].createSwitch(null, 0, 1);
      }

      @Override
      public Parameter<Float> getTrim() {
        return SoulChannel.this.stateStore.params[20].createFloat(SoulChannel.this.stateStore.context.gainSpec);
      }

      @Override
      public int getSelectedBand() {
        return 0;
      }

      @Override
      public boolean isBandSelected(int band) {
        return false;
      }

      @Override
      public void selectBand(int band) {}

      @Override
      public Parameter<Float> getLevel() {
        return null;
      }

      @Override
      public Parameter<Integer> getModelParam() {
        return null;
      }

      @Override
      public Bus createState() {
        return null;
      }

    }, false, stateStore.context, 8);

    eq.asItem().key = "eq";
    addModule(eq,false);

    // The compressor reads its on switch from slot 21 and its state from bus 2, and is built with
    // 22 after the strip.
    compressor = new CompressorModule(new BaseChannelStrip(stateStore) {
      @Override
      public Parameter<Boolean> getOn() {
        return SoulChannel.this.stateStore.params[21].createSwitch(null, 0, 1);
      }

      @Override
      public Parameter<Float> getLevel() {
        return null;
      }

      @Override
      public Bus createState() {
        return SoulChannel.this.stateStore.getBus(2);
      }

      @Override
      public int getSelectedBand() {
        return 0;
      }

      @Override
      public boolean isBandSelected(int band) {
        return false;
      }

      @Override
      public void selectBand(int band) {}

    }, 22) {
      @Override
      public BandControl createBandControl() {
        return new ViewModel();
      }
    };

    compressor.asItem().key = "comp";
    addModule(compressor,false);

  }

  @Override
  public String getPresetId() {
    return "wing_fx_ch_soul_sm";
  }

  @Override
  public String getDisplayName() {
    return "Soul Channel";
  }

  @Override
  public String getCategory() {
    return "Misc";
  }

}
