package lorviDex.layout5;

public final class NamedLayout extends Layout {

  /**
   * Creates a layout without a manager.
   * 
   * @param id identifier
   * @param name layout name
   */
  protected NamedLayout(String id, String name) {
    // The manager field stays null for layouts created here.
    super(null, id, name);
  }

}
