package lorviDex.band;

/**
 * The curve view of a strip's filters, which the section controls of the strip redraw into.
 */
public interface BandGraph
{
	/** Told when the curve of a section changed, with whoever changed it. */
	void onSectionChanged(BandController section, Object source);
}
