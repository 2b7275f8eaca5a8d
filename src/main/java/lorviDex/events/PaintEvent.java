package lorviDex.events;

import lorviDex.item.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * Entries of a player's list as the console sends them: the whole list at once (broadcast), or
 * single entries that replace the ones at their index.
 */
public class PaintEvent {
    public boolean broadcast;
    public List<Item> data = new ArrayList<>();
}
