/*
 * Adds the stereo channel types of Qu mixers to the shared base. Each stereo type gets its mono
 * counterpart as parent, FX returns are marked stereo, and the total width adds the stereo types
 * and the monitor on top of the base total.
 */
package lorviDex.qumixer;

import lorviDex.channels3.Channel;

public abstract class MixerBase extends lorviDex.channel6.MixerBase {
    public final Channel stFxSend = new Channel("St FX send", "StFxSnd", 2, true);
    public final Channel stMix = new Channel("St Mix", "StMix", 4, true);
    public final Channel stGroup = new Channel("St Group", "StGrp", 5, true);
    public final Channel stMatrix = new Channel("St Matrix", "StMtx", 7, true);
    public final Channel stMain = new Channel("St Main", "StMain", 6, true);
    public final Channel monitor = new Channel("Monitor", "Mon", -1, false);
    public Channel active;

    public MixerBase() {
        fxReturn.stereo = true;
        stFxSend.parent = fxSend;
        stMix.parent = mix; stGroup.parent = group; stMatrix.parent = matrix; stMain.parent = main;
    }

    @Override
    public int getTotalWidth() {
        return super.getTotalWidth() + stMix.width + stFxSend.width + stGroup.width + stMatrix.width + stMain.width + monitor.width;
    }
    @Override public final float getDefaultGain() {return 18;}
}
