package lorviDex.channels3;

public class Element
{
  public final int id;
  /** The same as id, under the name some callers use. */
  public final int type;
  public String name, shortName;
  public int width, start;
  
  
  public Element(String name, String shortName, int selid)
  {
    id = selid;
    type = selid;
    this.shortName = shortName;
    this.name = name;
  }
  
  
  /**
   * Copies id, names, start and width only.
   */
  public Element(Channel other)
  {
    id = other.id;
    type = other.id;
    shortName = other.shortName;
    name = other.name;
    start = other.start;
    width = other.width;
  }
  
  
  /**
   * A start of 0 or more covers start up to start + width, end excluded. Example: start -2 and
   * width 3 cover -5 to -2, both ends included.
   */
  public final boolean covers(int busStart)
  {
    int thisEnd = this.width;
    
    // A negative start covers the range downwards from it
    if(this.start < 0)
    {
      if(busStart <= this.start && busStart >= this.start - thisEnd) return true;
    }
    else
    {
      if(busStart >= this.start && busStart < this.start + thisEnd) return true;
    }
    
    return false;
  }
}
