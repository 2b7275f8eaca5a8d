/*
 * Observable integer starting at 0. Calling setValue(0) switches it to follow the frame, starting
 * from the frame's value.
 */
package lorviDex.control3;

import lorviDex.frames.Frame;
import lorviDex.observable.Observables;

public final class IntegerParameter extends Observables<Integer>
{
  private boolean followFrame;
  private final Frame frame;


  public IntegerParameter(Frame frame)
  {
    super(0);
    this.frame = frame;
  }


  public final void setValue(int value)
  {
    // Zero switches to following the frame's value
    if (value == 0) {
      followFrame = true;
      value = frame.value;
    }

    super.set(value, this);
  }


  @Override
  public final void set(Integer integer, Object source)
  {
    super.set(integer, source);

    // While following, sets from other sources write back to the frame; setValue passes itself as
    // the source, so its values do not.
    if(followFrame && source != this)
    {
      frame.value = integer;
    }
  }
}
