package lorviDex.skins;

/**
 * Channel layout of the Soundcraft Ui16: 12 inputs, line and player inputs, four aux mixes, no
 * subgroups.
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
        return 4;
    }

    @Override
    public String getName() {
        return "ui16";
    }
}
