/*
 * Holds a fixed array of five integer identifiers, exposed as attributeIds.
 */
package app.ui.crop;

public final class CropAttributes {
    public static final int[] attributeIds = {2130969071, 2130969072, 2130969073, 2130969074, 2130969075};
}
