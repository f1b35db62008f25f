package net.sourceforge.zbar;

import java.util.ArrayList;

/**
 * Stand-in for ZBar's result set (ZBar is not served): the symbols of the last scanned image.
 */
public class SymbolSet extends ArrayList<Symbol> {
}
