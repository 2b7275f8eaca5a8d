package lorviDex.dlivetexts;

import lorviDex.aho.BaseParam;
import lorviDex.channels3.Channel;
import lorviDex.hc.TextIds;
import lorviDex.qumixer.MixerChannel;

/**
 * The texts of a dLive AHFX proxy object (the sends of a channel towards the AHFX racks) for one
 * channel; each kind of proxy has its number (256 for the UFX returns, 512 for the FX returns,
 * 1024 for the mixes). Which ids the proxy holds is not known to this build, so it has none (-1)
 * and no texts.
 */
public class ProxyTexts extends BaseParam implements TextIds {
    protected final MixerChannel config;
    protected final Channel channel;
    protected final int index;
    /** The number of the proxy's kind; 0 for the input proxy. */
    public final int kind;

    public ProxyTexts(MixerChannel config, Channel channel, int index) {
        this(config, channel, index, 0);
    }

    public ProxyTexts(MixerChannel config, Channel channel, int index, int kind) {
        this.config = config;
        this.channel = channel;
        this.index = index;
        this.kind = kind;
    }

    @Override public int getItemId(int row) { return -1; }
    @Override public int getCountId() { return -1; }
    @Override public int getLabelId() { return -1; }
    @Override public int getIconId() { return -1; }
    @Override public int getRowId(int row) { return -1; }
    @Override public int getColumnId(int index) { return -1; }
    @Override public String getFirstText(int index) { return null; }
    @Override public String getSecondText(int index) { return null; }
    @Override public String getThirdText(int index) { return null; }
    @Override public String getFourthText(int index) { return null; }
}
