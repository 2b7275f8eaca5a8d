package lorviDex.paramtext;

/**
 * Where a set of label texts is kept: the table they are read from and which variant of it.
 */
public interface LabelSource {
    int baseId();

    int variant();
}
