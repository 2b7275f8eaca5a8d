/*
 * Picks the layout for an effect node by testing its runtime type against a fixed chain of
 * instanceof checks. Checks run top to bottom, so a node matching two listed types gets the
 * earlier layout, and a node of no listed type gets null, which callers must handle. Compressor
 * families get a scale object along with the layout: FairComp scale for single, dual and MS
 * FairComp, Ultimo scale for both Ultimo types, and Leisure scale for both Leisure types. Each
 * call builds new layout and scale objects, and nothing is cached.
 */
package lorviDex.consolepanels;

import lorviDex.fxlayouts.CombinatorLayout;
import lorviDex.fxlayouts.CustomEffectLayout;
import lorviDex.fxlayouts.DualFairCompLayout;
import lorviDex.fxlayouts.DualLeisureCompLayout;
import lorviDex.fxlayouts.DualUltimoCompLayout;
import lorviDex.fxlayouts.EdisonLayout;
import lorviDex.fxlayouts.FairCompLayout;
import lorviDex.fxlayouts.LeisureCompLayout;
import lorviDex.fxlayouts.MsFairCompLayout;
import lorviDex.fxlayouts.PagedLayout;
import lorviDex.fxlayouts.ParamGridLayout;
import lorviDex.fxlayouts.PrecisionLimiterLayout;
import lorviDex.fxlayouts.RhythmDelayLayout;
import lorviDex.fxlayouts.StereoDelayLayout;
import lorviDex.fxlayouts.ThreeTapDelayLayout;
import lorviDex.fxlayouts.UltimoCompLayout;
import lorviDex.fxlayouts.VintageReverbLayout;
import lorviDex.fxlayouts.VintageRoomLayout;
import lorviDex.fxlayouts.WaveDesignerLayout;
import lorviDex.layouts.EffectLayout;
import lorviDex.screen.ScreenManager;
import lorviDex.effects.EffectNode;
import lorviDex.fxscales.FairCompScale;
import lorviDex.fxscales.LeisureCompScale;
import lorviDex.fxscales.UltimoCompScale;
import lorviDex.node.LayoutProvider;
import lorviDex.effects4.ChamberReverb;
import lorviDex.effects4.Combinator;
import lorviDex.fxtypes.CustomLayoutEffect;
import lorviDex.effects4.DualCombinatorEffect;
import lorviDex.effects4.DualDeEsserEffect;
import lorviDex.effects4.DualFairCompEffect;
import lorviDex.effects4.DualLeisureCompEffect;
import lorviDex.effects4.DualUltimoCompEffect;
import lorviDex.effects4.EdisonEx1Effect;
import lorviDex.effects4.FairCompEffect;
import lorviDex.fxtypes.FourRowGridEffect;
import lorviDex.effects4.HallReverb;
import lorviDex.effects4.LeisureComp;
import lorviDex.effects4.MsFairComp;
import lorviDex.effects4.PlateReverb;
import lorviDex.effects4.PrecisionLimiter;
import lorviDex.effects4.ReverseReverb;
import lorviDex.effects4.RhythmDelay;
import lorviDex.effects4.RichPlateReverb;
import lorviDex.effects4.RoomReverb;
import lorviDex.effects4.StereoAmbience;
import lorviDex.effects4.StereoDeEsser;
import lorviDex.effects4.StereoDelay;
import lorviDex.effects4.ThreeTapDelay;
import lorviDex.effects4.UltimoComp;
import lorviDex.effects4.VintageReverb;
import lorviDex.effects4.VintageRoom;
import lorviDex.effects4.WaveDesigner;

/**
 * Picks the layout for each effect type.
 */
public class LayoutFactory implements LayoutProvider {

    @Override
    public EffectLayout createLayout(EffectNode node, ScreenManager context) {
        // Stays null when no branch matches, and that null is returned.
        EffectLayout panel = null;

        // Six reverb kinds share one grid sized by the node's own parameter count. For example, a
        // reverb with 12 parameters gets ParamGridLayout(context, 12).
        if (node instanceof PlateReverb ||
                node instanceof RichPlateReverb ||
                node instanceof RoomReverb ||
                node instanceof ChamberReverb ||
                node instanceof HallReverb ||
                node instanceof StereoAmbience) {
            panel = new ParamGridLayout(context, node.getParameters().size());
        } else if (node instanceof VintageRoom) {
            panel = new VintageRoomLayout(context);
        } else if (node instanceof VintageReverb) {
            panel = new VintageReverbLayout(context);
        } else if (node instanceof FourRowGridEffect) {
            // The four-row and reverse reverb grids use fixed sizes instead of the parameter
            // count: 6 and 4 here, 6 and 3 for reverse reverb. What each argument means is set by
            // ParamGridLayout.
            panel = new ParamGridLayout(context, 6, 4);
        } else if (node instanceof ReverseReverb) {
            panel = new ParamGridLayout(context, 6, 3);
        } else if (node instanceof StereoDelay) {
            panel = new StereoDelayLayout(context);
        } else if (node instanceof ThreeTapDelay) {
            panel = new ThreeTapDelayLayout(context);
        } else if (node instanceof RhythmDelay) {
            panel = new RhythmDelayLayout(context);
        } else if (node instanceof CustomLayoutEffect) {
            panel = new CustomEffectLayout(context);
        } else if (node instanceof FairCompEffect) {
            // A new FairCompScale is built on each call; the same scale class also serves the dual
            // and MS variants below.
            panel = new FairCompLayout(context, new FairCompScale());
        } else if (node instanceof DualFairCompEffect) {
            panel = new DualFairCompLayout(context, new FairCompScale());
        } else if (node instanceof MsFairComp) {
            panel = new MsFairCompLayout(context, new FairCompScale());
        } else if (node instanceof DualDeEsserEffect ||
                node instanceof StereoDeEsser) {
            // Both de-esser types share the paged layout, just as both combinator types share
            // CombinatorLayout below.
            panel = new PagedLayout(context);
        } else if (node instanceof Combinator ||
                node instanceof DualCombinatorEffect) {
            panel = new CombinatorLayout(context);
        } else if (node instanceof PrecisionLimiter) {
            panel = new PrecisionLimiterLayout(context);
        } else if (node instanceof WaveDesigner) {
            // WaveDesigner uses the nested Standard variant of WaveDesignerLayout.
            panel = new WaveDesignerLayout.Standard(context);
        } else if (node instanceof EdisonEx1Effect) {
            panel = new EdisonLayout(context);
        } else if (node instanceof UltimoComp) {
            // Ultimo and Leisure compressors follow the FairComp pattern: the single and dual
            // layouts each get a new scale of their own family.
            panel = new UltimoCompLayout(context, new UltimoCompScale());
        } else if (node instanceof DualUltimoCompEffect) {
            panel = new DualUltimoCompLayout(context, new UltimoCompScale());
        } else if (node instanceof LeisureComp) {
            panel = new LeisureCompLayout(context, new LeisureCompScale());
        } else if (node instanceof DualLeisureCompEffect) {
            panel = new DualLeisureCompLayout(context, new LeisureCompScale());
        }

        return panel;
    }
}
