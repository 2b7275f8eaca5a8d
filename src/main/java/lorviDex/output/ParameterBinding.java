/*
 * Lazily works out which gain and phantom parameters a linked channel strip should use, based on
 * the strip's link sections. While the value has listeners, it listens to each section's index and
 * type and to the link mode, so it hears any change to them. createValue picks one section by
 * mode, maps that section's type to one of the owner Mixer's port tables, and uses the section's
 * 1-based index into that table.
 */
package lorviDex.output;

import lorviDex.channel6.MicSettings;
import lorviDex.strips.ChannelStrip;
import lorviDex.lazy.LazyValue;
import lorviDex.options.LinkBase;
import lorviDex.param.Parameter;
import lorviDex.channelstrip.LinkSettings;

public final class ParameterBinding extends LazyValue {

    private final Mixer owner;
    private final LinkSettings link;
    private final ChannelStrip envelope;

    @Tag
    private final int mode;

    public ParameterBinding(Mixer owner, ChannelStrip envelope, @Tag int mode) {
        this.mode = mode;
        this.owner = owner;
        // The cast requires envelope.config to be a LinkSettings; any other config type fails
        // here, in the constructor.
        this.link = (LinkSettings) envelope.config;
        this.envelope = envelope;
    }


    @Override
    public final void onFirstListener() {
        // Listeners, including the mode listener, are added only when sections exist.
        // onNoListeners repeats the same check so that the removals mirror the additions.
        final LinkBase[] linked = link.createSections();
        if (linked.length > 0) {
            for (LinkBase p : linked) {
                p.indexParam().addListener(this);
                p.typeParam().addListener(this);
            }
            link.modeParam().addListener(this);
        }
    }

    @Override
    public final void onNoListeners() {
        final LinkBase[] linked = link.createSections();
        if (linked.length > 0) {
            for (LinkBase p : linked) {
                p.indexParam().removeListener(this);
                p.typeParam().removeListener(this);
            }
            link.modeParam().removeListener(this);
        }
    }

    @Override
    public final MicSettings createValue() {
        final LinkBase[] linked = link.createSections();
        if (linked.length == 0) {
            return new MicSettings();
        } else {
            // the second section is used in mode 2, and in mode 0 when the link mode is 1
            final boolean firstParam = mode == 0 && link.modeParam().get() == 1 || mode == 2;
            final LinkBase section = linked[firstParam ? 1 : 0];
            final int type = (Integer) section.typeParam().get();
            final int controlIndex = (Integer) section.indexParam().get();
            final InputSourceModule[] table;
            // Any type other than 1, 3, 4, 5 or 6 gives no table, which leads to an empty
            // MicSettings.
            switch (type) {
                case 1:
                    table = owner.localPorts;
                    break;
                case 3:
                    table = owner.aesAPorts;
                    break;
                case 4:
                    table = owner.aesBPorts;
                    break;
                case 5:
                    table = owner.aesCPorts;
                    break;
                case 6:
                    table = owner.stageConnectPorts;
                    break;
                default:
                    table = null;
                    break;
            }
            // The index is 1-based: 3 selects table[2], and an index of 0 or less gives an empty
            // MicSettings.
            final int slot = controlIndex - 1;

            if (table == null || slot < 0 || slot >= table.length) {
                return new MicSettings();
            }

            final MicSettings item = table[slot];
            // A port with no gain of its own falls back to the strip's preamp gain. Phantom is
            // taken from the port as it is.
            final Parameter g = item.gain == null
                    ? envelope.preamp.gain
                    : item.gain;
            return new MicSettings(
                    g,
                    item.phantom
            );
        }
    }
}
