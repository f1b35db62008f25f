/*
 * Stand-in for the material range bar widget (com.appyvet:material-rangebar, not served): a bar of
 * ticks from tickStart to tickEnd every tickInterval (layout attributes), with two pins that snap to
 * the ticks. Dragging a pin or setting the pins by value moves them and reports the new range.
 */
package com.appyvet.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeBar extends View {

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue);
    }

    private float tickStart = 0, tickEnd = 5, tickInterval = 1;
    private int leftIndex, rightIndex;
    private int lineColor = Color.GRAY, connectingLineColor = Color.DKGRAY, selectorColor = Color.DKGRAY, tickColor = Color.GRAY;
    private boolean movingLeft;
    private OnRangeBarChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("tickStart".equals(name)) tickStart = attrs.getAttributeFloatValue(i, tickStart);
            else if ("tickEnd".equals(name)) tickEnd = attrs.getAttributeFloatValue(i, tickEnd);
            else if ("tickInterval".equals(name)) tickInterval = attrs.getAttributeFloatValue(i, tickInterval);
        }
        rightIndex = tickCount() - 1;
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    /** Moves the pins to the ticks nearest the two values, the smaller one on the left. */
    public void setRangePinsByValue(float leftPinValue, float rightPinValue) {
        setPins(indexOf(Math.min(leftPinValue, rightPinValue)), indexOf(Math.max(leftPinValue, rightPinValue)));
    }

    public void setConnectingLineColor(int color) {
        connectingLineColor = color;
        invalidate();
    }

    public void setSelectorColor(int color) {
        selectorColor = color;
        invalidate();
    }

    public void setTickColor(int color) {
        tickColor = color;
        invalidate();
    }

    private int tickCount() {
        return Math.round((tickEnd - tickStart) / tickInterval) + 1;
    }

    private int indexOf(float value) {
        return Math.max(0, Math.min(tickCount() - 1, Math.round((value - tickStart) / tickInterval)));
    }

    private String valueAt(int index) {
        float value = tickStart + index * tickInterval;
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    private void setPins(int left, int right) {
        leftIndex = left;
        rightIndex = right;
        invalidate();
        if (listener != null) listener.onRangeChangeListener(this, left, right, valueAt(left), valueAt(right));
    }

    private float xAt(int index) {
        float pad = getHeight() / 2f, width = getWidth() - 2 * pad;
        return pad + (tickCount() > 1 ? width * index / (tickCount() - 1) : 0);
    }

    private int indexAtX(float x) {
        int nearest = 0;
        for (int i = 1; i < tickCount(); i++) if (Math.abs(xAt(i) - x) < Math.abs(xAt(nearest) - x)) nearest = i;
        return nearest;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = indexAtX(event.getX());
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            movingLeft = Math.abs(xAt(leftIndex) - event.getX()) <= Math.abs(xAt(rightIndex) - event.getX()) && index <= rightIndex;
        }
        if (movingLeft && index != leftIndex) setPins(Math.min(index, rightIndex), rightIndex);
        else if (!movingLeft && index != rightIndex) setPins(leftIndex, Math.max(index, leftIndex));
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (48 * getResources().getDisplayMetrics().density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f, radius = getHeight() / 4f;
        paint.setStrokeWidth(radius / 3);
        paint.setColor(lineColor);
        canvas.drawLine(xAt(0), y, xAt(tickCount() - 1), y, paint);
        paint.setColor(tickColor);
        for (int i = 0; i < tickCount(); i++) canvas.drawCircle(xAt(i), y, radius / 4, paint);
        paint.setColor(connectingLineColor);
        canvas.drawLine(xAt(leftIndex), y, xAt(rightIndex), y, paint);
        paint.setColor(selectorColor);
        canvas.drawCircle(xAt(leftIndex), y, radius, paint);
        canvas.drawCircle(xAt(rightIndex), y, radius, paint);
    }
}
