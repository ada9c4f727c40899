/*
 * Holds fixed arrays of integer attribute identifiers, grouped by widget kind, and all of them are
 * ready once the class is loaded. There are seven arrays: cardAttrs and chipAttrs are set where
 * they are declared, and the other five are set in the static block. Entries keep the order
 * written here.
 */
package app.core;

public final class AttributeIds {
    public static final int[] buttonAttrs;
    public static final int[] cardAttrs = {2130968677, 2130968897, 2130968917, 2130968946, 2130968949, 2130969010, 2130969037, 2130969309, 2130969406};
    public static final int[] chipAttrs = {2130968676, 2130968947, 2130968948};
    public static final int[] dialogAttrs;
    public static final int[] listAttrs;
    public static final int[] textAttrs;
    public static final int[] toolbarAttrs;

    static {
        int[] iArr = new int[7];
        iArr[0] = 2130968681;
        iArr[1] = 2130968852;
        iArr[2] = 2130968871;
        iArr[3] = 2130969029;
        iArr[4] = 2130969244;
        iArr[5] = 2130969358;
        iArr[6] = 2130969592;
        toolbarAttrs = iArr;
        buttonAttrs = new int[]{2130968626, 2130968642, 2130969453, 2130969454, 2130969455, 2130969456, 2130969531, 2130969554, 2130969562};
        dialogAttrs = new int[]{2130969146, 2130969258, 2130969400};
        textAttrs = new int[]{2130968878, 2130968952, 2130969211, 2130969224};
        listAttrs = new int[]{2130969208, 2130969217, 2130969254, 2130969255, 2130969256, 2130969257, 2130969327, 2130969353};
    }
}
