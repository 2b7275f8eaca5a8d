package lorviDex.skins;

/**
 * Channel layout of the Soundcraft Ui12: 8 inputs, line and player inputs, two aux mixes, no
 * subgroups.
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
        return 4;
    }

    @Override
    public String getName() {
        return "ui12";
    }
}
