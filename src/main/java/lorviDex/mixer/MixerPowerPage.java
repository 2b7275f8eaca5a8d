/*
 * Builds a settings page with two groups. The PAFL group holds four switches and two parameters,
 * all taken from the ChannelControls service. The Mixer group holds one Shutdown button, and this
 * page is that button's listener. Pressing it opens a confirmation dialog. On "Yes", a control
 * message is built through the session's adapter and sent to the mixer; an IOException from that
 * send is shown as a toast.
 */
package lorviDex.mixer;

import lorviDex.state.GameState;
import lorviDex.quconnect.QuConnectionAdapter;
import lorviDex.dialog.ConfirmDialog;
import lorviDex.message.ControlMessage;
import lorviDex.controls.ChannelControls;
import lorviDex.notify.ToastHelper;
import lorviDex.prefs.SettingsGroup;
import lorviDex.items.ItemGroup;
import lorviDex.prefs.SettingsItem;
import lorviDex.mixer10.ConsoleSetupPage;
import lorviDex.ui.ClickListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MixerPowerPage extends ConsoleSetupPage
  implements ClickListener
{
  public MixerPowerPage(GameState console)
  {
    super(console, 207);
  }

  @Override
  public final List<ItemGroup> getRouteItems()
  {
    List<ItemGroup> pages = new ArrayList<>();
    // The ChannelControls instance is fetched from console.services on every call, so the items
    // built here are bound to whatever that service holds at the time.
    ChannelControls controlstrip = console.services.get(ChannelControls.class);
    SettingsGroup pafl = new SettingsGroup("PAFL");
    pages.add(pafl);
    pafl.add(SettingsItem.create("Additive", controlstrip.oscillatorEnable)
      .describe("Allows multiple PAFL sources to be selected"));
    pafl.add(SettingsItem.create("LR to PAFL", controlstrip.toneEnable)
      .describe("Adds the LR mix to PAFL if no other source is selected"));
    pafl.add(SettingsItem.create("AFL Input", controlstrip.sweepEnable)
      .describe("Listen to input channels post fader"));
    pafl.add(SettingsItem.create("AFL Output", controlstrip.noiseEnable)
      .describe("Listen to output channels post fader"));
    pafl.add(SettingsItem.create(controlstrip.toneLevel));
    pafl.add(SettingsItem.create(controlstrip.toneFrequency));

    SettingsGroup mixer = new SettingsGroup("Mixer");
    pages.add(mixer);
    // Because this page is passed as the listener, a press on this button arrives at onClick
    // below.
    mixer.add(SettingsItem.button("Power", "Shutdown", this));

    return pages;
  }

  @Override
  public final void onClick(int part)
  {
    // Only part 0 is handled; any other part value does nothing.
    if(part == 0)
    {
      ConfirmDialog dlg = new ConfirmDialog(screen, "This will shutdown the mixer!\nContinue?");
      dlg.setTitle("Shutdown mixer");
      dlg.setPositiveButton("Yes", which -> {
        try
        {
          // The send runs inside console.execute with the live session. Only an IOException thrown
          // out of execute is caught, and its message is shown as a toast.
          console.execute(session -> {
            QuConnectionAdapter adapter = session.getAdapter();
            ControlMessage m = adapter.messages.create();
            // prepare runs before command and value are assigned, so the two assignments below
            // override anything prepare set in those fields.
            adapter.prepare(m);
            // shutdown command
            m.command = 84;
            m.value = 8;
            session.send(m.build().toBytes());
          });
        }
        catch(IOException e)
        {
          ToastHelper.show(screen, e.getMessage(), 0);
        }
      });
      // No action is attached to "No".
      dlg.setNegativeButton("No", null);
      dlg.show();
    }
  }
}
