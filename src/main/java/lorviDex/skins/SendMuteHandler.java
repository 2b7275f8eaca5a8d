package lorviDex.skins;

import lorviDex.channel6.DataSource;

/**
 * Stand-in: the handling of send mutes of the Soundcraft Ui mixers, whose rules are not in this
 * build; it keeps itself among the mixer's hooks and changes no values.
 */
public final class SendMuteHandler {
    public final DataSource<?> source;

    public SendMuteHandler(final DataSource<?> source) {
        this.source = source;
        source.hooks.add(this);
    }
}
