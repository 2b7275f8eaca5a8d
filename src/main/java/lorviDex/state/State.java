package lorviDex.state;

/**
 * The saved state of an entry of a player's list, as a panel creates and restores it.
 */
public interface State {
}
