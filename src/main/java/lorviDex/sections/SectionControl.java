package lorviDex.sections;

import lorviDex.band.BandGraph;
import lorviDex.band.BandGroup;
import lorviDex.band.Bone;
import lorviDex.band.BoneTree;
import lorviDex.band.FilterNode;
import lorviDex.band.Template;
import lorviDex.choice.ChoiceOption;
import lorviDex.param.Parameter;
import lorviDex.signal.SignalSource;
import lorviDex.control.BandShape;
import lorviDex.menu.ModelNode;

/**
 * The control of a filter section: it answers for the curve elements its template gives it, in
 * that order, and has the strip's curve view redrawn when they change.
 */
public class SectionControl extends BandShape implements SectionFactory.Section
{
	protected final BandGraph graph;
	private Bone[] bones = new Bone[0];
	private ModelNode root;

	public SectionControl(BandGraph graph)
	{
		this.graph = graph;
	}

	/** Takes the section's node and curve elements from the template. */
	public void applyTemplate(Template template)
	{
		root = template.getRoot();
		bones = template.getBones();
	}

	public final ModelNode getRoot()
	{
		return root;
	}

	@Override
	public Bone[] getBandArray()
	{
		return bones;
	}

	@Override
	public void notifyChanged(Object source)
	{
		super.notifyChanged(source);
		if (graph != null)
			graph.onSectionChanged(this, source);
	}

	/** The section's node and its filters, in order. */
	@Override
	public final BoneTree getTree()
	{
		final java.util.List<FilterNode> filters = new java.util.ArrayList<>();
		for (Bone bone : bones)
			if (bone instanceof FilterNode)
				filters.add((FilterNode) bone);
		return new BoneTree(root, filters.toArray(new FilterNode[0]));
	}

	// A side chain section: its filters are the section's filters; which source and tap it takes its
	// signal from is not a value of the section.

	@Override
	public Parameter<Integer> getSource()
	{
		return null;
	}

	@Override
	public Parameter<Integer> getTap()
	{
		return null;
	}

	@SuppressWarnings("unchecked")
	@Override
	public ChoiceOption<SignalSource>[] getBindings()
	{
		return new ChoiceOption[0];
	}

	@Override
	public BandGroup getFilters()
	{
		final BandGroup group = new BandGroup(this);
		group.setBands(getTree().children());
		return group;
	}
}
