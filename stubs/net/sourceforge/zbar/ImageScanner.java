package net.sourceforge.zbar;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for ZBar's image scanner (ZBar and its native code are not served): finds the barcodes
 * and QR codes in a grey image by handing it to ZXing, along horizontal scan lines and, when the
 * vertical density is set, in the image turned a quarter, so that a code held across the camera's
 * frame reads too.
 */
public class ImageScanner {
    private static final Map<DecodeHintType, Object> HINTS = Collections.<DecodeHintType, Object>singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    private int xDensity = 1;
    private int yDensity = 1;
    private final SymbolSet results = new SymbolSet();

    /** Sets a scan line density for all symbologies; other settings keep ZXing's defaults. */
    public void setConfig(int symbology, int config, int value) {
        if (config == Config.X_DENSITY) xDensity = value;
        else if (config == Config.Y_DENSITY) yDensity = value;
    }

    /** Scans a "Y800"/"GREY" image and returns how many symbols it holds (0 for none). */
    public int scanImage(Image image) {
        results.clear();
        if (image.data == null || image.data.length < image.width * image.height
                || !("Y800".equals(image.format) || "GREY".equals(image.format))) return 0;
        Set<String> found = new LinkedHashSet<>();
        if (xDensity > 0) decode(image.data, image.width, image.height, found);
        if (yDensity > 0) decode(turn(image.data, image.width, image.height), image.height, image.width, found);
        for (String text : found) results.add(new Symbol(text));
        return results.size();
    }

    public SymbolSet getResults() {
        return results;
    }

    private static void decode(byte[] grey, int width, int height, Set<String> found) {
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(grey, width, height, 0, 0, width, height, false)));
        try {
            for (Result result : new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(bitmap, HINTS))
                found.add(result.getText());
        } catch (NotFoundException e) {
            // no symbol in this orientation
        }
    }

    /** The grey plane turned a quarter clockwise. */
    private static byte[] turn(byte[] grey, int width, int height) {
        byte[] turned = new byte[width * height];
        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++)
                turned[x * height + (height - 1 - y)] = grey[y * width + x];
        return turned;
    }
}
