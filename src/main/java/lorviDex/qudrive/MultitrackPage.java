/*
 * A Qu-Drive player page with id 205 that binds the track at index 2 of console.tracks.
 */
package lorviDex.qudrive;

import lorviDex.state.GameState;

public final class MultitrackPage extends QuDrivePlayerPage
{
  public MultitrackPage(GameState console)
  {
    super(console, 205);
  }

  @Override
  protected final int getDriveIndex()
  {
    return 2;
  }
}
