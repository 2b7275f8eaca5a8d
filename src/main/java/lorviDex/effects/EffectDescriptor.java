package lorviDex.effects;

import lorviDex.choice.ChoiceOption;
import lorviDex.model.Labeled;

public final class EffectDescriptor extends ChoiceOption<String> implements Labeled {
	
	public final String category;
	public String detail;
	/** The effect type; the same as {@link #index}. */
	public final int type;
	/** The effect id the rack's program parameter holds; the same as {@link #index}. */
	public final int id;
	/** The name of the effect; the same as {@link #label}. */
	public final String name;
	
	/**
	 * This constructor leaves detail null.
	 */
	public EffectDescriptor (String label, String category, int index) {
		this.label = label;
		this.category = category;
		this.index = index;
		this.type = index;
		this.id = index;
		this.name = label;
	}
	
	/**
	 * Copies label, category and detail from the node; detail is null unless the node overrides
	 * getDetail.
	 */
	public EffectDescriptor (EffectNode node, int index) {
		this.label = node.getName3();
		this.category = node.getCategory();
		this.detail = node.getDetail();
		this.index = index;
		this.type = index;
		this.id = index;
		this.name = this.label;
	}
	
	@Override
	public final String label () {
		return label;
	}
}
