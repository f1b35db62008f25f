package com.mimevik.inloyal.utils;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import java.util.EnumMap;
import java.util.Map;

/**
 * Builds styled text: the text appended between startStyle and endStyle takes that style.
 */
public class SpannableBuilder {

    public enum SpanStyle {
        BOLD(Typeface.BOLD);

        final int typefaceStyle;

        SpanStyle(int typefaceStyle) {
            this.typefaceStyle = typefaceStyle;
        }
    }

    private final SpannableStringBuilder text = new SpannableStringBuilder();
    private final Map<SpanStyle, Integer> starts = new EnumMap<>(SpanStyle.class);

    public SpannableBuilder startStyle(SpanStyle style) {
        starts.put(style, text.length());
        return this;
    }

    public SpannableBuilder append(String part) {
        text.append(part);
        return this;
    }

    public SpannableBuilder endStyle(SpanStyle style) {
        text.setSpan(new StyleSpan(style.typefaceStyle), starts.remove(style), text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public CharSequence build() {
        return text;
    }
}
