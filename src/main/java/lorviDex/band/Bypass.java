package lorviDex.band;

/**
 * A curve element that leaves the signal as it is, such as the "no filter" entry of a side chain.
 */
public class Bypass extends FilterNode {
    @Override
    protected int defaultType() {
        return TypeOptionFactory.OFF;
    }

    @Override
    public String getLabel() {
        return "Bypass";
    }

    @Override
    public String getShortName() {
        return "Byp";
    }
}
