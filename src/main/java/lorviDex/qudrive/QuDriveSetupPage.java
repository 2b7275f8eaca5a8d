/*
 * Builds the Qu-Drive setup tab, which shows the USB drive status and folder choice and offers a
 * format action. onShow casts console.tracks[0] to UsbDrive, stores it in device, builds the view
 * once, and binds the status label and folder selector to the drive's status and folder. The
 * Format button's owner is this page, so its presses reach onClick, which asks for confirmation
 * before calling device.format(). Unlike the player pages, onHide leaves the view in place, so the
 * same view is reused and rebound on each show.
 */
package lorviDex.qudrive;

import lorviDex.state.GameState;
import lorviDex.buttons.PushButton;
import lorviDex.dialog.ConfirmDialog;
import lorviDex.format.NamedValue;
import lorviDex.xx.LabelWidget;
import lorviDex.layout.Container;
import lorviDex.layout.Frame;
import lorviDex.layout.GridContainer;
import lorviDex.layout.LabeledRow;
import lorviDex.layout.LinearContainer;
import lorviDex.notify.ToastHelper;
import lorviDex.pages.PageController;
import lorviDex.popup.PopupWidget;
import lorviDex.screen.ScreenManager;
import lorviDex.selector.SimpleSelector;
import lorviDex.ui.Dimens;
import lorviDex.ui.ClickListener;
import lorviDex.usb.UsbDrive;
import lorviDex.views.TabbedView;

public final class QuDriveSetupPage extends PageController implements ClickListener
{
  private QuDriveSetupView view;
  private UsbDrive device;

  public QuDriveSetupPage(GameState console)
  {
    super(console, 208);
  }

  @Override
  public final void onShow()
  {
    screen.setTitle("Utility");
    screen.setSubtitle("Qu-Drive");

    // The cast requires the first track to be a UsbDrive. device is reassigned on every show, so
    // the format handler acts on the drive from the most recent show.
    this.device = (UsbDrive)console.tracks[0];

    if(view == null)
      view = new QuDriveSetupView(screen, this);
    QuDriveSetupView view = this.view;
    UsbDrive dev = device;

    view.driveLabel.bind(new NamedValue(dev.status,
      new String[] {"No device", "Bad device", "Ok", "In use"}));
    view.folderGroup.bind(dev.folder,
      new String[] {"Playback", "Recording"});
    
    screen.setView(this.view);
  }

  @Override
  public final void onHide()
  {

  }

  @Override
  public final void onClick(int part)
  {
    // Only part 0, the Format button, is handled.
    if(part == 0)
    {
      ConfirmDialog dlg = new ConfirmDialog(screen);
      dlg.setTitle("Format?");
      dlg.setMessage("This will delete all files on the usb device!\nContinue?");
      dlg.setPositiveButton("Yes", choice ->
      {
        // Status is read when "Yes" is pressed, not when the dialog opens. Format runs for any
        // status other than 0, 3 or 4; otherwise a toast is shown.
        int state = device.status.getValue();
        if(state != 0 && state != 3 && state != 4)
          device.format();
        else
          ToastHelper.show(screen, "Usb drive in use or not found", 0);
      });
      dlg.setNegativeButton("No", null);
      dlg.show();
    }
  }
}

final class QuDriveSetupView extends TabbedView
{
  private final LabelWidget usbLabel;
  final LabelWidget driveLabel;
  private final PushButton formatButton;
  private final PopupWidget playbackSelect;
  private final LabelWidget stFolderLabel;
  final SimpleSelector folderGroup;
  private final PopupWidget recordingSelect;

  QuDriveSetupView(ScreenManager screen, QuDriveSetupPage owner)
  {
    super(screen, QuDrivePlayerPage.getTabs());
    
    this.usbLabel = new LabelWidget(context, "USB", 1);
    this.driveLabel = new LabelWidget(context, "", 1);
    this.formatButton = new PushButton(context, "Format", 0);
    this.playbackSelect = new PopupWidget(context);
    this.stFolderLabel = new LabelWidget(context, "St Folder", 1);
    this.folderGroup = new SimpleSelector(context, "Folder");
    this.recordingSelect = new PopupWidget(context);
    
    // Setting owner routes presses of the Format button to the page's onClick.
    formatButton.owner = owner;

    addWidget(playbackSelect);
    addWidget(recordingSelect);
    addWidget(formatButton);
    addWidget(driveLabel);
    addWidget(usbLabel);
    addWidget(folderGroup);
    addWidget(stFolderLabel);
    addWidget(folderGroup);
  }
  
  @Override
  public final void layout(float x, float y, float width, float height)
  {
    // The containers are rebuilt on every layout call. The first row holds the USB label, the
    // playback popup, and a cell with the drive status followed by the Format button. The second
    // row holds the St Folder label, the recording popup and the folder selector.
    Container w = new GridContainer(0, Dimens.SPACING * 2.0F);
    
    Container statusCell = new LinearContainer(Container.START, Dimens.SPACING);
    statusCell.add(driveLabel);
    statusCell.add(formatButton);

    w.add(
        new LabeledRow(usbLabel,
          playbackSelect, statusCell.build()).build());

    w.add(
      new LabeledRow(stFolderLabel,
        recordingSelect, folderGroup).build());

    // The grid is wrapped in a Frame, and the frame receives the bounds.
    new Frame(w.build()).build().setBounds(x, y, width, height);
  }
}
