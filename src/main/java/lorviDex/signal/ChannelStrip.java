package lorviDex.signal;

import lorviDex.bus.BalanceControl;
import lorviDex.bus.SourceEditor;
import lorviDex.channel6.DataSource;
import lorviDex.modules.ChannelGroupPanel;
import lorviDex.screen.ScreenManager;
import lorviDex.tubestage.TubeStagePresenter;
import lorviDex.element.Element;
import lorviDex.mixer10.OverviewPage;

/**
 * Channel strip with a source editor and a balance control
 */
public final class ChannelStrip extends ChannelGroupPanel implements TubeStagePresenter.TubeStageCallback {

	private final SourceEditor fader;
	private final BalanceControl balance;

    public ChannelStrip(ScreenManager context) {
        super(context);
        
        // Both added controls are created after the base constructor and registered in the order
        // fader, then balance.
        this.fader = SourceEditor.create(this.context);
        this.balance = new BalanceControl(this.context);
        
        addChild(fader);
        addChild(balance);
    }

	@Override
	public final Element[] createGroups() {
		// Group order is fader, balance, then the base input list and routing selector.
		return new Element[] { fader, balance, inputList, routingSelector };
	}

	/**
	 * Overview info is ignored; this strip shows nothing from it.
	 */
	@Override
	public final void bindInfo(OverviewPage info) {
	}

    @Override
    public final void bind(lorviDex.strips.ChannelStrip model, DataSource<?> channel) {
        // The base binding runs first. The fader then takes the model and channel, while balance
        // takes only the model.
        super.bind(model, channel);
        
        this.fader.bind(model, channel);
        this.balance.bind(model);
    }
    
    @Override
    public final void onUpdate() {
        // Until a width has been assigned nothing is laid out again; after that every update lays
        // the children out again.
        if(width == 0.0F) {
        	return;
        }
        layoutChildren();
    }
}
