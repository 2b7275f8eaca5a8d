package lorviDex.gp;

import lorviDex.dynamics2.Sidechain;

/** The side chain filter section of an Allen &amp; Heath dynamics module, as its compressor keeps it. */
public interface SidechainSection extends Sidechain {
}
