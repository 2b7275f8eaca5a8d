/*
 * Holds the parameters of one channel's compressor for all of its modes, and swaps the strip's
 * page to the panel for the chosen mode. The constructor builds each parameter from a slot id in
 * settings, binds it under a key and registers it; the parallel-path node and the sidechain
 * section become child nodes. The mode parameter draws its choice list from getConverter, and its
 * listener passes each new value to selectMode. Panels are handed this object and reach the
 * parameters through the getters. The ssl parameters, and with them the Bus choice, exist only
 * when settings give a nonzero id at index 21.
 */
package lorviDex.dynamics3;

import lorviDex.util.ArrayBuilder;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.convert.Context;
import lorviDex.params.ParameterFactory;
import lorviDex.bus.Bus;
import lorviDex.cr.ChangeBus;
import lorviDex.binding.Routing;
import lorviDex.strips.ChannelStrip;
import lorviDex.conversion.Convertible;
import lorviDex.dynamics2.ParamIds;
import lorviDex.dynamics2.Sidechain;
import lorviDex.mixer12.MixerController;
import lorviDex.optotronik.OptoTronikChannelSettings;
import lorviDex.optotronik.OptoTronikEmphasisSettings;
import lorviDex.en.DynamicsParams;
import lorviDex.en.ThresholdTrimParam;
import lorviDex.gl.EnumParameter;
import lorviDex.gp.SidechainSection;
import lorviDex.ha.SlotTableIds;
import lorviDex.jj.DuckerPanel;
import lorviDex.jj.DynProvider;
import lorviDex.jj.Mesh;
import lorviDex.jj.MightyPanel;
import lorviDex.jj.OptoPanel;
import lorviDex.jj.PeakLimiterPanel;
import lorviDex.jj.StandardCompressorPanel;
import lorviDex.menu.ModelNode;
import lorviDex.control.ControlRegistry;

