/*
 * Read access to a name paired with an int value.
 */
package lorviDex.control3;

public interface NamedValue
{
  String getName();
  int getValue();
}
