package net.sourceforge.zbar;

/**
 * Stand-in for ZBar's image (ZBar is not served): a frame of the given size and four-character
 * format ("Y800", also "GREY", is 8-bit grey; the first width*height bytes of an NV21 camera frame).
 */
public class Image {
    final int width;
    final int height;
    final String format;
    byte[] data;

    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
        this.format = format;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
