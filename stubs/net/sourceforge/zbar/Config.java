package net.sourceforge.zbar;

/**
 * Stand-in for ZBar's scanner settings (ZBar is not served): the setting names ScanBarCodeActivity
 * passes to ImageScanner.setConfig.
 */
public class Config {
    /** Spacing of the horizontal scan lines, in pixels; 0 turns them off. */
    public static final int X_DENSITY = 256;
    /** Spacing of the vertical scan lines, in pixels; 0 turns them off. */
    public static final int Y_DENSITY = 257;
}
