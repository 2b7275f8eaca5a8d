package lorviDex.gp;

/** The side chain filter section of an Allen &amp; Heath dynamics module, as its expander keeps it. */
public interface Clip extends SidechainSection {
}
