/*
 * Placeholder node for a slot with no effect chosen: it keeps its position, reports category
 * "Misc" and name "None", and has nothing to reset.
 */
package lorviDex.effects;

public class EmptySlot extends EffectNode {
	
	private final int index;
	
	public EmptySlot (int index) {
		this.index = index;
	}
	
	@Override
	public final int getIndex () { return index; }
	
	@Override
	public final String getCategory () {
		return "Misc";
	}
	
	@Override
	public final void reset () {}
	
	@Override
	public String getName3 () {
		return "None";
	}
}
