package lorviDex.bus;

import lorviDex.containers.LayoutBuilder;
import lorviDex.layout.Frame;
import lorviDex.xx.LabelWidget;
import lorviDex.layout.LayoutNode;
import lorviDex.popup.PopupWidget;
import lorviDex.screen.ScreenManager;
import lorviDex.widget.BaseWidget;

public abstract class BusSetupPanel extends BaseWidget {
	private final LabelWidget titleLabel = new LabelWidget(screen, "Bus Setup");
	private final PopupWidget busSelector = new PopupWidget(screen);
	
	public BusSetupPanel(final ScreenManager parent) {
		super(parent);
		addChild(this.busSelector);
		addChild(this.titleLabel);
	}
	
	@Override public final LayoutNode buildLayout() {
		final LayoutBuilder bus = createBusSource();
		// The title and selector are the widgets added as children in the constructor. The source
		// body is built fresh from the subclass builder on each pass.
		return new Frame(this.titleLabel, this.busSelector, bus.build()).build();
	}

	protected abstract LayoutBuilder createBusSource();
}
