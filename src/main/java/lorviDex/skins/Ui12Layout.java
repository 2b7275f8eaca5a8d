package lorviDex.skins;

/**
 * Channel layout of the Soundcraft Ui12: 8 inputs, the line and player inputs, 2 aux mixes; no
 * subgroups, and (as its route table RouteSetOne has no matrix mode and no VCA assignment) no matrix
 * strips and no VCAs.
 */
public class Ui12Layout extends Ui24Layout {
    @Override
    protected int inputCount() {
        return 8;
    }

    @Override
    protected int groupCount() {
        return 0;
    }

    @Override
    protected int auxCount() {
        return 2;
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
        return "ui12";
    }
}
