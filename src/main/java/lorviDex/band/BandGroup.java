/*
 * Manages a set of filter bands. setBands stores the band array and hangs a "bands" list under
 * this node, plus a hidden "selBand" view of whichever band is selected. collectAutomation gathers
 * four parameters from each band. Change notifications, handle positions and block processing are
 * all passed unchanged to a BandDelegate. Width, offset and filter-type queries go to a
 * ParamProvider that the chosen constructor sets. collectAutomation and getBandArray read the
 * bands field directly, so they need it set first.
 */
package lorviDex.band;

import lorviDex.audio.Sink;
import lorviDex.automation.ParameterList;
import lorviDex.itemtree.MenuItem;
import lorviDex.menu.IndexedNode;
import lorviDex.param.Parameter;
import lorviDex.serial.Serialized;
import lorviDex.control.BandShape;
import lorviDex.pipeline.StageBuilder;

import java.util.List;

/**
 * Band controller.
 */
public class BandGroup extends BandShape implements BandController, BandDelegate.Owner {

	/**
	 * Answers the width, offset and filter-type queries; set once by whichever constructor runs.
	 */
	protected ParamProvider owner;
	@Serialized(key = "peq.bands") public FilterNode[] bands;

	/**
	 * Built as a field initializer, so it exists before any constructor body runs; it is handed
	 * this group for both of its arguments.
	 */
	protected final BandDelegate delegate = new BandDelegate(this, this);

	/**
	 * Takes the curve constants from the stage's value spec.
	 */
	public BandGroup(StageBuilder<?> stage) {
		owner = ParamProvider.of(stage.settings);
	}

	/** Takes the curve constants from the mixer's value spec. */
	public BandGroup(lorviDex.channel6.DataSource<?> source) {
		owner = ParamProvider.of(source.routing);
	}

	public BandGroup(ParamProvider owner) {
		this.owner = owner;
	}

	@Override
	public final FilterNode[] getBands() {return bands;}

	/**
	 * Adds the bands to the list in array order, so selection index i reaches bands[i]; the array
	 * itself is stored only after both menu children are added.
	 */
	public final void setBands(FilterNode[] bands) {
		IndexedNode bandList = new IndexedNode();
		MenuItem bandsItem = bandList.asItem();
		bandsItem.key = "bands";
		bandsItem.label = "Band";
		for (FilterNode band : bands) {
			bandList.addChild(band, false);
		}
		addChild(bandList, false);
		// Shares bandList so its index lookup resolves against the same order as the bands.
		SelectedBandHandler selectedBand = new SelectedBandHandler(bandList);
		MenuItem selectedItem = selectedBand.asItem();
		selectedItem.key = "selBand";
		selectedItem.label = "Selected band";
		selectedItem.setHidden();
		addChild(selectedBand, false);
		this.bands = bands;
	}

	@Override
	public final List<Parameter<Float>> collectAutomation() {
		// Four entries per band in the order gain, frequency, Q, active; for example, three bands
		// give twelve entries.
		ParameterList parameterList = new ParameterList();
		for (FilterNode band : bands) {
			parameterList.add(band.getGain());
			parameterList.add(band.getFrequency());
			parameterList.add(band.getQ());
			parameterList.addEnabled(band.getActive());
		}
		return parameterList;
	}

	@Override
	public final void notifyChanged(Object value) {delegate.notifyChanged(value);}

	@Override
	public void onChildChanged(Bone child, int port, Object value) {
		delegate.onChildChanged(child, port, value);
	}

	@Override
	public final float getHandleX(Viewport reader, Bone sender, int index) {
		return delegate.getHandleX(reader, sender, index);
	}

	@Override
	public final float getHandleY(Viewport reader, Bone sender, int index) {
		return delegate.getHandleY(reader, sender, index);
	}

	@Override
	public boolean processBlock(Sink block, float[] bandLevels,
	                            Bone b, int p, boolean incremental) {
		return delegate.processBlock(block, bandLevels, b, p, incremental);
	}

	/**
	 * Unlike the handle and processing calls, these three queries go to owner, not to the
	 * delegate.
	 */
	@Override
	public final float getWidth(int port, Bone sender, int index, float value) {
		return owner.getWidth(port, sender, index, value);
	}

	@Override
	public final float getOffset(int customParam) {return owner.getOffset(customParam);}

	@Override
	public final int getFilterType(Bone gate, int output) { return owner.getFilterType(gate, output);}

	/**
	 * Returns the same array as getBands, as Bone[] through Java array covariance.
	 */
	@Override
	public final Bone[] getBandArray() { return bands;}
}
