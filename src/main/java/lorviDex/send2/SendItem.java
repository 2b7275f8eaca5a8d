package lorviDex.send2;

import lorviDex.dynamics2.ParamIds;
import lorviDex.ui.Frame;
import lorviDex.itemtree.MenuItem;
import lorviDex.menu.ModelLeaf;
import lorviDex.menu.ModelNode;
import lorviDex.strips.ChannelFlags;
import lorviDex.param.Parameter;
import lorviDex.serial.Serialized;
import lorviDex.channel6.DataSource;
import lorviDex.util.StringAttribute;

/**
 * A send of a {@link ChannelStrip} to the bus at {@link #busIndex}, with level, on, pan and tap parameters.
 */
public class SendItem extends ModelNode implements ChannelFlags {

	/** The scale of a send level; not known to this build, so a value made with it is a plain number (null). */
	public static final lorviDex.convert.Context LEVEL = null;

	public final int busIndex;
	@Serialized(key = "lvl") public Parameter<Float> levelAutomation;
	@Serialized(key = "on") public Parameter<Boolean> onAutomation;
	@Serialized(key = "pan") public Parameter<Float> panAutomation;
	@Serialized(key = "tap") public Parameter<Integer> tapAutomation;

	private DataSource<?> context;

	public SendItem(int busIndex) {
		this.busIndex = busIndex;
		// Creates menu items for level, on, tap and pan under the strip parameter ids, and only
		// pan gets category 26. The setters bind the parameters later.
		MenuItem levelParent = asItem();
		MenuItem levelItem = new MenuItem();
		levelItem.key = ParamIds.strip.fader;
		levelItem.label = "Level";
		levelParent.addChild(levelItem);
		MenuItem onParent = asItem();
		MenuItem onItem = new MenuItem();
		onItem.key = ParamIds.strip.on;
		onItem.label = "On";
		onParent.addChild(onItem);
		MenuItem tapParent = asItem();
		MenuItem tapItem = new MenuItem();
		tapItem.key = ParamIds.strip.tap;
		tapItem.label = "Tap";
		tapParent.addChild(tapItem);
		MenuItem panParent = asItem();
		MenuItem panItem = new MenuItem();
		panItem.key = ParamIds.strip.pan;
		panItem.label = "Pan";
		panItem.category = 26;
		panParent.addChild(panItem);
	}

	public SendItem(Parameter<Boolean> onParam, Parameter<Float> levelParam, int busIndex) {
		this(busIndex);
		setLevel(levelParam);
		setOn(onParam);
	}

	/**
	 * The context is kept for displayName, which looks up the bus channel name.
	 */
	@Override
	public final void attach(DataSource<?> context, Frame frame) {
		this.context = context;
		super.attach(context, frame);
	}

	public void setLevel(Parameter<Float> level) {
		levelAutomation = level;
		setNamed(ParamIds.strip.fader, level);
	}

	public Parameter<Boolean> getOn() {return onAutomation;}
	public void setOn(Parameter<Boolean> on) {
		onAutomation = on;
		setNamed(ParamIds.strip.on, on);
	}

	public void setPan(Parameter<Float> pan) {
		panAutomation = pan;
		setNamed(ParamIds.strip.pan, pan);
	}

	public final void setTap(Parameter<Integer> tap) {
		tapAutomation = tap;
		setNamed(ParamIds.strip.tap, tap);
	}

	/** The same as {@link #setOn}. */
	public final void bindOn(Parameter<Boolean> on) {setOn(on);}

	/** The same as {@link #setLevel}. */
	public final void bindLevel(Parameter<Float> level) {setLevel(level);}

	/** The same as {@link #setPan}. */
	public final void bindPan(Parameter<Float> pan) {setPan(pan);}

	/** The same as {@link #setTap}. */
	public final void bindTap(Parameter<Integer> tap) {setTap(tap);}

	/** The two levels of a send read on both tap frames of a stereo strip, or null. */
	public lorviDex.tap.LevelPair levelPair;

	public final void setLevelPair(lorviDex.tap.LevelPair levelPair) {
		this.levelPair = levelPair;
	}

	/**
	 * @return The pan parameter of this send.
	 */
	public Parameter<Float> getPan() {return panAutomation;}

	/**@return <c>true<c/> if this send has no level parameter.*/
	public boolean hasNoLevel() {return levelAutomation == null;}

	/**@return <c>true<c/> if this send has no on parameter or it is on.*/
	public boolean isOn() {return onAutomation == null || onAutomation.getValue();}

	@Override
	public final Parameter<Boolean> getFlag() {return getOn();}
	@Override
	public final int getFlagValue() {return 1;}

	/**
	 * @return always <c>false<c/> for a plain send.
	 */
	public boolean isGrouped() {return false;}

	/**
	 * @return always <c>true<c/> for a plain send.
	 */
	public boolean isAvailable() {return true;}

	/**
	 * Replaces each of the four parameters with a copy through the overridable setters, so
	 * subclasses that keep their own reference, such as SendControl's pan, see the copy as well.
	 */
	public void resetAutomation() {
		setOn(StringAttribute.copyOf(onAutomation));
		setLevel(StringAttribute.copyOf(levelAutomation));
		setPan(StringAttribute.copyOf(panAutomation));
		setTap(StringAttribute.copyOf(tapAutomation));
	}

	public Parameter<Boolean> getFallbackOn() {return null;}

	/**
	 * Leaves of a send are SendLabel, so their names and translated texts come from this send.
	 */
	@Override
	public final ModelLeaf newLeaf(MenuItem item, Parameter<?> param) {
		return new SendLabel(item, param);
	}

	/**
	 * @return The name of the channel this send goes to, or an empty string if it has no bus.
	 */
	@Override
	public final String displayName() {
		// A send with a bus can only be named after attach has set the context.
		return busIndex < 0 ? ""
		  : context.channels[busIndex].config.name.getText();
	}

	/**
	 * Replaces every "[sendName]" placeholder with the bus channel name. For a send without a bus,
	 * the placeholder becomes an empty string.
	 */
	@Override
	public final String translate(String text) {
		return text.replace("[sendName]", displayName());
	}
}
