/*
 * Shows one Qu-Drive track in a tabbed envelope view. Subclasses pick the track by overriding
 * getDriveIndex and set their page id through the second constructor. onShow checks
 * console.tracks, sets the titles, creates the view if needed, binds the chosen track and installs
 * the view. onHide disposes the view and clears it, so every show after a hide builds a fresh
 * view. The tab list from getTabs is shared with the setup page.
 */
package lorviDex.qudrive;

import lorviDex.state.GameState;
import lorviDex.track.Track;
import lorviDex.notify.ToastHelper;
import lorviDex.pages.PageController;
import lorviDex.envelope.EnvelopeView;
import lorviDex.screen.ScreenManager;
import lorviDex.tabs.TabInfo;
import lorviDex.views.TabbedView;

public class QuDrivePlayerPage extends PageController
{
  private QuDrivePlayerView view;

  /**
   * Each call returns a new array. The ids match the pages in this package: 201 is this page, 209
   * RecorderPage, 205 MultitrackPage and 208 QuDriveSetupPage.
   */
  public static TabInfo[] getTabs()
  {
    return new TabInfo[]
    {
      new TabInfo(201, "Stereo Player"),
      new TabInfo(209, "Recorder"),
      new TabInfo(205, "Multitrack"),
      new TabInfo(208, "Setup"),
    };
  }

  protected int getDriveIndex()
  {
    return 0;
  }

  public QuDrivePlayerPage(GameState console)
  {
    super(console, 201);
  }

  public QuDrivePlayerPage(GameState console, int pageId)
  {
    super(console, pageId);
  }

  @Override
  public final void onShow()
  {
    screen.setTitle("Qu-Drive");
    Track[] tracks = console.tracks;
    
    // An empty track array leaves the page at once. Otherwise tracks must hold at least
    // getDriveIndex()+1 entries, for example 3 for MultitrackPage's index 2.
    if(tracks.length == 0)
    {
      ToastHelper.show(screen, "Qu-Drive access disabled", 0);
      screen.goBack();
      return;
    }
    
    Track track = tracks[getDriveIndex()];
    screen.setSubtitle(track.getName());

    // The view is built when the page is shown and released on hide; the track is bound on each show.
    if(view == null)
      view = new QuDrivePlayerView(screen);

    view.player.bindData(track);

    screen.setView(view);
  }
  
  @Override
  public final void onHide()
  {
    if(view == null)
      return;

    view.dispose();
    view = null;
  }
}

final class QuDrivePlayerView extends TabbedView
{
  final EnvelopeView player;
  
  QuDrivePlayerView(ScreenManager screen)
  {
    super(screen, QuDrivePlayerPage.getTabs());
    
    player = new EnvelopeView(context);
    addWidget(player);
  }
  
  @Override
  public final void layout(float x, float y, float width, float height)
  {
    // The envelope view takes the whole area given to the layout.
    player.setBounds(x, y, width, height);
  }
}
