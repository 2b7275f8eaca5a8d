package lorviDex.lines;

import lorviDex.parse.ParsedItemListener;

/**
 * Takes the items of a node line of the console (see {@link LineParser}), numbered from 1.
 */
public interface LineListener extends ParsedItemListener {
}
