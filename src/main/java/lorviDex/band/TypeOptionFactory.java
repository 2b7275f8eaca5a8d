package lorviDex.band;

import lorviDex.choice.Choice;

/**
 * The filter types of EQ bands and cut filters, by the code the curve is drawn with, and the
 * choices of a band's type parameter. A choice made here carries the code of its type, so the band
 * draws the shape the console value stands for.
 *
 * <p>Codes: 0 bell, 1 vintage bell, 2 high cut, 3 low cut, 4 low shelf, 5 high shelf, 6 notch,
 * 7 all pass, 8-11 high pass of 12, 18, 24 and 6 dB/oct, 12-14 and 17 low pass of 12, 18, 24 and
 * 6 dB/oct, 15 band pass, 16 off, 18 and 19 low and high pass whose slope the type parameter picks,
 * 20-27 low cut of 6 to 48 dB/oct, 28 and 29 high and low pass of 48 dB/oct, 30-32 soft, normal
 * and steep low shelf, 33-40 high cut of 6 to 48 dB/oct, 41-43 soft, normal and steep high shelf.
 */
public final class TypeOptionFactory {
    public static final int PEQ = 0;
    public static final int VEQ = 1;
    public static final int HIGH_CUT = 2;
    public static final int LOW_CUT = 3;
    public static final int LOW_SHELF = 4;
    public static final int HIGH_SHELF = 5;
    public static final int NOTCH = 6;
    public static final int ALL_PASS = 7;
    public static final int HIGH_PASS_12 = 8;
    public static final int LOW_PASS_12 = 12;
    public static final int BAND_PASS = 15;
    public static final int OFF = 16;
    public static final int LOW_PASS_N = 18;
    public static final int HIGH_PASS_N = 19;

    private TypeOptionFactory() {
    }

    /** A choice of a type parameter: the type's name, the console value, drawn as the type. */
    public static Choice option(int type, int value) {
        return new TypeOption(type, value);
    }

    public static Choice of(int type, int value) {
        return option(type, value);
    }

    public static Choice create(int type, int value) {
        return option(type, value);
    }

    /** The code a choice draws with, or -1 for a choice that is not a filter type. */
    public static int typeOf(Choice choice) {
        return choice instanceof TypeOption ? ((TypeOption) choice).type : -1;
    }

    /** The name of a filter type. */
    public static String label(int type) {
        switch (type) {
            case PEQ:
                return "PEQ";
            case VEQ:
                return "VEQ";
            case HIGH_CUT:
                return "HCut";
            case LOW_CUT:
                return "LCut";
            case LOW_SHELF:
                return "LShv";
            case HIGH_SHELF:
                return "HShv";
            case NOTCH:
                return "Notch";
            case ALL_PASS:
                return "AP";
            case BAND_PASS:
                return "BP";
            case OFF:
                return "Off";
            case LOW_PASS_N:
                return "LP";
            case HIGH_PASS_N:
                return "HP";
            case 28:
                return "HP48";
            case 29:
                return "LP48";
            case 30:
            case 41:
                return type == 30 ? "LShv Soft" : "HShv Soft";
            case 31:
            case 42:
                return type == 31 ? "LShv" : "HShv";
            case 32:
            case 43:
                return type == 32 ? "LShv Steep" : "HShv Steep";
            default:
                break;
        }
        if (type >= 8 && type <= 11) {
            return "HP" + 6 * passOrder(type);
        }
        if (type >= 12 && type <= 14 || type == 17) {
            return "LP" + 6 * passOrder(type);
        }
        if (type >= 20 && type <= 27) {
            return "LCut " + 6 * (type - 19);
        }
        if (type >= 33 && type <= 40) {
            return "HCut " + 6 * (type - 32);
        }
        return String.valueOf(type);
    }

    /** The order (6 dB/oct each) of a high or low pass code. */
    static int passOrder(int type) {
        switch (type) {
            case 8:
            case 12:
                return 2;
            case 9:
            case 13:
                return 3;
            case 10:
            case 14:
                return 4;
            case 11:
            case 17:
                return 1;
            case 28:
            case 29:
                return 8;
            default:
                break;
        }
        if (type >= 20 && type <= 27) {
            return type - 19;
        }
        if (type >= 33 && type <= 40) {
            return type - 32;
        }
        return 2;
    }

    /** A type choice; its index is the console value, as the type lists do not say their place. */
    public static final class TypeOption extends Choice {
        public final int type;

        public TypeOption(int type, int value) {
            super(label(type), value, value);
            this.type = type;
        }
    }
}
