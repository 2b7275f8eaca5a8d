/*
 * Adds one extra mute to the mute-all action. At construction it reads the channel setup entry
 * from the device's stored config. When that entry exists, muteAll mutes with the help info of its
 * first value. Otherwise it mutes with an empty HelpInfo.
 */
package lorviDex.qusetup;

import lorviDex.device.MixerDevice;
import lorviDex.help.HelpInfo;
import lorviDex.mixer.Settings;
import lorviDex.playback.Muter;
import lorviDex.state.SettingEntry;

public final class ChannelSetup extends Muter {
    private HelpInfo settings = new HelpInfo();

    public ChannelSetup(MixerDevice bank) {
        super(bank);
        // use the stored setting, if any
        SettingEntry iom = bank.config.get(Settings.Keys.CHANNEL_SETUP);
        if (iom != null) settings = iom.getValues()[0].getHelp();
    }

    @Override
    public final void muteAll() {
        super.muteAll();
        mute(settings);
    }
}
