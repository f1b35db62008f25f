/*
 * Lays out a GridView at its full content height when its height is wrap_content.
 */
package com.mimevik.inloyal.dashboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

public class CustomGridView extends GridView {

    public CustomGridView(Context context) {
        super(context);
    }

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Any other height, fixed or match_parent, keeps the parent's spec. The bound is shifted
        // right by two because a MeasureSpec keeps its mode in the top two bits, which leaves 30
        // bits for the size.
        if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // wrap_content: measure against a very large height bound so every row is laid out
            int largeHeightMeasure = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                    MeasureSpec.AT_MOST);
            heightMeasureSpec = largeHeightMeasure;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
