package lorviDex.extension;

/**
 * An optional extension of a mixer model (an expansion card or add-on); a model without one gives
 * null, and the menus that need it are then left out.
 */
public interface Extension {
}
