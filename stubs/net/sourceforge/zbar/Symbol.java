package net.sourceforge.zbar;

/**
 * Stand-in for ZBar's decoded symbol (ZBar is not served): the text of one code found in an image.
 */
public class Symbol {
    private final String data;

    Symbol(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
