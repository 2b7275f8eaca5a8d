package lorviDex.address;

import lorviDex.siparam.SiParamIndex;

/**
 * The addresses of the parameters of one strip of a Soundcraft Si console, as text ("object/index")
 * or as object numbers. Each getter gives the address of one of the strip's values for the strip's
 * kind and position; null where the kind has no such value.
 */
public interface ParamAddressSource extends SiParamIndex {

    String getIndexedText(int addr, int index);
    String getTextAt(int index);
    String getOffsetText(int addr, int offset);
    String getSlotText(int addr);
    String getBaseText();
    String getAltText();
    String getCountText();
    String getDataText();
    String getSlotAText();
    String getSlotBText();
    String getSlotCText();
    String getSlotDText();
    String getSlotEText();
    String getSlotFText();
    String getSlotGText();
    String getSlotHText();
    String getSlotIText();
    String getHeaderText();
    String getIndexedText1(int slot);
    String getIndexedText2(int slot);
    String getIndexedText3(int slot);
    String getIndexedText4(int slot);
    String getParamText1();
    String getParamText2();
    String getParamText3();
    String getParamText4();
    String getParamText5();
    String getParamText6();
    String getParamText7();
    String getReservedText();
    String getNameText();
    String getUnitText();
    String getRangeText();
    String getScaleText();
    String getShapeText();
    String getCurveText();
    String getExtendedText();
    String getSendText(int index);
    String getEmptyText();

    /** The address of the parameter at index of an object, e.g. "21/5". */
    static String formatAddress(int object, int index) {
        return SiParamIndex.label(object, index);
    }

    /** The object number of a row of a block. */
    static int makeAddress(int block, int row) {
        return SiParamIndex.address(block, row);
    }
}
