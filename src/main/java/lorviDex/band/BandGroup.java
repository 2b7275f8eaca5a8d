package lorviDex.band;

import lorviDex.audio.Block;
import lorviDex.automation.ParameterList;
import lorviDex.itemtree.MenuItem;
import lorviDex.menu.IndexedNode;
import lorviDex.param.Parameter;
import lorviDex.serial.Serialized;
import lorviDex.shape.BandShape;
import lorviDex.pipeline.StageBuilder;

import java.util.List;

/**
 * Band controller.
 */
public class BandGroup extends BandShape implements BandController, BandDelegate.Owner {

	/**
	 * Parent controller; value mapping and band level queries are forwarded to it unchanged.
	 */
	protected BandController owner;
	@Serialized(key = "peq.bands") public FilterNode[] bands;

	/**
	 * Handles change notifications, value reads and block processing for this group, which acts as
	 * both its controller and its owner.
	 */
	protected final BandDelegate delegate = new BandDelegate(this, this);

	/**
	 * Takes the controller from the stage's node registry.
	 */
	public BandGroup(StageBuilder<?> stage) {
		owner = stage.node.registry.control;
	}

	public BandGroup(BandController owner) {
		this.owner = owner;
	}

	@Override
	public final FilterNode[] getBands() {return bands;}

	/**
	 * Adds a "bands" list holding every band, then a hidden "selBand" handler that reads that
	 * list. Each call adds both children again.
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
		SelectedBandHandler selectedBand = new SelectedBandHandler(bandList);
		MenuItem selectedItem = selectedBand.asItem();
		selectedItem.key = "selBand";
		selectedItem.label = "Selected band";
		selectedItem.setHidden();
		addChild(selectedBand, false);
		this.bands = bands;
	}

	/**
	 * Four entries per band, in the order gain, frequency, Q, then the active switch; three bands
	 * give twelve entries.
	 */
	@Override
	public final List<Parameter<Float>> collectAutomation() {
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
	public final float readValue(ValueReader reader, Bone sender, int index) {
		return delegate.readValue(reader, sender, index);
	}

	@Override
	public final float readFloat(ValueReader reader, Bone sender, int index) {
		return delegate.readFloat(reader, sender, index);
	}

	@Override
	public boolean processBlock(Block block, float[] bandLevels,
	                            Bone b, int p, boolean incremental) {
		return delegate.processBlock(block, bandLevels, b, p, incremental);
	}

	@Override
	public final float mapValue(int port, Bone sender, int index, float value) {
		return owner.mapValue(port, sender, index, value);
	}

	@Override
	public final float getBandLevel(int customParam) {return owner.getBandLevel(customParam);}

	@Override
	public final int indexOfBand(Bone gate, int output) { return owner.indexOfBand(gate, output);}

	/**
	 * The same array as getBands, typed as Bone.
	 */
	@Override
	public final Bone[] getBandArray() { return bands;}
}
