package lorviDex.section;

import lorviDex.control2.MixerSection;

/**
 * A group of sections that hold actions (the widgets of a layout, the controls of a surface),
 * searched by the id of a section.
 */
public interface SectionGroup {
    /** The section with the id, or null when the group has none. */
    MixerSection findSection(String sectionId);
}
