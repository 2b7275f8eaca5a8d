/*
 * Holds a name and an int fixed at construction and returns them through the NamedValue getters.
 */
package lorviDex.control3;

public class NameValue implements NamedValue
{
  public final String name;
  public final int value;


  public NameValue(String name, int value)
  {
    this.name = name;
    this.value = value;
  }


  @Override
  public final int getValue()
  {
    return value;
  }


  @Override
  public final String getName()
  {
    return name;
  }
}