public final class DynamicsCompressor extends ModelNode
    implements ParameterListener, Convertible, DynProvider
{

  /**
   * The strip whose page selectMode replaces on every mode change.
   */
  private final ChannelStrip dispatcher;
  public final SlotTableIds settings;

  private final Bus changes;
  /**
   * From construction on, this tracks the enabled switch, with 0f passed in. getPendingChanges
   * hands it out.
   */
  private final ChangeBus pendingChanges;
  public final SidechainSection sidechain;
  private final Parameter<Boolean> enabled;
  private final Parameter<Float> threshold;
  private final Parameter<Float> attack;
  private final Parameter<Float> release;
  public final Parameter<Float> gain;
  private final Parameter<Float> ratio;
  private final Parameter<Boolean> knee;

  /**
   * A child node keyed "parallel". It holds the parallel path's on switch and its main and
   * alternate levels, bound here rather than on this node.
   */
  private final ModelNode sidechainParams;
  private final Parameter<Float> duckHold;
  private final Parameter<Float> duckRange;

  private final Parameter<Integer> lookaheadRatio;
  private final Parameter<Boolean> limiterMode;
  private final Parameter<Float> limiterAttack;
  private final Parameter<Float> limiterRelease;
  private final Parameter<Float> limiterInput;
  private final Parameter<Float> limiterOutput;

  private final Parameter<Integer> attackSelect;
  private final Parameter<Integer> recoverySelect;

  private final Parameter<Boolean> transientOn;
  private final Parameter<Boolean> burnOn;

  private final Parameter<Boolean> miPeak;
  private final Parameter<Float> miThreshold;
  private final Parameter<Float> miRelease;

  public final Parameter<Boolean> optoLimit;
  public final Parameter<Float> optoEmphasis;
  public final Parameter<Float> optoPeakReduction;
  public final Parameter<Float> optoGain;

  /**
   * These four fields stay null unless settings.getSettingsIdAt(21) is nonzero. getConverter
   * checks sslThreshold for null to decide whether to offer Bus.
   */
  public Parameter<Float> sslAttack;
  public Parameter<Float> sslRelease;
  public Parameter<Float> sslThreshold;
  public Parameter<Float> sslRatio;

  /**
   * The selector whose value selectMode switches on. Its listener is this object.
   */
  public Parameter<Integer> mode;
  private final DynamicsParams params;

  public DynamicsCompressor(MixerController io, ChannelStrip dispatcher, SlotTableIds settings)
  {
    this.dispatcher = dispatcher;
    this.settings = settings;
    pendingChanges = new ChangeBus();
    changes = new Bus();

    ControlRegistry registry = io.registry;
    ParameterFactory factory = io.services.factory;
    params = io.params;

    enabled = factory.create(settings.getPrefix() + '/' + settings.getUndoId(), false);
    bind("on", enabled);
    registry.register(enabled);
    // Of all the parameters, only enabled is tracked in pendingChanges.
    pendingChanges.track(enabled, 0f);
    // Where the other EnumParameters take a lambda or method reference for their choices, the mode
    // parameter takes this, so its choices come from getConverter.
    mode = new EnumParameter(
        io.services.getHost(), settings.getPrefix() + '/' + settings.getCopyId(), 0, this);
    setSelectorParameter(mode);
    registry.register(mode);

    attack = factory.create(settings.getPrefix() + '/' + settings.getCutId(), 0.2f, params.compAttack);
    bind("cAttack", attack);
    registry.register(attack);
    release = factory.create(settings.getPrefix() + '/' + settings.getPasteId(), 0.2f, params.compRelease);
    bind("cRelease", release);
    registry.register(release);
    gain = factory.create(settings.getPrefix() + '/' + settings.getReplaceId(), 0f, params.compGain);
    bind("cGain", gain);
    registry.register(gain);
    threshold = factory.create(settings.getPrefix() + '/' + settings.getThresholdId(), 31487f, params.compThreshold);
    bind("cThr", threshold);
    registry.register(threshold);
    // Unlike its neighbours, ratio is given no default value here and gets its converter through
    // params::ratioConverter.
    ratio = factory.create(settings.getPrefix() + '/' + settings.getSelectAllId(), params::ratioConverter);
    bind("cRatio", ratio);
    registry.register(ratio);
    knee = factory.create(settings.getPrefix() + '/' + settings.getFindId(), false);
    bind("cKnee", knee);
    registry.register(knee);


    sidechainParams = new ModelNode();
    sidechainParams.asItem().key = "parallel";
    // The raw Parameter variable is reused for all three parallel-path parameters. Each one is
    // bound to sidechainParams before the variable is overwritten.
    Parameter param = factory.create(
        settings.getPrefix() + '/' + settings.getPrintId(), false);
    sidechainParams.bind(ParamIds.ON, param);
    registry.register(param);
    // The main and alternate levels share this one pPathLvl context. Main defaults to 31487f and
    // alternate to 0f.
    Context context = params.lookup("pPathLvl");
    param = factory.create(
        settings.getPrefix() + '/' + settings.getExportId(), 31487f, context);
    sidechainParams.bind(ParamIds.DynamicsParam.ParallelPath.MAIN_LEVEL, param);
    registry.register(param);
    param = factory.create(
        settings.getPrefix() + '/' + settings.getImportId(), 0f, context);
    sidechainParams.bind(ParamIds.DynamicsParam.ParallelPath.ALT_LEVEL, param);
    registry.register(param);

    addChild(sidechainParams, false);

    // The builder's result is cast to SidechainSection, so any other return type throws
    // ClassCastException here, during construction.
    NotchSectionFactory js = new NotchSectionFactory(io, settings.source);
    sidechain = (SidechainSection) js.build();
    sidechain.asItem().key = "sidechain";
    addChild(sidechain, false);

    // The attack and recovery selectors both take their choices from Mesh.timeChoices() and start
    // at 0. They are reached only through getAttackSelect and getRecoverySelect.
    attackSelect = new EnumParameter(io.registry,
        settings.getPrefix() + '/' + settings.getSettingsIdAt(0), 0, () -> {
      return new ChoiceParam("Attack", Mesh.timeChoices());
    });
    registry.register(attackSelect);
    recoverySelect =
        new EnumParameter(io.registry, settings.getPrefix() + '/' + settings.getSettingsIdAt(1), 0, () -> {
      return new ChoiceParam("Recovery", Mesh.timeChoices());
    });
    registry.register(recoverySelect);

    // From here to the opto gain, each parameter takes the next settings index in order, 2 through
    // 18. Each id is the prefix, a slash and the id at that index.
    burnOn = factory.create(settings.getPrefix() + '/' + settings.getSettingsIdAt(2), false);
    bind("oBurn", burnOn);
    registry.register(burnOn);
    transientOn = factory.create(settings.getPrefix() + '/' + settings.getSettingsIdAt(3), false);
    bind("oTransient", transientOn);
    registry.register(transientOn);

    duckRange =
        factory.create(settings.getPrefix() + '/' + settings.getSettingsIdAt(4), 0f, params.range);
    bind("dRange", duckRange);
    registry.register(duckRange);

    duckHold = factory.create(
        settings.getPrefix() + '/' + settings.getSettingsIdAt(5), 0f, params.lookup("duckHld")
    );
    bind("dHold", duckHold);
    registry.register(duckHold);

    // An EnumParameter, so it stores an Integer index. Its choices come from
    // Mesh::limiterRatioConverter.
    lookaheadRatio = new EnumParameter(io.registry,
        settings.getPrefix() + '/' + settings.getSettingsIdAt(6), 0, Mesh::limiterRatioConverter);
    bind("lRatio", lookaheadRatio);
    registry.register(lookaheadRatio);

    limiterAttack = factory.create(
        settings.getPrefix() + '/' + settings.getSettingsIdAt(7), 0f, params.lookaheadParam
    );
    bind("lAttack", limiterAttack);
    registry.register(limiterAttack);
    limiterRelease = factory.create(
        settings.getPrefix() + '/' + settings.getSettingsIdAt(8), 0f, params.kneeParam
    );
    bind("lRelease", limiterRelease);
    registry.register(limiterRelease);
    limiterMode = factory.create(
        settings.getPrefix() + '/' + settings.getSettingsIdAt(9), false
    );
    bind("lMode", limiterMode);
    registry.register(limiterMode);
    limiterInput = factory.create(
        settings.getPrefix() + '/' + settings.getSettingsIdAt(10), 0f, params.inputTrim
    );
    bind("lInput", limiterInput);
    registry.register(limiterInput);
    limiterOutput = factory.create(
        settings.getPrefix() + '/' + settings.getSettingsIdAt(11), 0f, params.sidechainGain
    );
    bind("lOutput", limiterOutput);
    registry.register(limiterOutput);

    miPeak = factory.create(settings.getPrefix() + '/' + settings.getSettingsIdAt(12), false);
    bind("miPeak", miPeak);
    registry.register(miPeak);
    miThreshold = factory.create(
        settings.getPrefix() + '/' + settings.getSettingsIdAt(13), 0f, params.makeupParam
    );
    bind("miThr", miThreshold);
    registry.register(miThreshold);
    miRelease = factory.create(
        settings.getPrefix() + '/' + settings.getSettingsIdAt(14), 0f, params.attackParam
    );
    bind("miRelease", miRelease);
    registry.register(miRelease);

    optoLimit = factory.create(settings.getPrefix() + '/' + settings.getSettingsIdAt(15), false);
    bind("optoTronikLimit", optoLimit);
    registry.register(optoLimit);
    optoEmphasis =
        factory.create(
            settings.getPrefix() + '/' + settings.getSettingsIdAt(16), 0f, params.emphasisParam
        );
    bind("optoTronikEmphasis", optoEmphasis);
    registry.register(optoEmphasis);
    optoPeakReduction = factory.create(
        settings.getPrefix() + '/' + settings.getSettingsIdAt(17), 0f, params.peakReductionParam
    );
    bind("optoTronikPeakReduction", optoPeakReduction);
    registry.register(optoPeakReduction);
    optoGain =
        factory.create(settings.getPrefix() + '/' + settings.getSettingsIdAt(18), 0f, params.optoGain);
    bind("optoTronikGain", optoGain);
    registry.register(optoGain);

    // A zero id at index 21 skips all four ssl parameters and leaves them null. sslThreshold uses
    // index 20, yet it is made only under this same test.
    if(settings.getSettingsIdAt(21) != 0){
      sslAttack = factory.create(settings.getPrefix() + '/' + settings.getSettingsIdAt(21), () -> {
        // For each choice, both numbers equal its position, so the stored values run 0 to 5. The
        // release list runs 0 to 4 and the ratio list 0 to 3.
        return new ChoiceParam("Attack", new Choice[]{
            new Choice("0.1", 0, 0), new Choice("0.3", 1, 1), new Choice("1", 2, 2),
            new Choice("3", 3, 3), new Choice("10", 4, 4), new Choice("30", 5, 5)
        });
      });
      bind("sslAttack", sslAttack);
      registry.register(sslAttack);

      sslRelease = factory.create(settings.getPrefix() + '/' + settings.getSettingsIdAt(22), () -> {
        return new ChoiceParam("Release", new Choice[]{
            new Choice("0.1", 0, 0), new Choice("0.3", 1, 1), new Choice("0.6", 2, 2),
            new Choice("1.2", 3, 3), new Choice("Auto", 4, 4)
        });
      });
      bind("sslRelease", sslRelease);
      registry.register(sslRelease);

      sslRatio = factory.create(settings.getPrefix() + '/' + settings.getSettingsIdAt(23), () -> {
        return new ChoiceParam("Ratio", new Choice[]{
            new Choice("1.5", 0, 0), new Choice("2", 1, 1), new Choice("4", 2, 2),
            new Choice("10", 3, 3)
        });
      });
      bind("sslRatio", sslRatio);
      registry.register(sslRatio);

      // The threshold gets a new ThresholdTrimParam as its converter, rather than a context from
      // params.
      sslThreshold =
          factory.create(settings.getPrefix() + '/' + settings.getSettingsIdAt(20), 0f,
              new ThresholdTrimParam()
          );
      bind("sslThreshold", sslThreshold);
      registry.register(sslThreshold);
    }

    // The listener and the first selectMode call come after every field is assigned, so the first
    // panel built from this finds the parameters set. The opening page then follows mode's
    // starting value.
    mode.addListener((ParameterListener) this);
    selectMode(mode.getValue());
  }

  @Override
  public final Parameter<Integer> getMode()
  {
    return mode;
  }

  @Override
  public final Context getConverter()
  {
    // This sizes the builder: 9 choices, or 10 when the ssl parameters exist and Bus is added.
    int offset = 9;
    if(sslThreshold != null){
      offset += 1;
    }
    ArrayBuilder<Choice> choicesArray = new ArrayBuilder<>(Choice.class,
        offset);
    // The last number of each choice runs 0 to 9 in list order, the same numbers selectMode
    // switches on. For example, Opto carries 2, and case 2 opens OptoPanel.
    choicesArray.add(new Choice("Manual Peak", 0, 0));
    choicesArray.add(new Choice("Manual RMS", 1, 1));
    choicesArray.add(new Choice("Opto", 6, 2));
    choicesArray.add(new Choice("16T", 4, 3));
    choicesArray.add(new Choice("16 VU", 5, 4));
    choicesArray.add(new Choice("Ducker", 7, 5));
    choicesArray.add(new Choice("Peak Limiter", 8, 6));
    choicesArray.add(new Choice("Mighty", 9, 7));
    choicesArray.add(new Choice("Opt Tronik", 10, 8));
    if(sslThreshold != null){
      choicesArray.add(new Choice("Bus", 11, 9));
    }
    // A new ChoiceParam is built on every call from the collected items.
    return new ChoiceParam("Mode", choicesArray.items);
  }

  @Override
  public final Bus getChanges()
  {
    return changes;
  }

  /**
   * Builds a new panel for the given mode value and hands it to the dispatcher. Values 3 and 4
   * share the standard panel but route gain through the gain16 context. Values 0 and 1, and any
   * value without a case, get the standard panel with plain gain. A null value throws
   * NullPointerException when it is unboxed for the switch.
   */
  private void selectMode(Integer value)
  {
    switch(value){
      case 2:
        dispatcher.switchPage(new OptoPanel(this));
        break;
      case 3:
      case 4:
        dispatcher.switchPage(new StandardCompressorPanel(
            this,
            new Routing.RoutingEntry<Float>(gain, params.lookup("gain16"))
        ));
        break;
      case 5:
        dispatcher.switchPage(new DuckerPanel(this));
        break;
      case 6:
        dispatcher.switchPage(new PeakLimiterPanel(this));
        break;
      case 7:
        dispatcher.switchPage(new MightyPanel(this));
        break;
      case 8:
        dispatcher.switchPage(new OptoTronikEmphasisSettings(this));
        break;
      case 9:
        dispatcher.switchPage(new OptoTronikChannelSettings(this));
        break;
      default:
        dispatcher.switchPage(new StandardCompressorPanel(this, gain));
        break;
    }
  }

  @Override
  public final Parameter<Boolean> getEnabled()
  {
    return enabled;
  }

  @Override
  public final Parameter<Float> getThreshold()
  {
    return threshold;
  }

  @Override
  public final Parameter<Float> getAttack()
  {
    return attack;
  }

  @Override
  public final Parameter<Float> getRelease()
  {
    return release;
  }

  @Override
  public final Parameter<Float> getRatio()
  {
    return ratio;
  }

  @Override
  public final Parameter<Boolean> getKnee()
  {
    return knee;
  }

  @Override
  public final ModelNode getSidechainParams()
  {
    return sidechainParams;
  }

  @Override
  public final Bus getPendingChanges()
  {
    return pendingChanges;
  }

  @Override
  public final Sidechain childList()
  {
    return sidechain;
  }

  /**
   * Returns the same attack parameter as getAttack, not a wrapper.
   */
  @Override
  public final Parameter<Float> getAttackAlias()
  {
    return attack;
  }

  @Override
  public final Parameter<Float> getDuckHold()
  {
    return duckHold;
  }

  /**
   * Each call wraps release in a new RoutingEntry with the compRelease context. Callers get
   * separate objects that all sit over the one release parameter.
   */
  @Override
  public final Parameter<Float> getReleaseView()
  {
    return new Routing.RoutingEntry<>(this.release, this.params.compRelease);
  }

  @Override
  public final Parameter<Float> getDuckRange()
  {
    return duckRange;
  }

  @Override
  public final Parameter<Integer> getLookaheadRatio()
  {
    return lookaheadRatio;
  }

  @Override
  public final Parameter<Boolean> getLimiterMode()
  {
    return limiterMode;
  }

  @Override
  public final Parameter<Float> getLimiterAttack()
  {
    return limiterAttack;
  }

  @Override
  public final Parameter<Float> getLimiterRelease()
  {
    return limiterRelease;
  }

  @Override
  public final Parameter<Float> getLimiterInput()
  {
    return limiterInput;
  }

  @Override
  public final Parameter<Float> getLimiterOutput()
  {
    return limiterOutput;
  }

  @Override
  public final Parameter<Integer> getAttackSelect()
  {
    return attackSelect;
  }

  @Override
  public final Parameter<Integer> getRecoverySelect()
  {
    return recoverySelect;
  }

  /**
   * Pairs gain with the makeupGain context in a new RoutingEntry on each call. getGainAlias builds
   * the same pairing.
   */
  @Override
  public final Parameter<Float> getGainView()
  {
    return new Routing.RoutingEntry<>(this.gain, this.params.makeupGain);
  }

  @Override
  public final Parameter<Boolean> getTransientOn()
  {
    return transientOn;
  }

  @Override
  public final Parameter<Boolean> getBurnOn()
  {
    return burnOn;
  }

  @Override
  public final Parameter<Boolean> getMiPeak()
  {
    return miPeak;
  }

  @Override
  public final Parameter<Float> getMiThreshold()
  {
    return miThreshold;
  }

  @Override
  public final Parameter<Float> getMiRelease()
  {
    return miRelease;
  }

  @Override
  public final Parameter<Float> getGainAlias()
  {
    return new Routing.RoutingEntry<>(this.gain, this.params.makeupGain);
  }

  /**
   * Reached through the listener registered on mode. The value must be an Integer, or the cast
   * throws ClassCastException.
   */
  @Override
  public final void dataChanged(Object value, Object param)
  {
    selectMode((Integer) value);
  }

}
