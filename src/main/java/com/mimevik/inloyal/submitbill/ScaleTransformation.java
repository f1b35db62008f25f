/*
 * Scales a bitmap for Picasso so that its longer side matches a fixed size while keeping the
 * aspect ratio. Landscape images take the configured width, and portrait or square images take the
 * configured height.
 */
package com.mimevik.inloyal.submitbill;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

public class ScaleTransformation implements Transformation {
    private final int width;
    private final int height;

    public ScaleTransformation(int finalWidth, int finalHeight) {
        this.width = finalWidth;
        this.height = finalHeight;

    }

    @Override
    public Bitmap transform(Bitmap source) {


        int targetHeight = 0;
        int targetWidth = 0;

        if (source.getWidth() > source.getHeight()) {
            // Landscape

            targetWidth = width;

            // Example: a 2000x1000 source with width 800 gives targetWidth 800 and targetHeight
            // 400. The int cast drops any fraction.
            double aspectRatio = (double) source.getHeight() / (double) source.getWidth();
            targetHeight = (int) (targetWidth * aspectRatio);
        } else {
            // Portrait
            targetHeight = height;

            double aspectRatio = (double) source.getWidth() / (double) source.getHeight();
            targetWidth = (int) (targetHeight * aspectRatio);
        }



        Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
        if (result != source) {
            // Same bitmap is returned if sizes are the same
            source.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        // Picasso puts this key into its cache key, so instances with equal sizes share cached
        // results.
        return width + "x" + height;
    }
}
