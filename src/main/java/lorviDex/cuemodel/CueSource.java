package lorviDex.cuemodel;

import lorviDex.lists.ObservableList;
import lorviDex.param.Parameter;

/**
 * A console's list of cues (stored states it can go to), with the values that select a cue and
 * the commands that recall, select or delete one.
 */
public interface CueSource {
    boolean isEnabled();

    boolean isEditable();

    /** This source as the type asked for by its id. */
    <T extends CueSource> T asType(int id);

    String getTypeName();

    String getTypePluralName();

    boolean isCueBased();

    Parameter<Integer> getCueIndexValue();

    Parameter<Integer> getModeValue();

    ObservableList<? extends CueEntry> getCues();

    int getCueCount();

    CueEntry getCue(int index);

    /** Recalls the cue at the index, or the next one where the index is negative. */
    void goToCue(int index, String name);

    void selectCue(int index);

    void deleteCue(int index);

    int getStatus(int index);

    int getLevel(int index);
}
