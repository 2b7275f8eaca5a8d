/*
 * A Qu-Drive player page with id 209 that binds the track at index 1 of console.tracks.
 */
package lorviDex.qudrive;

import lorviDex.state.GameState;

public final class RecorderPage extends QuDrivePlayerPage
{
  public RecorderPage(GameState console)
  {
    super(console, 209);
  }

  @Override
  protected final int getDriveIndex()
  {
    return 1;
  }
}
