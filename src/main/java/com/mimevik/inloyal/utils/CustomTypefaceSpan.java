/*
 * A text span that puts a given Typeface and text size on both the measuring paint and the drawing
 * paint, so layout and rendering use the same metrics. Styles the old face had that the new face
 * lacks are imitated with fake bold and a skew.
 */
package com.mimevik.inloyal.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan
{
    private float textSize;
    private final Typeface typeface;

    public CustomTypefaceSpan(String family, Typeface typeface, float textSize)
    {
        super(family);
        this.typeface = typeface;
        this.textSize = textSize;
    }

    @Override
    public void updateDrawState(TextPaint ds)
    {
        applyStyle(ds, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint)
    {
        applyStyle(paint, typeface);
    }

    private void applyStyle(Paint paint, Typeface tf)
    {
        Typeface oldStyle = paint.getTypeface();
        int oldStyleValue = 0;
        if(oldStyle != null)
        {
            oldStyleValue = oldStyle.getStyle();
        }

        // These are the style bits of the old face that the new face lacks. For example, an old
        // BOLD_ITALIC (3) over a plain new face (0) gives need 3, so both fake bold and the italic
        // skew are applied.
        int need = oldStyleValue & ~tf.getStyle();
        if((need & Typeface.BOLD) != 0)
        {
            paint.setFakeBoldText(true);
        }
        if((need & Typeface.ITALIC) != 0)
        {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTextSize(textSize);
        paint.setTypeface(tf);
    }
}
