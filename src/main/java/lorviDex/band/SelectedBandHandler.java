/*
 * Mirrors the parameters of one band in a shared band list. The frame's band parameter gives the
 * index. The children are rebound to that band's children on attach, on refresh and whenever the
 * band parameter changes. attach(model, selection) must run before attach(), detach() or
 * refresh(), because they read selection.
 */
package lorviDex.band;

import lorviDex.ui.Frame;
import lorviDex.menu.IndexedNode;
import lorviDex.menu.Menu;
import lorviDex.menu.RefCountedMenu;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.channel6.DataSource;

/**
 * Exposes the parameters of the band in the {@link #bandList} that is chosen
 * by the band parameter of the attached {@link Frame}.
 */
public final class SelectedBandHandler extends RefCountedMenu implements ParameterListener {

	private Frame selection;
	private final IndexedNode bandList;

	public SelectedBandHandler(IndexedNode bandList) {this.bandList = bandList;}

	@Override
	public final void attach(DataSource<?> model, Frame selection) {
		this.selection = selection;
		Integer value = selection.bandParam.getValue();
		childList();
		super.attach(model, selection);
	}

	@Override
	public final void refresh() {
		childList();
	}

	/**
	 * Registering as listener makes dataChanged run on each band change.
	 */
	@Override
	public final void attach() {selection.bandParam.addListener(this);}

	@Override
	public final void detach() {selection.bandParam.removeListener(this);}

	/**
	 * Clears first so children of the previous band never linger; if the index is invalid, it
	 * still propagates, leaving an empty menu.
	 */
	private void childList() {
		children.clear();
		Menu band = currentBand();
		if (band == null) {propagateSelf(); return;}
		for (Menu child : band.children()) {
			Parameter<?> childParam = child.getValue();
			String name = child.getLocalName();
			bind(name, childParam);
		}
		propagateSelf();
	}

	private Menu currentBand() {
		int index = selection.bandParam.getValue();
		// An index outside the list yields null; for example, index 3 with three bands, or -1.
		return index >= 0 && index < bandList.children().size() ? bandList.getChild(index) : null;
	}

	@Override
	public final void dataChanged(Object orig, Object value) {
		Integer prevBand = (Integer) orig;
		childList();
	}


}
