package lorviDex.ui;

/**
 * What a panel that opens a slot of a bank hands on to its editor, to be told of the slot it edits
 * (see {@code insert.InsertPanel}); no member of it is called in this build.
 */
public interface SlotCallback {
}
