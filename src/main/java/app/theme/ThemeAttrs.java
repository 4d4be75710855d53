/*
 * Holds one public static array of 13 attribute ids, built once when the class is initialized.
 */
package app.theme;

public abstract class ThemeAttrs {
    // Styleable attribute ids, in resource order.
    public static final int[] ATTR_IDS = {
            16843071, 16843072, 2130968758, 2130968759,
            2130968760, 2130968762, 2130968763, 2130968764,
            2130968928, 2130968929, 2130968931,
            2130968932, 2130968934,
    };
}
