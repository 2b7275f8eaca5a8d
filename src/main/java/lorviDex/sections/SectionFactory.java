package lorviDex.sections;

import lorviDex.band.Bone;
import lorviDex.band.BoneTree;
import lorviDex.band.FilterNode;
import lorviDex.band.Template;
import lorviDex.control.ControlRegistry;
import lorviDex.menu.ModelNode;
import lorviDex.mixer12.MixerController;
import lorviDex.ha.SlotIds;

/**
 * Builds the side chain filter section of an Allen &amp; Heath dynamics module from the slot ids
 * of its filter: the section's node and its two filters, the low and the high side of the side
 * chain, in that order. Subclasses give the filters their values.
 */
public class SectionFactory {
    /**
     * A side chain filter section: its node and its filters ({@link #getTree()}). The builders name
     * it Section; it is not the control surface's {@link lorviDex.sections.Section}.
     */
    public interface Section extends lorviDex.gp.Clip {
        BoneTree getTree();
    }

    /** The strip builder; {@link #host} is the same object. */
    protected final MixerController controller, host;
    /** The registry the built values go into. */
    protected final ControlRegistry parameters;
    /** The slot ids of the side chain filter. */
    protected final SlotIds slotIds;

    public SectionFactory(MixerController slot, SlotIds id) {
        this.controller = this.host = slot;
        this.parameters = slot.registry;
        this.slotIds = id;
    }

    /** The section with its node and its two filters. */
    public Section build() {
        final SectionControl section = new SectionControl(this.host.graph);
        final ModelNode root = new ModelNode();
        final Template template = new Template();
        template.setRoot(root);
        template.setBones(new Bone[] {new FilterNode(0, section), new FilterNode(1, section)});
        section.applyTemplate(template);
        return section;
    }
}
