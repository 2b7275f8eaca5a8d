package lorviDex.routing;

/**
 * A mixer as its routing pages see it: the routings of its inputs (the sources each input can
 * take) and its output matrices.
 */
public interface Mixer {

    /** The routing of the index: the groups of sources, one column per source. */
    SourceRouting getRouting(int index);

    /** The output matrices, by name and id. Which ones a console has is not known to this build, so none are listed. */
    default Matrix.Entry[] getEntries() {
        return new Matrix.Entry[0];
    }

    /** The matrix of the id; for an id this build does not know, a matrix without links. */
    default Matrix getMatrix(int id) {
        return new Matrix(id);
    }
}
