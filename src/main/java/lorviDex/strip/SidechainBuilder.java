package lorviDex.strip;

import lorviDex.filter.BoneList;
import lorviDex.band.Bone;
import lorviDex.band.FilterNode;
import lorviDex.dynamics2.ControlBase;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.convert.Context;
import lorviDex.control.ChoiceControl;
import lorviDex.routing14.ChannelRouting;

/**
 * Constructs a sidechain source block.
 *
 */
public final class SidechainBuilder extends ControlBase<SourceSelector, ChannelRouting> {
	private final ParamKeys names;

	/**
	 * If true, a control to select the source is added.
	 */
	public boolean sidechainEnabled;

	/**
	 * Constructor.
	 *
	 * @param iSettings The channel settings.
	 * @param names The parameter keys.
	 */
	public SidechainBuilder(ChannelRouting iSettings, ParamKeys names) {
		super(iSettings);
		this.names = names;
	}

	/**
	 * Build the sidechain source block.
	 *
	 */
	public SourceSelector build() {
		// One selector with a single filter node, whose frequency is keyed by names.freqName().
		var first = new SourceSelector(definitions.band, device);

		// Sidechain filter node
		var firstNode = new FilterNode(0, first);
		var freq = factory.create(names.freqName(), definitions.find("scFreq"));
		firstNode.setFrequency( freq);
		timer.register(freq);

		var h = new BoneList();
		h.addAll( new Bone[]{firstNode});
		first.setFilterChain(h);
		
		// Without sidechainEnabled, no source control is set, and no gainName() parameter is
		// created or registered.
		if(sidechainEnabled) {
			// Despite its name, this parameter holds the selected source index.
			var gain = factory.create(names.gainName(), 0, (Context) null);
			timer.register(gain);
			// One entry per source plus one at index 0, matching the layout of
			// SourceSelector.getSourceOptions. Each entry has an empty label and uses its index as
			// the value.
			var options = new Choice[1 + device.mixer.input.width];
			for(int i = 0; i < options.length; i++)
				options[i] = new Choice("", i, i);
			first.setSourceControl( new ChoiceControl(gain,new ChoiceParam("Src", options)));
		}
		
		return first;
	}

	/**
	 * Sidechain parameter key factory.
	 */
	public interface ParamKeys {
		/**
		 * Get the frequency key.
		 *
		 */
		String freqName();

		/**
		 * Get the source selection key.
		 *
		 */
		String gainName();
	}
}
