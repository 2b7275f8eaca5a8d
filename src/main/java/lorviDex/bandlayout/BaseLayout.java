package lorviDex.bandlayout;

import lorviDex.band.BandSource;
import lorviDex.channel6.DataSource;
import lorviDex.effects.EffectNode;
import lorviDex.element.Element;
import lorviDex.knob.KnobWidget;
import lorviDex.layout.LayoutView;
import lorviDex.param.Parameter;
import lorviDex.port.PortList;
import lorviDex.screen.ScreenManager;
import lorviDex.slots.SlotView;

/**
 * The layout of a multiband effect page: knobs for the threshold, gain and crossover of the band
 * being edited (the base ports), followed by the controls the subclass adds. The subclass binds
 * the effect in {@link #bindState} and hands its bands to {@link #bindBands}.
 */
public abstract class BaseLayout extends LayoutView {
    protected final ScreenManager context;
    /** Threshold, gain and crossover of the band being edited. */
    protected final KnobWidget inputPort;
    protected final KnobWidget auxPort;
    protected final KnobWidget mixPort;
    protected final BandBinder binder = new BandBinder();
    private BandSource[] bands = new BandSource[0];
    private int selected;

    protected BaseLayout(final ScreenManager context) {
        super(context);
        this.context = context;
        this.inputPort = new KnobWidget(context);
        this.auxPort = new KnobWidget(context);
        this.mixPort = new KnobWidget(context);
        this.addComponent(this.inputPort);
        this.addComponent(this.auxPort);
        this.addComponent(this.mixPort);
    }

    /** Adds a control to the layout. */
    protected final void addComponent(final Element component) {
        this.addControl(component);
    }

    public abstract void bindState(EffectNode effect, SlotView slot, int mode, DataSource source);

    /** Takes the bands of the bound effect and shows the first one (or the one edited before, while it exists). */
    protected void bindBands(final BandSource[] bands) {
        this.bands = bands == null ? new BandSource[0] : bands;
        if (this.selected >= this.bands.length) {
            this.selected = 0;
        }
        this.refresh();
    }

    /** Shows the band of the given index. */
    public final void selectBand(final int index) {
        if (index < 0 || index >= this.bands.length) {
            return;
        }
        this.selected = index;
        this.refresh();
    }

    public final int getSelectedBand() {
        return this.selected;
    }

    /** Shows the values of the band being edited again. */
    public void refresh() {
        if (this.selected < this.bands.length) {
            this.applyState(this.bands[this.selected]);
        }
    }

    /** Binds the base knobs to the threshold, gain and crossover of a band. */
    public void applyState(final BandSource band) {
        this.inputPort.reset();
        this.inputPort.setValue(band.getThreshold());
        this.auxPort.reset();
        this.auxPort.setValue(band.getGain());
        this.mixPort.reset();
        this.mixPort.setValue(band.getCrossover());
    }

    public void addInputPorts(final PortList ports) {
    }

    public void addOutputPorts(final PortList ports) {
        ports.add(this.inputPort);
        ports.add(this.auxPort);
        ports.add(this.mixPort);
    }

    /** The bands of the bound effect with the value that limits them and the mixer they belong to. */
    public static final class BandBinder {
        private BandSource[] bands = new BandSource[0];
        private Parameter<Integer> limit;
        private DataSource<?> source;

        public void bind(final BandSource[] bands, final Parameter<Integer> limit, final DataSource<?> source) {
            this.bands = bands == null ? new BandSource[0] : bands;
            this.limit = limit;
            this.source = source;
        }

        public BandSource[] getBands() {
            return this.bands;
        }

        public Parameter<Integer> getLimit() {
            return this.limit;
        }

        public DataSource<?> getSource() {
            return this.source;
        }
    }
}
