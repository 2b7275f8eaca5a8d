/*
 * Translates a short control name into the dotted parameter path it addresses, built from ParamIds
 * keys either by concatenation or with PathJoiner. The text after the first slash is parsed as a
 * slot number. It is used only by the indexed families: PEQ bands, sends, preamp filters and main
 * sends.
 */
package lorviDex.paramaddress;

import lorviDex.dynamics2.ParamIds;
import lorviDex.menu.PathJoiner;
import lorviDex.strips2.PreampSection;

/**
 * Maps control names, optionally followed by "/slot", to paramPaths.
 * Returns null for unknown control names.
 */
public final class ParamPathMapper {

  /**
   * Only parts[0] selects the case and only parts[1] is parsed, so "peqG/2" addresses band 2 and
   * extra parts are ignored; a null name throws NullPointerException from split.
   */
  public static String mapControlPath(String controlName) {
    String[] parts = controlName.split("/");
    int slot = 0;
    if (parts.length > 1) {
      // A missing or non-numeric slot leaves slot at 0, so "peqG/x" addresses band 0 instead of
      // failing.
      try { slot = Integer.parseInt(parts[1]); }
      catch (NumberFormatException ignored) { }
    }

    // Matching is exact and case-sensitive; names without a slot field ignore any slot given.
    switch (parts[0]) {
      // ── Preamp ──
      case "gain":       return ParamIds.PreampParams.SECTION.key + "." + ParamIds.GAIN;
      case "pad":        return ParamIds.PreampParams.SECTION.key + "." + ParamIds.PAD;
      case "+48v":       return ParamIds.PreampParams.SECTION.key + "." + ParamIds.PHANTOM;
      case "phase":      return "preamp." + ParamIds.PhaseParams.INVERT.key;
      case "altSrcOn":   return "preamp." + PreampSection.ALT_SOURCE_ON.key;

      // ── Gate ──
      case "gateOn":     return PathJoiner.joinPath("gate", ParamIds.ON);
      case "gateThr":    return PathJoiner.joinPath("gate", ParamIds.DynamicsParam.THRESHOLD);
      case "gateRange":  return PathJoiner.joinPath("gate", ParamIds.DynamicsParam.RANGE);
      case "gateRatio":  return PathJoiner.joinPath("gate", ParamIds.DynamicsParam.RATIO);
      case "gateAtt":    return PathJoiner.joinPath("gate", ParamIds.DynamicsParam.ATTACK);
      case "gateHld":    return PathJoiner.joinPath("gate", ParamIds.DynamicsParam.HOLD);
      case "gateRel":    return PathJoiner.joinPath("gate", ParamIds.DynamicsParam.RELEASE);

      // ── Dynamics ──
      case "dynOn":      return PathJoiner.joinPath("dyn", ParamIds.ON);
      case "dynThr":     return PathJoiner.joinPath("dyn", ParamIds.DynamicsParam.THRESHOLD);
      case "dynRatio":   return PathJoiner.joinPath("dyn", ParamIds.DynamicsParam.RATIO);
      case "dynKnee":    return PathJoiner.joinPath("dyn", ParamIds.DynamicsParam.KNEE);
      case "dynAtt":     return PathJoiner.joinPath("dyn", ParamIds.DynamicsParam.ATTACK);
      case "dynHld":     return PathJoiner.joinPath("dyn", ParamIds.DynamicsParam.HOLD);
      case "dynRel":     return PathJoiner.joinPath("dyn", ParamIds.DynamicsParam.RELEASE);
      case "dynGain":    return PathJoiner.joinPath("dyn", ParamIds.GAIN);
      case "dynMix":     return PathJoiner.joinPath("dyn", ParamIds.MIX);

      // ── Mixer ──
      case "fader":      return PathJoiner.joinPath(ParamIds.MIX, ParamIds.MixParams.FADER);
      case "mOn":        return PathJoiner.joinPath(ParamIds.MIX, ParamIds.MixParams.MONO_ON);
      case "mLvl":       return PathJoiner.joinPath(ParamIds.MIX, ParamIds.MixParams.MONO_LEVEL);
      case "pan":        return PathJoiner.joinPath(ParamIds.MIX, ParamIds.MixParams.PAN);
      case "on":         return PathJoiner.joinPath(ParamIds.MIX, ParamIds.MixParams.ON);
      case "lrOn":       return PathJoiner.joinPath(ParamIds.MIX, ParamIds.MixParams.LR_ON);

      // ── PEQ (slot → bands.N) ──
      case "peqOn":      return "peq." + ParamIds.ON;
      // The slot becomes the band index, e.g. "peqF/3" gives "peq.bands.3." followed by the
      // frequency key.
      case "peqF":       return "peq.bands." + slot + "." + ParamIds.FREQUENCY;
      case "peqG":       return "peq.bands." + slot + "." + ParamIds.GAIN;
      case "peqQ":       return "peq.bands." + slot + "." + ParamIds.Q;

      // ── Insert ──
      case "insOn":      return ParamIds.InsertParams.SECTION.key + "." + ParamIds.ON;
      case "preInsOn":   return "preIns." + ParamIds.ON;
      case "postInsOn":  return "postIns." + ParamIds.ON;

      // ── Sends (slot → sends.N) ──
      case "sndOn":      return PathJoiner.joinPath(ParamIds.MIX, "sends", slot, ParamIds.MixParams.ON);
      case "sndLvl":     return PathJoiner.joinPath(ParamIds.MIX, "sends", slot, ParamIds.MixParams.FADER);
      case "sndPan":     return PathJoiner.joinPath(ParamIds.MIX, "sends", slot, ParamIds.MixParams.PAN);

      // ── Preamp filter (slot maps to filter N) ──
      case "lcOn":       return "preamp.filter." + slot + "." + ParamIds.ON;
      case "lcF":        return "preamp.filter." + slot + "." + ParamIds.FREQUENCY;

      // ── Delay ──
      case "dlyOn":      return ParamIds.DELAY + "." + ParamIds.ON;
      case "dlyT":       return ParamIds.DELAY + "." + ParamIds.DELAY_TIME;

      // ── Solo ──
      case "solo":       return ParamIds.SOLO;

      // ── Main Sends (slot → mainSends.N) ──
      case "mainOn":     return PathJoiner.joinPath(ParamIds.MIX, "mainSends", slot, ParamIds.ON);
      case "mainLvl":    return PathJoiner.joinPath(ParamIds.MIX, "mainSends", slot, ParamIds.LEVEL);

      // Unknown names give null, which callers must handle.
      default:           return null;
    }
  }
}
