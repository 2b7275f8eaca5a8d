/*
 * Read-only view of a span's position, insets, width, stereo flag, parent, id and name.
 */
package lorviDex.channels3;

public interface Segment
{
  int getStart();
  int getInsetLeft();
  int getInsetRight();
  int getWidth();
  boolean isStereo();
  Segment getParent();
  int getId();
  String getName();
}
