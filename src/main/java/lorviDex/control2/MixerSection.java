package lorviDex.control2;

import lorviDex.action.ActionRecord;
import lorviDex.context.Context;

import java.util.List;

/**
 * A titled group of action records, also looked up by type.
 */
public interface MixerSection {
    String getTitle();

    /** The id by which the section is found again (see SectionProvider). */
    String getId();

    String label();

    ActionRecord getAction(final String type);

    Context getContext();

    List<ActionRecord> getActions();
}
