package lorviDex.panels;

import lorviDex.bus.Bus;
import lorviDex.control.Control;
import lorviDex.dynamics2.Sidechain;
import lorviDex.itemtree.MenuItem;
import lorviDex.jj.DynProvider;
import lorviDex.menu.TypedKey;
import lorviDex.param.Parameter;

/**
 * The page of one compressor model of an Allen &amp; Heath strip: the on switch, side chain and
 * meters every model shares, and the values the model's page places in its controls. The strip
 * shows the page of the model its compressor's mode picks.
 */
public class DynamicsPanel extends Control {
    /** The meter of the compressor beside its gain reduction. */
    public final Bus bus;
    private final Sidechain sidechain;

    public DynamicsPanel(DynProvider compressor) {
        super(compressor.getPendingChanges());
        this.bus = compressor.getChanges();
        this.sidechain = compressor.childList();
        this.setEnabled(compressor.getEnabled());
    }

    @Override
    public final Sidechain getSidechain() {
        return this.sidechain;
    }

    /** Adds a value the page shows beside its controls, under the key. */
    protected final <T> MenuItem addOption(TypedKey<T> key, Parameter<T> value) {
        return this.put(key, value);
    }

    /** How many columns the page lays its controls out in. */
    public int getColumnCount() {
        return 4;
    }
}
