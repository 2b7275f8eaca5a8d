package lorviDex.skins;

/**
 * Channel layout of the Soundcraft Ui16: 12 inputs, the line and player inputs, 4 aux mixes; no
 * subgroups, and (as its route table RouteSetOne has no matrix mode and no VCA assignment) no matrix
 * strips and no VCAs.
 */
public class Ui16Layout extends Ui24Layout {
    @Override
    protected int inputCount() {
        return 12;
    }

    @Override
    protected int groupCount() {
        return 0;
    }

    @Override
    protected int auxCount() {
        return 4;
    }

    @Override
    protected int vcaCount() {
        return 0;
    }

    @Override
    protected int matrixCount() {
        return 0;
    }

    @Override
    public String getName() {
        return "ui16";
    }
}
