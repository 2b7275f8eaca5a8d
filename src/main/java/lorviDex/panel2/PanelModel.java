package lorviDex.panel2;

import lorviDex.channel6.DataSource;

/**
 * What the USB recorder, the player and the meter panel of a console of the
 * {@code routing6.EffectProcessor} family share. Which console values report the port state and
 * the song title is not known to this build, so they keep their start values.
 */
public final class PanelModel extends Host {

    public PanelModel(DataSource<?> source) {
    }
}
