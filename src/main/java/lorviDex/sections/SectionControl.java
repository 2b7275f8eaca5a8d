package lorviDex.sections;

import lorviDex.band.BandGraph;
import lorviDex.band.Bone;
import lorviDex.band.Template;
import lorviDex.control.BandShape;
import lorviDex.menu.ModelNode;

/**
 * The control of a filter section: it answers for the curve elements its template gives it, in
 * that order, and has the strip's curve view redrawn when they change.
 */
public class SectionControl extends BandShape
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
}
