/*
 * Builds a strip's bus config menu node. The node is an item keyed "busCfg" that holds one switch
 * parameter, bound as "flexiAux", which defaults to true and is registered with the strip's timer.
 */
package lorviDex.channel10;

import lorviDex.channel9.ChannelStrip;
import lorviDex.dynamics2.ControlBase;
import lorviDex.itemtree.MenuItem;
import lorviDex.wrap.ParamWrapper;

/**
 * Creates the bus config node of a strip, holding its flexi aux switch.
 */
public final class BusConfigBuilder extends ControlBase<BusConfig, ChannelStrip> {
  public BusConfigBuilder(ChannelStrip owner) {
    super(owner);
  }

  public BusConfig buildBusConfig() {
    var busConfig = new BusConfig();
    MenuItem item = busConfig.asItem();
    item.key = "busCfg";
    item.category = 2;
    item.label = "Bus config";

    // The item key "busCfg" and the binding name "flexiAux" together give the path
    // "busCfg.flexiAux" that FlexiAuxListener looks up on strips, so renaming either one breaks
    // that lookup.
    var flexiAux = factory.create(owner.paramKeys.key("msg:enPPCSwitchMessage;", "enSecondaryAux"), true);
    timer.register(flexiAux);
    busConfig.bind("flexiAux", new ParamWrapper(flexiAux)).label = "Flexi aux";
    return busConfig;
  }
}
