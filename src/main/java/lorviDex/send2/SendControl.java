/*
 * A send that keeps its pan parameter in levelAutomation2 as well as in the base. getPan answers
 * from that field even after setLinked(false) clears the base pan or setLevelInternal swaps it.
 * Availability follows the enabled flag.
 */
package lorviDex.send2;

import lorviDex.param.Parameter;
import lorviDex.channel6.DataSource;
import lorviDex.util.StringAttribute;

public class SendControl extends SendItem {
	public Parameter<Float> levelAutomation2;
	public boolean enabled = true;

	public SendControl(int index) {super(index);}

	@Override
	public void resetAutomation() {
		// The base reset calls setPan, which dispatches to the override below and already stores a
		// copy in levelAutomation2; the next line copies that copy again.
		super.resetAutomation();
		levelAutomation2 = StringAttribute.copyOf(levelAutomation2);
		// Re-points the base pan only when it is currently linked (non-null).
		if (super.getPan() != null) super.setPan(levelAutomation2);
	}

	@Override
	public final void setPan(Parameter<Float> pan) {
		super.setPan(pan);
		levelAutomation2 = pan;
	}

	/**
	 * Passes a parameter to the base send without keeping it in {@link #levelAutomation2}.
	 * @param level The parameter to switch to.
	 */
	protected final void setLevelInternal(Parameter<Float> level) {
		super.setPan(level);
	}

	@Override
	public final Parameter<Float> getPan() {return levelAutomation2;}
	public void setLinked(boolean linked) {
		if (linked) super.setPan(levelAutomation2);
		else super.setPan(null);
	}

	@Override
	public final boolean isAvailable() {
		return enabled;
	}

	public final void bindSource(DataSource<?> context) {
		// Takes the pan of the main strip of the bus channel, so busIndex must index
		// context.channels.
		setPan(context.channels[busIndex].main.pan);
	}
}
